/*
 * Hosts PrudentialFragment in the fragment container of the home_activity layout. onCreate sets
 * the layout and adds the fragment only when the container is empty, so after the activity is
 * recreated a fragment restored by the FragmentManager is kept rather than replaced.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PrudentialActivity extends BaseActivity {

    private PrudentialFragment mFragment;

    private void initPrudentialFragment() {
        // Create new fragment and transaction
        mFragment = new PrudentialFragment();

        // commitAllowingStateLoss lets the commit run even after the activity's state has been
        // saved, but the change may then be lost when that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isPrudentialFragmentExist() {
        // Returns true for any fragment in the container, not only a PrudentialFragment.
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    private void setPrudentialFragment() {
        if (!isPrudentialFragmentExist()) {
            initPrudentialFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        setPrudentialFragment();
    }
}
