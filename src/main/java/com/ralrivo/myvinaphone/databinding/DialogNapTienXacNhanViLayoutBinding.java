/*
 * Holds typed references to the views of the dialog_nap_tien_xac_nhan_vi_layout layout, so callers
 * reach them as fields instead of repeated lookups. An instance comes either from one of the two
 * inflate methods, which both end in bind, or from passing an already inflated root straight to
 * bind. bind resolves all twelve child views by ID and only then builds the object, so each public
 * field is set once and is non-null. If any view is absent, no instance is produced at all.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class DialogNapTienXacNhanViLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardViewThanhToan;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * inputOtp is the only field whose type comes from outside the platform widgets, so the layout
   * must hold a com.mukesh OtpView under this ID or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final OtpView inputOtp;

  @NonNull
  public final TextView ivAddPaymentDiDong;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final ImageView ivDanhBa;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llOtpRemain;

  @NonNull
  public final RelativeLayout rlNapTienDiDong;

  @NonNull
  public final TextView tvGetOtp;

  @NonNull
  public final TextView tvNapTienDiDong;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor itself just stores them.
   */
  private DialogNapTienXacNhanViLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewThanhToan, @NonNull EditText etCardNumber,
      @NonNull EditText etPhoneNumber, @NonNull OtpView inputOtp,
      @NonNull TextView ivAddPaymentDiDong, @NonNull TextView ivCancel, @NonNull ImageView ivDanhBa,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llOtpRemain,
      @NonNull RelativeLayout rlNapTienDiDong, @NonNull TextView tvGetOtp,
      @NonNull TextView tvNapTienDiDong) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etCardNumber = etCardNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.inputOtp = inputOtp;
    this.ivAddPaymentDiDong = ivAddPaymentDiDong;
    this.ivCancel = ivCancel;
    this.ivDanhBa = ivDanhBa;
    this.ivQrCode = ivQrCode;
    this.llOtpRemain = llOtpRemain;
    this.rlNapTienDiDong = rlNapTienDiDong;
    this.tvGetOtp = tvGetOtp;
    this.tvNapTienDiDong = tvNapTienDiDong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNapTienXacNhanViLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNapTienXacNhanViLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters suited to it.
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_nap_tien_xac_nhan_vi_layout, parent, false);
    // In this branch parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNapTienXacNhanViLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the ID that failed. For example, if etPhoneNumber is missing, id
    // equals R.id.etPhoneNumber at the break and the thrown message names that resource.
    missingId: {
      id = R.id.cardViewThanhToan;
      LinearLayout cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      EditText etCardNumber = rootView.findViewById(id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputOtp;
      OtpView inputOtp = rootView.findViewById(id);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.id.ivAddPaymentDiDong;
      TextView ivAddPaymentDiDong = rootView.findViewById(id);
      if (ivAddPaymentDiDong == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      TextView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDanhBa;
      ImageView ivDanhBa = rootView.findViewById(id);
      if (ivDanhBa == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llOtpRemain;
      LinearLayout llOtpRemain = rootView.findViewById(id);
      if (llOtpRemain == null) {
        break missingId;
      }

      id = R.id.rlNapTienDiDong;
      RelativeLayout rlNapTienDiDong = rootView.findViewById(id);
      if (rlNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvGetOtp;
      TextView tvGetOtp = rootView.findViewById(id);
      if (tvGetOtp == null) {
        break missingId;
      }

      id = R.id.tvNapTienDiDong;
      TextView tvNapTienDiDong = rootView.findViewById(id);
      if (tvNapTienDiDong == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type throws
      // ClassCastException here, after all child lookups have passed.
      return new DialogNapTienXacNhanViLayoutBinding((LinearLayout) rootView, cardViewThanhToan,
          etCardNumber, etPhoneNumber, inputOtp, ivAddPaymentDiDong, ivCancel, ivDanhBa, ivQrCode,
          llOtpRemain, rlNapTienDiDong, tvGetOtp, tvNapTienDiDong);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
