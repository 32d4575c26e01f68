/*
 * Binds the fragment's fields to views found by id in the inflated layout and connects the back
 * image to onBackClick through a debouncing click listener. Each lookup is required, so a missing
 * id or a view of the wrong type fails while this object is being constructed. unbind nulls every
 * bound field and removes the listener so the views can be released. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ServiceDetailAddOnFragment_ViewBinding implements Unbinder {
    private ServiceDetailAddOnFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View ivBackView;

    public ServiceDetailAddOnFragment_ViewBinding(final ServiceDetailAddOnFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener collapses rapid repeat taps, so a double tap calls onBackClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
        target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar, "field 'mIvLocation'", ImageView.class);
        target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
        target.mTvTaoDonHang = Utils.findRequiredViewAsType(source, R.id.tvTaoDonHang, "field 'mTvTaoDonHang'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceDetailAddOnFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.mIvLocation = null;
        target.mRlMenuToolbar = null;
        target.mTvTaoDonHang = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
