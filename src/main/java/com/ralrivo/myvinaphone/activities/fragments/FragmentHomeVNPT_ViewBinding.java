/*
 * Binds FragmentHomeVNPT to its inflated layout: it looks up fifteen views under source into
 * fragment fields and wires three debounced clicks to onClickGetOTP, onClickSubmit and
 * onClickButtonThanhToan. The three clickable views are also kept here so unbind can remove their
 * listeners after nulling every field. Construct once per inflated view, and unbind once; calling
 * unbind again throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

/**
 * target is non-null from construction until unbind, which uses it to detect a repeated call.
 */
public class FragmentHomeVNPT_ViewBinding implements Unbinder {
  private FragmentHomeVNPT target;

  /**
   * Only the three views that received listeners are stored; btnReOtp is bound as a field with no
   * listener, so it needs no entry here.
   */
  private View getOtpView;
  private View submitView;
  private View thanhToanView;

  /**
   * A lookup throws when its id is missing under source or the view is not of the requested class,
   * naming the field or method from the description.
   */
  public FragmentHomeVNPT_ViewBinding(final FragmentHomeVNPT target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etDauSo = Utils.findRequiredViewAsType(source, R.id.etDauSo, "field 'etDauSo'", EditText.class);
    // btnGetOTP is cast into the fragment field and given the listener from the same View object.
    view = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'btnGetOTP' and method 'onClickGetOTP'");
    target.btnGetOTP = Utils.castView(view, R.id.btnGetOTP, "field 'btnGetOTP'", Button.class);
    getOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetOTP();
      }
    });
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    // btnReOtp is only stored on the fragment; no click handler is attached here.
    target.btnReOtp = Utils.findRequiredViewAsType(source, R.id.btnReOtp, "field 'btnReOtp'", Button.class);
    // Unlike the other two fragments, submit here calls onClickSubmit rather than
    // onClickBtnSubmit.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    target.mLnDangKyVNPT = Utils.findRequiredViewAsType(source, R.id.lnDangKyVNPT, "field 'mLnDangKyVNPT'", LinearLayout.class);
    target.mLnHomeViVNPTCoTK = Utils.findRequiredViewAsType(source, R.id.lnHomeViVNPTCoTK, "field 'mLnHomeViVNPTCoTK'", LinearLayout.class);
    target.vpTaiKhoan = Utils.findRequiredViewAsType(source, R.id.vpTaiKhoan, "field 'vpTaiKhoan'", ViewPager.class);
    target.tvwMobileAccount = Utils.findRequiredViewAsType(source, R.id.tvwNumberName, "field 'tvwMobileAccount'", Spinner.class);
    target.tvwLoaiTB = Utils.findRequiredViewAsType(source, R.id.tvwLoaiTB, "field 'tvwLoaiTB'", TextView.class);
    target.mBtnAddTaiKhoan = Utils.findRequiredViewAsType(source, R.id.btnAddTaiKhoan, "field 'mBtnAddTaiKhoan'", Button.class);
    target.RelTaiKhoan = Utils.findRequiredViewAsType(source, R.id.RelTaiKhoan, "field 'RelTaiKhoan'", RelativeLayout.class);
    target.mRlGoiCoDinh = Utils.findRequiredViewAsType(source, R.id.rlGoiCoDinh, "field 'mRlGoiCoDinh'", RelativeLayout.class);
    target.tvInfoThuebao = Utils.findRequiredViewAsType(source, R.id.tvInfoThuebao, "field 'tvInfoThuebao'", TextView.class);
    // btnThanhToan has no fragment field; thanhToanView is the only handle unbind has on it.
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
    FragmentHomeVNPT target = this.target;
    // Because this.target is nulled right after, a second unbind fails here rather than calling
    // setOnClickListener on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are reset in the same order they were bound, covering all fifteen assigned in the
    // constructor.
    target.etPhoneNumber = null;
    target.etDauSo = null;
    target.btnGetOTP = null;
    target.etOtp = null;
    target.btnReOtp = null;
    target.btnSubmit = null;
    target.mLnDangKyVNPT = null;
    target.mLnHomeViVNPTCoTK = null;
    target.vpTaiKhoan = null;
    target.tvwMobileAccount = null;
    target.tvwLoaiTB = null;
    target.mBtnAddTaiKhoan = null;
    target.RelTaiKhoan = null;
    target.mRlGoiCoDinh = null;
    target.tvInfoThuebao = null;

    // Removing the listeners drops each anonymous listener's captured reference to the fragment.
    getOtpView.setOnClickListener(null);
    getOtpView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    thanhToanView.setOnClickListener(null);
    thanhToanView = null;
  }
}
