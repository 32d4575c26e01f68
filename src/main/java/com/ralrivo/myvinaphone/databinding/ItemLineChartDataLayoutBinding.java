/*
 * Binds the nine child views of item_line_chart_data_layout, two of which are nested
 * RelativeLayout rows, to final fields. The inflate overloads create the tree and pass its root to
 * bind. bind resolves each child by id in a fixed sequence and returns a binding only when all
 * nine are present. Otherwise it throws naming the first id that failed. Callers then fill the
 * text and image fields through this object, and getRoot returns the tree to display.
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

/**
 * Each public field is a view inside the tree returned by getRoot, not a copy. Changes made
 * through a field show up in that tree.
 */
public final class ItemLineChartDataLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivPhoneBlue;

  @NonNull
  public final RelativeLayout rlFirstRow;

  @NonNull
  public final RelativeLayout rlSecondRow;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSo1;

  @NonNull
  public final TextView tvTime;

  private ItemLineChartDataLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClock, @NonNull ImageView ivPhoneBlue,
      @NonNull RelativeLayout rlFirstRow, @NonNull RelativeLayout rlSecondRow,
      @NonNull TextView tvDuration, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPrice,
      @NonNull TextView tvSo1, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.ivPhoneBlue = ivPhoneBlue;
    this.rlFirstRow = rlFirstRow;
    this.rlSecondRow = rlSecondRow;
    this.tvDuration = tvDuration;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrice = tvPrice;
    this.tvSo1 = tvSo1;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineChartDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineChartDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the inflated root as the return value even when a parent is supplied.
    // Attaching, if requested, happens in the next step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_line_chart_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineChartDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivClock, ivPhoneBlue, rlFirstRow, rlSecondRow, tvDuration,
    // tvPhoneNumber, tvPrice, tvSo1, tvTime. When several views are absent, only the first in that
    // order is reported. findViewById searches the whole subtree, so views nested inside the two
    // rows are still found.
    missingId: {
      id = R.id.ivClock;
      ImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivPhoneBlue;
      ImageView ivPhoneBlue = rootView.findViewById(id);
      if (ivPhoneBlue == null) {
        break missingId;
      }

      id = R.id.rlFirstRow;
      // findViewById is generic, so the cast to the declared type happens on assignment. An id
      // that belongs to a view of another class throws ClassCastException rather than reaching the
      // missing-id path.
      RelativeLayout rlFirstRow = rootView.findViewById(id);
      if (rlFirstRow == null) {
        break missingId;
      }

      id = R.id.rlSecondRow;
      RelativeLayout rlSecondRow = rootView.findViewById(id);
      if (rlSecondRow == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSo1;
      TextView tvSo1 = rootView.findViewById(id);
      if (tvSo1 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout, matching the rootView field type.
      return new ItemLineChartDataLayoutBinding((RelativeLayout) rootView, ivClock, ivPhoneBlue,
          rlFirstRow, rlSecondRow, tvDuration, tvPhoneNumber, tvPrice, tvSo1, tvTime);
    }
    // Reached only through a break, so id always holds the last id searched, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
