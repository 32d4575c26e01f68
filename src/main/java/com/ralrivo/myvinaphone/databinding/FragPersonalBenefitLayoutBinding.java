/*
 * Gives typed references to the four LinearLayout blocks of the frag_personal_benefit_layout
 * layout, whose root must be a NestedScrollView. The inflate methods inflate that layout and pass
 * its root to bind. bind finds each id and either builds the object or throws with the first
 * missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragPersonalBenefitLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout feeBenefit;

  @NonNull
  public final LinearLayout feePackage;

  @NonNull
  public final LinearLayout rateBenefit;

  @NonNull
  public final LinearLayout ratePackage;

  private FragPersonalBenefitLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout feeBenefit, @NonNull LinearLayout feePackage,
      @NonNull LinearLayout rateBenefit, @NonNull LinearLayout ratePackage) {
    this.rootView = rootView;
    this.feeBenefit = feeBenefit;
    this.feePackage = feePackage;
    this.rateBenefit = rateBenefit;
    this.ratePackage = ratePackage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPersonalBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPersonalBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. The root is attached by hand only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_personal_benefit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPersonalBenefitLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so it names the missing view on break.
    int id;
    // A null lookup breaks out of this block with id naming it. For example, a missing
    // rate_benefit leaves fee_benefit and fee_package found and rate_package unchecked.
    missingId: {
      id = R.id.fee_benefit;
      LinearLayout feeBenefit = (LinearLayout) rootView.findViewById(id);
      if (feeBenefit == null) {
        break missingId;
      }

      id = R.id.fee_package;
      LinearLayout feePackage = (LinearLayout) rootView.findViewById(id);
      if (feePackage == null) {
        break missingId;
      }

      id = R.id.rate_benefit;
      LinearLayout rateBenefit = (LinearLayout) rootView.findViewById(id);
      if (rateBenefit == null) {
        break missingId;
      }

      id = R.id.rate_package;
      LinearLayout ratePackage = (LinearLayout) rootView.findViewById(id);
      if (ratePackage == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after all four lookups, so a root of another type fails
      // here with ClassCastException.
      return new FragPersonalBenefitLayoutBinding((NestedScrollView) rootView, feeBenefit,
          feePackage, rateBenefit, ratePackage);
    }
    // Reached only after a break, so the exception message carries the resource name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
