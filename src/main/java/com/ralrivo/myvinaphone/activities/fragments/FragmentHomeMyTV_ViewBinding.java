/*
 * Connects a FragmentHomeMyTV instance to its inflated layout: each view id is found under source,
 * type-checked, and written into a fragment field, and five views get debounced click listeners
 * that call fragment methods. The clickable views are also held here so that unbind can later
 * strip their listeners and null every field it set. The binding is one-shot; unbind may run once,
 * and a second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * The target reference doubles as the bound flag: non-null after construction, null after unbind.
 */
public class FragmentHomeMyTV_ViewBinding implements Unbinder {
  private FragmentHomeMyTV target;

  /**
   * These are the views whose listeners unbind must remove; thanhToanView has no matching fragment
   * field.
   */
  private View submitView;
  private View qrCodeView;
  private View traCuuView;
  private View getOtpView;
  private View thanhToanView;

  /**
   * All lookups happen eagerly in the constructor, so a missing or mistyped view in the layout
   * throws at bind time with the quoted field or method name.
   */
  public FragmentHomeMyTV_ViewBinding(final FragmentHomeMyTV target, View source) {
    this.target = target;

    View view;
    // indicatorLuuLuong is bound first here, and unbind clears it first as well; the two lists
    // follow the same order.
    target.indicatorLuuLuong = Utils.findRequiredViewAsType(source, R.id.indicatorLuuLuong, "field 'indicatorLuuLuong'", CircleIndicator.class);
    target.gridViewAccount = Utils.findRequiredViewAsType(source, R.id.gridViewAccount, "field 'gridViewAccount'", GridView.class);
    target.mLnConfirm = Utils.findRequiredViewAsType(source, R.id.lnConfirm, "field 'mLnConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClickBtnSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // Each click goes through the debouncing listener, which ignores quick repeats, and then calls
    // the named fragment method on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSubmit();
      }
    });
    target.mEtMaThanhToan = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtMaThanhToan'", EditText.class);
    // ivQrCode is both stored in mIvQrCode and wired to onClearEditTextTraCuu, using the single
    // view returned by findRequiredView.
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
    target.mLnHomeViMyTVCoTK = Utils.findRequiredViewAsType(source, R.id.lnHomeViMyTVCoTK, "field 'mLnHomeViMyTVCoTK'", LinearLayout.class);
    target.vpTaiKhoan = Utils.findRequiredViewAsType(source, R.id.vpTaiKhoan, "field 'vpTaiKhoan'", ViewPager.class);
    // tvwNumberName is fetched as a Spinner into tvwMobileAccount, so the layout must declare a
    // Spinner under that id.
    target.tvwMobileAccount = Utils.findRequiredViewAsType(source, R.id.tvwNumberName, "field 'tvwMobileAccount'", Spinner.class);
    target.tvwLoaiTB = Utils.findRequiredViewAsType(source, R.id.tvwLoaiTB, "field 'tvwLoaiTB'", TextView.class);
    // RelTaiKhoan is a field in this fragment and in FragmentHomeVNPT but is not bound for
    // FragmentHomeFiber.
    target.RelTaiKhoan = Utils.findRequiredViewAsType(source, R.id.RelTaiKhoan, "field 'RelTaiKhoan'", RelativeLayout.class);
    target.mLnDangKyMyTV = Utils.findRequiredViewAsType(source, R.id.lnDangKyMyTV, "field 'mLnDangKyMyTV'", LinearLayout.class);
    target.mTvDangKy1 = Utils.findRequiredViewAsType(source, R.id.tvDangKy1, "field 'mTvDangKy1'", TextView.class);
    target.tvInfoThuebao = Utils.findRequiredViewAsType(source, R.id.tvInfoThuebao, "field 'tvInfoThuebao'", TextView.class);
    // Only the click method is bound for btnThanhToan; no fragment field is set, so this class's
    // field is what unbind uses to reach it.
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
    FragmentHomeMyTV target = this.target;
    // Guard against double unbind; it works because this.target is set to null on the next line,
    // before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null so the fragment does not keep
    // views after its layout is discarded.
    target.indicatorLuuLuong = null;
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
    target.mLnHomeViMyTVCoTK = null;
    target.vpTaiKhoan = null;
    target.tvwMobileAccount = null;
    target.tvwLoaiTB = null;
    target.RelTaiKhoan = null;
    target.mLnDangKyMyTV = null;
    target.mTvDangKy1 = null;
    target.tvInfoThuebao = null;

    // Detaching listeners breaks the link from each view back to the fragment through the
    // anonymous listener classes.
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
