/*
 * Wires the fragment's four buttons to its onViewClicked method. The constructor looks up each
 * required view in the source layout, keeps it in a field and gives it a debouncing listener that
 * forwards the clicked view. unbind reverses this by dropping the fragment reference and every
 * listener. It works only once per construction.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdInforPersonalFragment_ViewBinding implements Unbinder {
  private VnptIdInforPersonalFragment target;

  private View view5ef;

  private View view5e9;

  private View view5f1;

  private View view5e4;

  @UiThread
  public VnptIdInforPersonalFragment_ViewBinding(final VnptIdInforPersonalFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws, and the message includes the
    // given description.
    view = Utils.findRequiredView(source, R.id.btn_infror_identifi, "method 'onViewClicked'");
    view5ef = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authentication, "method 'onViewClicked'");
    view5e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager_login, "method 'onViewClicked'");
    view5f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_link, "method 'onViewClicked'");
    view5e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings that were already cleared, so a second call fails here instead
    // of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its field is nulled, so the views no longer hold anonymous
    // listeners that keep the fragment reachable.
    view5ef.setOnClickListener(null);
    view5ef = null;
    view5e9.setOnClickListener(null);
    view5e9 = null;
    view5f1.setOnClickListener(null);
    view5f1 = null;
    view5e4.setOnClickListener(null);
    view5e4 = null;
  }
}
