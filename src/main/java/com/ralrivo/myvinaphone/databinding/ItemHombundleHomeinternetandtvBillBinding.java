/*
 * Binds the home internet and TV bill item: a ConstraintLayout root holding a pay button, a
 * balance container and four text views. inflate creates the view, and bind resolves each child by
 * id in declaration order. The root itself serves as clData, so that field needs no lookup and can
 * never be the missing view. Any child id not found stops binding with a NullPointerException
 * naming it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemHombundleHomeinternetandtvBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clBalance;

  /**
   * Holds the same object as getRoot(), since bind assigns the root to it.
   */
  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvUnit;

  /**
   * Receives the root twice, once as rootView and once as clData.
   */
  private ItemHombundleHomeinternetandtvBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPay, @NonNull ConstraintLayout clBalance,
      @NonNull ConstraintLayout clData, @NonNull TextView tvBalance,
      @NonNull TextView tvDescription, @NonNull TextView tvMonth, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.clBalance = clBalance;
    this.clData = clData;
    this.tvBalance = tvBalance;
    this.tvDescription = tvDescription;
    this.tvMonth = tvMonth;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHombundleHomeinternetandtvBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHombundleHomeinternetandtvBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so root is the item view; adding it to parent below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hombundle_homeinternetandtv_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHombundleHomeinternetandtvBillBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    // Each failed lookup sets id and breaks out, so the code after the block sees exactly the
    // first missing id.
    missingId: {
      Button btnPay = rootView.findViewById(R.id.btnPay);
      if (btnPay == null) {
        id = R.id.btnPay;
        break missingId;
      }
      // clBalance is a child container found by id, unlike clData below.
      ConstraintLayout clBalance = rootView.findViewById(R.id.clBalance);
      if (clBalance == null) {
        id = R.id.clBalance;
        break missingId;
      }
      // clData is the root view itself, so it is not looked up and cannot be reported missing.
      ConstraintLayout clData = (ConstraintLayout) rootView;
      // The remaining four lookups run in order; for example, if tvMonth and tvUnit are both
      // absent, the message names tvMonth.
      TextView tvBalance = rootView.findViewById(R.id.tvBalance);
      if (tvBalance == null) {
        id = R.id.tvBalance;
        break missingId;
      }
      TextView tvDescription = rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }
      TextView tvMonth = rootView.findViewById(R.id.tvMonth);
      if (tvMonth == null) {
        id = R.id.tvMonth;
        break missingId;
      }
      TextView tvUnit = rootView.findViewById(R.id.tvUnit);
      if (tvUnit == null) {
        id = R.id.tvUnit;
        break missingId;
      }
      // Needs a ConstraintLayout root; the same root object fills both rootView and clData.
      return new ItemHombundleHomeinternetandtvBillBinding((ConstraintLayout) rootView, btnPay,
          clBalance, clData, tvBalance, tvDescription, tvMonth, tvUnit);
    }
    // Only reached through break, which always sets id first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
