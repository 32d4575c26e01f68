/*
 * Binds ListBaoLoiFragment's recycler view and refresh layout fields from a root view in the
 * constructor and nulls them in unbind. findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ListBaoLoiFragment_ViewBinding implements Unbinder {
private ListBaoLoiFragment target;

public ListBaoLoiFragment_ViewBinding(ListBaoLoiFragment target, View source) {
this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
        }

@Override
public void unbind() {
final ListBaoLoiFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customFreshLayout = null;
        }
}
