/*
 * Binds toolbar_history_layout, a RelativeLayout root holding a back image, two menu images, a
 * menu container, a spinner and an AndroidX Toolbar. bind finds all six by ID in the order the
 * fields are declared and builds the binding only when every one exists. The first missing ID
 * stops the search and is reported by its resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ToolbarHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenuToolbar;

  /**
   * A separate view from ivMenuToolbar with its own ID, ivMenuToolbar1, and both are required.
   */
  @NonNull
  public final ImageView ivMenuToolbar1;

  @NonNull
  public final RelativeLayout rlMenuToolbar;

  @NonNull
  public final Spinner spMobileAccount;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarHistoryLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMenuToolbar, @NonNull ImageView ivMenuToolbar1,
      @NonNull RelativeLayout rlMenuToolbar, @NonNull Spinner spMobileAccount,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenuToolbar = ivMenuToolbar;
    this.ivMenuToolbar1 = ivMenuToolbar1;
    this.rlMenuToolbar = rlMenuToolbar;
    this.spMobileAccount = spMobileAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order. If, say, rlMenuToolbar is missing, id ends as
    // R.id.rlMenuToolbar, spMobileAccount and toolbar are never searched, and the exception names
    // rlMenuToolbar.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMenuToolbar;
      ImageView ivMenuToolbar = rootView.findViewById(id);
      if (ivMenuToolbar == null) {
        break missingId;
      }

      id = R.id.ivMenuToolbar1;
      ImageView ivMenuToolbar1 = rootView.findViewById(id);
      if (ivMenuToolbar1 == null) {
        break missingId;
      }

      id = R.id.rlMenuToolbar;
      RelativeLayout rlMenuToolbar = rootView.findViewById(id);
      if (rlMenuToolbar == null) {
        break missingId;
      }

      id = R.id.spMobileAccount;
      // Assigning to Spinner casts the found view. An AppCompatSpinner passes because it is a
      // Spinner subclass, while an unrelated view type with this ID throws ClassCastException.
      Spinner spMobileAccount = rootView.findViewById(id);
      if (spMobileAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Uses the plain ID toolbar, unlike the family package binding, which expects toolbar_.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarHistoryLayoutBinding((RelativeLayout) rootView, ivBack, ivMenuToolbar,
          ivMenuToolbar1, rlMenuToolbar, spMobileAccount, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
