/*
 * Binds HistoryFragment's view fields and wires its back button. The back icon is found once as a
 * plain View, cast to ImageView for mIvBack, and also kept in ivBackView so unbind can remove its
 * listener later. Clicks go through DebouncingOnClickListener, which drops taps that arrive in
 * quick succession before calling target.onBackClick. unbind nulls the six fields and then
 * detaches that listener.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Kept apart from target.mIvBack because unbind nulls that field before it needs the view again
   * to remove the listener.
   */
  private View ivBackView;

  /**
   * target is final so the anonymous click listener can call onBackClick on it.
   */
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lytabTopBtns, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", CustomViewPager.class);
    View view;
    // The description names both the field and the method, so a missing ivBack reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar1, "field 'mIvMenu'", ImageView.class);
    // The view stored in tvwMobileAccount is cast to Spinner; the class argument decides the type,
    // not the field's name.
    target.tvwMobileAccount = Utils.findRequiredViewAsType(source, R.id.spMobileAccount, "field 'tvwMobileAccount'", Spinner.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvBack = null;
    target.mRlMenuToolbar = null;
    target.mIvMenu = null;
    target.tvwMobileAccount = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the view
    // would otherwise keep for as long as it lives.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
