/*
 * Butter Knife binding for DanhSachBaoCaoCLM: it fills the four annotated view fields and links
 * the back icon to onBackClick through a debounced click listener. unbind() releases those fields
 * and that listener, and a second call throws.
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

public class DanhSachBaoCaoCLM_ViewBinding implements Unbinder {
    private DanhSachBaoCaoCLM target;

    /**
     * Stored so unbind() can still reach the back icon after mIvBack is nulled.
     */
    private View ivBackView;

    public DanhSachBaoCaoCLM_ViewBinding(final DanhSachBaoCaoCLM target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
        // Throws if the layout has no ivBack view, naming both the field and the method in the
        // message.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar1, "field 'mIvMenu'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already cleared; the exception reports the repeat
        // call.
        DanhSachBaoCaoCLM target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mTvTitleToolbar = null;
        target.mIvBack = null;
        target.mIvMenu = null;

        // Detaching the listener removes the captured fragment from the view's click handler.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
