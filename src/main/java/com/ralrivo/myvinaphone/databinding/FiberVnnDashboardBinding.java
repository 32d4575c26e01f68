/*
 * Binds the fiber_vnn_dashboard layout, whose root must be a FrameLayout, and its seven required
 * child views. Inflation hands the tree to bind, which looks up each ID in order. It constructs
 * the binding only if all seven are found, and otherwise throws with the name of the first missing
 * ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class FiberVnnDashboardBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPayFiber;

  @NonNull
  public final LinearLayout dashboardFiber;

  @NonNull
  public final TextView fiberPackage;

  @NonNull
  public final TextView fiberSumPackage;

  @NonNull
  public final TextView fibervnn;

  @NonNull
  public final LinearLayout rowListFiber;

  /**
   * Holds an AppCompatSpinner rather than a TextView; the view with this ID must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner tvFiberAccount;

  private FiberVnnDashboardBinding(@NonNull FrameLayout rootView, @NonNull Button btnPayFiber,
      @NonNull LinearLayout dashboardFiber, @NonNull TextView fiberPackage,
      @NonNull TextView fiberSumPackage, @NonNull TextView fibervnn,
      @NonNull LinearLayout rowListFiber, @NonNull AppCompatSpinner tvFiberAccount) {
    this.rootView = rootView;
    this.btnPayFiber = btnPayFiber;
    this.dashboardFiber = dashboardFiber;
    this.fiberPackage = fiberPackage;
    this.fiberSumPackage = fiberSumPackage;
    this.fibervnn = fibervnn;
    this.rowListFiber = rowListFiber;
    this.tvFiberAccount = tvFiberAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiberVnnDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; either way
   * the returned binding wraps the layout root, not parent.
   */
  @NonNull
  public static FiberVnnDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fiber_vnn_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiberVnnDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // IDs such as btn_pay_fiber and fiber_package are also looked up by FiberVnnLayoutBinding;
      // each bind searches only its own rootView, so the same ID in two inflated layouts never
      // crosses between them.
      id = R.id.btn_pay_fiber;
      Button btnPayFiber = rootView.findViewById(id);
      if (btnPayFiber == null) {
        break missingId;
      }

      id = R.id.dashboard_fiber;
      LinearLayout dashboardFiber = rootView.findViewById(id);
      if (dashboardFiber == null) {
        break missingId;
      }

      id = R.id.fiber_package;
      TextView fiberPackage = rootView.findViewById(id);
      if (fiberPackage == null) {
        break missingId;
      }

      id = R.id.fiber_sum_package;
      TextView fiberSumPackage = rootView.findViewById(id);
      if (fiberSumPackage == null) {
        break missingId;
      }

      id = R.id.fibervnn;
      TextView fibervnn = rootView.findViewById(id);
      if (fibervnn == null) {
        break missingId;
      }

      id = R.id.row_list_fiber;
      LinearLayout rowListFiber = rootView.findViewById(id);
      if (rowListFiber == null) {
        break missingId;
      }

      id = R.id.tvFiberAccount;
      AppCompatSpinner tvFiberAccount = rootView.findViewById(id);
      if (tvFiberAccount == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after all seven lookups pass; a tree with a different
      // root type fails here.
      return new FiberVnnDashboardBinding((FrameLayout) rootView, btnPayFiber, dashboardFiber,
          fiberPackage, fiberSumPackage, fibervnn, rowListFiber, tvFiberAccount);
    }
    // Resolves the int ID to its package:type/entry resource name for the message, so it ends in
    // id/tvFiberAccount if the spinner was the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
