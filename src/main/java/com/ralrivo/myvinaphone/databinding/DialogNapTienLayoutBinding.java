/*
 * Binds eight views of the dialog_nap_tien_layout layout to typed fields, among them two editable
 * text fields, a cancel image and several text views. Both inflate overloads route through bind,
 * which looks each view up under the root in declaration order and builds the binding only when
 * all are found. The first missing view stops the lookups and is reported by resource name in a
 * NullPointerException, so no binding with null fields is ever produced.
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

import com.ralrivo.myvinaphone.R;

public final class DialogNapTienLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view behind this id must be a LinearLayout or a subclass; a
   * different view class throws ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout cardViewThanhToan;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * The view with this id is read as a TextView, so in the layout it must be a TextView or a
   * subclass, and callers get the TextView API.
   */
  @NonNull
  public final TextView ivAddPaymentDiDong;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlNapTienDiDong;

  @NonNull
  public final TextView tvNapTienDiDong;

  @NonNull
  public final TextView tvThongBao;

  private DialogNapTienLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewThanhToan, @NonNull EditText etCardNumber,
      @NonNull EditText etPhoneNumber, @NonNull TextView ivAddPaymentDiDong,
      @NonNull ImageView ivCancel, @NonNull RelativeLayout rlNapTienDiDong,
      @NonNull TextView tvNapTienDiDong, @NonNull TextView tvThongBao) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etCardNumber = etCardNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.ivAddPaymentDiDong = ivAddPaymentDiDong;
    this.ivCancel = ivCancel;
    this.rlNapTienDiDong = rlNapTienDiDong;
    this.tvNapTienDiDong = tvNapTienDiDong;
    this.tvThongBao = tvThongBao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNapTienLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNapTienLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only contributes layout params here. Actual attachment is the addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nap_tien_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNapTienLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of the block with id pointing at that view, leaving later ids
    // unchecked.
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

      id = R.id.ivAddPaymentDiDong;
      TextView ivAddPaymentDiDong = rootView.findViewById(id);
      if (ivAddPaymentDiDong == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rlNapTienDiDong;
      RelativeLayout rlNapTienDiDong = rootView.findViewById(id);
      if (rlNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvNapTienDiDong;
      TextView tvNapTienDiDong = rootView.findViewById(id);
      if (tvNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvThongBao;
      TextView tvThongBao = rootView.findViewById(id);
      if (tvThongBao == null) {
        break missingId;
      }

      // All eight lookups passed; the root given to bind must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new DialogNapTienLayoutBinding((LinearLayout) rootView, cardViewThanhToan, etCardNumber,
          etPhoneNumber, ivAddPaymentDiDong, ivCancel, rlNapTienDiDong, tvNapTienDiDong,
          tvThongBao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
