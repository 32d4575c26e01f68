/*
 * Binds the toolbar_layout_webview layout, which has a RelativeLayout root, a back ImageView and a
 * title TextView. toolbarFake is not looked up: it is the root itself, so toolbarFake and getRoot
 * return the same object. bind checks only ivBack and tvTitleToolbar and throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ToolbarLayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView; changes made through either reference affect the one view.
   */
  @NonNull
  public final RelativeLayout toolbarFake;

  @NonNull
  public final TextView tvTitleToolbar;

  private ToolbarLayoutWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout toolbarFake, @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbarFake = toolbarFake;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root view itself is the toolbarFake layout.
      RelativeLayout toolbarFake = (RelativeLayout) rootView;

      // This lookup runs after the root cast above. A root of the wrong type therefore raises
      // ClassCastException before tvTitleToolbar is checked, while a missing ivBack is still
      // reported first.
      id = R.id.tvTitleToolbar;
      TextView tvTitleToolbar = rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as toolbarFake.
      return new ToolbarLayoutWebviewBinding((RelativeLayout) rootView, ivBack, toolbarFake,
          tvTitleToolbar);
    }
    // Only ivBack or tvTitleToolbar can be named here, since toolbarFake needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
