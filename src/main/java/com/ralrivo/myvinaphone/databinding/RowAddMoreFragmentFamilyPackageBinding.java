/*
 * Binds the row_add_more_fragment_family_package layout. It holds no children with ids, so the
 * binding keeps only its root RelativeLayout, and bind has no missing-view path.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowAddMoreFragmentFamilyPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RowAddMoreFragmentFamilyPackageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddMoreFragmentFamilyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAddMoreFragmentFamilyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params; addView below attaches the root only when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.row_add_more_fragment_family_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAddMoreFragmentFamilyPackageBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check: a null root fails at once with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new RowAddMoreFragmentFamilyPackageBinding((RelativeLayout) rootView);
  }
}
