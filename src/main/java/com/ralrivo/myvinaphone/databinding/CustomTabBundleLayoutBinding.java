/*
 * Ties the tab layout with an image and a title text to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind, which finds each child by id and returns an instance
 * only when all are present; otherwise it throws, so every field of a built instance is non-null.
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

public final class CustomTabBundleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleTab;

  @NonNull
  public final TextView tvTitleTab;

  private CustomTabBundleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleTab, @NonNull TextView tvTitleTab) {
    this.rootView = rootView;
    this.ivTitleTab = ivTitleTab;
    this.tvTitleTab = tvTitleTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBundleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBundleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; adding happens next, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_bundle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBundleLayoutBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id holding the lookup that failed, so ivTitleTab is
    // reported before tvTitleTab is checked.
    missingId: {
      id = R.id.ivTitleTab;
      ImageView ivTitleTab = rootView.findViewById(id);
      if (ivTitleTab == null) {
        break missingId;
      }

      id = R.id.tvTitleTab;
      TextView tvTitleTab = rootView.findViewById(id);
      if (tvTitleTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new CustomTabBundleLayoutBinding((RelativeLayout) rootView, ivTitleTab, tvTitleTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
