/*
 * Binds views from an inflated FragmentHomeFiber layout to the fragment's fields and routes five
 * button and image clicks to its handler methods, then undoes both in unbind. The constructor
 * finds each id under source, checks its type, and stores it on target. Clickable views are also
 * kept in this class's own fields so unbind can detach their listeners. The constructor runs once
 * after inflation, and unbind runs exactly once afterwards; a second unbind throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds the fragment and the clickable views between bind and unbind; a null target marks the
 * bindings as already cleared.
 */
public class FragmentHomeFiber_ViewBinding implements Unbinder {
  private FragmentHomeFiber target;

  /**
   * These are kept because unbind needs the exact View objects whose listeners were set; for
   * btnThanhToan this is the only reference, since no target field receives it.
   */
  private View submitView;
  private View qrCodeView;
  private View traCuuView;
  private View getOtpView;
  private View thanhToanView;

  /**
   * source is the root the ids are searched under. Each required lookup throws, quoting its
   * description string, when the id is absent or the view has another type, so a layout change
   * fails here rather than as a later null.
   */
  public FragmentHomeFiber_ViewBinding(final FragmentHomeFiber target, View source) {
    this.target = target;

    View view;
    target.gridViewAccount = Utils.findRequiredViewAsType(source, R.id.gridViewAccount, "field 'gridViewAccount'", GridView.class);
    target.mLnConfirm = Utils.findRequiredViewAsType(source, R.id.lnConfirm, "field 'mLnConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClickBtnSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener forwards to the fragment method and drops rapid repeat clicks, so a
    // quick double tap does not run onClickBtnSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSubmit();
      }
    });
    target.mEtMaThanhToan = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtMaThanhToan'", EditText.class);
    // The same view object is cast into mIvQrCode and given the listener, so the field and the
    // click target stay one view.
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mIvQrCode' and method 'onClearEditTextTraCuu'");
    target.mIvQrCode = Utils.castView(view, R.id.ivQrCode, "field 'mIvQrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearEditTextTraCuu();
      }
    });
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    view = Utils.findRequiredView(source, R.id.btnTraCuu, "field 'mBtnTraCuu' and method 'onClickTraCuu'");
    target.mBtnTraCuu = Utils.castView(view, R.id.btnTraCuu, "field 'mBtnTraCuu'", Button.class);
    traCuuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTraCuu();
      }
    });
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'mSpinner'", Spinner.class);
    target.mEtOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'mEtOTP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'mBtnGetOtp' and method 'onClickGetOTP'");
    target.mBtnGetOtp = Utils.castView(view, R.id.btnGetOTP, "field 'mBtnGetOtp'", Button.class);
    getOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetOTP();
      }
    });
    target.vpTaiKhoan = Utils.findRequiredViewAsType(source, R.id.vpTaiKhoan, "field 'vpTaiKhoan'", ViewPager.class);
    target.indicatorLuuLuong = Utils.findRequiredViewAsType(source, R.id.indicatorLuuLuong, "field 'indicatorLuuLuong'", CircleIndicator.class);
    target.tvwLoaiTB = Utils.findRequiredViewAsType(source, R.id.tvwLoaiTB, "field 'tvwLoaiTB'", TextView.class);
    target.mLnhomeViCoTK = Utils.findRequiredViewAsType(source, R.id.lnHomeViFiberCoTK, "field 'mLnhomeViCoTK'", LinearLayout.class);
    target.mLnDangKyFiber = Utils.findRequiredViewAsType(source, R.id.lnDangKyFiber, "field 'mLnDangKyFiber'", LinearLayout.class);
    target.mTvDangKy1 = Utils.findRequiredViewAsType(source, R.id.tvDangKy1, "field 'mTvDangKy1'", TextView.class);
    // The field viewPagerModem receives the view with id vpWelcome; renaming either the id or the
    // field must keep this pairing.
    target.viewPagerModem = Utils.findRequiredViewAsType(source, R.id.vpWelcome, "field 'viewPagerModem'", ViewPager.class);
    target.mLnViewPagerDots = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'mLnViewPagerDots'", LinearLayout.class);
    target.tvInfoThuebao = Utils.findRequiredViewAsType(source, R.id.tvInfoThuebao, "field 'tvInfoThuebao'", TextView.class);
    // This lookup asks for a Spinner, so tvwNumberName in this layout must be a Spinner or the
    // type check throws.
    target.tvwMobileAccount = Utils.findRequiredViewAsType(source, R.id.tvwNumberName, "field 'tvwMobileAccount'", Spinner.class);
    // btnThanhToan only gets a click handler; the fragment keeps no field for it, so thanhToanView
    // is its sole reference here.
    view = Utils.findRequiredView(source, R.id.btnThanhToan, "method 'onClickButtonThanhToan'");
    thanhToanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonThanhToan();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHomeFiber target = this.target;
    // this.target is cleared before anything else, so a repeated call hits this check and throws
    // instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected once the hierarchy is gone,
    // even if the fragment object lives on.
    target.gridViewAccount = null;
    target.mLnConfirm = null;
    target.mBtnSubmit = null;
    target.mEtMaThanhToan = null;
    target.mIvQrCode = null;
    target.mEtNhapTinh = null;
    target.mBtnTraCuu = null;
    target.mSpinner = null;
    target.mEtOTP = null;
    target.mBtnGetOtp = null;
    target.vpTaiKhoan = null;
    target.indicatorLuuLuong = null;
    target.tvwLoaiTB = null;
    target.mLnhomeViCoTK = null;
    target.mLnDangKyFiber = null;
    target.mTvDangKy1 = null;
    target.viewPagerModem = null;
    target.mLnViewPagerDots = null;
    target.tvInfoThuebao = null;
    target.tvwMobileAccount = null;

    // Listeners are removed from the stored views because each anonymous listener captures target
    // and would otherwise keep the fragment reachable from the views.
    submitView.setOnClickListener(null);
    submitView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    traCuuView.setOnClickListener(null);
    traCuuView = null;
    getOtpView.setOnClickListener(null);
    getOtpView = null;
    thanhToanView.setOnClickListener(null);
    thanhToanView = null;
  }
}
