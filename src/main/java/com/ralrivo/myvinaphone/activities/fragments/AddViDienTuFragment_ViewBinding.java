/*
 * Binds AddViDienTuFragment's fields to views in the layout passed as source, and wires four of
 * those views to the fragment's click methods through debounced listeners. The constructor looks
 * up each view by id and casts it to the field's type. Views that get a listener are also stored
 * in this object's fields so unbind can detach them later. unbind clears every bound field on the
 * fragment and removes the listeners; a second call throws.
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

public class AddViDienTuFragment_ViewBinding implements Unbinder {
  private AddViDienTuFragment target;

  /**
   * These four fields hold the clickable views (back icon, Get OTP, resend OTP, submit) so their
   * listeners can be removed in unbind.
   */
  private View view2131363654;

  private View view2131362188;

  private View view2131362248;

  private View view2131362271;

  public AddViDienTuFragment_ViewBinding(final AddViDienTuFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131363654 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's debounce
    // resets, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'btnGetOTP' and method 'onClickGetOTP'");
    target.btnGetOTP = Utils.castView(view, R.id.btnGetOTP, "field 'btnGetOTP'", Button.class);
    view2131362188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetOTP();
      }
    });
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    target.etCMNDViDienTu = Utils.findRequiredViewAsType(source, R.id.etCMNDViDienTu, "field 'etCMNDViDienTu'", EditText.class);
    target.etEmailViDienTu = Utils.findRequiredViewAsType(source, R.id.etEmailViDienTu, "field 'etEmailViDienTu'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mEtFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'mEtFullName'", EditText.class);
    target.mEtRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'mEtRePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReOtp, "field 'btnReOtp' and method 'onClickReGetOTP'");
    target.btnReOtp = Utils.castView(view, R.id.btnReOtp, "field 'btnReOtp'", Button.class);
    view2131362248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReGetOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131362271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    AddViDienTuFragment target = this.target;
    // A null target means unbind already ran, so calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the fragment once unbinding starts.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.etPhoneNumber = null;
    target.btnGetOTP = null;
    target.etOtp = null;
    target.etCMNDViDienTu = null;
    target.etEmailViDienTu = null;
    target.mEtPassword = null;
    target.mEtFullName = null;
    target.mEtRePassword = null;
    target.btnReOtp = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views stop
    // referring to the fragment.
    view2131363654.setOnClickListener(null);
    view2131363654 = null;
    view2131362188.setOnClickListener(null);
    view2131362188 = null;
    view2131362248.setOnClickListener(null);
    view2131362248 = null;
    view2131362271.setOnClickListener(null);
    view2131362271 = null;
  }
}
