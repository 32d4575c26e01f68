/*
 * Binds the item_giu_so_layout layout: a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout and four TextViews. inflate creates the tree and calls bind, which resolves each
 * child by id in field order and throws a NullPointerException naming the first one absent. The
 * root is exposed twice, through getRoot and as rlRoot.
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

public final class ItemGiuSoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Points to the root view itself rather than to a child found by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSoDT;

  @NonNull
  public final TextView tvGiuGio;

  @NonNull
  public final TextView tvSoDT;

  @NonNull
  public final TextView tvSoDTContent;

  @NonNull
  public final TextView tvThoiGianGiuSoContent;

  private ItemGiuSoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlSoDT, @NonNull TextView tvGiuGio,
      @NonNull TextView tvSoDT, @NonNull TextView tvSoDTContent,
      @NonNull TextView tvThoiGianGiuSoContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlRoot = rlRoot;
    this.rlSoDT = rlSoDT;
    this.tvGiuGio = tvGiuGio;
    this.tvSoDT = tvSoDT;
    this.tvSoDTContent = tvSoDTContent;
    this.tvThoiGianGiuSoContent = tvThoiGianGiuSoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiuSoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so it lacks parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiuSoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding the root happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_giu_so_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiuSoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The cast runs after ivArrow is found, so a root of another type throws ClassCastException
      // only when ivArrow exists; otherwise the missing-view error comes first.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlSoDT;
      RelativeLayout rlSoDT = rootView.findViewById(id);
      if (rlSoDT == null) {
        break missingId;
      }

      id = R.id.tvGiuGio;
      TextView tvGiuGio = rootView.findViewById(id);
      if (tvGiuGio == null) {
        break missingId;
      }

      id = R.id.tvSoDT;
      TextView tvSoDT = rootView.findViewById(id);
      if (tvSoDT == null) {
        break missingId;
      }

      id = R.id.tvSoDTContent;
      TextView tvSoDTContent = rootView.findViewById(id);
      if (tvSoDTContent == null) {
        break missingId;
      }

      // This is the last required child; with it and tvSoDT both absent, the error names tvSoDT
      // because that lookup comes first.
      id = R.id.tvThoiGianGiuSoContent;
      TextView tvThoiGianGiuSoContent = rootView.findViewById(id);
      if (tvThoiGianGiuSoContent == null) {
        break missingId;
      }

      return new ItemGiuSoLayoutBinding((RelativeLayout) rootView, ivArrow, rlRoot, rlSoDT, tvGiuGio,
          tvSoDT, tvSoDTContent, tvThoiGianGiuSoContent);
    }
    // getResourceName turns the failing integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
