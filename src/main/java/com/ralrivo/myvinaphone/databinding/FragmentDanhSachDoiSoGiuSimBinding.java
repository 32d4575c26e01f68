/*
 * Holds typed references to the views of the fragment_danh_sach_doi_so_giu_sim layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout and pass the resulting root to
 * bind. bind looks up each of the seven child views by id and builds an instance only when every
 * one is found. getRoot then returns the same root object that bind received, and since all fields
 * are final a binding stays tied to one inflated tree.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentDanhSachDoiSoGiuSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final InstantAutoComplete etDauSo;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout lnDanhSach;

  @NonNull
  public final LinearLayout lnSearch;

  @NonNull
  public final View viewDivide;

  private FragmentDanhSachDoiSoGiuSimBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull InstantAutoComplete etDauSo,
      @NonNull AutoCompleteTextView etSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout lnDanhSach, @NonNull LinearLayout lnSearch, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etDauSo = etDauSo;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.lnDanhSach = lnDanhSach;
    this.lnSearch = lnSearch;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDanhSachDoiSoGiuSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDanhSachDoiSoGiuSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, which bind needs; parent is still passed so the root's layout params are built from
    // it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_danh_sach_doi_so_giu_sim, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDanhSachDoiSoGiuSimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id of the first
      // view not found and the message below names that view; lookups run in field order.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.etDauSo;
      InstantAutoComplete etDauSo = rootView.findViewById(id);
      if (etDauSo == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AutoCompleteTextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lnDanhSach;
      LinearLayout lnDanhSach = rootView.findViewById(id);
      if (lnDanhSach == null) {
        break missingId;
      }

      id = R.id.lnSearch;
      LinearLayout lnSearch = rootView.findViewById(id);
      if (lnSearch == null) {
        break missingId;
      }

      id = R.id.viewDivide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDanhSachDoiSoGiuSimBinding((LinearLayout) rootView, appBarLayout, etDauSo,
          etSearch, ivSearch, lnDanhSach, lnSearch, viewDivide);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
