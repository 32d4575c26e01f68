/*
 * Connects the fragment's annotated fields to views in the inflated root. findRequired* calls
 * throw, using the given description, if a view is missing or has the wrong type. The
 * reload-captcha icon and the change-phone button both forward clicks to onViewClicked. unbind
 * nulls every bound field, removes both listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdNewPhoneInputPhoneFragment_ViewBinding implements Unbinder {
  private VnptIdNewPhoneInputPhoneFragment target;

  /**
   * Kept separately so unbind can still remove the listeners after the fragment's fields are
   * cleared.
   */
  private View ivReloadCaptchaView;

  private View btnChangePhoneView;

  public VnptIdNewPhoneInputPhoneFragment_ViewBinding(final VnptIdNewPhoneInputPhoneFragment target,
      View source) {
    this.target = target;

    View view;
    target.inputNewPhone = Utils.findRequiredViewAsType(source, R.id.input_new_phone, "field 'inputNewPhone'", AppCompatEditText.class);
    target.inputCaptcha = Utils.findRequiredViewAsType(source, R.id.input_captcha, "field 'inputCaptcha'", AppCompatEditText.class);
    target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    // The lookup description names both the field and the click method, so an error message shows
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_reload_captcha, "field 'ivReloadCaptcha' and method 'onViewClicked'");
    target.ivReloadCaptcha = Utils.castView(view, R.id.iv_reload_captcha, "field 'ivReloadCaptcha'", ImageView.class);
    ivReloadCaptchaView = view;
    // The debouncing listener filters out rapid repeated clicks, which limits duplicate captcha or
    // OTP requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'onViewClicked'");
    target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", Button.class);
    btnChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBackgroudNewPhone = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_new_phone, "field 'llBackgroudNewPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VnptIdNewPhoneInputPhoneFragment target = this.target;
    // A null target means unbind already ran; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputNewPhone = null;
    target.inputCaptcha = null;
    target.ivCaptcha = null;
    target.ivReloadCaptcha = null;
    target.llProgressbar = null;
    target.btnChangePhone = null;
    target.llBackgroudNewPhone = null;

    ivReloadCaptchaView.setOnClickListener(null);
    ivReloadCaptchaView = null;
    btnChangePhoneView.setOnClickListener(null);
    btnChangePhoneView = null;
  }
}
