/*
 * Connects a ServiceDetailItemFragment to its layout. The constructor finds the app bar, root
 * layout, tab strip, pager and close image by id, stores them in the fragment's fields and sends
 * clicks on the close image to the fragment's onBackClick. unbind nulls those fields, removes the
 * click listener and refuses a second call.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public class ServiceDetailItemFragment_ViewBinding implements Unbinder {
  private ServiceDetailItemFragment target;

  private View view;

  public ServiceDetailItemFragment_ViewBinding(final ServiceDetailItemFragment target,
      View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mLnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'mLnRoot'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPagerDetail, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws if the close view is missing; castView then checks that it is an
    // ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onBackClick'");
    target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    this.view = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so one double tap does not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mLnRoot = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.mIvClose = null;

    view.setOnClickListener(null);
    view = null;
  }
}
