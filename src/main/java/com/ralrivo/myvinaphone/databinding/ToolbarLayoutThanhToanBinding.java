/*
 * Binds the toolbar_layout_thanh_toan layout: a RelativeLayout root with a back ImageView, a
 * second ImageView, a nested RelativeLayout, an AppCompat Toolbar and a title TextView. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up the five
 * children in order and either returns a fully populated binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ToolbarLayoutThanhToanBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller attaches when inflate was called without
   * attachment.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenuToolbar;

  @NonNull
  public final RelativeLayout rlMenuToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleToolbar;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private ToolbarLayoutThanhToanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMenuToolbar, @NonNull RelativeLayout rlMenuToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenuToolbar = ivMenuToolbar;
    this.rlMenuToolbar = rlMenuToolbar;
    this.toolbar = toolbar;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the root is left detached and has no
   * parent-generated layout params.
   */
  @NonNull
  public static ToolbarLayoutThanhToanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutThanhToanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the explicit addView below requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_layout_thanh_toan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException rather than a NullPointerException results if rootView is not a
   * RelativeLayout or if a found view has an unexpected class.
   */
  @NonNull
  public static ToolbarLayoutThanhToanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order ivBack, ivMenuToolbar, rlMenuToolbar, toolbar, tvTitleToolbar decides the
    // reported id; for example, if only toolbar is absent, id equals R.id.toolbar at the break.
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

      id = R.id.rlMenuToolbar;
      RelativeLayout rlMenuToolbar = rootView.findViewById(id);
      if (rlMenuToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleToolbar;
      TextView tvTitleToolbar = rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views.
      return new ToolbarLayoutThanhToanBinding((RelativeLayout) rootView, ivBack, ivMenuToolbar,
          rlMenuToolbar, toolbar, tvTitleToolbar);
    }
    // The name comes from the id recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
