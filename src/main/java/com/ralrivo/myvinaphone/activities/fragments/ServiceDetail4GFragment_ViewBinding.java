/*
 * Binds the fragment's two @BindView fields to views in the inflated layout and clears them again
 * when unbinding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ServiceDetail4GFragment_ViewBinding implements Unbinder {
    private ServiceDetail4GFragment target;

    public ServiceDetail4GFragment_ViewBinding(ServiceDetail4GFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id and checks its type, failing with the quoted field name
        // if missing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ServiceDetail4GFragment target = this.target;
        // A second unbind is refused, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
    }
}
