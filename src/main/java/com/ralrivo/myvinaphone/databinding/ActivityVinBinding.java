/*
 * Wraps the activity_vin layout, whose root is itself the only exposed view: vinContainer and the
 * private root are the same FrameLayout, so no ID lookups take place.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ActivityVinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vinContainer;

  private ActivityVinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vinContainer) {
    this.rootView = rootView;
    this.vinContainer = vinContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinBinding bind(@NonNull View rootView) {
    // Checks only the root for null, since there are no child lookups that could fail; a root that
    // is not a FrameLayout fails instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root cast, not a child found by ID, so getRoot() and vinContainer hand
    // out the same object.
    FrameLayout vinContainer = (FrameLayout) rootView;

    return new ActivityVinBinding((FrameLayout) rootView, vinContainer);
  }
}
