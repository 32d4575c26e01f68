/*
 * Wraps a RelativeLayout-rooted layout that exposes a FrameLayout and a NestedScrollView, resolved
 * once by bind after either inflate overload builds the tree. The holder is fixed at construction,
 * and a missing child aborts binding with an exception naming its resource.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class FragmentThemCoDinhBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ids flStartApp and nestScroll are also looked up by FragmentThemTaiKhoanBinding, whose
   * layout adds a RecyclerView to the same pair.
   */
  @NonNull
  public final FrameLayout flStartApp;

  @NonNull
  public final NestedScrollView nestScroll;

  private FragmentThemCoDinhBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStartApp, @NonNull NestedScrollView nestScroll) {
    this.rootView = rootView;
    this.flStartApp = flStartApp;
    this.nestScroll = nestScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemCoDinhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemCoDinhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here affects only layout parameters. Attaching is done by addView below, so
    // attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.fragment_them_co_dinh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemCoDinhBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    // Only two lookups happen. When flStartApp is missing, nestScroll is never searched and the
    // message names flStartApp alone.
    missingId: {
      id = R.id.flStartApp;
      FrameLayout flStartApp = rootView.findViewById(R.id.flStartApp);
      if (flStartApp == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(R.id.nestScroll);
      if (nestScroll == null) {
        break missingId;
      }

      // If the inflated root is not a RelativeLayout, this cast throws even though both children
      // were found.
      return new FragmentThemCoDinhBinding((RelativeLayout) rootView, flStartApp, nestScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
