/*
 * Binds the row_fibervnn_service layout, a LinearLayout root with two text views, package_money
 * and package_name. Both inflate overloads finish in bind, which finds the two views by id and
 * builds the binding only if both are present.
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

public final class RowFibervnnServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView packageMoney;

  @NonNull
  public final TextView packageName;

  private RowFibervnnServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView packageMoney, @NonNull TextView packageName) {
    this.rootView = rootView;
    this.packageMoney = packageMoney;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFibervnnServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFibervnnServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.row_fibervnn_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFibervnnServiceBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being looked up, so a break reports that view. If package_name is absent,
    // package_money is found first and the message ends in id/package_name.
    missingId: {
      id = R.id.package_money;
      TextView packageMoney = (TextView) rootView.findViewById(id);
      if (packageMoney == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = (TextView) rootView.findViewById(id);
      if (packageName == null) {
        break missingId;
      }

      return new RowFibervnnServiceBinding((LinearLayout) rootView, packageMoney, packageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
