/*
 * Looks up each view of FragmentHomeVinaphone's inflated layout by id, stores it in the fragment's
 * fields, and hooks four views to the fragment's click methods through debounced listeners. The
 * constructor does every lookup and hook at once. unbind reverses them: it nulls each field the
 * constructor set and detaches the four listeners, and it may run only once per binding object.
 * Besides target, the four kept views are the only state the two methods share.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

/**
 * Binds the view fields and the four click handlers of FragmentHomeVinaphone (the home dashboard page) from the
 * inflated layout.
 */
public class FragmentHomeVinaphone_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FragmentHomeVinaphone target;

  /**
   * The view behind btnDataBuy, kept so unbind can remove the listener set on it; the three fields
   * after it play the same role for the other clicked views.
   */
  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  private View view7f0a0004;

  public FragmentHomeVinaphone_ViewBinding(final FragmentHomeVinaphone target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from the layout or the view is not of the given class, so a layout change that
    // drops or retypes a view fails here at bind time.
    target.RelTaiKhoan = Utils.findRequiredViewAsType(source, R.id.RelTaiKhoan, "field 'RelTaiKhoan'", RelativeLayout.class);
    target.RelBundleAccount = Utils.findRequiredViewAsType(source, R.id.RelBundleAccount, "field 'RelBundleAccount'", RelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBarMaster, "field 'mSeekBar'", SeekBar.class);
    target.mTvDataLegend = Utils.findRequiredViewAsType(source, R.id.tvwDataLegend, "field 'mTvDataLegend'", TextView.class);
    target.mTvDataTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvDataTime'", TextView.class);
    target.mRlThongTinData = Utils.findRequiredViewAsType(source, R.id.rlThongTinData, "field 'mRlThongTinData'", RelativeLayout.class);
    target.mTvTenDichVu = Utils.findRequiredViewAsType(source, R.id.tvTenDichVu, "field 'mTvTenDichVu'", TextView.class);
    target.mTvKMCBName = Utils.findRequiredViewAsType(source, R.id.tvKMCBName, "field 'mTvKMCBName'", TextView.class);
    // Looked up untyped first because this view needs both a typed field and a click listener;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btnDataBuy, "field 'btnDataBuy' and method 'onClickData'");
    target.btnDataBuy = Utils.castView(view, R.id.btnDataBuy, "field 'btnDataBuy'", Button.class);
    view7f0a0001 = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances, so a click that
    // lands before the next frame after an earlier click on any debounced view is dropped. The
    // anonymous class captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThanhToan, "field 'mBtnThanhToan' and method 'onClickButtonThanhToan'");
    target.mBtnThanhToan = Utils.castView(view, R.id.btnThanhToan, "field 'mBtnThanhToan'", Button.class);
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonThanhToan();
      }
    });
    target.vpTaiKhoan = Utils.findRequiredViewAsType(source, R.id.vpTaiKhoan, "field 'vpTaiKhoan'", ViewPager.class);
    target.mLnViewChartLinearLayout = Utils.findRequiredViewAsType(source, R.id.viewChartLinearLayout, "field 'mLnViewChartLinearLayout'", LinearLayout.class);
    target.tvwMobileAccount = Utils.findRequiredViewAsType(source, R.id.tvwNumberName, "field 'tvwMobileAccount'", Spinner.class);
    target.tvwLoaiTB = Utils.findRequiredViewAsType(source, R.id.tvwLoaiTB, "field 'tvwLoaiTB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddTaiKhoan, "field 'mBtnAddTaiKhoan' and method 'onClickButtonAddTK'");
    target.mBtnAddTaiKhoan = Utils.castView(view, R.id.btnAddTaiKhoan, "field 'mBtnAddTaiKhoan'", Button.class);
    view7f0a0003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonAddTK();
      }
    });
    // This view has a click method but no field, so it is kept only in view7f0a0004.
    view = Utils.findRequiredView(source, R.id.tvKhongCoGoiCuoc, "method 'onClickThongTinChiTiet'");
    view7f0a0004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThongTinChiTiet();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHomeVinaphone target = this.target;
    // A second unbind throws here instead of running again on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RelTaiKhoan = null;
    target.RelBundleAccount = null;
    target.mSeekBar = null;
    target.mTvDataLegend = null;
    target.mTvDataTime = null;
    target.mRlThongTinData = null;
    target.mTvTenDichVu = null;
    target.mTvKMCBName = null;
    target.btnDataBuy = null;
    target.mBtnThanhToan = null;
    target.vpTaiKhoan = null;
    target.mLnViewChartLinearLayout = null;
    target.tvwMobileAccount = null;
    target.tvwLoaiTB = null;
    target.mBtnAddTaiKhoan = null;

    // Detaching the listeners drops the views' references to the fragment through the anonymous
    // classes, which would otherwise keep it reachable from the view tree.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
    view7f0a0004.setOnClickListener(null);
    view7f0a0004 = null;
  }
}
