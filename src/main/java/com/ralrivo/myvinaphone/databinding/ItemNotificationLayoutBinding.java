/*
 * Binds a notification row made of a title, a body and a time text view under a RelativeLayout.
 * Inflating item_notification_layout goes through bind, which collects the three text views by ID
 * and throws an error naming the first absent one. The rootLayout field is the root view itself,
 * so rootLayout and getRoot return the same object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemNotificationLayoutBinding implements ViewBinding {

  /** The root view of this binding. */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvBodyNotification;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvTime;

  private ItemNotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvBodyNotification,
      @NonNull TextView tvNotificationTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvBodyNotification = tvBodyNotification;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any ID lookup, so a root of the wrong type fails with a
      // ClassCastException before any missing-view check. No break can happen before id is first
      // assigned below.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvBodyNotification;
      TextView tvBodyNotification = rootView.findViewById(id);
      if (tvBodyNotification == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = rootView.findViewById(id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // tvTime is checked last, so its ID is reported only when the body and the title were both
      // found.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemNotificationLayoutBinding((RelativeLayout) rootView, rootLayout,
          tvBodyNotification, tvNotificationTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
