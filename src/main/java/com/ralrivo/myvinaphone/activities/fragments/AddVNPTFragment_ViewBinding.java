/*
 * Connects an AddVNPTFragment to its layout. The constructor stores each view found by id in the
 * fragment's matching field and attaches debounced click listeners that call onClickBack,
 * onClickGetOTP, onClickReOtp and onClickSubmit. The four clickable views are also kept here so
 * unbind can remove their listeners after it nulls the fragment's fields. unbind may run only once
 * per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class AddVNPTFragment_ViewBinding implements Unbinder {
  private AddVNPTFragment target;

  /**
   * These views are held separately because unbind clears the fragment fields before it detaches
   * the listeners.
   */
  private View ivBackView;

  private View btnGetOtpView;

  private View btnReOtpView;

  private View btnSubmitView;

  public AddVNPTFragment_ViewBinding(final AddVNPTFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // findRequiredView throws if the id is absent, so every view the fragment relies on must exist
    // in fragment_add_account_vnpt.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'btnGetOTP' and method 'onClickGetOTP'");
    target.btnGetOTP = Utils.castView(view, R.id.btnGetOTP, "field 'btnGetOTP'", Button.class);
    btnGetOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetOTP();
      }
    });
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    // The resend button is bound even though onInitData hides it, so onClickGetOTP can later make
    // it visible.
    view = Utils.findRequiredView(source, R.id.btnReOtp, "field 'btnReOtp' and method 'onClickReOtp'");
    target.btnReOtp = Utils.castView(view, R.id.btnReOtp, "field 'btnReOtp'", Button.class);
    btnReOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    // The view with id etPrefixVNPT is stored as mEtDauSo, which getOTPVoice and registerVNPTPhone
    // read as the prefix.
    target.mEtDauSo = Utils.findRequiredViewAsType(source, R.id.etPrefixVNPT, "field 'mEtDauSo'", EditText.class);
  }

  @Override
  public void unbind() {
    AddVNPTFragment target = this.target;
    // The target is nulled first, so a repeated call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.etPhoneNumber = null;
    target.btnGetOTP = null;
    target.etOtp = null;
    target.btnReOtp = null;
    target.btnSubmit = null;
    target.mEtDauSo = null;

    // Detaching each listener stops the views from keeping a reference to the fragment through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGetOtpView.setOnClickListener(null);
    btnGetOtpView = null;
    btnReOtpView.setOnClickListener(null);
    btnReOtpView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
