/*
 * Binds toolbar_layout, a RelativeLayout root with a back image, four numbered menu images, a
 * search image, a menu container, an AndroidX Toolbar and a title TextView. bind searches the
 * root's tree for all nine IDs in declaration order and builds an instance only if all are found,
 * so callers can rely on every field being non-null. A missing view ends the search at once, and
 * the exception names its resource.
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

public final class ToolbarLayoutBinding implements ViewBinding {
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
  public final ImageView ivMenuToolbar3;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlMenuToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleToolbar;

  private ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMenuToolbar, @NonNull ImageView ivMenuToolbar1,
      @NonNull ImageView ivMenuToolbar2, @NonNull ImageView ivMenuToolbar3,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout rlMenuToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenuToolbar = ivMenuToolbar;
    this.ivMenuToolbar1 = ivMenuToolbar1;
    this.ivMenuToolbar2 = ivMenuToolbar2;
    this.ivMenuToolbar3 = ivMenuToolbar3;
    this.ivSearch = ivSearch;
    this.rlMenuToolbar = rlMenuToolbar;
    this.toolbar = toolbar;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView rather than passed to the
    // inflater, so the returned root is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves it naming the view that failed. A
    // complete bind costs nine tree searches.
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

      id = R.id.ivMenuToolbar3;
      ImageView ivMenuToolbar3 = rootView.findViewById(id);
      if (ivMenuToolbar3 == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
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

      // The root cast comes last, so a wrong root type shows up only after every child is found.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, ivBack, ivMenuToolbar,
          ivMenuToolbar1, ivMenuToolbar2, ivMenuToolbar3, ivSearch, rlMenuToolbar, toolbar,
          tvTitleToolbar);
    }
    // getResourceName can itself throw Resources.NotFoundException if the given resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
