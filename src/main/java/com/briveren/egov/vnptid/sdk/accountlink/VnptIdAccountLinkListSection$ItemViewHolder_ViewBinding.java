/*
 * Connects the eight views of an account-link item row to ItemViewHolder's fields and releases
 * them. The constructor resolves each id within the row's view and stores it on the holder; unbind
 * clears the stored holder before nulling its fields, so calling it twice fails with
 * IllegalStateException.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public final class VnptIdAccountLinkListSection$ItemViewHolder_ViewBinding implements Unbinder {
  private VnptIdAccountLinkListSection.ItemViewHolder target;

  public VnptIdAccountLinkListSection$ItemViewHolder_ViewBinding(
      VnptIdAccountLinkListSection.ItemViewHolder target, View source) {
    this.target = target;

    target.tvAuthent = Utils.findRequiredViewAsType(source, R.id.tv_authent, "field 'tvAuthent'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // The container and the four plain views are fetched without a type check, because the holder
    // declares them as View; a missing id still throws.
    target.llLoa = Utils.findRequiredView(source, R.id.ll_loa, "field 'llLoa'");
    target.viewLoa1 = Utils.findRequiredView(source, R.id.view_loa1, "field 'viewLoa1'");
    target.viewLoa2 = Utils.findRequiredView(source, R.id.view_loa2, "field 'viewLoa2'");
    target.viewLoa3 = Utils.findRequiredView(source, R.id.view_loa3, "field 'viewLoa3'");
    target.viewLoa4 = Utils.findRequiredView(source, R.id.view_loa4, "field 'viewLoa4'");
  }

  @Override
  public void unbind() {
    VnptIdAccountLinkListSection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets a later unbind hit the null check
    // above.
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
