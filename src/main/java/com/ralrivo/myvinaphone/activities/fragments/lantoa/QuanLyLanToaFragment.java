/*
 * Menu screen whose entries each push a different lantoa fragment with a horizontal animation,
 * while back closes this screen. Butter Knife binds the toolbar views and the click handlers;
 * onInitData then sets the toolbar title.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

public class QuanLyLanToaFragment extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // No search-mode check is needed here, unlike the search screen, so back always closes the
        // fragment.
        getMainActivity().finishFragment();
    }
    @OnClick(2131362670)
    public void onClickLanToaCreate() {
        // The last argument, true, is passed the same way to every showNext call on this screen.
        showNext(new LanToaReg1Fragment(), AnimationType.Horizontal, true);
    }
    @OnClick(2131362672)
    public void onClickLanToaSearch() {
        showNext(new LanToaSearch1Fragment(), AnimationType.Horizontal, true);
    }
    @OnClick(2131362671)
    public void onClickLanToaRule() {
        showNext(new LanToaRuleFragment(), AnimationType.Horizontal, true);
    }
    @OnClick(2131362673)
    public void onClickLanToaListShareSuccess() {
        showNext(new LanToaListShareSuccessFragment(), AnimationType.Horizontal, true);
    }
    @Override
    protected void onInitData() {
        // The title text is set at smaller size 16 each time data is initialized.
        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_slogan, ""));
        mTvTitleToolbar.setTextSize(16);
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }
}
