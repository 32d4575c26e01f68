/*
 * Binds the four views of the dialog_message_button_ok_with_title layout to typed fields: the same
 * set as the plain OK dialog binding plus a title text view. inflate builds the tree, and bind
 * resolves rlButton, title, tvButton and tvDialogMessage in that order. It returns a binding only
 * if none is missing, and otherwise throws with the first missing id's name.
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

public final class DialogMessageButtonOkWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogMessageButtonOkWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlButton, @NonNull TextView title, @NonNull TextView tvButton,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.rlButton = rlButton;
    this.title = title;
    this.tvButton = tvButton;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageButtonOkWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageButtonOkWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_button_ok_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageButtonOkWithTitleBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the rest, and falls through to
    // the throw with id set to the view that was missing.
    missingId: {
      id = R.id.rlButton;
      RelativeLayout rlButton = rootView.findViewById(id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      return new DialogMessageButtonOkWithTitleBinding((LinearLayout) rootView, rlButton, title,
          tvButton, tvDialogMessage);
    }
    // Resolving the id to its resource name makes the NullPointerException say which view the
    // layout lacked, for example the one ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
