package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The wallet cards of the wallet screens, one fragment per page. getFragments hands out the
 * list itself, which ScaleTransformer uses to move the cards.
 */
public class UIV3WalletAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public UIV3WalletAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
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
