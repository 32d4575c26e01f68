/*
 * Connects five view fields of a HistoryCuocGoiFragment to views found by id under source, and
 * unbind sets them back to null. A missing or wrongly typed view makes construction fail, so the
 * layout must define all five ids. unbind may run only once, and the fragment must not use these
 * fields after it.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrivo.myvinaphone.R;

public class HistoryCuocGoiFragment_ViewBinding implements Unbinder {
  private HistoryCuocGoiFragment target;

  public HistoryCuocGoiFragment_ViewBinding(HistoryCuocGoiFragment target, View source) {
    this.target = target;

    target.mTvChuKyCuoc = Utils.findRequiredViewAsType(source, R.id.tvChuKyCuoc, "field 'mTvChuKyCuoc'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Field names differ from the ids here: mTvSumPrice comes from tvChiTietSumPrice and
    // mTvChiTietNumber from tvChiTiet.
    target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvChiTietSumPrice, "field 'mTvSumPrice'", TextView.class);
    target.mTvChiTietNumber = Utils.findRequiredViewAsType(source, R.id.tvChiTiet, "field 'mTvChiTietNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryCuocGoiFragment target = this.target;
    // Calling unbind twice throws, since target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views for garbage collection even though the fragment stays
    // alive.
    target.mTvChuKyCuoc = null;
    target.mLineChart = null;
    target.mRecyclerView = null;
    target.mTvSumPrice = null;
    target.mTvChiTietNumber = null;
  }
}
