/*
 * Binds the row_package_benefit layout, a LinearLayout root holding the benefit_money and
 * benefit_name text views. inflate creates the tree and passes it to bind, which looks both views
 * up and builds the binding only when each is found, keeping them in final fields.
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

public final class RowPackageBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitMoney;

  @NonNull
  public final TextView benefitName;

  private RowPackageBenefitBinding(@NonNull LinearLayout rootView, @NonNull TextView benefitMoney,
      @NonNull TextView benefitName) {
    this.rootView = rootView;
    this.benefitMoney = benefitMoney;
    this.benefitName = benefitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPackageBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPackageBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_package_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPackageBenefitBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id left on that view. A view of the wrong
    // class fails its cast with ClassCastException.
    missingId: {
      id = R.id.benefit_money;
      TextView benefitMoney = (TextView) rootView.findViewById(id);
      if (benefitMoney == null) {
        break missingId;
      }

      id = R.id.benefit_name;
      TextView benefitName = (TextView) rootView.findViewById(id);
      if (benefitName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to pass.
      return new RowPackageBenefitBinding((LinearLayout) rootView, benefitMoney, benefitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
