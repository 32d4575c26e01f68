/*
 * Binds the fiber_vnn_layout layout, a LinearLayout root with five required children, among them a
 * Spinner under tvFiberAccount. Both inflate overloads end in bind. bind finds each ID in order
 * and builds the binding, or throws naming the first missing one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class FiberVnnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayFiber;

  @NonNull
  public final TextView fiberPackage;

  @NonNull
  public final TextView fiberTarget;

  @NonNull
  public final TextView fibervnn;

  /**
   * Typed as android.widget.Spinner, so an AppCompatSpinner, which extends Spinner, also satisfies
   * the assignment in bind, while a TextView under this ID would throw ClassCastException.
   */
  @NonNull
  public final Spinner tvFiberAccount;

  private FiberVnnLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayFiber,
      @NonNull TextView fiberPackage, @NonNull TextView fiberTarget, @NonNull TextView fibervnn,
      @NonNull Spinner tvFiberAccount) {
    this.rootView = rootView;
    this.btnPayFiber = btnPayFiber;
    this.fiberPackage = fiberPackage;
    this.fiberTarget = fiberTarget;
    this.fibervnn = fibervnn;
    this.tvFiberAccount = tvFiberAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FiberVnnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiberVnnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the returned view
    // stays the layout root; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fiber_vnn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiberVnnLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_pay_fiber;
      Button btnPayFiber = rootView.findViewById(id);
      if (btnPayFiber == null) {
        break missingId;
      }

      id = R.id.fiber_package;
      TextView fiberPackage = rootView.findViewById(id);
      if (fiberPackage == null) {
        break missingId;
      }

      // fiber_target is looked up here but not in FiberVnnDashboardBinding, whose extra IDs are
      // dashboard_fiber, fiber_sum_package and row_list_fiber.
      id = R.id.fiber_target;
      TextView fiberTarget = rootView.findViewById(id);
      if (fiberTarget == null) {
        break missingId;
      }

      id = R.id.fibervnn;
      TextView fibervnn = rootView.findViewById(id);
      if (fibervnn == null) {
        break missingId;
      }

      id = R.id.tvFiberAccount;
      Spinner tvFiberAccount = rootView.findViewById(id);
      if (tvFiberAccount == null) {
        break missingId;
      }

      // Reached only after all five views are found; the cast to LinearLayout can still fail if
      // the tree's root is another type.
      return new FiberVnnLayoutBinding((LinearLayout) rootView, btnPayFiber, fiberPackage,
          fiberTarget, fibervnn, tvFiberAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
