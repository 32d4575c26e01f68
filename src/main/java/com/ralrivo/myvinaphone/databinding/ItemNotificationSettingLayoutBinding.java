/*
 * Binds a notification-setting row: a title text view next to a SwitchCompat toggle, under a
 * RelativeLayout. Inflating item_notification_setting_layout leads to bind, which finds the switch
 * first, then the title, and throws for the first missing one. The instance keeps both views as
 * final fields for callers to read.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemNotificationSettingLayoutBinding implements ViewBinding {

  /** The root view of this binding. */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout's view with this ID must be a SwitchCompat or a subclass. findViewById's generic
   * result is cast implicitly, so a mismatch throws a ClassCastException inside bind.
   */
  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat switchNotification, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switchNotification = switchNotification;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_setting_layout, parent, false);
    // addView appends the root as the parent's last child, using the layout params built from
    // parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSettingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.switchNotification;
      SwitchCompat switchNotification = rootView.findViewById(id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNotificationSettingLayoutBinding((RelativeLayout) rootView, switchNotification,
          tvTitle);
    }
    // Reached only through a break, because the successful path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
