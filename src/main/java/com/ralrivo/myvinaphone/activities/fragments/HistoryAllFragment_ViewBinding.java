/*
 * Fills the view fields of a HistoryAllFragment from a view hierarchy and clears them again later.
 * The constructor looks up each view by its id under source and casts it to the field's type;
 * Utils.findRequiredViewAsType fails if a view is missing or of the wrong type, so the layout must
 * contain every one of these ids. unbind is the counterpart and may be called once, after which
 * the fragment's view fields are null and must not be used.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ralrivo.myvinaphone.R;

public class HistoryAllFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks that unbind has already run.
   */
  private HistoryAllFragment target;

  /**
   * source is the root of the inflated layout; each lookup searches only below it.
   */
  public HistoryAllFragment_ViewBinding(HistoryAllFragment target, View source) {
    this.target = target;

    // Lookups run in the order written, so an absent id stops construction with an exception and
    // leaves the fields assigned before it set.
    target.mTvChuKyCuoc = Utils.findRequiredViewAsType(source, R.id.tvChuKyCuoc, "field 'mTvChuKyCuoc'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mTvCuocGoi = Utils.findRequiredViewAsType(source, R.id.tvCuocGoi, "field 'mTvCuocGoi'", TextView.class);
    target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'mTvPrice1'", TextView.class);
    target.mTvSMS = Utils.findRequiredViewAsType(source, R.id.tvSMS, "field 'mTvSMS'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'mTvPrice2'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'mTvData'", TextView.class);
    target.mTvPrice3 = Utils.findRequiredViewAsType(source, R.id.tvPrice3, "field 'mTvPrice3'", TextView.class);
    target.mTvDichVu = Utils.findRequiredViewAsType(source, R.id.tvDichVu, "field 'mTvDichVu'", TextView.class);
    target.mTvPrice4 = Utils.findRequiredViewAsType(source, R.id.tvPrice4, "field 'mTvPrice4'", TextView.class);
    target.mRlCuocGoi = Utils.findRequiredViewAsType(source, R.id.rlCuocGoi, "field 'mRlCuocGoi'", RelativeLayout.class);
    target.mRlSMS = Utils.findRequiredViewAsType(source, R.id.rlSMS, "field 'mRlSMS'", RelativeLayout.class);
    target.mRlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'mRlData'", RelativeLayout.class);
    target.mRlDichVu = Utils.findRequiredViewAsType(source, R.id.rlDichVu, "field 'mRlDichVu'", RelativeLayout.class);
    // The string argument only names the field in the error message; the id and class arguments
    // decide which view is found and how it is cast.
    target.tvSo1 = Utils.findRequiredViewAsType(source, R.id.tvSo1, "field 'tvSo1'", TextView.class);
    target.tvSo2 = Utils.findRequiredViewAsType(source, R.id.tvSo2, "field 'tvSo2'", TextView.class);
    target.tvSo3 = Utils.findRequiredViewAsType(source, R.id.tvSo3, "field 'tvSo3'", TextView.class);
    target.tvSo4 = Utils.findRequiredViewAsType(source, R.id.tvSo4, "field 'tvSo4'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAllFragment target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment before touching the fields.
    this.target = null;

    // Nulling every view field lets the detached views be garbage collected while the fragment
    // object itself lives on.
    target.mTvChuKyCuoc = null;
    target.mPieChart = null;
    target.mTvCuocGoi = null;
    target.mTvPrice1 = null;
    target.mTvSMS = null;
    target.mTvPrice2 = null;
    target.mTvData = null;
    target.mTvPrice3 = null;
    target.mTvDichVu = null;
    target.mTvPrice4 = null;
    target.mRlCuocGoi = null;
    target.mRlSMS = null;
    target.mRlData = null;
    target.mRlDichVu = null;
    target.tvSo1 = null;
    target.tvSo2 = null;
    target.tvSo3 = null;
    target.tvSo4 = null;
  }
}
