/*
 * Fills the four LinearLayout fields of PersonalBenefitFragment from its view by id, and throws if
 * a view is missing or has another type; unbind nulls the fields.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class PersonalBenefitFragment_ViewBinding implements Unbinder {
  private PersonalBenefitFragment target;

  public PersonalBenefitFragment_ViewBinding(PersonalBenefitFragment target, View source) {
    this.target = target;

    target.mLnRateBenefit = Utils.findRequiredViewAsType(source, R.id.rate_benefit, "field 'mLnRateBenefit'", LinearLayout.class);
    target.mLnRatePackage = Utils.findRequiredViewAsType(source, R.id.rate_package, "field 'mLnRatePackage'", LinearLayout.class);
    target.fee_package = Utils.findRequiredViewAsType(source, R.id.fee_package, "field 'fee_package'", LinearLayout.class);
    target.fee_benefit = Utils.findRequiredViewAsType(source, R.id.fee_benefit, "field 'fee_benefit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalBenefitFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnRateBenefit = null;
    target.mLnRatePackage = null;
    target.fee_package = null;
    target.fee_benefit = null;
  }
}
