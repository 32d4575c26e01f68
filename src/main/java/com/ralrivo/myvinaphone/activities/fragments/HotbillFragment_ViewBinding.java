/*
 * Binds seven views into HotbillFragment's fields and routes taps on the back image to
 * onClickBack. unbind nulls those fields and removes the back listener, and it may run only once.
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

public class HotbillFragment_ViewBinding implements Unbinder {
    private HotbillFragment target;

    /**
     * Kept only so unbind can remove the listener attached to the back image.
     */
    private View ivBackView;

    public HotbillFragment_ViewBinding(final HotbillFragment target, View source) {
        this.target = target;

        View view;
        // The back image is looked up untyped first, so the same View can receive the listener and
        // then be cast to ImageView for mIvBack. A missing id or wrong type throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Debouncing drops a quick second tap, so a double tap does not call finishFragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvMenuToolbar = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar1, "field 'mIvMenuToolbar'", ImageView.class);
        target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
        target.mTvTitleChuKy = Utils.findRequiredViewAsType(source, R.id.tvTitleChuKy, "field 'mTvTitleChuKy'", TextView.class);
        target.mTvTongCuocDB = Utils.findRequiredViewAsType(source, R.id.tvTongCuocDBfinal, "field 'mTvTongCuocDB'", TextView.class);
    }

    @Override
    public void unbind() {
        HotbillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitleToolbar = null;
        target.mRecyclerView = null;
        target.mIvMenuToolbar = null;
        target.mRlMenuToolbar = null;
        target.mTvTitleChuKy = null;
        target.mTvTongCuocDB = null;

        // The listener captures target, so it is cleared here to stop the view from keeping the
        // fragment reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
