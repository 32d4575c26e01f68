/*
 * Binds VPlusDoiDiemMoreFragment's grid, title and notice fields and its close click to views in
 * source, and clears them in unbind. Each lookup throws if its id is missing or the view has the
 * wrong type. The close view is kept in ivCloseView only so unbind can remove its listener.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusDoiDiemMoreFragment_ViewBinding implements Unbinder {
  private VPlusDoiDiemMoreFragment target;

  private View ivCloseView;

  public VPlusDoiDiemMoreFragment_ViewBinding(final VPlusDoiDiemMoreFragment target, View source) {
    this.target = target;

    View view;
    target.doidiem_recycleview = Utils.findRequiredViewAsType(source, R.id.gift_recycleview, "field 'doidiem_recycleview'", RecyclerView.class);
    target.title_grid_item = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title_grid_item'", TextView.class);
    target.txt_notifi = Utils.findRequiredViewAsType(source, R.id.txt_notifi, "field 'txt_notifi'", TextView.class);
    // This view gets no target field. Its click calls onBackPress through a debouncing listener,
    // which ignores repeat clicks until the first has been handled.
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
    VPlusDoiDiemMoreFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doidiem_recycleview = null;
    target.title_grid_item = null;
    target.txt_notifi = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
