/*
 * Binds the spinner_dropdown_roaming layout and exposes its required txtPeriod TextView beside the
 * LinearLayout root. bind does not check which layout it was given: any LinearLayout tree that
 * contains a TextView with the txtPeriod ID is accepted, and any other tree throws.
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

public final class SpinnerDropdownRoamingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPeriod;

  private SpinnerDropdownRoamingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPeriod) {
    this.rootView = rootView;
    this.txtPeriod = txtPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownRoamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is attached, if at all, by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_roaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownRoamingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtPeriod;
      TextView txtPeriod = rootView.findViewById(id);
      if (txtPeriod == null) {
        break missingId;
      }

      return new SpinnerDropdownRoamingBinding((LinearLayout) rootView, txtPeriod);
    }
    // id still holds R.id.txtPeriod, the only lookup, so the message always names that view;
    // getResourceName turns the integer into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
