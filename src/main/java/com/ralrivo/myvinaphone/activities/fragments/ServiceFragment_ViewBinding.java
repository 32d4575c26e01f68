/*
 * Binds ServiceFragment's tab bar and content pager from the inflated view; both are required, and
 * the lookup throws if either id is missing or has the wrong type.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;


    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // unbind may run only once and clears both fields so that the fragment no longer holds the
        // old views.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;


    }
}
