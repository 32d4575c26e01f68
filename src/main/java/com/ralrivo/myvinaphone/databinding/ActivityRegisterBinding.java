/*
 * Binds the register screen layout, whose root is a FrameLayout, to typed final fields. inflate
 * inflates the layout and passes its root to bind. bind takes container to be the root itself and
 * finds the other three views by id in a fixed order. If one is absent, it throws a
 * NullPointerException naming the first id not found.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root, not by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final TextView tvBottomLeft;

  @NonNull
  public final TextView tvBottomRight;

  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout lnBottom, @NonNull TextView tvBottomLeft,
      @NonNull TextView tvBottomRight) {
    this.rootView = rootView;
    this.container = container;
    this.lnBottom = lnBottom;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException even when every child view is present.
      FrameLayout container = (FrameLayout) rootView;

      // Checks run in order lnBottom, tvBottomLeft, tvBottomRight, and the first null decides
      // which id the exception names.
      id = R.id.lnBottom;
      LinearLayout lnBottom = rootView.findViewById(id);
      if (lnBottom == null) {
        break missingId;
      }

      id = R.id.tvBottomLeft;
      TextView tvBottomLeft = rootView.findViewById(id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvBottomRight;
      TextView tvBottomRight = rootView.findViewById(id);
      if (tvBottomRight == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((FrameLayout) rootView, container, lnBottom, tvBottomLeft,
          tvBottomRight);
    }
    // Reached only through a break; id still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
