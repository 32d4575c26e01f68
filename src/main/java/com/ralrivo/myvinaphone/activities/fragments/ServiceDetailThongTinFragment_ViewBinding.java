/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view in
 * source and assigns it to the fragment's fields. It sends taps on the compare button to
 * onClickBtnCompare and taps on the close icon to onClickBack. If a view is missing or has the
 * wrong type, the ButterKnife lookup throws, and the message carries the quoted field or method
 * name. unbind reverses everything once, and afterwards the fragment's view fields are null.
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

public class ServiceDetailThongTinFragment_ViewBinding implements Unbinder {
    private ServiceDetailThongTinFragment target;

    /**
     * These are held so unbind can detach the listeners. The close icon has no field on the
     * fragment, so viewIvClose is its only reference here.
     */
    private View viewBtnCompare;
    private View viewIvClose;

    public ServiceDetailThongTinFragment_ViewBinding(final ServiceDetailThongTinFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
        target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
        target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
        // Looked up as a plain View so that one object serves both the cast into the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
        target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
        viewBtnCompare = view;
        // The debouncing listener filters rapid repeat taps before it calls the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnCompare();
            }
        });
        // For the close icon only the click handler is bound, and no fragment field receives the
        // view.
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
        ServiceDetailThongTinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind call throw above instead of clearing the
        // fields twice.
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        target.mTvTitle = null;
        target.mImageContent = null;
        target.mTvTitleCompare = null;
        target.mRlTitleCompare = null;
        target.btnCompare = null;

        // Removing the listeners releases the anonymous classes' hold on the fragment.
        viewBtnCompare.setOnClickListener(null);
        viewBtnCompare = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
