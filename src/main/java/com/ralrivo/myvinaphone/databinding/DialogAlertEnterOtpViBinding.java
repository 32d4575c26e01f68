/*
 * Wraps the inflated dialog_alert_enter_otp_vi layout and keeps direct references to its nine
 * required child views plus the RelativeLayout root. Both inflate overloads create the view tree
 * from the layout resource and hand it to bind. bind looks up every child by ID and fails fast if
 * any is absent. It can also be called on a tree inflated elsewhere.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogAlertEnterOtpViBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public view fields are assigned once in the private constructor. Only bind calls that
   * constructor, and only after every lookup has returned non-null, so none of these fields is
   * ever null.
   */
  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final EditText etOtp;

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

  private DialogAlertEnterOtpViBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content1, @NonNull EditText etOtp,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonConfirm,
      @NonNull TextView tvButtonCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvRegisterButton, @NonNull TextView tvXacNhan,
      @NonNull TextView tvXacNhan1) {
    this.rootView = rootView;
    this.content1 = content1;
    this.etOtp = etOtp;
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
  public static DialogAlertEnterOtpViBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertEnterOtpViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of parent, which is what bind needs. A non-null parent is still used to build matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_alert_enter_otp_vi, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertEnterOtpViBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return. id still holds the ID that
    // was just tried, so the throw below names exactly that view.
    missingId: {
      id = R.id.content1;
      // findViewById is generic, so a view with this ID but of an unrelated class fails here with
      // a ClassCastException rather than a null.
      LinearLayout content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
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

      return new DialogAlertEnterOtpViBinding((RelativeLayout) rootView, content1, etOtp,
          rlButtonCancel, rlButtonConfirm, tvButtonCancel, tvMessage, tvRegisterButton, tvXacNhan,
          tvXacNhan1);
    }
    // getResourceName gives the full package:type/entry name, so with etOtp absent the message
    // ends in the form <package>:id/etOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
