/*
 * Binds the activity_start_app layout, exposing its frame container, two image views and nested
 * scroll view as typed fields. inflate creates the view tree and passes its root to bind. bind
 * finds each view by ID in a fixed order and returns a new instance, or throws
 * NullPointerException with the first ID not found.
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

public final class ActivityStartAppBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flStartApp;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSignIN;

  @NonNull
  public final NestedScrollView nestScroll;

  private ActivityStartAppBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStartApp, @NonNull ImageView ivHome, @NonNull ImageView ivSignIN,
      @NonNull NestedScrollView nestScroll) {
    this.rootView = rootView;
    this.flStartApp = flStartApp;
    this.ivHome = ivHome;
    this.ivSignIN = ivSignIN;
    this.nestScroll = nestScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_app, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so that combination cannot be used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before its lookup, so a break leaves id naming the absent view. For
    // example, if ivSignIN is missing, flStartApp and ivHome have already passed and the error
    // names ivSignIN.
    missingId: {
      id = R.id.flStartApp;
      FrameLayout flStartApp = rootView.findViewById(R.id.flStartApp);
      if (flStartApp == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(R.id.ivHome);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivSignIN;
      ImageView ivSignIN = rootView.findViewById(R.id.ivSignIN);
      if (ivSignIN == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(R.id.nestScroll);
      if (nestScroll == null) {
        break missingId;
      }

      return new ActivityStartAppBinding((RelativeLayout) rootView, flStartApp, ivHome, ivSignIN,
          nestScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
