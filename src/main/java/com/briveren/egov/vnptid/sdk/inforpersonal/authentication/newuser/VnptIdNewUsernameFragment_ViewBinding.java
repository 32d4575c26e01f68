/*
 * Looks up each of the fragment's views by id in the inflated layout, assigns them to its fields,
 * and wires the button's click to onViewClicked; unbind reverses all of this. Every lookup is
 * required, so a missing id or a view of the wrong type throws at bind time with a message naming
 * the field.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdNewUsernameFragment_ViewBinding implements Unbinder {
  private VnptIdNewUsernameFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View btnChangeAccoutView;

  public VnptIdNewUsernameFragment_ViewBinding(final VnptIdNewUsernameFragment target, View source) {
    this.target = target;

    target.oldUserNameValue = Utils.findRequiredViewAsType(source, R.id.oldUserNameValue, "field 'oldUserNameValue'", AppCompatEditText.class);
    target.newUserNameValue = Utils.findRequiredViewAsType(source, R.id.newUserNameValue, "field 'newUserNameValue'", AppCompatEditText.class);
    target.passTextValue = Utils.findRequiredViewAsType(source, R.id.passTextValue, "field 'passTextValue'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_accout, "field 'btnChangeAccout' and method 'onViewClicked'");
    target.btnChangeAccout = Utils.castView(view, R.id.btn_change_accout, "field 'btnChangeAccout'", Button.class);
    btnChangeAccoutView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBackgroudNewUsername = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_new_username, "field 'llBackgroudNewUsername'", LinearLayout.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VnptIdNewUsernameFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldUserNameValue = null;
    target.newUserNameValue = null;
    target.passTextValue = null;
    target.btnChangeAccout = null;
    target.llBackgroudNewUsername = null;
    target.llProgressbar = null;

    btnChangeAccoutView.setOnClickListener(null);
    btnChangeAccoutView = null;
  }
}
