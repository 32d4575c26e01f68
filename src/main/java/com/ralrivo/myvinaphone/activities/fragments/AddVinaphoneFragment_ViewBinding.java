/*
 * Connects the fragment's toolbar title, back icon, phone and OTP fields and three buttons to its
 * fields by view id, and sends clicks on the back icon and the three buttons to the fragment's
 * matching handlers. Every lookup is required, so the layout passed in must contain each id or
 * construction fails. Clicks go through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind undoes all of this.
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

public class AddVinaphoneFragment_ViewBinding implements Unbinder {
  private AddVinaphoneFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewBtnGetOTP;

  private View viewBtnReOtp;

  private View viewBtnSubmit;

  public AddVinaphoneFragment_ViewBinding(final AddVinaphoneFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The back icon fills the mIvBack field and also receives the onClickBack handler, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The phone field gets no listener here; the fragment itself attaches the OTP field's editor
    // listener in onViewCreated.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'btnGetOTP' and method 'onClickGetOTP'");
    target.btnGetOTP = Utils.castView(view, R.id.btnGetOTP, "field 'btnGetOTP'", Button.class);
    viewBtnGetOTP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetOTP();
      }
    });
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReOtp, "field 'btnReOtp' and method 'onClickReGetOTP'");
    target.btnReOtp = Utils.castView(view, R.id.btnReOtp, "field 'btnReOtp'", Button.class);
    viewBtnReOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReGetOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    AddVinaphoneFragment target = this.target;
    // A binding can be released only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.etPhoneNumber = null;
    target.btnGetOTP = null;
    target.etOtp = null;
    target.btnReOtp = null;
    target.btnSubmit = null;

    // Removing the listeners drops their references to the fragment, so the released views no
    // longer hold it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnGetOTP.setOnClickListener(null);
    viewBtnGetOTP = null;
    viewBtnReOtp.setOnClickListener(null);
    viewBtnReOtp = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
