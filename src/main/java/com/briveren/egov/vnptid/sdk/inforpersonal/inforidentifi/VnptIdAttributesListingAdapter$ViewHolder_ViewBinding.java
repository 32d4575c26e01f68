/*
 * Fills a list row holder's edtValue, tvLable and ivLoa from the row's view by id, and each lookup
 * throws if the view is missing or has another type. unbind clears those fields and this object's
 * reference to the holder. A second unbind throws, because target is already null by then.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdAttributesListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VnptIdAttributesListingAdapter.ViewHolder target;

  public VnptIdAttributesListingAdapter$ViewHolder_ViewBinding(
      VnptIdAttributesListingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.edtValue = Utils.findRequiredViewAsType(source, R.id.edt_value, "field 'edtValue'", EditText.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.ivLoa = Utils.findRequiredViewAsType(source, R.id.iv_loa, "field 'ivLoa'", ImageView.class);
  }

  @Override
  public void unbind() {
    VnptIdAttributesListingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtValue = null;
    target.tvLable = null;
    target.ivLoa = null;
  }
}
