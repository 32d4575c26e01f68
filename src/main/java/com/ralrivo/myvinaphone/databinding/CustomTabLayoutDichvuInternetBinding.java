/*
 * Provides typed fields for a tab layout containing imgTab and tvTitleTab inside a RelativeLayout.
 * inflate creates views and passes them to bind; bind can also be called on a tree inflated
 * elsewhere, as long as the root is a RelativeLayout holding both ids.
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

public final class CustomTabLayoutDichvuInternetBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, the only accessor for the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  private CustomTabLayoutDichvuInternetBinding(@NonNull RelativeLayout rootView,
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
  public static CustomTabLayoutDichvuInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutDichvuInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is not attached by the inflater, even when a parent is given; the check
    // below does that.
    View root = inflater.inflate(R.layout.custom_tab_layout_dichvu_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutDichvuInternetBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // The first null lookup ends the search; later ids are not checked, so only one missing view
    // is reported per call.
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

      return new CustomTabLayoutDichvuInternetBinding((RelativeLayout) rootView, imgTab,
          tvTitleTab);
    }
    // Builds the error text from the id's resource name and throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
