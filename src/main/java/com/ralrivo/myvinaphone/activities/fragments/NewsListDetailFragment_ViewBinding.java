/*
 * Wires NewsListDetailFragment to its layout. The constructor stores the tab layout, pager,
 * toolbar title and back button in the fragment's fields. It also connects the back button to
 * onBackClick through a debouncing click listener. unbind clears those fields, detaches that
 * listener and throws if called a second time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public class NewsListDetailFragment_ViewBinding implements Unbinder {
  private NewsListDetailFragment target;

  /**
   * view7f0a0746 keeps the back button so that unbind can remove its listener.
   */
  private View view7f0a0746;

  public NewsListDetailFragment_ViewBinding(final NewsListDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lytabTopBtns, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", ViewPager.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Looking up a view that is not in the layout throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view7f0a0746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsListDetailFragment target = this.target;
    // target is nulled on the first call, so repeated unbinding is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitleToolbar = null;
    target.mIvBack = null;

    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
  }
}
