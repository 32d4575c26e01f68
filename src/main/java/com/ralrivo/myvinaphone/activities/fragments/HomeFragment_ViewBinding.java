/*
 * Connects HomeFragment to its inflated layout. The constructor looks up thirty views by id, casts
 * each one to its field's type and stores it in the fragment, and wires click listeners on nine of
 * them that call the fragment's handler methods. The nine clickable views are also kept in this
 * object, so that unbind can detach their listeners after it nulls the fragment's fields.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.ralrivo.myvinaphone.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private HomeFragment target;

    /**
     * Raw references to the clickable views, held only so unbind can reset their listeners; they
     * are the same objects stored in the fragment's typed fields.
     */
    private View chartTKDataView;
    private View chartSMSTrongNuocView;
    private View chartThoaiNgoaiMangView;
    private View chartThoaiNoiMangView;
    private View chartSMSNgoaiMangView;
    private View btnAddTaiKhoanView;
    private View btnThanhToanView;
    private View btnDataBuyView;
    private View tvNumberNotificationView;

    /**
     * target is final because the anonymous listeners below capture it and call its methods
     * directly, so they keep reaching the fragment for as long as a view holds them.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used instead of findRequiredViewAsType when a view also gets a
        // listener: the untyped View receives the listener and is then cast for the field. The
        // quoted description names both the field and the method for the error raised when the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.chartTKData, "field 'chartTKData' and method 'onClickChartTkData'");
        target.chartTKData = Utils.castView(view, R.id.chartTKData, "field 'chartTKData'", DecoView.class);
        chartTKDataView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before it re-enables
        // itself, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChartTkData();
            }
        });
        // The remaining four charts follow the same pattern: look up, cast to DecoView, remember
        // the raw view, then attach a listener that forwards to the matching handler.
        view = Utils.findRequiredView(source, R.id.chartSMSTrongNuoc, "field 'chartSMSTrongNuoc' and method 'onClickChartSMSTrongNuoc'");
        target.chartSMSTrongNuoc = Utils.castView(view, R.id.chartSMSTrongNuoc, "field 'chartSMSTrongNuoc'", DecoView.class);
        chartSMSTrongNuocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChartSMSTrongNuoc();
            }
        });
        view = Utils.findRequiredView(source, R.id.chartThoaiNgoaiMang, "field 'chartThoaiNgoaiMang' and method 'onClickChartThoaiNgoaiMang'");
        target.chartThoaiNgoaiMang = Utils.castView(view, R.id.chartThoaiNgoaiMang, "field 'chartThoaiNgoaiMang'", DecoView.class);
        chartThoaiNgoaiMangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChartThoaiNgoaiMang();
            }
        });
        view = Utils.findRequiredView(source, R.id.chartThoaiNoiMang, "field 'chartThoaiNoiMang' and method 'onClickChartThoaiNoiMang'");
        target.chartThoaiNoiMang = Utils.castView(view, R.id.chartThoaiNoiMang, "field 'chartThoaiNoiMang'", DecoView.class);
        chartThoaiNoiMangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChartThoaiNoiMang();
            }
        });
        view = Utils.findRequiredView(source, R.id.chartSMSNgoaiMang, "field 'chartSMSNgoaiMang' and method 'onClickChartSMSNgoaiMang'");
        target.chartSMSNgoaiMang = Utils.castView(view, R.id.chartSMSNgoaiMang, "field 'chartSMSNgoaiMang'", DecoView.class);
        chartSMSNgoaiMangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChartSMSNgoaiMang();
            }
        });

        // Views without click handling are looked up and cast in one step. The field and the id
        // need not share a name: for example, tvwDataName comes from R.id.tvTime, and
        // tvwMobileAccount is a Spinner found at R.id.tvwNumberName.
        target.tvwThoaiNoiMang = Utils.findRequiredViewAsType(source, R.id.tvwThoaiNoiMang, "field 'tvwThoaiNoiMang'", TextView.class);
        target.tvwThoaiNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvwThoaiNgoaiMang, "field 'tvwThoaiNgoaiMang'", TextView.class);
        target.tvwSMS = Utils.findRequiredViewAsType(source, R.id.tvwSMS, "field 'tvwSMS'", TextView.class);
        target.tvwSMSNgoaiMang = Utils.findRequiredViewAsType(source, R.id.tvwSMSNgoaiMang, "field 'tvwSMSNgoaiMang'", TextView.class);
        target.tvwDataTitle = Utils.findRequiredViewAsType(source, R.id.tvwDataTitle, "field 'tvwDataTitle'", TextView.class);
        target.tvwDataLegend = Utils.findRequiredViewAsType(source, R.id.tvwDataLegend, "field 'tvwDataLegend'", TextView.class);
        target.tvwDataName = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvwDataName'", TextView.class);
        target.tvwMobileAccount = Utils.findRequiredViewAsType(source, R.id.tvwNumberName, "field 'tvwMobileAccount'", Spinner.class);
        target.vpTaiKhoan = Utils.findRequiredViewAsType(source, R.id.vpTaiKhoan, "field 'vpTaiKhoan'", ViewPager.class);
        target.account_content = Utils.findRequiredViewAsType(source, R.id.account_content, "field 'account_content'", LinearLayout.class);
        target.tvwLoaiTB = Utils.findRequiredViewAsType(source, R.id.tvwLoaiTB, "field 'tvwLoaiTB'", TextView.class);
        target.refresh_home = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refresh_home'", SwipeRefreshLayout.class);
        // Button bindings are mixed in with the plain lookups; each of the three buttons gets the
        // same listener wiring as the charts.
        view = Utils.findRequiredView(source, R.id.btnAddTaiKhoan, "field 'mBtnAddTaiKhoan' and method 'onClickButtonAddTK'");
        target.mBtnAddTaiKhoan = Utils.castView(view, R.id.btnAddTaiKhoan, "field 'mBtnAddTaiKhoan'", Button.class);
        btnAddTaiKhoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonAddTK();
            }
        });
        target.content_home_fragment = Utils.findRequiredViewAsType(source, R.id.content_home_fragment, "field 'content_home_fragment'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnThanhToan, "field 'mBtnThanhToan' and method 'onClickButtonThanhToan'");
        target.mBtnThanhToan = Utils.castView(view, R.id.btnThanhToan, "field 'mBtnThanhToan'", Button.class);
        btnThanhToanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonThanhToan();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDataBuy, "field 'mBtnDataBuy' and method 'onClickData'");
        target.mBtnDataBuy = Utils.castView(view, R.id.btnDataBuy, "field 'mBtnDataBuy'", Button.class);
        btnDataBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickData();
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
        target.vpData = Utils.findRequiredViewAsType(source, R.id.vpData, "field 'vpData'", ViewPager.class);
        target.vpDataRemain = Utils.findRequiredViewAsType(source, R.id.vpDataRemain, "field 'vpDataRemain'", LinearLayout.class);
        target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pager_indicator'", LinearLayout.class);
        target.mRlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'mRlNotification'", RelativeLayout.class);
        // A TextView is clickable here too: tapping the notification count forwards to
        // onClickTextViewNumberNotification.
        view = Utils.findRequiredView(source, R.id.tvNumberNotification, "field 'mTvNumberNotification' and method 'onClickTextViewNumberNotification'");
        target.mTvNumberNotification = Utils.castView(view, R.id.tvNumberNotification, "field 'mTvNumberNotification'", TextView.class);
        tvNumberNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTextViewNumberNotification();
            }
        });
        target.RelBundleAccount = Utils.findRequiredViewAsType(source, R.id.RelBundleAccount, "field 'RelBundleAccount'", RelativeLayout.class);
        target.RelTaiKhoan = Utils.findRequiredViewAsType(source, R.id.RelTaiKhoan, "field 'RelTaiKhoan'", RelativeLayout.class);
        target.vListData = Utils.findRequiredViewAsType(source, R.id.vListData, "field 'vListData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Reading target into a local first lets the method detect a repeat call and clear
        // this.target before touching the fragment, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment no longer holds views from
        // the layout being released.
        target.chartTKData = null;
        target.chartSMSTrongNuoc = null;
        target.chartThoaiNgoaiMang = null;
        target.chartThoaiNoiMang = null;
        target.chartSMSNgoaiMang = null;
        target.tvwThoaiNoiMang = null;
        target.tvwThoaiNgoaiMang = null;
        target.tvwSMS = null;
        target.tvwSMSNgoaiMang = null;
        target.tvwDataTitle = null;
        target.tvwDataLegend = null;
        target.tvwDataName = null;
        target.tvwMobileAccount = null;
        target.vpTaiKhoan = null;
        target.account_content = null;
        target.tvwLoaiTB = null;
        target.refresh_home = null;
        target.mBtnAddTaiKhoan = null;
        target.content_home_fragment = null;
        target.mBtnThanhToan = null;
        target.mBtnDataBuy = null;
        target.content = null;
        target.vpData = null;
        target.vpDataRemain = null;
        target.pager_indicator = null;
        target.mRlNotification = null;
        target.mTvNumberNotification = null;
        target.RelBundleAccount = null;
        target.RelTaiKhoan = null;
        target.vListData = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so leaving them on the views would keep the fragment reachable from the
        // view tree.
        chartTKDataView.setOnClickListener(null);
        chartTKDataView = null;
        chartSMSTrongNuocView.setOnClickListener(null);
        chartSMSTrongNuocView = null;
        chartThoaiNgoaiMangView.setOnClickListener(null);
        chartThoaiNgoaiMangView = null;
        chartThoaiNoiMangView.setOnClickListener(null);
        chartThoaiNoiMangView = null;
        chartSMSNgoaiMangView.setOnClickListener(null);
        chartSMSNgoaiMangView = null;
        btnAddTaiKhoanView.setOnClickListener(null);
        btnAddTaiKhoanView = null;
        btnThanhToanView.setOnClickListener(null);
        btnThanhToanView = null;
        btnDataBuyView.setOnClickListener(null);
        btnDataBuyView = null;
        tvNumberNotificationView.setOnClickListener(null);
        tvNumberNotificationView = null;
    }
}
