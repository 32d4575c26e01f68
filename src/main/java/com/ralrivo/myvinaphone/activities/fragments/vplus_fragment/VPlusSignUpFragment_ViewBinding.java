/*
 * Connects the first sign-up form layout to a VPlusSignUpFragment. It assigns eighteen input views
 * (text fields, spinners and two date text views) to the fragment. Clicks on the two date views
 * and on the cancel and next buttons go to the fragment's handlers. unbind nulls those fields and
 * detaches the four listeners. Unlike the second-step binding, it binds no title labels and no
 * back button.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

/**
 * While the binding is live, target is set; unbind clears it, so a second unbind call finds null
 * and throws.
 */
public class VPlusSignUpFragment_ViewBinding implements Unbinder {
  private VPlusSignUpFragment target;

  /**
   * These four views carry listeners, so they are stored to let unbind detach them; the two
   * buttons have no fragment field at all.
   */
  private View vplusBirthdayView;

  private View vplusDateGtView;

  private View cancelSignupView;

  private View nextSignupView;

  /**
   * Each listed id must be present in source with the matching widget type, or the lookup throws.
   * target is final so the anonymous click listeners can reach it.
   */
  public VPlusSignUpFragment_ViewBinding(final VPlusSignUpFragment target, View source) {
    this.target = target;

    View view;
    target.vplus_username = Utils.findRequiredViewAsType(source, R.id.vplus_username, "field 'vplus_username'", EditText.class);
    target.vplus_password = Utils.findRequiredViewAsType(source, R.id.vplus_password, "field 'vplus_password'", EditText.class);
    target.vplus_re_password = Utils.findRequiredViewAsType(source, R.id.vplus_re_password, "field 'vplus_re_password'", EditText.class);
    target.vplus_name = Utils.findRequiredViewAsType(source, R.id.vplus_name, "field 'vplus_name'", EditText.class);
    target.vplus_phone = Utils.findRequiredViewAsType(source, R.id.vplus_phone, "field 'vplus_phone'", EditText.class);
    target.vplus_email = Utils.findRequiredViewAsType(source, R.id.vplus_email, "field 'vplus_email'", EditText.class);
    // One lookup serves both roles: the view is cast into the vplus_birthday field, and the same
    // instance gets the pickBirthDay listener.
    view = Utils.findRequiredView(source, R.id.vplus_birthday, "field 'vplus_birthday' and method 'pickBirthDay'");
    target.vplus_birthday = Utils.castView(view, R.id.vplus_birthday, "field 'vplus_birthday'", TextView.class);
    vplusBirthdayView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so repeated taps open the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickBirthDay();
      }
    });
    target.vplus_sex = Utils.findRequiredViewAsType(source, R.id.vplus_sex, "field 'vplus_sex'", Spinner.class);
    target.vplus_type_gt = Utils.findRequiredViewAsType(source, R.id.vplus_type_gt, "field 'vplus_type_gt'", Spinner.class);
    target.vplus_num_gt = Utils.findRequiredViewAsType(source, R.id.vplus_num_gt, "field 'vplus_num_gt'", EditText.class);
    // Same pattern as the birthday view, for the vplus_date_gt field and its pickDateGt handler.
    view = Utils.findRequiredView(source, R.id.vplus_date_gt, "field 'vplus_date_gt' and method 'pickDateGt'");
    target.vplus_date_gt = Utils.castView(view, R.id.vplus_date_gt, "field 'vplus_date_gt'", TextView.class);
    vplusDateGtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickDateGt();
      }
    });
    target.vplus_addr_gt = Utils.findRequiredViewAsType(source, R.id.vplus_addr_gt, "field 'vplus_addr_gt'", EditText.class);
    target.vplus_nation = Utils.findRequiredViewAsType(source, R.id.vplus_nation, "field 'vplus_nation'", EditText.class);
    target.vplus_province = Utils.findRequiredViewAsType(source, R.id.vplus_province, "field 'vplus_province'", Spinner.class);
    target.vplus_huyen = Utils.findRequiredViewAsType(source, R.id.vplus_huyen, "field 'vplus_huyen'", Spinner.class);
    target.vplus_xa = Utils.findRequiredViewAsType(source, R.id.vplus_xa, "field 'vplus_xa'", Spinner.class);
    target.vplus_address = Utils.findRequiredViewAsType(source, R.id.vplus_address, "field 'vplus_address'", EditText.class);
    target.vplus_job = Utils.findRequiredViewAsType(source, R.id.vplus_job, "field 'vplus_job'", EditText.class);
    // The cancel and next buttons are bound only for clicks, so they are held just in this
    // binding's fields.
    view = Utils.findRequiredView(source, R.id.vplus_signup_cancel, "method 'cancelSignupClick'");
    cancelSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSignupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vplus_signup_next, "method 'nextSignupOnClick'");
    nextSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextSignupOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the nulling below after this.target is
    // cleared.
    VPlusSignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen injected fields, so the fragment holds no views from the released
    // layout.
    target.vplus_username = null;
    target.vplus_password = null;
    target.vplus_re_password = null;
    target.vplus_name = null;
    target.vplus_phone = null;
    target.vplus_email = null;
    target.vplus_birthday = null;
    target.vplus_sex = null;
    target.vplus_type_gt = null;
    target.vplus_num_gt = null;
    target.vplus_date_gt = null;
    target.vplus_addr_gt = null;
    target.vplus_nation = null;
    target.vplus_province = null;
    target.vplus_huyen = null;
    target.vplus_xa = null;
    target.vplus_address = null;
    target.vplus_job = null;

    // Listeners are detached before the view references are dropped, so the views stop referencing
    // the fragment through them.
    vplusBirthdayView.setOnClickListener(null);
    vplusBirthdayView = null;
    vplusDateGtView.setOnClickListener(null);
    vplusDateGtView = null;
    cancelSignupView.setOnClickListener(null);
    cancelSignupView = null;
    nextSignupView.setOnClickListener(null);
    nextSignupView = null;
  }
}
