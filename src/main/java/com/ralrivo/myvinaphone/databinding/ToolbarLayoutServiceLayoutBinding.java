/*
 * Binds the toolbar_layout_service_layout layout, exposing its RelativeLayout root and nine
 * children: five ImageViews, a nested RelativeLayout, an AppCompat Toolbar and two TextViews.
 * Instances come only through bind, which is reached either directly with an inflated root or
 * through the two inflate overloads. bind checks each id in constructor-parameter order and stops
 * at the first one that findViewById cannot resolve. It reports that id by resource name in a
 * NullPointerException.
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

public final class ToolbarLayoutServiceLayoutBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenuToolbar;

  @NonNull
  public final ImageView ivMenuToolbar1;

  @NonNull
  public final ImageView ivMenuToolbar2;

  @NonNull
  public final ImageView ivMenuToolbar4;

  @NonNull
  public final RelativeLayout rlMenuToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTitleToolbar;

  /**
   * Private; bind is its only caller and passes views that have all been checked for null.
   */
  private ToolbarLayoutServiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMenuToolbar,
      @NonNull ImageView ivMenuToolbar1, @NonNull ImageView ivMenuToolbar2,
      @NonNull ImageView ivMenuToolbar4, @NonNull RelativeLayout rlMenuToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvCity, @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenuToolbar = ivMenuToolbar;
    this.ivMenuToolbar1 = ivMenuToolbar1;
    this.ivMenuToolbar2 = ivMenuToolbar2;
    this.ivMenuToolbar4 = ivMenuToolbar4;
    this.rlMenuToolbar = rlMenuToolbar;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root keeps default layout params until a caller adds it to a
   * container.
   */
  @NonNull
  public static ToolbarLayoutServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params for that parent
    // without attaching it; attachment, if requested, is done by addView.
    View root = inflater.inflate(R.layout.toolbar_layout_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout, because it is cast when the binding is built; the
   * children may sit anywhere in its subtree.
   */
  @NonNull
  public static ToolbarLayoutServiceLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // When several ids are absent, only the first in this order is reported. For example, with
    // both ivMenuToolbar2 and tvCity missing, the break happens with id equal to
    // R.id.ivMenuToolbar2.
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

      id = R.id.ivMenuToolbar2;
      ImageView ivMenuToolbar2 = rootView.findViewById(id);
      if (ivMenuToolbar2 == null) {
        break missingId;
      }

      id = R.id.ivMenuToolbar4;
      ImageView ivMenuToolbar4 = rootView.findViewById(id);
      if (ivMenuToolbar4 == null) {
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

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvTitleToolbar;
      TextView tvTitleToolbar = rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so every argument passed to the constructor
      // is non-null.
      return new ToolbarLayoutServiceLayoutBinding((RelativeLayout) rootView, ivBack, ivMenuToolbar,
          ivMenuToolbar1, ivMenuToolbar2, ivMenuToolbar4, rlMenuToolbar, toolbar, tvCity,
          tvTitleToolbar);
    }
    // id still holds the value that failed, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
