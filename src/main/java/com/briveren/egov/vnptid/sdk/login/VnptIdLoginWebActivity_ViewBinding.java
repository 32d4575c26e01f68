/*
 * Finds the progress overlay in the activity's view tree and assigns it to progressBarHolder;
 * unbind sets it back to null. The one-argument constructor searches from the window's decor view,
 * so it must run after the layout is set.
 */
package com.briveren.egov.vnptid.sdk.login;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdLoginWebActivity_ViewBinding implements Unbinder {
  private VnptIdLoginWebActivity target;

  public VnptIdLoginWebActivity_ViewBinding(VnptIdLoginWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VnptIdLoginWebActivity_ViewBinding(VnptIdLoginWebActivity target, View source) {
    this.target = target;

    target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VnptIdLoginWebActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarHolder = null;
  }
}
