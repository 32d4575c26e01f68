/*
 * Wraps the dialog_enter_phone_sync layout, rooted in a RelativeLayout. It exposes ten children:
 * the cdOtp TextView, the etOTP and etPhoneNumber fields, the rlButtonCancel and rlButtonConfirm
 * containers, and five more TextViews. The inflate overloads build the tree and delegate to bind.
 * bind finds every child by ID in a fixed order and returns a holder only if all ten exist. The
 * class keeps no state beyond these references.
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

public final class DialogEnterPhoneSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so whatever this ID refers to in the layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView cdOtp;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RelativeLayout rlButtonCancel;

  @NonNull
  public final RelativeLayout rlButtonConfirm;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRegisterButton;

  @NonNull
  public final TextView tvXacNhan;

  @NonNull
  public final TextView tvXacNhan1;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private DialogEnterPhoneSyncBinding(@NonNull RelativeLayout rootView, @NonNull TextView cdOtp,
      @NonNull EditText etOTP, @NonNull EditText etPhoneNumber,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonConfirm,
      @NonNull TextView tvButtonCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvRegisterButton, @NonNull TextView tvXacNhan,
      @NonNull TextView tvXacNhan1) {
    this.rootView = rootView;
    this.cdOtp = cdOtp;
    this.etOTP = etOTP;
    this.etPhoneNumber = etPhoneNumber;
    this.rlButtonCancel = rlButtonCancel;
    this.rlButtonConfirm = rlButtonConfirm;
    this.tvButtonCancel = tvButtonCancel;
    this.tvMessage = tvMessage;
    this.tvRegisterButton = tvRegisterButton;
    this.tvXacNhan = tvXacNhan;
    this.tvXacNhan1 = tvXacNhan1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterPhoneSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterPhoneSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the root of this layout; with true it would return the parent,
    // which bind cannot use.
    View root = inflater.inflate(R.layout.dialog_enter_phone_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterPhoneSyncBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Ten lookups run from cdOtp through tvXacNhan1; if etOTP and tvMessage are both absent, the
    // error names etOTP, because it is checked first.
    missingId: {
      id = R.id.cdOtp;
      TextView cdOtp = rootView.findViewById(id);
      if (cdOtp == null) {
        break missingId;
      }

      id = R.id.etOTP;
      EditText etOTP = rootView.findViewById(id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rlButtonCancel;
      RelativeLayout rlButtonCancel = rootView.findViewById(id);
      if (rlButtonCancel == null) {
        break missingId;
      }

      id = R.id.rlButtonConfirm;
      RelativeLayout rlButtonConfirm = rootView.findViewById(id);
      if (rlButtonConfirm == null) {
        break missingId;
      }

      id = R.id.tvButtonCancel;
      TextView tvButtonCancel = rootView.findViewById(id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(id);
      if (tvXacNhan == null) {
        break missingId;
      }

      id = R.id.tvXacNhan1;
      TextView tvXacNhan1 = rootView.findViewById(id);
      if (tvXacNhan1 == null) {
        break missingId;
      }

      // A ClassCastException is thrown here unless the bound view is a RelativeLayout.
      return new DialogEnterPhoneSyncBinding((RelativeLayout) rootView, cdOtp, etOTP, etPhoneNumber,
          rlButtonCancel, rlButtonConfirm, tvButtonCancel, tvMessage, tvRegisterButton, tvXacNhan,
          tvXacNhan1);
    }
    // The qualified name, such as package:id/entry, identifies which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
