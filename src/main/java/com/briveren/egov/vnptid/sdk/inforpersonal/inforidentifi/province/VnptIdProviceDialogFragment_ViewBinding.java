/*
 * ButterKnife binding that looks up the fragment's three spinners, street field and confirm button
 * in the inflated layout and routes button clicks to onViewClicked. The constructor performs the
 * binding and unbind reverses it; the fragment binds in onCreateDialog and unbinds in
 * onDestroyView.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdProviceDialogFragment_ViewBinding implements Unbinder {
  private VnptIdProviceDialogFragment target;

  private View btnNegativeView;

  public VnptIdProviceDialogFragment_ViewBinding(VnptIdProviceDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.spinState = Utils.findRequiredViewAsType(source, R.id.spin_state, "field 'spinState'", Spinner.class);
    target.spinDisttrict = Utils.findRequiredViewAsType(source, R.id.spin_disttrict, "field 'spinDisttrict'", Spinner.class);
    target.spinWard = Utils.findRequiredViewAsType(source, R.id.spin_ward, "field 'spinWard'", Spinner.class);
    target.edtStreet = Utils.findRequiredViewAsType(source, R.id.edt_street, "field 'edtStreet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onViewClicked'");
    btnNegativeView = view;
    // The debouncing listener drops repeat clicks that arrive close together, so one tap confirms
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VnptIdProviceDialogFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinState = null;
    target.spinDisttrict = null;
    target.spinWard = null;
    target.edtStreet = null;

    // Removing the listener stops the button from calling into the fragment after unbinding.
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
  }
}
