/*
 * Links the fragment's bound fields to views in its inflated layout and clears them again. The
 * constructor looks up each view by id in the given root and assigns it straight to the fragment's
 * package-visible fields. unbind nulls the same twelve fields so the fragment stops referencing
 * the view tree. It can run only once per binding.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdAuthenticationFragment_ViewBinding implements Unbinder {
  private VnptIdAuthenticationFragment target;

  public VnptIdAuthenticationFragment_ViewBinding(VnptIdAuthenticationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // field name appears in the message.
    target.recyclerAuthent = Utils.findRequiredViewAsType(source, R.id.recycler_authent, "field 'recyclerAuthent'", RecyclerView.class);
    target.tvAuthent = Utils.findRequiredViewAsType(source, R.id.tv_authent, "field 'tvAuthent'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.llBiometricAuthen = Utils.findRequiredViewAsType(source, R.id.ll_biometric_authen, "field 'llBiometricAuthen'", LinearLayout.class);
    // The four level indicators are typed only as View, so plain findRequiredView is enough.
    target.viewLoa1 = Utils.findRequiredView(source, R.id.view_loa1, "field 'viewLoa1'");
    target.viewLoa2 = Utils.findRequiredView(source, R.id.view_loa2, "field 'viewLoa2'");
    target.viewLoa3 = Utils.findRequiredView(source, R.id.view_loa3, "field 'viewLoa3'");
    target.viewLoa4 = Utils.findRequiredView(source, R.id.view_loa4, "field 'viewLoa4'");
    target.ivConAuthen = Utils.findRequiredViewAsType(source, R.id.iv_con_authen, "field 'ivConAuthen'", ImageView.class);
    target.llAccoutAuthen = Utils.findRequiredViewAsType(source, R.id.ll_accout_authen, "field 'llAccoutAuthen'", LinearLayout.class);
    target.llSettingBiometric = Utils.findRequiredViewAsType(source, R.id.ll_setting_biometric, "field 'llSettingBiometric'", LinearLayout.class);
    target.llBackgroudAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_authentication, "field 'llBackgroudAuthentication'", CardView.class);
  }

  @Override
  public void unbind() {
    VnptIdAuthenticationFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first. Each field is then nulled so the fragment no longer holds
    // references to the detached views.
    this.target = null;

    target.recyclerAuthent = null;
    target.tvAuthent = null;
    target.ivEdit = null;
    target.llBiometricAuthen = null;
    target.viewLoa1 = null;
    target.viewLoa2 = null;
    target.viewLoa3 = null;
    target.viewLoa4 = null;
    target.ivConAuthen = null;
    target.llAccoutAuthen = null;
    target.llSettingBiometric = null;
    target.llBackgroudAuthentication = null;
  }
}
