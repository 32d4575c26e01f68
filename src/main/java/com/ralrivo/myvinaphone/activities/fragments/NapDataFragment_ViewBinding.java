/*
 * Connects NapDataFragment to its inflated views. The constructor looks up the back icon, toolbar
 * title and RecyclerView, failing if any is missing, and stores them in the fragment's fields; a
 * debounced click on the back icon calls onClickBack. unbind undoes this once by nulling the
 * fields and the click listener, and throws IllegalStateException if called again.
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

public class NapDataFragment_ViewBinding implements Unbinder {
    private NapDataFragment target;
    /**
     * Kept so unbind can remove the listener from the same view after the fragment's mIvBack field
     * has been nulled.
     */
    private View ivBackClickView;
    

    public NapDataFragment_ViewBinding(final NapDataFragment target, View view) {
        this.target = target;
        View view1 =
                Utils.findRequiredView(view, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view1, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(view, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NapDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mIvBack = null;
        target.mTvTitleToolbar = null;
        target.mRecyclerView = null;

        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        
    }
}
