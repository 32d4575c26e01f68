package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the wallet home (home, promotions, history, profile): the fragments given, in
 * order. The list is not copied, so the activity's list and the pages stay the same objects.
 */
public class UIV3HomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public UIV3HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
