/*
 * Holds typed references to the views of the activity_register_two layout, so callers can reach
 * the register button, password fields, OTP input, checkbox and text views without their own
 * lookups. Callers get an instance from inflate, which inflates the layout and hands the root to
 * bind, or from bind directly on a root that is already inflated. bind looks up each required view
 * by its ID in a fixed order, then either builds the instance through the private constructor or
 * throws with the name of the first ID it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;

public final class ActivityRegisterTwoBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to FrameLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final CheckBox cbConfirmRegViDienTu;

  @NonNull
  public final TextView cdOtp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final ImageView icHome;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final OtpView inputOtp;

  @NonNull
  public final LinearLayout lnCheckBoxDkiVi;

  @NonNull
  public final ConstraintLayout lnFastLogin;

  @NonNull
  public final LinearLayout lnmk;

  @NonNull
  public final LinearLayout lnmk2;

  @NonNull
  public final RelativeLayout relHome;

  /**
   * Same object as rootView: bind fills it with the root cast to FrameLayout rather than with a
   * child lookup, so it has no null check and never appears in the missing-view message.
   */
  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final ImageButton showPass;

  @NonNull
  public final TextView tvConfirmRegViDienTu;

  @NonNull
  public final TextView tvDKDV;

  @NonNull
  public final TextView tvphoneNumber;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityRegisterTwoBinding(@NonNull FrameLayout rootView, @NonNull Button btRegister,
      @NonNull CheckBox cbConfirmRegViDienTu, @NonNull TextView cdOtp, @NonNull EditText etPassword,
      @NonNull EditText etRePassword, @NonNull ImageView icHome, @NonNull ImageView imgPhone,
      @NonNull OtpView inputOtp, @NonNull LinearLayout lnCheckBoxDkiVi,
      @NonNull ConstraintLayout lnFastLogin, @NonNull LinearLayout lnmk, @NonNull LinearLayout lnmk2,
      @NonNull RelativeLayout relHome, @NonNull FrameLayout rootview, @NonNull ImageButton showPass,
      @NonNull TextView tvConfirmRegViDienTu, @NonNull TextView tvDKDV,
      @NonNull TextView tvphoneNumber) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.cbConfirmRegViDienTu = cbConfirmRegViDienTu;
    this.cdOtp = cdOtp;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.icHome = icHome;
    this.imgPhone = imgPhone;
    this.inputOtp = inputOtp;
    this.lnCheckBoxDkiVi = lnCheckBoxDkiVi;
    this.lnFastLogin = lnFastLogin;
    this.lnmk = lnmk;
    this.lnmk2 = lnmk2;
    this.relHome = relHome;
    this.rootview = rootview;
    this.showPass = showPass;
    this.tvConfirmRegViDienTu = tvConfirmRegViDienTu;
    this.tvDKDV = tvDKDV;
    this.tvphoneNumber = tvphoneNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; the caller has to place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when a parent is given, so the parent only supplies layout
    // params and the returned view is the layout's own root rather than the parent. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID being sought; the block cannot fall through, because it ends in a return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first in the
      // sequence is reported (btRegister is checked first, tvphoneNumber last).
      id = R.id.btRegister;
      Button btRegister = rootView.findViewById(R.id.btRegister);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.cbConfirmRegViDienTu;
      CheckBox cbConfirmRegViDienTu = rootView.findViewById(R.id.cbConfirmRegViDienTu);
      if (cbConfirmRegViDienTu == null) {
        break missingId;
      }

      id = R.id.cdOtp;
      TextView cdOtp = rootView.findViewById(R.id.cdOtp);
      if (cdOtp == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(R.id.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      EditText etRePassword = rootView.findViewById(R.id.etRePassword);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.icHome;
      ImageView icHome = rootView.findViewById(R.id.icHome);
      if (icHome == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = rootView.findViewById(R.id.imgPhone);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.inputOtp;
      OtpView inputOtp = rootView.findViewById(R.id.inputOtp);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.id.lnCheckBoxDkiVi;
      LinearLayout lnCheckBoxDkiVi = rootView.findViewById(R.id.lnCheckBoxDkiVi);
      if (lnCheckBoxDkiVi == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      ConstraintLayout lnFastLogin = rootView.findViewById(R.id.lnFastLogin);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.id.lnmk;
      LinearLayout lnmk = rootView.findViewById(R.id.lnmk);
      if (lnmk == null) {
        break missingId;
      }

      id = R.id.lnmk2;
      LinearLayout lnmk2 = rootView.findViewById(R.id.lnmk2);
      if (lnmk2 == null) {
        break missingId;
      }

      id = R.id.relHome;
      RelativeLayout relHome = rootView.findViewById(R.id.relHome);
      if (relHome == null) {
        break missingId;
      }

      FrameLayout rootview = (FrameLayout) rootView;

      id = R.id.showPass;
      ImageButton showPass = rootView.findViewById(R.id.showPass);
      if (showPass == null) {
        break missingId;
      }

      id = R.id.tvConfirmRegViDienTu;
      TextView tvConfirmRegViDienTu = rootView.findViewById(R.id.tvConfirmRegViDienTu);
      if (tvConfirmRegViDienTu == null) {
        break missingId;
      }

      id = R.id.tvDKDV;
      TextView tvDKDV = rootView.findViewById(R.id.tvDKDV);
      if (tvDKDV == null) {
        break missingId;
      }

      id = R.id.tvphoneNumber;
      TextView tvphoneNumber = rootView.findViewById(R.id.tvphoneNumber);
      if (tvphoneNumber == null) {
        break missingId;
      }

      return new ActivityRegisterTwoBinding((FrameLayout) rootView, btRegister,
          cbConfirmRegViDienTu, cdOtp, etPassword, etRePassword, icHome, imgPhone, inputOtp,
          lnCheckBoxDkiVi, lnFastLogin, lnmk, lnmk2, relHome, rootview, showPass,
          tvConfirmRegViDienTu, tvDKDV, tvphoneNumber);
    }
    // getResourceName turns the numeric ID into its full resource name; for example, a missing
    // etPassword is reported under a name ending in id/etPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
