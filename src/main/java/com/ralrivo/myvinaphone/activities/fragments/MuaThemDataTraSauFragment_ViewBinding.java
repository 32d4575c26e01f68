/*
 * Binds the title, list and refresh layout of MuaThemDataTraSauFragment, and wires the close icon
 * and the compare button to its onClickBack and onClickBtnCompare. Those two views are not stored
 * on the fragment, only here for unbind. unbind clears the three fields and then detaches both
 * listeners.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class MuaThemDataTraSauFragment_ViewBinding implements Unbinder {
  private MuaThemDataTraSauFragment target;

  private View viewClose;

  private View viewCompare;

  public MuaThemDataTraSauFragment_ViewBinding(final MuaThemDataTraSauFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    // The description names only the method because no fragment field receives this view, yet a
    // missing ivClose still fails the constructor.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCompare, "method 'onClickBtnCompare'");
    viewCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCompare();
      }
    });
  }

  @Override
  public void unbind() {
    MuaThemDataTraSauFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw rather than run twice.
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.customFreshLayout = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCompare.setOnClickListener(null);
    viewCompare = null;
  }
}
