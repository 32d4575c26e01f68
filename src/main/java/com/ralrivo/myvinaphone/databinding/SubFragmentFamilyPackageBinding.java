/*
 * Binds sub_fragment_family_package, a FrameLayout root with a LinearLayout and an AndroidX
 * Toolbar inside. bind looks up the two children in order and, when both exist, stores them with
 * the root cast to FrameLayout. The first absent ID ends the search and is named in the thrown
 * exception.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class SubFragmentFamilyPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout manageAccountFrag;

  /**
   * Bound to R.id.toolbar_, with a trailing underscore rather than R.id.toolbar, so the layout
   * must use that exact ID.
   */
  @NonNull
  public final Toolbar toolbar;

  private SubFragmentFamilyPackageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout manageAccountFrag, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.manageAccountFrag = manageAccountFrag;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubFragmentFamilyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFragmentFamilyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_fragment_family_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFragmentFamilyPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the ID manage_account_frag. If the layout uses any other name, the lookup returns
      // null and bind throws before the toolbar is searched.
      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(id);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      // The variable's type decides the cast, so a view with this ID that is the platform Toolbar
      // rather than the AndroidX one throws ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new SubFragmentFamilyPackageBinding((FrameLayout) rootView, manageAccountFrag,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
