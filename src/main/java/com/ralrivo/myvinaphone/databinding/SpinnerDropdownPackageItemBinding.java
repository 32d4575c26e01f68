/*
 * Binds the spinner_dropdown_package_item layout, a LinearLayout holding one required TextView.
 * inflate builds the tree under an optional parent and passes it to bind. bind searches the root
 * and its descendants for txtPeriod and, if it is found, stores it with the root; otherwise it
 * throws with the resource name of the missing ID.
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

public final class SpinnerDropdownPackageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPeriod;

  private SpinnerDropdownPackageItemBinding(@NonNull LinearLayout rootView,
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
  public static SpinnerDropdownPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownPackageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtPeriod;
      // findViewById returns null rather than throwing when nothing in the tree carries this ID,
      // hence the check.
      TextView txtPeriod = rootView.findViewById(id);
      if (txtPeriod == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a missing txtPeriod is reported
      // before a wrong root type would be.
      return new SpinnerDropdownPackageItemBinding((LinearLayout) rootView, txtPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
