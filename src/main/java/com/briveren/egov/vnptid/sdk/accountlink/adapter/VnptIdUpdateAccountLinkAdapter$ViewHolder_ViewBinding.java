/*
 * Binds the three views of an account-update row to the fields of
 * VnptIdUpdateAccountLinkAdapter.ViewHolder, and later clears them. The constructor looks up each
 * view by id and checks its type, so a row layout that lacks one of them fails at once. unbind
 * nulls the fields so the holder no longer keeps the views, and it may run only once for each
 * binding.
 */
package com.briveren.egov.vnptid.sdk.accountlink.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdUpdateAccountLinkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VnptIdUpdateAccountLinkAdapter.ViewHolder target;

  @UiThread
  public VnptIdUpdateAccountLinkAdapter$ViewHolder_ViewBinding(
      VnptIdUpdateAccountLinkAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different class. The quoted text names the field in that error message.
    target.tvTitleAccountUpdate = Utils.findRequiredViewAsType(source, R.id.tv_title_account_update, "field 'tvTitleAccountUpdate'", TextView.class);
    target.tvContentAccountUpdate = Utils.findRequiredViewAsType(source, R.id.tv_content_account_update, "field 'tvContentAccountUpdate'", TextView.class);
    target.checkboxUpdateAccountUpdate = Utils.findRequiredViewAsType(source, R.id.checkbox_update_account_update, "field 'checkboxUpdateAccountUpdate'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VnptIdUpdateAccountLinkAdapter.ViewHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleAccountUpdate = null;
    target.tvContentAccountUpdate = null;
    target.checkboxUpdateAccountUpdate = null;
  }
}
