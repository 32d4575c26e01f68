/*
 * ButterKnife view binding for RegisterActivityStepOne: the constructor finds the home layout, the
 * next button and the phone field by id and stores them in the activity, and unbind clears them.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class RegisterActivityStepOne_ViewBinding implements Unbinder {
  private RegisterActivityStepOne target;

  public RegisterActivityStepOne_ViewBinding(RegisterActivityStepOne target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivityStepOne_ViewBinding(RegisterActivityStepOne target, View source) {
    this.target = target;

    // The id relHome feeds the field mIcHome; the id and field names differ, so each side must be
    // tracked separately when renaming.
    target.mIcHome = Utils.findRequiredViewAsType(source, R.id.relHome, "field 'mIcHome'", RelativeLayout.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", Button.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivityStepOne target = this.target;
    // Throws on a second unbind, since the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcHome = null;
    target.btNext = null;
    target.etPhoneNumber = null;
  }
}
