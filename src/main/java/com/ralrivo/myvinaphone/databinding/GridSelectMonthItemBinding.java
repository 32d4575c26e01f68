/*
 * Wraps the grid_select_month_item layout: a LinearLayout root containing a holder LinearLayout
 * and a month label. Inflating always goes through bind, which resolves lnHolderMonth before
 * tvMonth and throws a NullPointerException if either is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class GridSelectMonthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by ID. findViewById also checks the view it is called on, so this is the root
   * itself only if the root carries this ID.
   */
  @NonNull
  public final LinearLayout lnHolderMonth;

  @NonNull
  public final TextView tvMonth;

  private GridSelectMonthItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnHolderMonth, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.lnHolderMonth = lnHolderMonth;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSelectMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSelectMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_select_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSelectMonthItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.lnHolderMonth;
      LinearLayout lnHolderMonth = (LinearLayout) rootView.findViewById(id);
      if (lnHolderMonth == null) {
        break missingId;
      }

      // Looked up only after lnHolderMonth was found; if both are absent, the message names
      // lnHolderMonth.
      id = R.id.tvMonth;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      return new GridSelectMonthItemBinding((LinearLayout) rootView, lnHolderMonth, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
