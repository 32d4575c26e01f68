/*
 * Holds direct references to the four child views of the item_lich_su_thanh_toan_vi layout, so
 * callers read fields instead of searching the tree each time. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child by id and stops at the first one
 * it cannot find. The private constructor sets every field once, so a binding stays tied to the
 * tree it was built from.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemLichSuThanhToanViBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView tvMenhGiaTien;

  @NonNull
  public final TextView tvTimeThanhToan;

  @NonNull
  public final TextView tvTitle;

  private ItemLichSuThanhToanViBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTime,
      @NonNull TextView tvMenhGiaTien, @NonNull TextView tvTimeThanhToan,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTime = ivTime;
    this.tvMenhGiaTien = tvMenhGiaTien;
    this.tvTimeThanhToan = tvTimeThanhToan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLichSuThanhToanViBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLichSuThanhToanViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is forced off
    // here and done by addView below, so inflate returns the layout's own root rather than the
    // parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_lich_su_thanh_toan_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLichSuThanhToanViBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the view
    // that was not found. For example, if ivTime is found but tvMenhGiaTien is not, id holds
    // R.id.tvMenhGiaTien when control reaches the throw.
    missingId: {
      id = R.id.ivTime;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tvMenhGiaTien;
      TextView tvMenhGiaTien = rootView.findViewById(id);
      if (tvMenhGiaTien == null) {
        break missingId;
      }

      id = R.id.tvTimeThanhToan;
      TextView tvTimeThanhToan = rootView.findViewById(id);
      if (tvTimeThanhToan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemLichSuThanhToanViBinding((LinearLayout) rootView, ivTime, tvMenhGiaTien,
          tvTimeThanhToan, tvTitle);
    }
    // Converts the numeric id into its resource name, in the form package:id/entry, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
