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

/**
 * Holds typed references to every required view of R.layout.activity_register_two. All of them are
 * looked up once in bind(), and every field is final and non-null once constructed.
 */
public final class ActivityRegisterTwoBinding implements ViewBinding {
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
   * This is the same object that getRoot() returns. bind() takes it from the root itself rather
   * than from a child, so it cannot be missing.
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
   * Private, so instances come only from bind(), after every view has been found.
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

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityRegisterTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false so that bind() receives the layout's
   * own root, not the parent. The root is added to the parent afterwards only when requested;
   * passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityRegisterTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The first one not found ends the search and is
   * named in the exception, so later missing IDs surface only once it is present. A root that is
   * not a FrameLayout fails with ClassCastException at construction.
   */
  @NonNull
  public static ActivityRegisterTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID whose lookup just failed, which is what the message
    // below reports.
    missingId: {
      id = R.ViewIds.btRegister;
      Button btRegister = rootView.findViewById(R.ViewIds.btRegister);
      if (btRegister == null) {
        break missingId;
      }

      id = R.ViewIds.cbConfirmRegViDienTu;
      CheckBox cbConfirmRegViDienTu = rootView.findViewById(R.ViewIds.cbConfirmRegViDienTu);
      if (cbConfirmRegViDienTu == null) {
        break missingId;
      }

      id = R.ViewIds.cdOtp;
      TextView cdOtp = rootView.findViewById(R.ViewIds.cdOtp);
      if (cdOtp == null) {
        break missingId;
      }

      id = R.ViewIds.etPassword;
      EditText etPassword = rootView.findViewById(R.ViewIds.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      id = R.ViewIds.etRePassword;
      EditText etRePassword = rootView.findViewById(R.ViewIds.etRePassword);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.ViewIds.icHome;
      ImageView icHome = rootView.findViewById(R.ViewIds.icHome);
      if (icHome == null) {
        break missingId;
      }

      id = R.ViewIds.imgPhone;
      ImageView imgPhone = rootView.findViewById(R.ViewIds.imgPhone);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.ViewIds.inputOtp;
      OtpView inputOtp = rootView.findViewById(R.ViewIds.inputOtp);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.ViewIds.lnCheckBoxDkiVi;
      LinearLayout lnCheckBoxDkiVi = rootView.findViewById(R.ViewIds.lnCheckBoxDkiVi);
      if (lnCheckBoxDkiVi == null) {
        break missingId;
      }

      id = R.ViewIds.lnFastLogin;
      ConstraintLayout lnFastLogin = rootView.findViewById(R.ViewIds.lnFastLogin);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.ViewIds.lnmk;
      LinearLayout lnmk = rootView.findViewById(R.ViewIds.lnmk);
      if (lnmk == null) {
        break missingId;
      }

      id = R.ViewIds.lnmk2;
      LinearLayout lnmk2 = rootView.findViewById(R.ViewIds.lnmk2);
      if (lnmk2 == null) {
        break missingId;
      }

      id = R.ViewIds.relHome;
      RelativeLayout relHome = rootView.findViewById(R.ViewIds.relHome);
      if (relHome == null) {
        break missingId;
      }

      // No lookup here: the root itself is this view, so id is not updated and no break can
      // follow.
      FrameLayout rootview = (FrameLayout) rootView;

      id = R.ViewIds.showPass;
      ImageButton showPass = rootView.findViewById(R.ViewIds.showPass);
      if (showPass == null) {
        break missingId;
      }

      id = R.ViewIds.tvConfirmRegViDienTu;
      TextView tvConfirmRegViDienTu = rootView.findViewById(R.ViewIds.tvConfirmRegViDienTu);
      if (tvConfirmRegViDienTu == null) {
        break missingId;
      }

      id = R.ViewIds.tvDKDV;
      TextView tvDKDV = rootView.findViewById(R.ViewIds.tvDKDV);
      if (tvDKDV == null) {
        break missingId;
      }

      id = R.ViewIds.tvphoneNumber;
      TextView tvphoneNumber = rootView.findViewById(R.ViewIds.tvphoneNumber);
      if (tvphoneNumber == null) {
        break missingId;
      }

      return new ActivityRegisterTwoBinding((FrameLayout) rootView, btRegister,
          cbConfirmRegViDienTu, cdOtp, etPassword, etRePassword, icHome, imgPhone, inputOtp,
          lnCheckBoxDkiVi, lnFastLogin, lnmk, lnmk2, relHome, rootview, showPass,
          tvConfirmRegViDienTu, tvDKDV, tvphoneNumber);
    }
    // getResourceName turns the numeric ID into a readable "package:type/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
