/*
 * Fills LoginOtpActivity's five view fields by id using type-checked lookups. No click listeners
 * are attached here; the activity sets its own after binding. unbind nulls the fields and rejects
 * a second call.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;

public class LoginOtpActivity_ViewBinding implements Unbinder {
  private LoginOtpActivity target;

  public LoginOtpActivity_ViewBinding(LoginOtpActivity target) {
    // The single-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOtpActivity_ViewBinding(LoginOtpActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, naming the field from the quoted text.
    target.tvphoneNumber = Utils.findRequiredViewAsType(source, R.id.tvphoneNumber, "field 'tvphoneNumber'", TextView.class);
    target.icBack = Utils.findRequiredViewAsType(source, R.id.icBack, "field 'icBack'", RelativeLayout.class);
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", OtpView.class);
    target.reSendOtp = Utils.findRequiredViewAsType(source, R.id.reSendOtp, "field 'reSendOtp'", TextView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", Button.class);
  }

  @Override
  public void unbind() {
    LoginOtpActivity target = this.target;
    // The target reference is cleared before the fields, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvphoneNumber = null;
    target.icBack = null;
    target.inputOtp = null;
    target.reSendOtp = null;
    target.btLogin = null;
  }
}
