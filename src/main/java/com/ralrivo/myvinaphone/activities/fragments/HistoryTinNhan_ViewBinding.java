/*
 * Connects five view fields of HistoryTinNhan, among them a LineChart and a RecyclerView, to views
 * found by id in the source view. unbind clears those fields and the stored target, and throws
 * IllegalStateException if called again.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrivo.myvinaphone.R;

public class HistoryTinNhan_ViewBinding implements Unbinder {
  private HistoryTinNhan target;

  public HistoryTinNhan_ViewBinding(HistoryTinNhan target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the layout or the view has a different type.
    target.mTvChuKyCuoc = Utils.findRequiredViewAsType(source, R.id.tvChuKyCuoc, "field 'mTvChuKyCuoc'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvChiTietSumPrice, "field 'mTvSumPrice'", TextView.class);
    target.mTvChiTietNumber = Utils.findRequiredViewAsType(source, R.id.tvChiTiet, "field 'mTvChiTietNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryTinNhan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail the check above.
    this.target = null;

    target.mTvChuKyCuoc = null;
    target.mLineChart = null;
    target.mRecyclerView = null;
    target.mTvSumPrice = null;
    target.mTvChiTietNumber = null;
  }
}
