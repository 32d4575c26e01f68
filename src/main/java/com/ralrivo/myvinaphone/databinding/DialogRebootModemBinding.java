/*
 * Exposes the views of the dialog_reboot_modem layout through final typed fields, with a
 * RelativeLayout root. The inflate methods create the tree and pass it to bind. bind looks up six
 * child views by ID, reuses the root as rlRootLayout, and builds the binding only when every
 * lookup succeeds. Because rlRootLayout and rootView are the same object, getRoot() and
 * rlRootLayout can be used interchangeably.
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
import com.ralrivo.myvinaphone.R;

public final class DialogRebootModemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlButtonCancel;

  @NonNull
  public final RelativeLayout rlButtonLogin;

  /**
   * Set from the root view rather than from a lookup, so it always refers to the same object that
   * getRoot returns.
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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind passes the root twice, once as rootView and once as rlRootLayout.
   */
  private DialogRebootModemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonLogin,
      @NonNull RelativeLayout rlRootLayout, @NonNull TextView tvButtonCancel,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogMessage2,
      @NonNull TextView tvRegisterButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlButtonCancel = rlButtonCancel;
    this.rlButtonLogin = rlButtonLogin;
    this.rlRootLayout = rlRootLayout;
    this.tvButtonCancel = tvButtonCancel;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogMessage2 = tvDialogMessage2;
    this.tvRegisterButton = tvRegisterButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRebootModemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller is responsible for adding getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRebootModemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done below. With attachToParent
    // true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_reboot_modem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRebootModemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks to the same exception path, with id recording which ID was being
    // searched.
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

      // The root view itself is the rlRootLayout view.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      // id is not assigned for rlRootLayout because no lookup happens for it, so that view can
      // never be the one reported. The next ID checked is tvButtonCancel.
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both this cast and the earlier one assume the layout root is a RelativeLayout. A different
      // root type would already throw ClassCastException at the rlRootLayout cast, once the first
      // two lookups had passed.
      return new DialogRebootModemBinding((RelativeLayout) rootView, rlButtonCancel, rlButtonLogin,
          rlRootLayout, tvButtonCancel, tvDialogMessage, tvDialogMessage2, tvRegisterButton,
          tvTitle);
    }
    // Builds the message from the resource name of the missing ID, for example the name of
    // R.id.tvTitle when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
