/*
 * Finds the fragment's login web view and toolbar inside the given view and assigns both fields;
 * unbind clears them. findRequiredViewAsType raises an error if either id is missing or the view
 * has a different type.
 */
package com.briveren.egov.vnptid.sdk.login;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdLoginWebFragment_ViewBinding implements Unbinder {
  private VnptIdLoginWebFragment target;

  public VnptIdLoginWebFragment_ViewBinding(VnptIdLoginWebFragment target, View source) {
    this.target = target;

    target.loginWebview = Utils.findRequiredViewAsType(source, R.id.login_webview, "field 'loginWebview'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VnptIdLoginWebFragment target = this.target;
    // target is cleared on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWebview = null;
    target.toolbar = null;
  }
}
