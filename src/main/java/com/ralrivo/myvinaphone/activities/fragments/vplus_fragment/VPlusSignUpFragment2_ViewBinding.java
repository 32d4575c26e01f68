/*
 * Connects the views of a sign-up form layout to the fields of a VPlusSignUpFragment2, and sends
 * clicks on five views to its handler methods. The constructor looks up each view by resource id
 * inside the given root view and casts it. It stores the view into the fragment and, where a
 * handler is named, attaches a debouncing click listener. unbind reverses all of this: it nulls
 * every injected field, detaches each listener and drops the stored click views. unbind can run
 * only once per binding, because a second call throws.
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
 * Holds the fragment while the binding is live; unbind clears it, and a null value marks the
 * binding as already released.
 */
public class VPlusSignUpFragment2_ViewBinding implements Unbinder {
  private VPlusSignUpFragment2 target;

  /**
   * The click-bound views are kept here so unbind can remove their listeners; ivBack and the two
   * buttons are not stored on the fragment, so these fields are the binding's only reference to
   * them.
   */
  private View vplusBirthdayView;

  private View vplusDateGtView;

  private View ivBackView;

  private View cancelSignupView;

  private View nextSignupView;

  /**
   * Every id looked up here must exist in source with the expected widget type, or the lookup
   * throws and binding fails. target is final so the anonymous listeners below can call its
   * handlers.
   */
  public VPlusSignUpFragment2_ViewBinding(final VPlusSignUpFragment2 target, View source) {
    this.target = target;

    View view;
    target.vplus_username = Utils.findRequiredViewAsType(source, R.id.vplus_username, "field 'vplus_username'", EditText.class);
    target.vplus_password = Utils.findRequiredViewAsType(source, R.id.vplus_password, "field 'vplus_password'", EditText.class);
    target.vplus_re_password = Utils.findRequiredViewAsType(source, R.id.vplus_re_password, "field 'vplus_re_password'", EditText.class);
    target.vplus_name = Utils.findRequiredViewAsType(source, R.id.vplus_name, "field 'vplus_name'", EditText.class);
    target.vplus_phone = Utils.findRequiredViewAsType(source, R.id.vplus_phone, "field 'vplus_phone'", EditText.class);
    target.vplus_email = Utils.findRequiredViewAsType(source, R.id.vplus_email, "field 'vplus_email'", EditText.class);
    // The birthday view is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.vplus_birthday, "field 'vplus_birthday' and method 'pickBirthDay'");
    target.vplus_birthday = Utils.castView(view, R.id.vplus_birthday, "field 'vplus_birthday'", TextView.class);
    vplusBirthdayView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a quick double tap calls pickBirthDay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickBirthDay();
      }
    });
    target.vplus_sex = Utils.findRequiredViewAsType(source, R.id.vplus_sex, "field 'vplus_sex'", Spinner.class);
    target.vplus_type_gt = Utils.findRequiredViewAsType(source, R.id.vplus_type_gt, "field 'vplus_type_gt'", Spinner.class);
    target.vplus_num_gt = Utils.findRequiredViewAsType(source, R.id.vplus_num_gt, "field 'vplus_num_gt'", EditText.class);
    // Same two-step pattern as the birthday view: one lookup serves both the vplus_date_gt field
    // and the pickDateGt click handler.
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
    // The title labels are only assigned to the fragment; none of them gets a listener, so unbind
    // just nulls them.
    target.user_name_title = Utils.findRequiredViewAsType(source, R.id.user_name_title, "field 'user_name_title'", TextView.class);
    target.pass_title = Utils.findRequiredViewAsType(source, R.id.pass_title, "field 'pass_title'", TextView.class);
    target.repass_title = Utils.findRequiredViewAsType(source, R.id.repass_title, "field 'repass_title'", TextView.class);
    target.name_title = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'name_title'", TextView.class);
    target.phone_title = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phone_title'", TextView.class);
    target.email_title = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'email_title'", TextView.class);
    target.birthday_title = Utils.findRequiredViewAsType(source, R.id.birthday_title, "field 'birthday_title'", TextView.class);
    target.sex_title = Utils.findRequiredViewAsType(source, R.id.sex_title, "field 'sex_title'", TextView.class);
    target.loaigt_title = Utils.findRequiredViewAsType(source, R.id.loaigt_title, "field 'loaigt_title'", TextView.class);
    target.sogt_title = Utils.findRequiredViewAsType(source, R.id.sogt_title, "field 'sogt_title'", TextView.class);
    target.ngaygt_title = Utils.findRequiredViewAsType(source, R.id.ngaygt_title, "field 'ngaygt_title'", TextView.class);
    target.noicapgt_title = Utils.findRequiredViewAsType(source, R.id.noicapgt_title, "field 'noicapgt_title'", TextView.class);
    target.quoctich_title = Utils.findRequiredViewAsType(source, R.id.quoctich_title, "field 'quoctich_title'", TextView.class);
    target.tinh_title = Utils.findRequiredViewAsType(source, R.id.tinh_title, "field 'tinh_title'", TextView.class);
    target.huyen_title = Utils.findRequiredViewAsType(source, R.id.huyen_title, "field 'huyen_title'", TextView.class);
    target.xa_title = Utils.findRequiredViewAsType(source, R.id.xa_title, "field 'xa_title'", TextView.class);
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
    target.job_title = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'job_title'", TextView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
    // ivBack has only a method binding, so no fragment field is set; ivBackView is the only place
    // it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The cancel and next buttons, like ivBack, are bound only for clicks and kept only in this
    // binding's own fields.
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
    // target is copied to a local before the field is cleared, so the fragment fields can still be
    // nulled afterwards; a second call finds null and throws IllegalStateException.
    VPlusSignUpFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each injected field leaves the fragment holding no references to the views of the
    // layout being released.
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
    target.user_name_title = null;
    target.pass_title = null;
    target.repass_title = null;
    target.name_title = null;
    target.phone_title = null;
    target.email_title = null;
    target.birthday_title = null;
    target.sex_title = null;
    target.loaigt_title = null;
    target.sogt_title = null;
    target.ngaygt_title = null;
    target.noicapgt_title = null;
    target.quoctich_title = null;
    target.tinh_title = null;
    target.huyen_title = null;
    target.xa_title = null;
    target.address_title = null;
    target.job_title = null;
    target.tvTitleToolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that reference the fragment.
    vplusBirthdayView.setOnClickListener(null);
    vplusBirthdayView = null;
    vplusDateGtView.setOnClickListener(null);
    vplusDateGtView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cancelSignupView.setOnClickListener(null);
    cancelSignupView = null;
    nextSignupView.setOnClickListener(null);
    nextSignupView = null;
  }
}
