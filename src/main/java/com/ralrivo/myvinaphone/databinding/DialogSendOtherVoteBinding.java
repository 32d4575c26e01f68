/*
 * Binds the dialog_send_other_vote layout, exposing two button containers, their two labels, a
 * message field and the root itself through typed fields. inflate builds the tree and passes its
 * root to bind. bind checks each required child by id and throws with the name of the first one it
 * cannot find. rlRootLayout is never looked up; it is the root view cast to RelativeLayout, so it
 * and getRoot return the same object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogSendOtherVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlButtonCancel;

  @NonNull
  public final RelativeLayout rlButtonSend;

  /**
   * This field refers to the same view as rootView, not to a child.
   */
  @NonNull
  public final RelativeLayout rlRootLayout;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final EditText tvDialogMessage;

  @NonNull
  public final TextView tvRegisterButton;

  private DialogSendOtherVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonSend,
      @NonNull RelativeLayout rlRootLayout, @NonNull TextView tvButtonCancel,
      @NonNull EditText tvDialogMessage, @NonNull TextView tvRegisterButton) {
    this.rootView = rootView;
    this.rlButtonCancel = rlButtonCancel;
    this.rlButtonSend = rlButtonSend;
    this.rlRootLayout = rlRootLayout;
    this.tvButtonCancel = tvButtonCancel;
    this.tvDialogMessage = tvDialogMessage;
    this.tvRegisterButton = tvRegisterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendOtherVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendOtherVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; parent still supplies layout params for the root.
    final View root = inflater.inflate(R.layout.dialog_send_other_vote, parent, false);
    // Callers that pass true must also pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendOtherVoteBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rlButtonCancel;
      RelativeLayout rlButtonCancel = rootView.findViewById(id);
      if (rlButtonCancel == null) {
        break missingId;
      }

      id = R.id.rlButtonSend;
      RelativeLayout rlButtonSend = rootView.findViewById(id);
      if (rlButtonSend == null) {
        break missingId;
      }

      // This step has no lookup, so id still holds R.id.rlButtonSend; no break can happen before
      // id is reassigned. The cast runs before the remaining lookups, so a root that is not a
      // RelativeLayout throws a ClassCastException even when later views are also missing.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      id = R.id.tvButtonCancel;
      TextView tvButtonCancel = rootView.findViewById(id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      // The view with this id must be an EditText or a subclass, or the assignment throws a
      // ClassCastException.
      EditText tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      return new DialogSendOtherVoteBinding((RelativeLayout) rootView, rlButtonCancel, rlButtonSend,
          rlRootLayout, tvButtonCancel, tvDialogMessage, tvRegisterButton);
    }
    // Only the first missing id in lookup order is reported; for example, if tvButtonCancel and
    // tvRegisterButton are both absent, the message names tvButtonCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
