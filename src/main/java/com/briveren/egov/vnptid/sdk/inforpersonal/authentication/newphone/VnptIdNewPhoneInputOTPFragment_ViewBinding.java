/*
 * ButterKnife binding that, when built, finds each declared view by id in the root view, casts it
 * to its field type and stores it on the fragment. It also connects the two clickable views to
 * onViewClicked through debouncing listeners. unbind undoes all of this and can succeed only once.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.util.custom.VnptIdInforOtpInputView;

public class VnptIdNewPhoneInputOTPFragment_ViewBinding implements Unbinder {
  private VnptIdNewPhoneInputOTPFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields have been cleared.
   */
  private View tvResendOptView;

  private View btnSendOtpView;

  public VnptIdNewPhoneInputOTPFragment_ViewBinding(final VnptIdNewPhoneInputOTPFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_resend_opt, "field 'tvResendOpt' and method 'onViewClicked'");
    target.tvResendOpt = Utils.castView(view, R.id.tv_resend_opt, "field 'tvResendOpt'", TextView.class);
    tvResendOptView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not fire two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_otp, "field 'btnSendOtp' and method 'onViewClicked'");
    target.btnSendOtp = Utils.castView(view, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
    btnSendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    target.llBackgroudInputOtp = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_input_otp, "field 'llBackgroudInputOtp'", LinearLayout.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", VnptIdInforOtpInputView.class);
    target.tvPhoneNew = Utils.findRequiredViewAsType(source, R.id.tv_phone_new, "field 'tvPhoneNew'", TextView.class);
  }

  @Override
  public void unbind() {
    VnptIdNewPhoneInputOTPFragment target = this.target;
    // A second call throws, because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResendOpt = null;
    target.btnSendOtp = null;
    target.llProgressbar = null;
    target.llBackgroudInputOtp = null;
    target.etOtp = null;
    target.tvPhoneNew = null;

    // Removing the listeners releases the anonymous listeners that still hold the fragment.
    tvResendOptView.setOnClickListener(null);
    tvResendOptView = null;
    btnSendOtpView.setOnClickListener(null);
    btnSendOtpView = null;
  }
}
