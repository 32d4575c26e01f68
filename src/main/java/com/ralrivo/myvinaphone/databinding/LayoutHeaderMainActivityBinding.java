/*
 * Gives typed access to the views of the main screen header, whose root is a RelativeLayout. Both
 * inflate methods end in bind. bind looks up six ids in order and builds the object only when all
 * are present, so every public field is non-null. A missing view stops the lookups and raises a
 * NullPointerException naming that id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutHeaderMainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchMain;

  @NonNull
  public final ImageView ivBackDrawer;

  @NonNull
  public final ImageView ivBackDrawer2;

  @NonNull
  public final ImageView ivMenuDrawer;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final TextView tvNumberNotification;

  private LayoutHeaderMainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchMain, @NonNull ImageView ivBackDrawer,
      @NonNull ImageView ivBackDrawer2, @NonNull ImageView ivMenuDrawer,
      @NonNull RelativeLayout rlNotification, @NonNull TextView tvNumberNotification) {
    this.rootView = rootView;
    this.etSearchMain = etSearchMain;
    this.ivBackDrawer = ivBackDrawer;
    this.ivBackDrawer2 = ivBackDrawer2;
    this.ivMenuDrawer = ivMenuDrawer;
    this.rlNotification = rlNotification;
    this.tvNumberNotification = tvNumberNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. Attaching is done
    // by the addView below, which requires a non-null parent when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.layout_header_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderMainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order. The first null breaks out with id naming that view, so
    // later views are never checked.
    missingId: {
      id = R.id.etSearchMain;
      // The assignment casts the found view to EditText, so an id bound to another widget class
      // throws ClassCastException.
      EditText etSearchMain = rootView.findViewById(id);
      if (etSearchMain == null) {
        break missingId;
      }

      id = R.id.ivBackDrawer;
      ImageView ivBackDrawer = rootView.findViewById(id);
      if (ivBackDrawer == null) {
        break missingId;
      }

      id = R.id.ivBackDrawer2;
      ImageView ivBackDrawer2 = rootView.findViewById(id);
      if (ivBackDrawer2 == null) {
        break missingId;
      }

      id = R.id.ivMenuDrawer;
      ImageView ivMenuDrawer = rootView.findViewById(id);
      if (ivMenuDrawer == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = rootView.findViewById(id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.tvNumberNotification;
      TextView tvNumberNotification = rootView.findViewById(id);
      if (tvNumberNotification == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups succeed, so a root of another type
      // fails with ClassCastException at this point.
      return new LayoutHeaderMainActivityBinding((RelativeLayout) rootView, etSearchMain,
          ivBackDrawer, ivBackDrawer2, ivMenuDrawer, rlNotification, tvNumberNotification);
    }
    // Example: if ivBackDrawer2 is absent, the two earlier lookups passed, id equals
    // R.id.ivBackDrawer2, and its resource name appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
