/*
 * Looks up the eight views of an authenticator list row in the inflated item view and stores them
 * on the holder: the label and content texts, the edit icon, the level container and four level
 * bars. Unbind nulls them all again. Typed lookups fail when the view has another class; the rest
 * fail only when the id is missing.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public final class VnptIdAuthenticatorSection$ItemViewHolder_ViewBinding implements Unbinder {
  private VnptIdAuthenticatorSection.ItemViewHolder target;

  public VnptIdAuthenticatorSection$ItemViewHolder_ViewBinding(
      VnptIdAuthenticatorSection.ItemViewHolder target, View source) {
    this.target = target;

    target.tvAuthent = Utils.findRequiredViewAsType(source, R.id.tv_authent, "field 'tvAuthent'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // The level container and bars are kept as plain views, so only their presence is checked, not
    // their type.
    target.llLoa = Utils.findRequiredView(source, R.id.ll_loa, "field 'llLoa'");
    target.viewLoa1 = Utils.findRequiredView(source, R.id.view_loa1, "field 'viewLoa1'");
    target.viewLoa2 = Utils.findRequiredView(source, R.id.view_loa2, "field 'viewLoa2'");
    target.viewLoa3 = Utils.findRequiredView(source, R.id.view_loa3, "field 'viewLoa3'");
    target.viewLoa4 = Utils.findRequiredView(source, R.id.view_loa4, "field 'viewLoa4'");
  }

  @Override
  public void unbind() {
    VnptIdAuthenticatorSection.ItemViewHolder target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthent = null;
    target.tvContent = null;
    target.ivEdit = null;
    target.llLoa = null;
    target.viewLoa1 = null;
    target.viewLoa2 = null;
    target.viewLoa3 = null;
    target.viewLoa4 = null;
  }
}
