/*
 * Binds the fragment to its inflated layout. The constructor finds each required view under source
 * and writes it into the fragment's fields. Taps on the compare button go to onClickBtnCompare,
 * and taps on the close icon go to onClickBack. A missing view, or one of the wrong type, makes
 * the ButterKnife lookup throw with the quoted name in its message. unbind must be called at most
 * once; it nulls the fields and detaches both listeners.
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

public class ServiceDetailTienIchFragment_ViewBinding implements Unbinder {
    private ServiceDetailTienIchFragment target;

    /**
     * Kept so that unbind can take off the listeners. viewIvClose is the binding's only handle on
     * the close icon, which has no fragment field.
     */
    private View viewBtnCompare;
    private View viewIvClose;

    public ServiceDetailTienIchFragment_ViewBinding(final ServiceDetailTienIchFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
        target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
        target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
        // Looked up once as a plain View, then cast into btnCompare and kept for unbind, so the
        // field and the listener share one object.
        view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
        target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
        viewBtnCompare = view;
        // Repeat taps that come in quick succession are filtered by the debouncing listener before
        // the handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnCompare();
            }
        });
        // The close icon is bound to a method only, and no fragment field receives it.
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
        ServiceDetailTienIchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        target.mTvTitle = null;
        target.mImageContent = null;
        target.mTvTitleCompare = null;
        target.mRlTitleCompare = null;
        target.btnCompare = null;

        // Detaching the listeners ends the anonymous classes' reference to the fragment, which
        // they captured as target.
        viewBtnCompare.setOnClickListener(null);
        viewBtnCompare = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
