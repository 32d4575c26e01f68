/*
 * Gives typed access to a dialog layout whose root is a RelativeLayout, exposing two
 * RelativeLayouts found by id, the root itself and four TextViews. inflate builds the view tree
 * and calls bind, which checks six ids in order and reports the first missing one through a
 * NullPointerException. The root is not looked up by id, so rlRootLayout and the value returned by
 * getRoot are the same object.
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

public final class DialogAlertBeforeRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlButtonCancel;

  @NonNull
  public final RelativeLayout rlButtonLogin;

  /**
   * rlRootLayout is the same RelativeLayout that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rlRootLayout;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogMessage2;

  @NonNull
  public final TextView tvRegisterButton;

  /**
   * The private constructor receives the root twice, once as rootView and once as rlRootLayout,
   * and only stores the references.
   */
  private DialogAlertBeforeRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonLogin,
      @NonNull RelativeLayout rlRootLayout, @NonNull TextView tvButtonCancel,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogMessage2,
      @NonNull TextView tvRegisterButton) {
    this.rootView = rootView;
    this.rlButtonCancel = rlButtonCancel;
    this.rlButtonLogin = rlButtonLogin;
    this.rlRootLayout = rlRootLayout;
    this.tvButtonCancel = tvButtonCancel;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogMessage2 = tvDialogMessage2;
    this.tvRegisterButton = tvRegisterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBeforeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBeforeRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the layout params; attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_before_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBeforeRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlButtonCancel;
      RelativeLayout rlButtonCancel = rootView.findViewById(id);
      if (rlButtonCancel == null) {
        break missingId;
      }

      id = R.id.rlButtonLogin;
      RelativeLayout rlButtonLogin = rootView.findViewById(id);
      if (rlButtonLogin == null) {
        break missingId;
      }

      // The root stands in for rlRootLayout without a lookup, so this step cannot fail on a
      // missing id; a root that is not a RelativeLayout fails this cast first, before the TextView
      // lookups run.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      // tvButtonCancel and the rlButtonCancel container come from separate ids, so both must be
      // present.
      id = R.id.tvButtonCancel;
      TextView tvButtonCancel = rootView.findViewById(id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage2;
      TextView tvDialogMessage2 = rootView.findViewById(id);
      if (tvDialogMessage2 == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast for rlRootLayout has
      // succeeded.
      return new DialogAlertBeforeRegisterBinding((RelativeLayout) rootView, rlButtonCancel,
          rlButtonLogin, rlRootLayout, tvButtonCancel, tvDialogMessage, tvDialogMessage2,
          tvRegisterButton);
    }
    // The id from the failed lookup is converted to its full resource name; for example, if only
    // tvDialogMessage2 is missing, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
