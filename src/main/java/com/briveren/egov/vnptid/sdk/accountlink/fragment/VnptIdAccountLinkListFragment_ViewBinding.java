/*
 * ButterKnife binding for VnptIdAccountLinkListFragment, created by ButterKnife.bind in
 * onCreateView. The constructor looks up the recycler and the progress layout by id and sends
 * debounced taps on the add button to onViewClicked. unbind, called from onDestroyView, nulls
 * those fields and removes the listener.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdAccountLinkListFragment_ViewBinding implements Unbinder {
  private VnptIdAccountLinkListFragment target;

  /**
   * The add button is kept so unbind can remove its click listener.
   */
  private View view2f6;

  @UiThread
  public VnptIdAccountLinkListFragment_ViewBinding(final VnptIdAccountLinkListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is missing from the layout or the view has the wrong
    // type.
    target.recyclerAccountLink = Utils.findRequiredViewAsType(source, R.id.recycler_account_link, "field 'recyclerAccountLink'", RecyclerView.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_account_link, "method 'onViewClicked'");
    view2f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VnptIdAccountLinkListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAccountLink = null;
    target.llProgressbar = null;

    view2f6.setOnClickListener(null);
    view2f6 = null;
  }
}
