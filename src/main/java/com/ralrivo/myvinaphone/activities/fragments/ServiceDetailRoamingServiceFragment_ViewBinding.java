/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields and sends taps on the back icon to onBackClick.
 * unbind reverses this once, nulling those fields and removing the listener.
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

public class ServiceDetailRoamingServiceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings were already cleared.
     */
    private ServiceDetailRoamingServiceFragment target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View viewIvBack;

    public ServiceDetailRoamingServiceFragment_ViewBinding(final ServiceDetailRoamingServiceFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        // The back icon is looked up once as a plain View so that one object can be cast into the
        // field, saved for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceDetailRoamingServiceFragment target = this.target;
        // A second call fails here because the first call nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        target.mIvBack = null;
        target.mTvTitleToolbar = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
