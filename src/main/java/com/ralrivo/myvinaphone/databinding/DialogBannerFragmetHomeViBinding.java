/*
 * Binds the dialog_banner_fragmet_home_vi layout, exposing a SquaredImageView, an ImageView, two
 * TextViews and a Button under a RelativeLayout root. Both inflate methods build the tree and
 * return bind's result. bind checks each of the five IDs in turn and throws, naming the first one
 * not found. The field types fix what the layout must contain: a view with a matching ID but an
 * incompatible class fails with a ClassCastException rather than the missing-view error.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.SquaredImageView;

public final class DialogBannerFragmetHomeViBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquaredImageView ivBanner;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView title;

  /**
   * Typed as Button, so the view with this ID must be a Button or a subclass of it.
   */
  @NonNull
  public final Button tvDangKy4G;

  @NonNull
  public final TextView tvMoiDoi;

  private DialogBannerFragmetHomeViBinding(@NonNull RelativeLayout rootView,
      @NonNull SquaredImageView ivBanner, @NonNull ImageView ivCancel, @NonNull TextView title,
      @NonNull Button tvDangKy4G, @NonNull TextView tvMoiDoi) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivCancel = ivCancel;
    this.title = title;
    this.tvDangKy4G = tvDangKy4G;
    this.tvMoiDoi = tvMoiDoi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannerFragmetHomeViBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root gets no LayoutParams from its XML layout_*
    // attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerFragmetHomeViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_banner_fragmet_home_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerFragmetHomeViBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivBanner;
      // The lookup target is the app's SquaredImageView class; a plain ImageView with this ID
      // would not satisfy the assignment.
      SquaredImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDangKy4G;
      Button tvDangKy4G = rootView.findViewById(id);
      if (tvDangKy4G == null) {
        break missingId;
      }

      id = R.id.tvMoiDoi;
      TextView tvMoiDoi = rootView.findViewById(id);
      if (tvMoiDoi == null) {
        break missingId;
      }

      return new DialogBannerFragmetHomeViBinding((RelativeLayout) rootView, ivBanner, ivCancel,
          title, tvDangKy4G, tvMoiDoi);
    }
    // Reached only through a break, so id is always an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
