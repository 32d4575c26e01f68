/*
 * Gives typed access to the fragment_dang_ky_fiber layout, a RelativeLayout root with three
 * required child views: a FrameLayout, an ImageView and a NestedScrollView. The inflate overloads
 * create the view tree and hand the root to bind. bind finds the three views by ID and returns an
 * immutable holder, or throws a NullPointerException naming the first ID it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentDangKyFiberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flStartApp;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final NestedScrollView nestScroll;

  private FragmentDangKyFiberBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStartApp, @NonNull ImageView ivLogo,
      @NonNull NestedScrollView nestScroll) {
    this.rootView = rootView;
    this.flStartApp = flStartApp;
    this.ivLogo = ivLogo;
    this.nestScroll = nestScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDangKyFiberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDangKyFiberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The explicit addView that
    // follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dang_ky_fiber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDangKyFiberBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order flStartApp, ivLogo, nestScroll. A break leaves id at the first one
    // that came back null, which is the one the exception reports.
    missingId: {
      id = R.id.flStartApp;
      FrameLayout flStartApp = rootView.findViewById(id);
      if (flStartApp == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other class fails
      // here with a ClassCastException.
      return new FragmentDangKyFiberBinding((RelativeLayout) rootView, flStartApp, ivLogo,
          nestScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
