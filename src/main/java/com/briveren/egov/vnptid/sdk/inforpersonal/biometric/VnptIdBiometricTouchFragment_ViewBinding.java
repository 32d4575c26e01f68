/*
 * Looks up the fragment's three views by id, assigns them to its fields, and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or of another type, and its
 * description names the field in the error.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdBiometricTouchFragment_ViewBinding implements Unbinder {
  private VnptIdBiometricTouchFragment target;

  public VnptIdBiometricTouchFragment_ViewBinding(VnptIdBiometricTouchFragment target, View source) {
    this.target = target;

    target.llTouchId = Utils.findRequiredViewAsType(source, R.id.ll_touch_id, "field 'llTouchId'", CardView.class);
    target.switchTouch = Utils.findRequiredViewAsType(source, R.id.switch_touch, "field 'switchTouch'", SwitchCompat.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VnptIdBiometricTouchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of clearing
    // the fields again.
    this.target = null;

    target.llTouchId = null;
    target.switchTouch = null;
    target.llProgressbar = null;
  }
}
