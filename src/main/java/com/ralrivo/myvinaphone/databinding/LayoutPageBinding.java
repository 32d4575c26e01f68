/*
 * Holds typed references to the layout_page layout: its RelativeLayout root, a plain view and a
 * FrameLayout. The inflate overloads create the layout and pass the root to bind, which finds both
 * children by ID and builds the instance through the private constructor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View blankView;

  /**
   * Found through the ID child_container, which differs from the field name, so renaming the ID
   * changes the lookup in bind.
   */
  @NonNull
  public final FrameLayout childContainer;

  private LayoutPageBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull FrameLayout childContainer) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.childContainer = childContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and has no container layout params.
   */
  @NonNull
  public static LayoutPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, if asked for, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up blankView first, then child_container; a miss on either ends the block, and the
   * exception names that view.
   */
  @NonNull
  public static LayoutPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.blankView;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.child_container;
      FrameLayout childContainer = rootView.findViewById(id);
      if (childContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new LayoutPageBinding((RelativeLayout) rootView, blankView, childContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
