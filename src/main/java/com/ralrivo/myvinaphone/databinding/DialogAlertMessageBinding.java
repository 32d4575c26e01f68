/*
 * Binds the dialog_alert_message layout under a RelativeLayout root and exposes its dismiss
 * container, the text on it and the message TextView as final fields. Instances come only from
 * bind, called directly or through either inflate overload, so all three fields are non-null.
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

public final class DialogAlertMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlButtonDismiss;

  @NonNull
  public final TextView tvBtnDismiss;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogAlertMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlButtonDismiss, @NonNull TextView tvBtnDismiss,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.rlButtonDismiss = rlButtonDismiss;
    this.tvBtnDismiss = tvBtnDismiss;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent;
    // attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_alert_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // With rlButtonDismiss present but tvBtnDismiss absent, the break leaves id at
    // R.id.tvBtnDismiss and tvDialogMessage is never looked up.
    missingId: {
      id = R.id.rlButtonDismiss;
      RelativeLayout rlButtonDismiss = rootView.findViewById(id);
      if (rlButtonDismiss == null) {
        break missingId;
      }

      id = R.id.tvBtnDismiss;
      // findViewById infers TextView from the assignment, so a view with this ID of an unrelated
      // class throws ClassCastException instead of breaking out.
      TextView tvBtnDismiss = rootView.findViewById(id);
      if (tvBtnDismiss == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      return new DialogAlertMessageBinding((RelativeLayout) rootView, rlButtonDismiss, tvBtnDismiss,
          tvDialogMessage);
    }
    // The exception is a NullPointerException carrying the resource entry name, such as
    // <package>:id/tvBtnDismiss, rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
