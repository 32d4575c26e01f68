/*
 * Holds typed, non-null references to the views of the login OTP layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. Callers
 * can also call bind directly on a view already inflated from that layout. bind looks up thirteen
 * child views by id in a fixed order and builds an instance only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id, so callers can read
 * every public field without null checks.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityLoginOtpBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout icBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgPhone;

  /**
   * The found view is cast to OtpView when bind assigns it, so a view with this id of another type
   * fails inside bind with a ClassCastException.
   */
  @NonNull
  public final OtpView inputOtp;

  @NonNull
  public final LinearLayout lnFastLogin;

  @NonNull
  public final LinearLayout lnFormLogin;

  @NonNull
  public final TextView reSendOtp;

  @NonNull
  public final TextView reSendOtp1;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final TextView tvphoneNumber;

  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final ImageView vnptLogo;

  /**
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityLoginOtpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLogin,
      @NonNull RelativeLayout icBack, @NonNull ImageView imageView, @NonNull ImageView imgPhone,
      @NonNull OtpView inputOtp, @NonNull LinearLayout lnFastLogin,
      @NonNull LinearLayout lnFormLogin, @NonNull TextView reSendOtp,
      @NonNull TextView reSendOtp1, @NonNull TextView tvVerify, @NonNull TextView tvphoneNumber,
      @NonNull LinearLayout view1, @NonNull ImageView vnptLogo) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.icBack = icBack;
    this.imageView = imageView;
    this.imgPhone = imgPhone;
    this.inputOtp = inputOtp;
    this.lnFastLogin = lnFastLogin;
    this.lnFormLogin = lnFormLogin;
    this.reSendOtp = reSendOtp;
    this.reSendOtp1 = reSendOtp1;
    this.tvVerify = tvVerify;
    this.tvphoneNumber = tvphoneNumber;
    this.view1 = view1;
    this.vnptLogo = vnptLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the inflated root gets no parent-derived layout params and stays unattached.
   */
  @NonNull
  public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Passing false
    // stops the inflater from attaching, which would make it return the parent instead of the
    // layout root. Attaching is done just below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_login_otp, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The final cast requires rootView itself to
   * be a ConstraintLayout, or a ClassCastException is thrown after all lookups succeed.
   */
  @NonNull
  public static ActivityLoginOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the view that
    // was not found. If, say, imageView and vnptLogo are both absent, only imageView is reported,
    // because the checks run in declaration order.
    missingId: {
      id = R.id.btLogin;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.icBack;
      RelativeLayout icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.inputOtp;
      OtpView inputOtp = rootView.findViewById(id);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      LinearLayout lnFastLogin = rootView.findViewById(id);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.id.lnFormLogin;
      LinearLayout lnFormLogin = rootView.findViewById(id);
      if (lnFormLogin == null) {
        break missingId;
      }

      id = R.id.reSendOtp;
      TextView reSendOtp = rootView.findViewById(id);
      if (reSendOtp == null) {
        break missingId;
      }

      id = R.id.reSendOtp1;
      TextView reSendOtp1 = rootView.findViewById(id);
      if (reSendOtp1 == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = rootView.findViewById(id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.tvphoneNumber;
      TextView tvphoneNumber = rootView.findViewById(id);
      if (tvphoneNumber == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.vnptLogo;
      ImageView vnptLogo = rootView.findViewById(id);
      if (vnptLogo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityLoginOtpBinding((ConstraintLayout) rootView, btLogin, icBack, imageView,
          imgPhone, inputOtp, lnFastLogin, lnFormLogin, reSendOtp, reSendOtp1, tvVerify, tvphoneNumber,
          view1, vnptLogo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
