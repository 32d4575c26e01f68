/*
 * Connects the fragment's annotated fields and click handlers to views in the inflated layout, and
 * detaches them again. The constructor looks up each id with Butterknife's required-view helpers,
 * which throw if a view is missing or has the wrong type. It wires ivBack and btnSubmit to
 * onClickBack and onClickSubmit through debouncing listeners. unbind nulls every bound field,
 * removes both listeners and may run only once.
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

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view; viewBtnSubmit serves the same
   * purpose for the submit button.
   */
  private View viewIvBack;

  private View viewBtnSubmit;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one handler call, so a double
    // tap does not pop twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mEtOldPass = Utils.findRequiredViewAsType(source, R.id.etOldPass, "field 'mEtOldPass'", EditText.class);
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'mEtNewPass'", EditText.class);
    target.mEtReEnterNewPass = Utils.findRequiredViewAsType(source, R.id.etReEnterNewPass, "field 'mEtReEnterNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    target.etOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'etOTP'", EditText.class);
    target.cdOtp = Utils.findRequiredViewAsType(source, R.id.cdOtp, "field 'cdOtp'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mEtOldPass = null;
    target.mEtNewPass = null;
    target.mEtReEnterNewPass = null;
    target.mBtnSubmit = null;
    target.etOTP = null;
    target.cdOtp = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
