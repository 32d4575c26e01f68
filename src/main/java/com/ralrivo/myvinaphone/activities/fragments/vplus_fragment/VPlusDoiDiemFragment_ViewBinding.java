/*
 * Binds VPlusDoiDiemFragment's RecyclerView field and its close click to views in source, and
 * clears both in unbind. ivCloseView keeps the close view so its listener can be removed. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusDoiDiemFragment_ViewBinding implements Unbinder {
  private VPlusDoiDiemFragment target;

  private View ivCloseView;

  public VPlusDoiDiemFragment_ViewBinding(final VPlusDoiDiemFragment target, View source) {
    this.target = target;

    View view;
    target.doidiem_recycleview = Utils.findRequiredViewAsType(source, R.id.doidiem_recycleview, "field 'doidiem_recycleview'", RecyclerView.class);
    // The close view is bound only for onBackPress. The fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onBackPress'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    VPlusDoiDiemFragment target = this.target;
    // target is nulled before the cleanup runs, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doidiem_recycleview = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
