/*
 * Connects three views in a given layout to the fragment's fields by id, failing with the field's
 * name if a view is missing or has the wrong type. unbind sets those fields back to null and can
 * succeed only once per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class VPlusHomeFragment_ViewBinding implements Unbinder {
  private VPlusHomeFragment target;

  public VPlusHomeFragment_ViewBinding(VPlusHomeFragment target, View source) {
    this.target = target;

    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", AutoScrollViewPager.class);
    target.indicatorBanner = Utils.findRequiredViewAsType(source, R.id.indicatorBanner, "field 'indicatorBanner'", CircleIndicator.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VPlusHomeFragment target = this.target;
    // A second unbind finds target already null and throws, which prevents clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.indicatorBanner = null;
    target.mRefreshLayout = null;
  }
}
