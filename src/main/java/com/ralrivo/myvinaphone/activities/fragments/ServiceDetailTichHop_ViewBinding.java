/*
 * Wires the view fields and two click handlers of ServiceDetailTichHop to the views found under
 * source. The compare button is stored in btnCompare, and its taps reach onClickBtnCompare. The
 * close icon is bound only to onClickBack. ButterKnife's required lookups throw if a view id is
 * absent or has an unexpected type, so the layout must contain all of them. unbind may run only
 * once; it clears the fields and then the listeners.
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

public class ServiceDetailTichHop_ViewBinding implements Unbinder {
    private ServiceDetailTichHop target;

    /**
     * Saved so unbind can detach the listeners set in the constructor. For the close icon this is
     * the only reference the binding keeps.
     */
    private View viewBtnCompare;
    private View viewIvClose;

    public ServiceDetailTichHop_ViewBinding(final ServiceDetailTichHop target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
        target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
        target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
        // A single lookup gives one View that is cast into the field, kept for unbind and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
        target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
        viewBtnCompare = view;
        // DebouncingOnClickListener suppresses quick repeated taps before it forwards the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnCompare();
            }
        });
        // The description names only a method, because the fragment has no field for this icon.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceDetailTichHop target = this.target;
        // this.target is nulled just below, so calling unbind twice ends in this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        target.mTvTitle = null;
        target.mImageContent = null;
        target.mTvTitleCompare = null;
        target.mRlTitleCompare = null;
        target.btnCompare = null;

        // Clearing the listeners means the views no longer keep the fragment reachable through the
        // anonymous listeners.
        viewBtnCompare.setOnClickListener(null);
        viewBtnCompare = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
