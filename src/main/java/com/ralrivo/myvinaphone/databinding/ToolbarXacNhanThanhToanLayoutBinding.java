/*
 * Wraps one inflated toolbar layout and exposes its root RelativeLayout plus six child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads lead into
 * bind, which finds every required child by id and builds the binding only once all six are
 * present. A binding can come from inflating the layout afresh or from an already inflated view
 * handed straight to bind.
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

public final class ToolbarXacNhanThanhToanLayoutBinding implements ViewBinding {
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
  public final TextView tvTheCao;

  @NonNull
  public final TextView tvTitleToolbar;

  /**
   * Private, so bind is the only path to an instance and every field is known to be non-null.
   */
  private ToolbarXacNhanThanhToanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMenuToolbar,
      @NonNull RelativeLayout rlMenuToolbar, @NonNull Toolbar toolbar, @NonNull TextView tvTheCao,
      @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenuToolbar = ivMenuToolbar;
    this.rlMenuToolbar = rlMenuToolbar;
    this.toolbar = toolbar;
    this.tvTheCao = tvTheCao;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarXacNhanThanhToanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarXacNhanThanhToanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false, so the returned view is always the layout root;
    // parent only supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.toolbar_xac_nhan_thanh_toan_layout, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarXacNhanThanhToanLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMenuToolbar;
      ImageView ivMenuToolbar = (ImageView) rootView.findViewById(id);
      if (ivMenuToolbar == null) {
        break missingId;
      }

      id = R.id.rlMenuToolbar;
      RelativeLayout rlMenuToolbar = (RelativeLayout) rootView.findViewById(id);
      if (rlMenuToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTheCao;
      TextView tvTheCao = (TextView) rootView.findViewById(id);
      if (tvTheCao == null) {
        break missingId;
      }

      id = R.id.tvTitleToolbar;
      TextView tvTitleToolbar = (TextView) rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new ToolbarXacNhanThanhToanLayoutBinding((RelativeLayout) rootView, ivBack,
          ivMenuToolbar, rlMenuToolbar, toolbar, tvTheCao, tvTitleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
