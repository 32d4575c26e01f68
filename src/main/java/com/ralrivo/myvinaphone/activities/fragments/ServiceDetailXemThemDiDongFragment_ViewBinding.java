/*
 * Binds ServiceDetailXemThemDiDongFragment's list, refresh layout, back icon and toolbar title
 * from the inflated view, and routes back-icon taps to onClickBack through a debouncing listener.
 * unbind clears these fields and the listener, and throws if it is called twice.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ServiceDetailXemThemDiDongFragment_ViewBinding implements Unbinder {
    private ServiceDetailXemThemDiDongFragment target;

    private View ivBackView;

    public ServiceDetailXemThemDiDongFragment_ViewBinding(final ServiceDetailXemThemDiDongFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        // The back icon is bound both as the mIvBack field and as the click source for
        // onClickBack.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // Each of these lookups throws if R.id.tvTitleToolbar is absent or is not a TextView.
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceDetailXemThemDiDongFragment target = this.target;
        // target is nulled on the first call, so any later call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        target.mIvBack = null;
        target.mTvTitleToolbar = null;

        // Detaching the listener drops the view's reference to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
