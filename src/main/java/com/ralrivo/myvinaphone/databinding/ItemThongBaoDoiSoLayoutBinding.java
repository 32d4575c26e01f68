/*
 * Holds direct references to the two child views of the item_thong_bao_doi_so_layout layout, whose
 * root is a RelativeLayout. Both inflate overloads end in bind, which looks up each child by id
 * once, so callers can reach rlDoiSo and tvUserName as fields without searching the tree again.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemThongBaoDoiSoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rlDoiSo;

  @NonNull
  public final TextView tvUserName;

  private ItemThongBaoDoiSoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlDoiSo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.rlDoiSo = rlDoiSo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThongBaoDoiSoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThongBaoDoiSoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false lets the parent supply layout params, and the
    // addView below does the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_thong_bao_doi_so_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThongBaoDoiSoLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rlDoiSo;
      // Lookups run in field order and stop at the first missing view, so the exception names only
      // that one id.
      LinearLayout rlDoiSo = rootView.findViewById(id);
      if (rlDoiSo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemThongBaoDoiSoLayoutBinding((RelativeLayout) rootView, rlDoiSo, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
