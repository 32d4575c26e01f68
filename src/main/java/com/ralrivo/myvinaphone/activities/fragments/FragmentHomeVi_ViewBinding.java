/*
 * Sets FragmentHomeVi's three view fields from the inflated view by id and clears them on unbind;
 * findRequiredViewAsType fails when an id is missing or has another type, and the quoted text
 * names the field in that error.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomPager;

public class FragmentHomeVi_ViewBinding implements Unbinder {
  private FragmentHomeVi target;

  public FragmentHomeVi_ViewBinding(FragmentHomeVi target, View source) {
    this.target = target;

    target.container_pager = Utils.findRequiredViewAsType(source, R.id.container_pager, "field 'container_pager'", CustomPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollHome = Utils.findRequiredViewAsType(source, R.id.scrollHome, "field 'scrollHome'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeVi target = this.target;
    // Unbinding works once: target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_pager = null;
    target.mRefreshLayout = null;
    target.scrollHome = null;
  }
}
