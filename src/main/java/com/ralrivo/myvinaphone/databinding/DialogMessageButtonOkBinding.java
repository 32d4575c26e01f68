/*
 * Holds typed references to the three views of the dialog_message_button_ok layout: a message
 * text, and a button made of a relative layout with its label. inflate creates the tree and
 * delegates to bind, which checks each view and either constructs the binding or throws, naming
 * the absent id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogMessageButtonOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDialogMessage;

  /**
   * Private, so the only way to get an instance is through bind, after every reference has been
   * checked non-null.
   */
  private DialogMessageButtonOkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlButton, @NonNull TextView tvButton,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.rlButton = rlButton;
    this.tvButton = tvButton;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageButtonOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageButtonOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. Adding happens below only if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_message_button_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageButtonOkBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rlButton;
      RelativeLayout rlButton = rootView.findViewById(id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // Reached only with all three views found; rootView must itself be a LinearLayout for the
      // cast to succeed.
      return new DialogMessageButtonOkBinding((LinearLayout) rootView, rlButton, tvButton,
          tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
