/*
 * Wires the three views of a header row into HeaderViewHolder's fields and clears them again. The
 * constructor looks each view up by id inside the row and assigns it; unbind drops the holder
 * reference first and then nulls the fields, so a second unbind throws.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public final class VnptIdAccountLinkListSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private VnptIdAccountLinkListSection.HeaderViewHolder target;

  public VnptIdAccountLinkListSection$HeaderViewHolder_ViewBinding(
      VnptIdAccountLinkListSection.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, and the
    // quoted text names the field in that error.
    target.txtHeaderAuthent = Utils.findRequiredViewAsType(source, R.id.txt_header_authent, "field 'txtHeaderAuthent'", TextView.class);
    target.ivEditHeader = Utils.findRequiredViewAsType(source, R.id.iv_edit_header, "field 'ivEditHeader'", ImageView.class);
    target.ivAvataHeader = Utils.findRequiredViewAsType(source, R.id.iv_avata_header, "field 'ivAvataHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    VnptIdAccountLinkListSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderAuthent = null;
    target.ivEditHeader = null;
    target.ivAvataHeader = null;
  }
}
