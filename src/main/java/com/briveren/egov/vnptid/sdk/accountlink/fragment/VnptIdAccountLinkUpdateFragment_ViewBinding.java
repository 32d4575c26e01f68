/*
 * ButterKnife binding for VnptIdAccountLinkUpdateFragment, created in its onCreateView. The
 * constructor looks up the recycler and both buttons, stores the buttons in the fragment's fields
 * and attaches debounced listeners. Both listeners call the same onViewClicked and pass it the
 * tapped view, so the fragment tells confirm from cancel by id. unbind, called from onDestroyView,
 * nulls the three fields and removes both listeners. A second unbind throws IllegalStateException.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdAccountLinkUpdateFragment_ViewBinding implements Unbinder {
  private VnptIdAccountLinkUpdateFragment target;

  /**
   * The confirm button, kept so unbind can remove its listener.
   */
  private View view2fb;

  /**
   * The cancel button, kept for the same reason.
   */
  private View view2fd;

  @UiThread
  public VnptIdAccountLinkUpdateFragment_ViewBinding(final VnptIdAccountLinkUpdateFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerAccountLinkUpdate = Utils.findRequiredViewAsType(source, R.id.recycler_account_link_update, "field 'recyclerAccountLinkUpdate'", RecyclerView.class);
    // Throws if the id is absent from the layout; castView below then throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_positive_accout_update, "field 'btnPositiveAccoutUpdate' and method 'onViewClicked'");
    target.btnPositiveAccoutUpdate = Utils.castView(view, R.id.btn_positive_accout_update, "field 'btnPositiveAccoutUpdate'", Button.class);
    view2fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negativeupdate_account_update, "field 'btnNegativeupdateAccountUpdate' and method 'onViewClicked'");
    target.btnNegativeupdateAccountUpdate = Utils.castView(view, R.id.btn_negativeupdate_account_update, "field 'btnNegativeupdateAccountUpdate'", Button.class);
    view2fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VnptIdAccountLinkUpdateFragment target = this.target;
    // target doubles as the "still bound" flag: it is nulled first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAccountLinkUpdate = null;
    target.btnPositiveAccoutUpdate = null;
    target.btnNegativeupdateAccountUpdate = null;

    // Removing the listeners stops taps after unbind from reaching the fragment, whose fields are
    // now null.
    view2fb.setOnClickListener(null);
    view2fb = null;
    view2fd.setOnClickListener(null);
    view2fd = null;
  }
}
