/*
 * Shows the details of one self-built mobile package by copying string values from the fragment's
 * arguments into a fixed set of text views. getFrameContainer names the layout whose views
 * ButterKnife binds to the annotated fields. onInitData then formats and writes the bundle values
 * into them, and the back icon closes the fragment through the main activity.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.MobileSelfPackAdapter;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

public class MobileSelfPackDetailFragment extends BaseFragment {

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTenGoiContent)
    TextView mTvTenGoi;
    @BindView(R.id.tvPriceContent)
    TextView mTvPrice;
    @BindView(R.id.tvChuKyContent)
    TextView mTvChuKy;
    @BindView(R.id.tvThoaiNoiMangContent)
    TextView mTvThoaiNoiMang;
    @BindView(R.id.tvThoaiNgoaiMangContent)
    TextView mTvThoaiNgoaiMang;
    @BindView(R.id.tvTinNhanNgoaiMangContent)
    TextView mTvTinNhanNgoaiMang;
    @BindView(R.id.tvTinNhanNoiMangContent)
    TextView mTvTinNhanNoiMang;
    @BindView(R.id.tvNgayDangKyContent)
    TextView mTvNgayDangKy;
    @BindView(R.id.tvGiaHanContent)
    TextView mTvGiaHan;
    @BindView(R.id.tvTrangThaiContent)
    TextView mTvTrangThai;
    @BindView(R.id.tvDataContent)
    TextView mTvData;

    MobileSelfPackAdapter mAdapter;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_mobile_self_pack_detail_;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * This screen supplies its own ivBack icon, handled by onClickBack, in its toolbar layout.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    protected void onInitData() {
        mAdapter = new MobileSelfPackAdapter();
        mTvTitleToolbar.setText(R.string.tv_chi_tiet_goi_tu_tao);
        // Everything runs inside one try. If the arguments bundle is null or a lookup throws, the
        // stack trace is printed, and views after the failing step keep whatever text the layout
        // gave them.
        try {
            Bundle bundle = this.getArguments();
            mTvTenGoi.setText(bundle.getString("Name", ""));
            // Price, voice and SMS amounts are passed as the single argument of a resource format
            // string; a missing key gives an empty string rather than null.
            mTvPrice.setText(String.format(getString(R.string.vnd_unit), bundle.getString("price", "")));

        // A type of "1", "2" or "3" picks one of three cycle labels; any other value, including
        // the empty default, leaves mTvChuKy unchanged.
        switch (bundle.getString("type", "")) {
            case "1":
                mTvChuKy.setText("Ngày");
                break;
            case "2":
                mTvChuKy.setText("Tuần");
                break;
            case "3":
                mTvChuKy.setText("Tháng");
                break;
        }
        mTvThoaiNoiMang.setText(String.format(getString(R.string.phut_unit), bundle.getString("voiceIn", "")));
        mTvThoaiNgoaiMang.setText(String.format(getString(R.string.phut_unit), bundle.getString("voiceOut", "")));
        mTvTinNhanNgoaiMang.setText(String.format(getString(R.string.tin_nhan_unit), bundle.getString("smsout", "")));
        mTvTinNhanNoiMang.setText(String.format(getString(R.string.tin_nhan_unit), bundle.getString("smsin", "")));
        mTvNgayDangKy.setText(bundle.getString("registerdate", ""));
        // autoRenew and state are read without a default. autoRenew "0" shows the no-renewal text
        // and any other value shows auto-renew. For state, "1" shows the expired text and anything
        // else the active text.
        if (bundle.getString("autoRenew").equals("0")) {
            mTvGiaHan.setText(R.string.tv_khong_gia_han);
        } else {
            mTvGiaHan.setText(R.string.tv_tu_dong_gh);
        }
        if (bundle.getString("state").equals("1")) {
            mTvTrangThai.setText(R.string.tv_het_hk);
        } else {
            mTvTrangThai.setText(R.string.tv_con_hoat_dong);
        }
        mTvData.setText(bundle.getString("data", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
