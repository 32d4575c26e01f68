/*
 * Binds the header_chart_roaming_layout layout, whose LinearLayout root holds a DecoView chart, a
 * RecyclerView, two images, a title container and three text views. bind resolves ten views by ID
 * in a fixed order and stops at the first absent one. The chart container lnChart is not looked up
 * but taken as the root itself. The inflate overloads inflate the layout detached, attach it on
 * request, and always pass the root through bind.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hookedonplay.decoviewlib.DecoView;
import com.ralrivo.myvinaphone.R;

public final class HeaderChartRoamingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chart;

  /**
   * DecoView comes from the decoviewlib library; the cast in bind throws ClassCastException if the
   * view with this ID is another type.
   */
  @NonNull
  public final DecoView chartTKData;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Same object that getRoot returns, so changes through either reference affect the whole layout.
   */
  @NonNull
  public final LinearLayout lnChart;

  @NonNull
  public final RecyclerView recyclerViewHotBill;

  @NonNull
  public final RelativeLayout titleManageAccount;

  @NonNull
  public final TextView tvDangKyNgay;

  @NonNull
  public final TextView tvSuDungTrong;

  @NonNull
  public final TextView tvwDataLegend;

  private HeaderChartRoamingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chart, @NonNull DecoView chartTKData, @NonNull LinearLayout content,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull LinearLayout lnChart,
      @NonNull RecyclerView recyclerViewHotBill, @NonNull RelativeLayout titleManageAccount,
      @NonNull TextView tvDangKyNgay, @NonNull TextView tvSuDungTrong,
      @NonNull TextView tvwDataLegend) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartTKData = chartTKData;
    this.content = content;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.lnChart = lnChart;
    this.recyclerViewHotBill = recyclerViewHotBill;
    this.titleManageAccount = titleManageAccount;
    this.tvDangKyNgay = tvDangKyNgay;
    this.tvSuDungTrong = tvSuDungTrong;
    this.tvwDataLegend = tvwDataLegend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderChartRoamingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderChartRoamingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters; the root is attached below if
    // asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.header_chart_roaming_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderChartRoamingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // If both iv1 and tvwDataLegend are absent, the block stops at iv1 and the exception names
    // only iv1.
    missingId: {
      id = R.id.chart;
      RelativeLayout chart = (RelativeLayout) rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      // Checked right after chart, so a chart container that lacks its DecoView still fails here.
      id = R.id.chartTKData;
      DecoView chartTKData = (DecoView) rootView.findViewById(id);
      if (chartTKData == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      // The chart container is the layout's root view itself.
      LinearLayout lnChart = (LinearLayout) rootView;

      // Because lnChart is the root and needs no lookup, it can never be the view reported
      // missing.
      id = R.id.recyclerViewHotBill;
      RecyclerView recyclerViewHotBill = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewHotBill == null) {
        break missingId;
      }

      id = R.id.titleManageAccount;
      RelativeLayout titleManageAccount = (RelativeLayout) rootView.findViewById(id);
      if (titleManageAccount == null) {
        break missingId;
      }

      id = R.id.tvDangKyNgay;
      TextView tvDangKyNgay = (TextView) rootView.findViewById(id);
      if (tvDangKyNgay == null) {
        break missingId;
      }

      id = R.id.tvSuDungTrong;
      TextView tvSuDungTrong = (TextView) rootView.findViewById(id);
      if (tvSuDungTrong == null) {
        break missingId;
      }

      id = R.id.tvwDataLegend;
      TextView tvwDataLegend = (TextView) rootView.findViewById(id);
      if (tvwDataLegend == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as lnChart.
      return new HeaderChartRoamingLayoutBinding((LinearLayout) rootView, chart, chartTKData,
          content, iv1, iv2, lnChart, recyclerViewHotBill, titleManageAccount, tvDangKyNgay,
          tvSuDungTrong, tvwDataLegend);
    }
    // id holds the ID of the failed lookup; when the list is absent, the message ends in
    // id/recyclerViewHotBill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
