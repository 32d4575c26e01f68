/*
 * Hosts one help detail screen. It reads the HelpItem from the intent and, if its title matches
 * the contact or guide string, puts the matching fragment into the container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HelpDetailActivity extends BaseActivity {
    private Fragment mFragment;
    private HelpItem mHelpItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if(getIntent() != null)
            mHelpItem = (HelpItem) getIntent().getSerializableExtra("helpItem");
        setHelpDetailFragment();
    }


    /**
     * Adds a fragment only when the container is empty. After recreation the fragment manager has
     * already restored one, and replacing it would lose its state.
     */
    private void setHelpDetailFragment() {
        if (!isHelpDetailFragmentExists()) {
            initHelpDetailFragment();
        }
    }

    private boolean isHelpDetailFragmentExists() {

        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;

    }

    private void initHelpDetailFragment() {

        if(mHelpItem != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("helpItem", mHelpItem);
            // The title must not be null here. Only the help_contact and help_guide titles select
            // a fragment, and any other title leaves mFragment unset.
            if(mHelpItem.getTitle().equals(getResources().getString(R.string.help_contact)))
                mFragment = new ContactDetailFragment();
            else if(mHelpItem.getTitle().equals(getResources().getString(R.string.help_guide)))
                mFragment = new GuideDetailFragment();
            if (mFragment != null)
                mFragment.setArguments(bundle);

        }




        // commitAllowingStateLoss lets the transaction go through even if state has already been
        // saved, accepting that it may be dropped if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();

    }
}
