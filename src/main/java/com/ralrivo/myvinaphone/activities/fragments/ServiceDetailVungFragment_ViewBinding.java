/*
 * Binds ServiceDetailVungFragment's views from the inflated source view into its fields and wires
 * the compare and close clicks to onClickBtnCompare and onBackClick through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching the listeners, and may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ServiceDetailVungFragment_ViewBinding implements Unbinder {
    private ServiceDetailVungFragment target;

    /**
     * These are kept so that unbind can remove the click listeners it set on these views.
     */
    private View btnCompareView;
    private View ivCloseView;

    public ServiceDetailVungFragment_ViewBinding(final ServiceDetailVungFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // puts the description string in the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
        target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
        target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
        // A single lookup serves both the btnCompare field and its click handler.
        View view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
        target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
        btnCompareView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
        // opens one comparison.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnCompare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onBackClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceDetailVungFragment target = this.target;
        // A second unbind throws instead of failing quietly, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        target.mTvTitle = null;
        target.mImageContent = null;
        target.mTvTitleCompare = null;
        target.mRlTitleCompare = null;
        target.btnCompare = null;

        // Listeners are removed so that the views no longer reference the fragment after
        // unbinding.
        btnCompareView.setOnClickListener(null);
        btnCompareView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
