/*
 * Supplies exactly two leader info pages to a WrappingViewPager, and position 1 builds its page
 * with the flag set to true. setInfo has to be called before the pages are created, because
 * getItem reads the stored family id and package name only at creation time.
 */
package com.ralrivo.myvinaphone.activities.adapter.homebundle;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrivo.myvinaphone.activities.common.customviews.WrappingViewPager;
import com.ralrivo.myvinaphone.activities.fragments.homebundle.HomeComboLeaderInfoFragment;

public class HomeComboLeaderPagerAdapter extends FragmentStatePagerAdapter {

  private String mFamilyId = "";
  private String mPackageName = "";
  /**
   * Starts at -1 so that the first primary-item call always differs and triggers a measure.
   */
  private int mCurrentPosition = -1;

  public HomeComboLeaderPagerAdapter(FragmentManager fm) {
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  @Override
  public Fragment getItem(int position) {
    return HomeComboLeaderInfoFragment.newInstance(position == 1, mFamilyId, mPackageName);
  }

  @Override
  public int getCount() {
    return 2;
  }

  public void setInfo(String familyId, String packageName) {
    this.mFamilyId = familyId;
    this.mPackageName = packageName;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
    // Re-measures only when the page changes. If the fragment has no view yet, mCurrentPosition is
    // left as it was so a later call retries. The container must be a WrappingViewPager or the
    // cast throws.
    if (position != mCurrentPosition) {
      Fragment fragment = (Fragment) object;
      WrappingViewPager pager = (WrappingViewPager) container;
      if (fragment.getView() != null) {
        mCurrentPosition = position;
        pager.measureCurrentView(fragment.getView());
      }
    }
  }
}
