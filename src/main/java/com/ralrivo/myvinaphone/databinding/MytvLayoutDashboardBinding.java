/*
 * Binds the mytv_layout_dashboard tree, a FrameLayout root holding a pay button, two LinearLayout
 * sections, three text views and an AppCompatSpinner. It shares child ids mytv, mytv_package,
 * mytv_target and tvMyTVAccount with the plainer mytv layout, but it expects an AppCompatSpinner
 * where that layout's binding takes a Spinner. inflate builds the tree detached, attaches it on
 * request and calls bind. bind resolves seven children in order and fails fast on the first
 * missing one.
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

public final class MytvLayoutDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPayMytv;

  @NonNull
  public final LinearLayout dashboardMytv;

  @NonNull
  public final TextView mytv;

  @NonNull
  public final TextView mytvPackage;

  @NonNull
  public final TextView mytvTarget;

  @NonNull
  public final LinearLayout rowListMytv;

  /**
   * Typed as AppCompatSpinner, so the layout must supply that class or a subclass; the plain
   * Spinner used by MytvLayoutBinding would fail here.
   */
  @NonNull
  public final AppCompatSpinner tvMyTVAccount;

  private MytvLayoutDashboardBinding(@NonNull FrameLayout rootView, @NonNull Button btnPayMytv,
      @NonNull LinearLayout dashboardMytv, @NonNull TextView mytv, @NonNull TextView mytvPackage,
      @NonNull TextView mytvTarget, @NonNull LinearLayout rowListMytv,
      @NonNull AppCompatSpinner tvMyTVAccount) {
    this.rootView = rootView;
    this.btnPayMytv = btnPayMytv;
    this.dashboardMytv = dashboardMytv;
    this.mytv = mytv;
    this.mytvPackage = mytvPackage;
    this.mytvTarget = mytvTarget;
    this.rowListMytv = rowListMytv;
    this.tvMyTVAccount = tvMyTVAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytvLayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytvLayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the root's layout parameters from the parent while returning the
    // new view itself to bind.
    View root = inflater.inflate(R.layout.mytv_layout_dashboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytvLayoutDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order from btn_pay_mytv to tvMyTVAccount, and each one
    // overwrites id first, so after a break id names exactly the view that failed.
    missingId: {
      id = R.id.btn_pay_mytv;
      Button btnPayMytv = (Button) rootView.findViewById(id);
      if (btnPayMytv == null) {
        break missingId;
      }

      id = R.id.dashboard_mytv;
      // findViewById searches the whole subtree, so if the id occurs more than once, the first
      // match found in the traversal is bound.
      LinearLayout dashboardMytv = (LinearLayout) rootView.findViewById(id);
      if (dashboardMytv == null) {
        break missingId;
      }

      id = R.id.mytv;
      TextView mytv = (TextView) rootView.findViewById(id);
      if (mytv == null) {
        break missingId;
      }

      id = R.id.mytv_package;
      TextView mytvPackage = (TextView) rootView.findViewById(id);
      if (mytvPackage == null) {
        break missingId;
      }

      id = R.id.mytv_target;
      TextView mytvTarget = (TextView) rootView.findViewById(id);
      if (mytvTarget == null) {
        break missingId;
      }

      id = R.id.row_list_mytv;
      LinearLayout rowListMytv = (LinearLayout) rootView.findViewById(id);
      if (rowListMytv == null) {
        break missingId;
      }

      id = R.id.tvMyTVAccount;
      // A view with this id that is not an AppCompatSpinner throws ClassCastException here rather
      // than the missing-view exception.
      AppCompatSpinner tvMyTVAccount = (AppCompatSpinner) rootView.findViewById(id);
      if (tvMyTVAccount == null) {
        break missingId;
      }

      // The root cast to FrameLayout is the last check; a different root class fails only after
      // all seven children were found.
      return new MytvLayoutDashboardBinding((FrameLayout) rootView, btnPayMytv, dashboardMytv, mytv,
          mytvPackage, mytvTarget, rowListMytv, tvMyTVAccount);
    }
    // For example, with row_list_mytv absent, five lookups pass, id stays at R.id.row_list_mytv,
    // and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
