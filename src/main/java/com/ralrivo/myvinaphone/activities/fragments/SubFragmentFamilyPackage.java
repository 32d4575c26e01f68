package com.ralrivo.myvinaphone.activities.fragments;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

/**
 * Sub-page of the family package (sub_fragment_family_package): only its toolbar is bound; the
 * toolbar's navigation button closes the page.
 */
public class SubFragmentFamilyPackage extends BaseFragment {
    @BindView(R.id.toolbar_)
    Toolbar toolbar_;

    @Override
    public int getFrameContainer() {
        return R.layout.sub_fragment_family_package;
    }

    @Override
    public boolean isShowBackButton() {
        return true;
    }

    @Override
    public void setupActionBar() {
        toolbar_.setNavigationOnClickListener(v -> getMainActivity().onBackPressed());
    }

    @Override
    protected void onInitData() {

    }
}
