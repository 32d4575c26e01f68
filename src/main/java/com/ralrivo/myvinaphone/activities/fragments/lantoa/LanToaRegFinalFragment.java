/*
 * Final screen of the registration flow: it shows a success message built from the TD1800_ID
 * argument and offers three ways out. The result button calls the main activity's backStack3Times
 * and then pushes LanToaListShareSuccessFragment. The home button calls backStackAll, and the
 * other button calls backStack2Times. The toolbar title matches the earlier steps.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

public class LanToaRegFinalFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.success_msg)
    TextView success_msg;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa_reg_final;
    }

    @OnClick(R.id.lantoa_ketqua_btn)
    public void onResultClick() {
        // The back-stack call comes before showNext, so the success list is pushed onto the
        // trimmed stack rather than on top of this screen.
        getMainActivity().backStack3Times();
        showNext(new LanToaListShareSuccessFragment(), AnimationType.Horizontal,true);
    }

    @OnClick(R.id.lanto_back_home)
    public void onBackHomeClick() {
        getMainActivity().backStackAll();
    }

    @OnClick(R.id.lanto_other)
    public void onOtherClick() {
        getMainActivity().backStack2Times();
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    protected void onInitData() {
        Bundle bundle = getArguments();
        // With no arguments the message view keeps its layout text, while the toolbar is still set
        // below.
        if (bundle != null) {
            String id_contract = bundle.getString("TD1800_ID");
            Log.d("dev.log", "id_contract: " + id_contract);
            // The contract id fills the format placeholder in lantoa_magioithieu; a missing key
            // yields null, which String.format prints as "null".
            success_msg.setText(String.format(getString(R.string.lantoa_magioithieu), id_contract));
        }
        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_slogan, ""));
        mTvTitleToolbar.setTextSize(16.0f);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }
}
