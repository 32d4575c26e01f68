/*
 * Binds the fragment's three password fields, change button and two layouts from its inflated
 * view, and routes button clicks to onViewClicked. Unbind nulls those fields and detaches the
 * click listener, and it may run only once.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdNewPasswordFragment_ViewBinding implements Unbinder {
  private VnptIdNewPasswordFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnChangePasswordClickView;

  public VnptIdNewPasswordFragment_ViewBinding(final VnptIdNewPasswordFragment target, View source) {
    this.target = target;

    target.oldPassValue = Utils.findRequiredViewAsType(source, R.id.oldPassValue, "field 'oldPassValue'", AppCompatEditText.class);
    target.newPassValue = Utils.findRequiredViewAsType(source, R.id.newPassValue, "field 'newPassValue'", AppCompatEditText.class);
    target.reNewPassValue = Utils.findRequiredViewAsType(source, R.id.reNewPassValue, "field 'reNewPassValue'", AppCompatEditText.class);
    View view;
    // The button is looked up once, then cast for the field while the uncast view keeps the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onViewClicked'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", Button.class);
    btnChangePasswordClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself, so
    // rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBackgroudChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_change_password, "field 'llBackgroudChangePassword'", LinearLayout.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VnptIdNewPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassValue = null;
    target.newPassValue = null;
    target.reNewPassValue = null;
    target.btnChangePassword = null;
    target.llBackgroudChangePassword = null;
    target.llProgressbar = null;

    // Removing the listener stops later clicks from reaching the fragment after its fields are
    // gone.
    btnChangePasswordClickView.setOnClickListener(null);
    btnChangePasswordClickView = null;
  }
}
