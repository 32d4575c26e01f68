/*
 * Assigns the list and refresh-layout views of ListSendHelpFragment from its layout and clears
 * them again on unbind. A required view that is missing from the layout fails at bind time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ListSendHelpFragment_ViewBinding implements Unbinder {
  private ListSendHelpFragment target;

  public ListSendHelpFragment_ViewBinding(ListSendHelpFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    ListSendHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
  }
}
