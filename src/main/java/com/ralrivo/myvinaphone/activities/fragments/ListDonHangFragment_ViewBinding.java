/*
 * Binds ListDonHangFragment's four view fields from a root view and sends ivBack clicks to
 * onBackClick through a DebouncingOnClickListener. unbind nulls the fields and removes that
 * listener. findRequiredView and findRequiredViewAsType throw if an id is missing or the view has
 * the wrong type.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ListDonHangFragment_ViewBinding implements Unbinder {
  private ListDonHangFragment target;

  /**
   * Kept separately so unbind can still reach the clickable view after the fragment's mIvBack
   * field has been nulled.
   */
  private View ivBackView;

  public ListDonHangFragment_ViewBinding(final ListDonHangFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread
    // after the current one, so a double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mSpnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'mSpnTinhThanh'", Spinner.class);
  }

  @Override
  public void unbind() {
    ListDonHangFragment target = this.target;
    // Nulling target first makes a second unbind call throw rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mSpnTinhThanh = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the bound
    // view no longer keeps the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
