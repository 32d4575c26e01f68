/*
 * Connects FragmentChiTietDonHangVer2's seven TextViews and its back icon to views under the root
 * view. Taps on the icon reach onClickBack through a debouncing listener. unbind nulls every bound
 * field, then detaches that listener through the separately kept view reference. Each instance
 * binds once and may be unbound once; a second unbind throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentChiTietDonHangVer2_ViewBinding implements Unbinder {
  private FragmentChiTietDonHangVer2 target;

  /**
   * Kept so unbind can clear the listener after target.mIvBack is already null.
   */
  private View mIvBackView;

  public FragmentChiTietDonHangVer2_ViewBinding(final FragmentChiTietDonHangVer2 target, View source) {
    this.target = target;

    // mTvTenKhachHang is filled from the id tvTitleContent, whose name does not match. The other
    // content fields use ids that follow their own names.
    target.mTvTenKhachHang = Utils.findRequiredViewAsType(source, R.id.tvTitleContent, "field 'mTvTenKhachHang'", TextView.class);
    target.mTvLoaiHinhThueBao = Utils.findRequiredViewAsType(source, R.id.tvLoaiHinhTBContent, "field 'mTvLoaiHinhThueBao'", TextView.class);
    target.mTvGoiDichVu = Utils.findRequiredViewAsType(source, R.id.tvGoiDVContent, "field 'mTvGoiDichVu'", TextView.class);
    target.mTvMaGD = Utils.findRequiredViewAsType(source, R.id.tvMaGDContent, "field 'mTvMaGD'", TextView.class);
    target.mTvDiaChiContent = Utils.findRequiredViewAsType(source, R.id.tvDiaChiContent, "field 'mTvDiaChiContent'", TextView.class);
    target.mTvTrangThaiContent = Utils.findRequiredViewAsType(source, R.id.tvTrangThaiContent, "field 'mTvTrangThaiContent'", TextView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    // findRequiredView followed by castView is used here, rather than a single typed lookup,
    // because the same view also needs a listener. The description string names both the field and
    // the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentChiTietDonHangVer2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTenKhachHang = null;
    target.mTvLoaiHinhThueBao = null;
    target.mTvGoiDichVu = null;
    target.mTvMaGD = null;
    target.mTvDiaChiContent = null;
    target.mTvTrangThaiContent = null;
    target.mTvTitleToolbar = null;
    target.mIvBack = null;

    // Without this step the view's listener would still reference the fragment after unbind.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
