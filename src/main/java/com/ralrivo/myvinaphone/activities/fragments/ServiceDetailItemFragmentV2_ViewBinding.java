/*
 * Connects a ServiceDetailItemFragmentV2 to its layout. The constructor finds each required view
 * by id, stores it in the fragment's fields and hooks the back image to onBackClick. unbind clears
 * those fields and the click listener.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public class ServiceDetailItemFragmentV2_ViewBinding implements Unbinder {
  private ServiceDetailItemFragmentV2 target;

  private View view;

  public ServiceDetailItemFragmentV2_ViewBinding(final ServiceDetailItemFragmentV2 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPagerDetail, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    // The back view is kept in a field so unbind can remove its listener later.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceDetailItemFragmentV2 target = this.target;
    // The target is cleared first, so a second unbind fails here. Nulling the fields is why the
    // fragment's delayed tab task checks mTablayout before using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;

    view.setOnClickListener(null);
    view = null;
  }
}
