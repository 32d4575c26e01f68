/*
 * Finds seven views by id in the fragment's root view and stores them in the fragment's annotated
 * fields, and unbind nulls them again. No listeners are set here, because the fragment installs
 * its tile clicks and its touch listener itself in onInitData. Unbind may run only once, because a
 * second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class FragmentSoThueBaoCVT_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared.
   */
  private FragmentSoThueBaoCVT target;

  public FragmentSoThueBaoCVT_ViewBinding(FragmentSoThueBaoCVT target, View source) {
    this.target = target;

    target.mIvDichVuVNPT = Utils.findRequiredViewAsType(source, R.id.ivDichVuVNPT, "field 'mIvDichVuVNPT'", ImageView.class);
    target.mIvDichVuMobile = Utils.findRequiredViewAsType(source, R.id.ivDichVuMobile, "field 'mIvDichVuMobile'", ImageView.class);
    target.mIvDichVuInternet = Utils.findRequiredViewAsType(source, R.id.ivDichVuInternet, "field 'mIvDichVuInternet'", ImageView.class);
    // The layout must declare this view as InstantAutoComplete, or the typed lookup throws.
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mSoTienContent = Utils.findRequiredViewAsType(source, R.id.tvSoTienContent, "field 'mSoTienContent'", TextView.class);
    target.mTvDonViThanhToan = Utils.findRequiredViewAsType(source, R.id.tvDonViThanhToan, "field 'mTvDonViThanhToan'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSoThueBaoCVT target = this.target;
    // This guard stops a repeat unbind from nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDichVuVNPT = null;
    target.mIvDichVuMobile = null;
    target.mIvDichVuInternet = null;
    target.mEtNhapTinh = null;
    target.mEtPhoneNumber = null;
    target.mSoTienContent = null;
    target.mTvDonViThanhToan = null;
  }
}
