/*
 * Binds five views from an inflated layout into HistoryVASFragment's fields and releases them
 * again. The constructor looks each one up by id and casts it, and unbind nulls the same fields.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrivo.myvinaphone.R;

public class HistoryVASFragment_ViewBinding implements Unbinder {
    private HistoryVASFragment target;

    public HistoryVASFragment_ViewBinding(HistoryVASFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given type;
        // the quoted string names the field in that error.
        target.mTvChuKyData = Utils.findRequiredViewAsType(source, R.id.tvChuKyData, "field 'mTvChuKyData'", TextView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvChiTietSumPrice, "field 'mTvSumPrice'", TextView.class);
        target.mTvChiTietNumber = Utils.findRequiredViewAsType(source, R.id.tvChiTiet, "field 'mTvChiTietNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryVASFragment target = this.target;
        // A second unbind call fails here, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChuKyData = null;
        target.mLineChart = null;
        target.mRecyclerView = null;
        target.mTvSumPrice = null;
        target.mTvChiTietNumber = null;
    }
}
