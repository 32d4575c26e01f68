/*
 * Connects the view fields of ServiceDetailDiDongFragment to the views with matching ids under a
 * source view, and routes clicks on ivBack to onBackClick. The constructor must run before those
 * fields are used. unbind clears them exactly once, and a second call throws.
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

public class ServiceDetailDiDongFragment_ViewBinding implements Unbinder {
    private ServiceDetailDiDongFragment target;
    private View ivBackView;

    public ServiceDetailDiDongFragment_ViewBinding(final ServiceDetailDiDongFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or has the wrong view type, naming the
        // field in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lytabTopBtns, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", ViewPager.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        // Kept so unbind can remove the click listener after the target's field is cleared.
        ivBackView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a quick
        // double tap triggers only one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        target.mTvXemThem = Utils.findRequiredViewAsType(source, R.id.tvXemThem, "field 'mTvXemThem'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceDetailDiDongFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call fail the check above.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.mTvXemThem = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
