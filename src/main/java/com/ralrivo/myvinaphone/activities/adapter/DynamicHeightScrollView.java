/*
 * Feeds an ordered list of fragments to a CustomPager as pages. Each time a different page becomes
 * primary and its view exists, the adapter asks the pager to measure that view. mCurrentPosition
 * remembers the last page measured, so repeated calls for the same page do no work.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrivo.myvinaphone.activities.widgets.CustomPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicHeightScrollView extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private int mCurrentPosition = -1;

    public DynamicHeightScrollView(FragmentManager fm) {
        super(fm);


    }
    /**
     * The title is ignored. A page's index is its order of addition: the first fragment added is
     * page 0.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // mCurrentPosition is updated only after the fragment has a view. A page whose view is not
        // yet created is therefore tried again on the next setPrimaryItem call. The container must
        // be a CustomPager for the cast to succeed.
        if (position != mCurrentPosition) {
            Fragment fragment = (Fragment) object;
            CustomPager pager = (CustomPager) container;
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
