/*
 * ButterKnife binding that fills containerAccountlink from the given view, or from the window
 * decor view in the one-argument constructor. The lookup throws when the id is missing or is not a
 * FrameLayout, and unbind clears the field and throws if called twice.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdAccountLinkActivity_ViewBinding implements Unbinder {
  private VnptIdAccountLinkActivity target;

  public VnptIdAccountLinkActivity_ViewBinding(VnptIdAccountLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VnptIdAccountLinkActivity_ViewBinding(VnptIdAccountLinkActivity target, View source) {
    this.target = target;

    target.containerAccountlink = Utils.findRequiredViewAsType(source, R.id.container_accountlink, "field 'containerAccountlink'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VnptIdAccountLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerAccountlink = null;
  }
}
