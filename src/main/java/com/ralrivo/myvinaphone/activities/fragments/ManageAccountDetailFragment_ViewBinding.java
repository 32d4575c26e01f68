/*
 * Assigns each view field of ManageAccountDetailFragment by finding its id in the given source
 * view and checking its class, then clears every one of those fields again in unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong class, and the field
 * description passed in names the failing field.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ManageAccountDetailFragment_ViewBinding implements Unbinder {
  private ManageAccountDetailFragment target;

  public ManageAccountDetailFragment_ViewBinding(ManageAccountDetailFragment target, View source) {
    this.target = target;

    // Every id must exist in the inflated layout. A missing one makes construction fail rather
    // than leaving a null field.
    target.toolbar_ = Utils.findRequiredViewAsType(source, R.id.toolbar_, "field 'toolbar_'", Toolbar.class);
    target.header_add_decs = Utils.findRequiredViewAsType(source, R.id.header_add_decs, "field 'header_add_decs'", ImageView.class);
    target.mTvTitleChiTiet = Utils.findRequiredViewAsType(source, R.id.tvTitleChiTiet, "field 'mTvTitleChiTiet'", TextView.class);
    target.mTvChuTK = Utils.findRequiredViewAsType(source, R.id.tvChuTkDetail, "field 'mTvChuTK'", TextView.class);
    target.mTvNgaySinh = Utils.findRequiredViewAsType(source, R.id.tvNgaySinhDetail, "field 'mTvNgaySinh'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmailDetail, "field 'mTvEmail'", TextView.class);
    target.mTvCMND = Utils.findRequiredViewAsType(source, R.id.tvSoCMTDetail, "field 'mTvCMND'", TextView.class);
    target.mTvQuocTich = Utils.findRequiredViewAsType(source, R.id.tvQuocTichDetail, "field 'mTvQuocTich'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'mTvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageAccountDetailFragment target = this.target;
    // A second unbind throws because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_ = null;
    target.header_add_decs = null;
    target.mTvTitleChiTiet = null;
    target.mTvChuTK = null;
    target.mTvNgaySinh = null;
    target.mTvEmail = null;
    target.mTvCMND = null;
    target.mTvQuocTich = null;
    target.mTvAddress = null;
  }
}
