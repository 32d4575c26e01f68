/*
 * Wraps the tab layout that pairs imgTab with tvTitleTab under a RelativeLayout root. The two
 * inflate overloads build the view tree and defer to bind, so bind is the single place where
 * required children are checked; a missing one ends in a NullPointerException rather than a
 * partial binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class CustomTabLayoutDichvuDigilifeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  private CustomTabLayoutDichvuDigilifeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTab, @NonNull TextView tvTitleTab) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.tvTitleTab = tvTitleTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutDichvuDigilifeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutDichvuDigilifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_layout_dichvu_digilife, parent, false);
    // With attachToParent true the root is appended as the parent's last child; a null parent then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutDichvuDigilifeBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgTab;
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.tvTitleTab;
      TextView tvTitleTab = rootView.findViewById(id);
      if (tvTitleTab == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CustomTabLayoutDichvuDigilifeBinding((RelativeLayout) rootView, imgTab,
          tvTitleTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
