/*
 * Wraps the item_benefit_layout layout, exposing two TextViews, tvNameBenefit and tvPriceBenefit,
 * under a LinearLayout root. inflate builds the tree and hands it to bind, which finds both
 * TextViews in that order and throws on the first one absent. bind also works on a view inflated
 * elsewhere, provided its root is a LinearLayout.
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

public final class ItemBenefitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNameBenefit;

  @NonNull
  public final TextView tvPriceBenefit;

  /**
   * Private; only bind constructs instances, with both views already checked for null.
   */
  private ItemBenefitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNameBenefit, @NonNull TextView tvPriceBenefit) {
    this.rootView = rootView;
    this.tvNameBenefit = tvNameBenefit;
    this.tvPriceBenefit = tvPriceBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_benefit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.tvNameBenefit;
      TextView tvNameBenefit = rootView.findViewById(id);
      if (tvNameBenefit == null) {
        break missingId;
      }

      id = R.id.tvPriceBenefit;
      TextView tvPriceBenefit = rootView.findViewById(id);
      if (tvPriceBenefit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemBenefitLayoutBinding((LinearLayout) rootView, tvNameBenefit, tvPriceBenefit);
    }
    // id holds the first missing view; with neither view present the message names tvNameBenefit,
    // since tvPriceBenefit is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
