/*
 * Binds item_fiber_dashboard_spinner, whose ConstraintLayout root has one required child,
 * txtSpace. The inflate overloads feed the new root to bind, which looks that child up and builds
 * the binding, or throws if it is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemFiberDashboardSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtSpace;

  private ItemFiberDashboardSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtSpace) {
    this.rootView = rootView;
    this.txtSpace = txtSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is returned detached, without parent layout params.
   */
  @NonNull
  public static ItemFiberDashboardSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ItemFiberDashboardSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fiber_dashboard_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only be R.id.txtSpace when the block breaks, so any failure
   * message names txtSpace. A root that is not a ConstraintLayout throws ClassCastException at the
   * cast instead.
   */
  @NonNull
  public static ItemFiberDashboardSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txtSpace;
      TextView txtSpace = rootView.findViewById(id);
      if (txtSpace == null) {
        break missingId;
      }

      return new ItemFiberDashboardSpinnerBinding((ConstraintLayout) rootView, txtSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
