/*
 * Binds the phone_layout_dashboard layout: a root FrameLayout plus seven children, among them a
 * button, two LinearLayouts, three TextViews and an AppCompatSpinner. Both inflate overloads end
 * in bind. bind looks up every child by id in declaration order and stops at the first one it
 * cannot find, throwing an exception that names that id. Callers then read the children through
 * the public final fields, with no further lookups.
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

public final class PhoneLayoutDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPayVnpt;

  @NonNull
  public final TextView codinh;

  @NonNull
  public final LinearLayout dashboardPhone;

  @NonNull
  public final TextView phonePackage;

  @NonNull
  public final TextView phoneSumAccount;

  @NonNull
  public final LinearLayout rowListVnpt;

  /**
   * Declared as AppCompatSpinner, so the view under this id must be that type or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner tvPhoneAccount;

  private PhoneLayoutDashboardBinding(@NonNull FrameLayout rootView, @NonNull Button btnPayVnpt,
      @NonNull TextView codinh, @NonNull LinearLayout dashboardPhone,
      @NonNull TextView phonePackage, @NonNull TextView phoneSumAccount,
      @NonNull LinearLayout rowListVnpt, @NonNull AppCompatSpinner tvPhoneAccount) {
    this.rootView = rootView;
    this.btnPayVnpt = btnPayVnpt;
    this.codinh = codinh;
    this.dashboardPhone = dashboardPhone;
    this.phonePackage = phonePackage;
    this.phoneSumAccount = phoneSumAccount;
    this.rowListVnpt = rowListVnpt;
    this.tvPhoneAccount = tvPhoneAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params matching the parent's type; adding to it
    // is a separate step, and requires a non-null parent.
    View root = inflater.inflate(R.layout.phone_layout_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLayoutDashboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups start at btn_pay_vnpt and end at tvPhoneAccount. If only tvPhoneAccount is absent,
    // six lookups succeed before the break, and the message names tvPhoneAccount.
    missingId: {
      id = R.id.btn_pay_vnpt;
      Button btnPayVnpt = rootView.findViewById(id);
      if (btnPayVnpt == null) {
        break missingId;
      }

      id = R.id.codinh;
      TextView codinh = rootView.findViewById(id);
      if (codinh == null) {
        break missingId;
      }

      id = R.id.dashboard_phone;
      LinearLayout dashboardPhone = rootView.findViewById(id);
      if (dashboardPhone == null) {
        break missingId;
      }

      id = R.id.phone_package;
      TextView phonePackage = rootView.findViewById(id);
      if (phonePackage == null) {
        break missingId;
      }

      id = R.id.phone_sum_account;
      TextView phoneSumAccount = rootView.findViewById(id);
      if (phoneSumAccount == null) {
        break missingId;
      }

      id = R.id.row_list_vnpt;
      LinearLayout rowListVnpt = rootView.findViewById(id);
      if (rowListVnpt == null) {
        break missingId;
      }

      id = R.id.tvPhoneAccount;
      AppCompatSpinner tvPhoneAccount = rootView.findViewById(id);
      if (tvPhoneAccount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven children are found, so a missing
      // child is reported before a wrong root type would be.
      return new PhoneLayoutDashboardBinding((FrameLayout) rootView, btnPayVnpt, codinh,
          dashboardPhone, phonePackage, phoneSumAccount, rowListVnpt, tvPhoneAccount);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
