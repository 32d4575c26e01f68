/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * Each lookup throws if the id is missing or the view has another type.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class PromotionListFragment_ViewBinding implements Unbinder {
  private PromotionListFragment target;

  public PromotionListFragment_ViewBinding(PromotionListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PromotionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes a second unbind call throw instead of clearing twice.
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
  }
}
