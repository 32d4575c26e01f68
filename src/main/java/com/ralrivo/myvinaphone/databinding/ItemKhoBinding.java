/*
 * Binds one item_kho row: a RelativeLayout root, an arrow ImageView, a second RelativeLayout and
 * four TextViews. bind looks up the children by id but reuses the root as rlGiuSo instead of
 * searching for it. It builds the binding only when every lookup succeeds, and the inflate
 * overloads simply feed their new tree to bind.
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

public final class ItemKhoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlGiuSo;

  @NonNull
  public final RelativeLayout rlSoDT;

  @NonNull
  public final TextView tvNgayDoiSo;

  @NonNull
  public final TextView tvSoDT;

  @NonNull
  public final TextView tvSoDTContent;

  @NonNull
  public final TextView tvThoiGianGiuSoContent;

  private ItemKhoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlGiuSo, @NonNull RelativeLayout rlSoDT,
      @NonNull TextView tvNgayDoiSo, @NonNull TextView tvSoDT, @NonNull TextView tvSoDTContent,
      @NonNull TextView tvThoiGianGiuSoContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlGiuSo = rlGiuSo;
    this.rlSoDT = rlSoDT;
    this.tvNgayDoiSo = tvNgayDoiSo;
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
  public static ItemKhoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKhoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the item root itself, carrying any parent's layout
    // parameters. When attachToParent is true, the root is added to parent afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_kho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKhoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a null result can be reported by name after the
    // break.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // rlGiuSo is the root view itself
      RelativeLayout rlGiuSo = (RelativeLayout) rootView;

      // rlGiuSo comes from a cast rather than a lookup. A root that is not a RelativeLayout
      // therefore throws ClassCastException at that cast, but only once ivArrow has been found; a
      // missing ivArrow is reported first.
      id = R.id.rlSoDT;
      RelativeLayout rlSoDT = rootView.findViewById(id);
      if (rlSoDT == null) {
        break missingId;
      }

      id = R.id.tvNgayDoiSo;
      TextView tvNgayDoiSo = rootView.findViewById(id);
      if (tvNgayDoiSo == null) {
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

      id = R.id.tvThoiGianGiuSoContent;
      TextView tvThoiGianGiuSoContent = rootView.findViewById(id);
      if (tvThoiGianGiuSoContent == null) {
        break missingId;
      }

      // rlGiuSo and the root argument are the same view object, so getRoot() and rlGiuSo return
      // the same RelativeLayout.
      return new ItemKhoBinding((RelativeLayout) rootView, ivArrow, rlGiuSo, rlSoDT, tvNgayDoiSo,
          tvSoDT, tvSoDTContent, tvThoiGianGiuSoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
