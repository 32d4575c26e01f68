/*
 * Gives typed access to a tab layout with one image and two text views. Inflation, with or without
 * a parent, goes through bind, and bind is also usable on an existing tree; it checks imgTab,
 * tvTitleTab and tvTitleTab2 in turn and either returns a complete wrapper or throws naming the
 * missing id.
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

public final class CustomTablayoutQlyHomecomboBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  @NonNull
  public final TextView tvTitleTab2;

  private CustomTablayoutQlyHomecomboBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTab, @NonNull TextView tvTitleTab, @NonNull TextView tvTitleTab2) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.tvTitleTab = tvTitleTab;
    this.tvTitleTab2 = tvTitleTab2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTablayoutQlyHomecomboBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTablayoutQlyHomecomboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.custom_tablayout_qly_homecombo, parent, false);
    // True requires a non-null parent; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTablayoutQlyHomecomboBinding bind(@NonNull View rootView) {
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

      id = R.id.tvTitleTab2;
      TextView tvTitleTab2 = rootView.findViewById(id);
      if (tvTitleTab2 == null) {
        break missingId;
      }

      // ClassCastException here if the bound root is not a RelativeLayout, even with all children
      // found.
      return new CustomTablayoutQlyHomecomboBinding((RelativeLayout) rootView, imgTab, tvTitleTab,
          tvTitleTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
