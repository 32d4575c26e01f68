/*
 * Shows a screen with two number fields and a delete icon under a toolbar titled from
 * tv_kho_so_dat_truoc. Only the back icon has behavior: it closes the fragment through the main
 * activity's finishFragment.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

public class KhoSoDatTruocFragment extends BaseFragment {

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivDeleteDatTruoc)
    ImageView mIvDeleteDatTruoc;
    @BindView(R.id.etSoHienTai)
    EditText mEtSoHienTai;
    @BindView(R.id.etSoMoi)
    EditText mEtSoMoi;

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(getString(R.string.tv_kho_so_dat_truoc));
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_kho_so_dat_truoc;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.ivBack)
    void onClickBack(){
        getMainActivity().finishFragment();
    }
}
