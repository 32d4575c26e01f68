/*
 * Wires a section header's title text and edit icon into the holder's fields from the inflated
 * header view, and releases them on unbind. Each lookup throws an exception naming the field when
 * the id is absent or the view has another type.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public final class VnptIdAuthenticatorSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private VnptIdAuthenticatorSection.HeaderViewHolder target;

  public VnptIdAuthenticatorSection$HeaderViewHolder_ViewBinding(
      VnptIdAuthenticatorSection.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtHeaderAuthent = Utils.findRequiredViewAsType(source, R.id.txt_header_authent, "field 'txtHeaderAuthent'", TextView.class);
    target.ivEditHeader = Utils.findRequiredViewAsType(source, R.id.iv_edit_header, "field 'ivEditHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    VnptIdAuthenticatorSection.HeaderViewHolder target = this.target;
    // Unbind may run only once per binding; the target is cleared first, so a second call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderAuthent = null;
    target.ivEditHeader = null;
  }
}
