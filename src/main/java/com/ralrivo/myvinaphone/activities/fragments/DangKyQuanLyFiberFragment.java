/*
 * Screen for adding a FiberVNN or MyTV account to manage. It binds its form views, and in
 * onInitData reads the "is_to_fiber" argument to choose the heading text; the back icon returns
 * through the main activity.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

public class DangKyQuanLyFiberFragment extends BaseFragment {

    /**
     * false unless the argument says otherwise, which selects the MyTV heading.
     */
    private boolean isToFiber = false;
    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.etInvoice)
    EditText mEtSoDt;
    @BindView(R.id.gridViewAccount)
    GridView mGridViewAccount;
    @BindView(R.id.spinnerPhoneNumber)
    Spinner mSpinner;
    @BindView(R.id.etMail)
    EditText mEtMail;
    @BindView(R.id.etOTP)
    EditText mEtOTP;
    @BindView(R.id.btnGetOTP)
    Button mBtnGetOTP;
    @BindView(R.id.ivAddQuanLy)
    TextView mTvAddFiber;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvDichVuMuonThem)
    TextView mTextViewDichVuThem;

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_dang_ky_fiber;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        try {
            // A missing arguments bundle throws here; the exception is caught and printed, so the
            // heading is never set and keeps the layout's text.
            isToFiber = getArguments().getBoolean("is_to_fiber", false);
            if (isToFiber) {
                mTextViewDichVuThem.setText(R.string.tv_quan_ly_fibervnn);
            } else {
                mTextViewDichVuThem.setText(R.string.tv_quan_ly_my_tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

}
