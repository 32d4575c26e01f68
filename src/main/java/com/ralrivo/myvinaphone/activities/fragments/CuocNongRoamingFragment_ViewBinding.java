/*
 * Connects a CuocNongRoamingFragment to its layout. The constructor finds each required view by id
 * and stores it in the fragment, including two RecyclerViews and a DecoView chart. It attaches a
 * debounced click listener only to the back icon. unbind nulls all these fields, removes that
 * listener, and may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.ralrivo.myvinaphone.R;

public class CuocNongRoamingFragment_ViewBinding implements Unbinder {
  private CuocNongRoamingFragment target;

  /**
   * The back icon is the only click-bound view, so it is the only one held for unbind.
   */
  private View ivBackView;

  public CuocNongRoamingFragment_ViewBinding(final CuocNongRoamingFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if ivBack is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Repeated taps that arrive before the listener re-enables itself are dropped. The listener
    // captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Several fields read ids with other names: tvDataRoamingContent, tvSoTienTTContent,
    // tvwDataLegend and tvDangKyNgay.
    target.mTvDataRoaming = Utils.findRequiredViewAsType(source, R.id.tvDataRoamingContent, "field 'mTvDataRoaming'", TextView.class);
    target.mTvThoiGianContent = Utils.findRequiredViewAsType(source, R.id.tvThoiGianContent, "field 'mTvThoiGianContent'", TextView.class);
    target.mTvSoTienContent = Utils.findRequiredViewAsType(source, R.id.tvSoTienTTContent, "field 'mTvSoTienContent'", TextView.class);
    // Cast to the DecoView class from decoviewlib; a different widget under chartTKData makes the
    // lookup throw.
    target.mChartTKData = Utils.findRequiredViewAsType(source, R.id.chartTKData, "field 'mChartTKData'", DecoView.class);
    target.mTvDataLegend = Utils.findRequiredViewAsType(source, R.id.tvwDataLegend, "field 'mTvDataLegend'", TextView.class);
    target.mTvNgayDangKy = Utils.findRequiredViewAsType(source, R.id.tvDangKyNgay, "field 'mTvNgayDangKy'", TextView.class);
    target.mTvSuDungTrong = Utils.findRequiredViewAsType(source, R.id.tvSuDungTrong, "field 'mTvSuDungTrong'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewHotbill = Utils.findRequiredViewAsType(source, R.id.recyclerViewHotBill, "field 'mRecyclerViewHotbill'", RecyclerView.class);
    target.mTvTitleLanhTho = Utils.findRequiredViewAsType(source, R.id.tvTitleLanhTho, "field 'mTvTitleLanhTho'", TextView.class);
    target.mLnChart = Utils.findRequiredViewAsType(source, R.id.lnChart, "field 'mLnChart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CuocNongRoamingFragment target = this.target;
    // this.target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvDataRoaming = null;
    target.mTvThoiGianContent = null;
    target.mTvSoTienContent = null;
    target.mChartTKData = null;
    target.mTvDataLegend = null;
    target.mTvNgayDangKy = null;
    target.mTvSuDungTrong = null;
    target.mRecyclerView = null;
    target.mRecyclerViewHotbill = null;
    target.mTvTitleLanhTho = null;
    target.mLnChart = null;

    // Removing the listener drops the anonymous class that still references the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
