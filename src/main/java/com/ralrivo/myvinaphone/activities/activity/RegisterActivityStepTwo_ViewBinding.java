/*
 * ButterKnife view binding for RegisterActivityStepTwo: the two-argument constructor looks up
 * twelve views by id, including an OtpView for code entry, and writes them into the activity's
 * fields; unbind nulls the same twelve. Each lookup fails with an exception naming the field if
 * the layout lacks the id or holds a different class there, so layout edits must keep every id and
 * type listed here.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;

public class RegisterActivityStepTwo_ViewBinding implements Unbinder {
  private RegisterActivityStepTwo target;

  public RegisterActivityStepTwo_ViewBinding(RegisterActivityStepTwo target) {
    // Using the decor view means the content layout must be set before binding, or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivityStepTwo_ViewBinding(RegisterActivityStepTwo target, View source) {
    this.target = target;

    // relHome maps to mIcHome here just as in step one, so both layouts need that id.
    target.mIcHome = Utils.findRequiredViewAsType(source, R.id.relHome, "field 'mIcHome'", RelativeLayout.class);
    target.tvphoneNumber = Utils.findRequiredViewAsType(source, R.id.tvphoneNumber, "field 'tvphoneNumber'", TextView.class);
    // cdOtp is bound as a TextView, so it must not be an input field in the layout.
    target.cdOtp = Utils.findRequiredViewAsType(source, R.id.cdOtp, "field 'cdOtp'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'etRePassword'", EditText.class);
    target.showPass = Utils.findRequiredViewAsType(source, R.id.showPass, "field 'showPass'", ImageButton.class);
    // The view under inputOtp must be a com.mukesh OtpView; a plain EditText under that id fails
    // the type check.
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", OtpView.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.btRegister, "field 'btRegister'", Button.class);
    target.cbConfirmRegViDienTu = Utils.findRequiredViewAsType(source, R.id.cbConfirmRegViDienTu, "field 'cbConfirmRegViDienTu'", CheckBox.class);
    target.tvDKDV = Utils.findRequiredViewAsType(source, R.id.tvDKDV, "field 'tvDKDV'", TextView.class);
    target.tvConfirmRegViDienTu = Utils.findRequiredViewAsType(source, R.id.tvConfirmRegViDienTu, "field 'tvConfirmRegViDienTu'", TextView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivityStepTwo target = this.target;
    // target is cleared before the fields, so a repeated call throws here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcHome = null;
    target.tvphoneNumber = null;
    target.cdOtp = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.showPass = null;
    target.inputOtp = null;
    target.btRegister = null;
    target.cbConfirmRegViDienTu = null;
    target.tvDKDV = null;
    target.tvConfirmRegViDienTu = null;
    target.rootview = null;
  }
}
