/*
 * Binds the dashboard_none_account_exist layout: a RelativeLayout root with two Buttons,
 * addAccount and btnAddTaiKhoan, exposed as final fields. The inflate overloads inflate the layout
 * and pass the root to bind, which can also be called directly. An instance is created only when
 * both buttons are found under the root.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DashboardNoneAccountExistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addAccount;

  @NonNull
  public final Button btnAddTaiKhoan;

  private DashboardNoneAccountExistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addAccount, @NonNull Button btnAddTaiKhoan) {
    this.rootView = rootView;
    this.addAccount = addAccount;
    this.btnAddTaiKhoan = btnAddTaiKhoan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardNoneAccountExistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNoneAccountExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the addView call below does so only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dashboard_none_account_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardNoneAccountExistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // addAccount is searched first and btnAddTaiKhoan second, with id updated before each search;
    // if both are absent, the break after the first lookup means only addAccount is named in the
    // exception.
    missingId: {
      id = R.id.addAccount;
      Button addAccount = rootView.findViewById(id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.btnAddTaiKhoan;
      Button btnAddTaiKhoan = rootView.findViewById(id);
      if (btnAddTaiKhoan == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new DashboardNoneAccountExistBinding((RelativeLayout) rootView, addAccount,
          btnAddTaiKhoan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
