/*
 * Binds the views of a PersonalPackageActivatedFragment layout to that fragment's fields with
 * ButterKnife and wires its one click handler. The constructor looks up each view under the given
 * source root, checks its type and stores it on the target. unbind later reverses all of that. The
 * two must run in that order, and unbind may run only once per binding, because the target
 * reference is the state both methods share.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class PersonalPackageActivatedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as proof that it has already run.
   */
  private PersonalPackageActivatedFragment target;

  /**
   * Kept apart from target.btnRegis so unbind can detach the listener from the exact view it was
   * set on, even after the fragment field has been nulled.
   */
  private View btnRegisClickView;

  public PersonalPackageActivatedFragment_ViewBinding(
      final PersonalPackageActivatedFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException if the id is absent under
    // source or the view is not of the given class. The quoted description names the field in that
    // exception's message.
    target.toolbar_ = Utils.findRequiredViewAsType(source, R.id.toolbar_, "field 'toolbar_'", Toolbar.class);
    target.smsNoiMangGiam = Utils.findRequiredViewAsType(source, R.id.smsNoiMangGiam, "field 'smsNoiMangGiam'", Button.class);
    target.smsNoiMangTang = Utils.findRequiredViewAsType(source, R.id.smsNoiMangTang, "field 'smsNoiMangTang'", Button.class);
    target.seekbar_sms_noimang = Utils.findRequiredViewAsType(source, R.id.seekbar_sms_noimang, "field 'seekbar_sms_noimang'", AppCompatSeekBar.class);
    target.sum_sms_noimang = Utils.findRequiredViewAsType(source, R.id.sum_sms_noimang, "field 'sum_sms_noimang'", TextView.class);
    target.sum_money_sms_noimang = Utils.findRequiredViewAsType(source, R.id.sum_money_sms_noimang, "field 'sum_money_sms_noimang'", TextView.class);
    target.smsNgoaiMangTang = Utils.findRequiredViewAsType(source, R.id.smsNgoaiMangTang, "field 'smsNgoaiMangTang'", Button.class);
    target.smsNgoaiMangGiam = Utils.findRequiredViewAsType(source, R.id.smsNgoaiMangGiam, "field 'smsNgoaiMangGiam'", Button.class);
    target.seekbar_sms_ngoaimang = Utils.findRequiredViewAsType(source, R.id.seekbar_sms_ngoaimang, "field 'seekbar_sms_ngoaimang'", AppCompatSeekBar.class);
    target.sum_sms_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_sms_ngoaimang, "field 'sum_sms_ngoaimang'", TextView.class);
    target.sum_money_sms_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_money_sms_ngoaimang, "field 'sum_money_sms_ngoaimang'", TextView.class);
    target.callNoiMangTang = Utils.findRequiredViewAsType(source, R.id.callNoiMangTang, "field 'callNoiMangTang'", Button.class);
    target.callNoiMangGiam = Utils.findRequiredViewAsType(source, R.id.callNoiMangGiam, "field 'callNoiMangGiam'", Button.class);
    target.seekbar_call_noimang = Utils.findRequiredViewAsType(source, R.id.seekbar_call_noimang, "field 'seekbar_call_noimang'", AppCompatSeekBar.class);
    target.sum_call_noimang = Utils.findRequiredViewAsType(source, R.id.sum_call_noimang, "field 'sum_call_noimang'", TextView.class);
    target.sum_money_call_noimang = Utils.findRequiredViewAsType(source, R.id.sum_money_call_noimang, "field 'sum_money_call_noimang'", TextView.class);
    target.callNgoaiMangGiam = Utils.findRequiredViewAsType(source, R.id.callNgoaiMangGiam, "field 'callNgoaiMangGiam'", Button.class);
    target.callNgoaiMangTang = Utils.findRequiredViewAsType(source, R.id.callNgoaiMangTang, "field 'callNgoaiMangTang'", Button.class);
    target.seekbar_call_ngoaimang = Utils.findRequiredViewAsType(source, R.id.seekbar_call_ngoaimang, "field 'seekbar_call_ngoaimang'", AppCompatSeekBar.class);
    target.sum_call_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_call_ngoaimang, "field 'sum_call_ngoaimang'", TextView.class);
    target.sum_money_call_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_money_call_ngoaimang, "field 'sum_money_call_ngoaimang'", TextView.class);
    target.dataGiam = Utils.findRequiredViewAsType(source, R.id.dataGiam, "field 'dataGiam'", Button.class);
    target.dataTang = Utils.findRequiredViewAsType(source, R.id.dataTang, "field 'dataTang'", Button.class);
    target.seekbar_data = Utils.findRequiredViewAsType(source, R.id.seekbar_data, "field 'seekbar_data'", AppCompatSeekBar.class);
    target.sum_data = Utils.findRequiredViewAsType(source, R.id.sum_data, "field 'sum_data'", TextView.class);
    target.sum_money_data = Utils.findRequiredViewAsType(source, R.id.sum_money_data, "field 'sum_money_data'", TextView.class);
    target.total_of_money = Utils.findRequiredViewAsType(source, R.id.total_of_money, "field 'total_of_money'", TextView.class);
    target.autoRenewal = Utils.findRequiredViewAsType(source, R.id.autoRenewal, "field 'autoRenewal'", SwitchCompat.class);
    // The field btnRegis is filled from the view with id btnUnRegis, and clicks on it call
    // btnUnRegis. findRequiredView checks only that the id exists; castView then checks that it is
    // a Button, so the listener is set on the plain View.
    View view = Utils.findRequiredView(source, R.id.btnUnRegis, "field 'btnRegis' and method 'btnUnRegis'");
    target.btnRegis = Utils.castView(view, R.id.btnUnRegis, "field 'btnRegis'", Button.class);
    btnRegisClickView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the re-enable it posts
    // after the previous click, so a quick double tap calls btnUnRegis once. The anonymous class
    // captures target, which ties this view to the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnUnRegis();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPackageActivatedFragment target = this.target;
    // Copying target to a local and nulling the field first means a second unbind throws here
    // instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set means the fragment no longer keeps the old view tree
    // reachable through them, and any later use of these fields sees null.
    target.toolbar_ = null;
    target.smsNoiMangGiam = null;
    target.smsNoiMangTang = null;
    target.seekbar_sms_noimang = null;
    target.sum_sms_noimang = null;
    target.sum_money_sms_noimang = null;
    target.smsNgoaiMangTang = null;
    target.smsNgoaiMangGiam = null;
    target.seekbar_sms_ngoaimang = null;
    target.sum_sms_ngoaimang = null;
    target.sum_money_sms_ngoaimang = null;
    target.callNoiMangTang = null;
    target.callNoiMangGiam = null;
    target.seekbar_call_noimang = null;
    target.sum_call_noimang = null;
    target.sum_money_call_noimang = null;
    target.callNgoaiMangGiam = null;
    target.callNgoaiMangTang = null;
    target.seekbar_call_ngoaimang = null;
    target.sum_call_ngoaimang = null;
    target.sum_money_call_ngoaimang = null;
    target.dataGiam = null;
    target.dataTang = null;
    target.seekbar_data = null;
    target.sum_data = null;
    target.sum_money_data = null;
    target.total_of_money = null;
    target.autoRenewal = null;
    target.btnRegis = null;

    // Removing the listener drops the captured target, so the view no longer references the
    // fragment. It comes after the field reset because only btnRegisClickView still holds the view
    // by then.
    btnRegisClickView.setOnClickListener(null);
    btnRegisClickView = null;
  }
}
