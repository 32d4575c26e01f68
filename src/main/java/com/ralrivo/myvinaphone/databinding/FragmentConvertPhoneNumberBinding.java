/*
 * Gives typed access to the views of the fragment_convert_phone_number layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds the six required child views
 * by ID and stores them with the root in an immutable holder. Callers then reach the views through
 * the public final fields and the root through getRoot. If the layout lacks any of these IDs, bind
 * throws a NullPointerException naming the first missing one, so the layout and this class have to
 * change together.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentConvertPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final LinearLayout lnNavDoiSo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDoiSo;

  @NonNull
  public final TextView tvSMSContact;

  private FragmentConvertPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull LinearLayout lnNavDoiSo, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDoiSo, @NonNull TextView tvSMSContact) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.lnNavDoiSo = lnNavDoiSo;
    this.recyclerView = recyclerView;
    this.tvDoiSo = tvDoiSo;
    this.tvSMSContact = tvSMSContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout parameters from any
    // parent, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout parameters.
    // Attaching is always done by hand below, so attachToParent set to true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_convert_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertPhoneNumberBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID. For
    // example, if appBarLayout is found but cardViewService is not, the message names
    // cardViewService and no later lookup runs.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.lnNavDoiSo;
      LinearLayout lnNavDoiSo = rootView.findViewById(id);
      if (lnNavDoiSo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDoiSo;
      TextView tvDoiSo = rootView.findViewById(id);
      if (tvDoiSo == null) {
        break missingId;
      }

      id = R.id.tvSMSContact;
      TextView tvSMSContact = rootView.findViewById(id);
      if (tvSMSContact == null) {
        break missingId;
      }

      return new FragmentConvertPhoneNumberBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, lnNavDoiSo, recyclerView, tvDoiSo, tvSMSContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
