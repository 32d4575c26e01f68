/*
 * Assigns RegisterFragment's four views from the layout by id and clears them again in unbind;
 * there are no click listeners to detach.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings were already released, and a second unbind
   * then throws.
   */
  private RegisterFragment target;

  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the stated class.
    target.etFormPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etFormPhoneNumber, "field 'etFormPhoneNumber'", EditText.class);
    target.tvFormSubmit = Utils.findRequiredViewAsType(source, R.id.tvFormSubmit, "field 'tvFormSubmit'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvBottomLeft, "field 'tvLogin'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvBottomRight, "field 'tvForgetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call stops at the check above.
    this.target = null;

    target.etFormPhoneNumber = null;
    target.tvFormSubmit = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
  }
}
