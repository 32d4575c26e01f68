/*
 * Binds the fragment's recycler view, notice text and title fields to views found in the given
 * root, and wires the close icon to the fragment's back() through a debouncing click listener.
 * unbind() reverses this and may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusLienKetListFragment_ViewBinding implements Unbinder {
  private VPlusLienKetListFragment target;

  /**
   * Kept so unbind() can detach the click listener from the close icon after the target reference
   * is cleared.
   */
  private View viewIvClose;

  public VPlusLienKetListFragment_ViewBinding(final VPlusLienKetListFragment target, View source) {
    this.target = target;

    View view;
    target.lienket_recycleview = Utils.findRequiredViewAsType(source, R.id.gift_recycleview, "field 'lienket_recycleview'", RecyclerView.class);
    target.txt_notifi = Utils.findRequiredViewAsType(source, R.id.txt_notifi, "field 'txt_notifi'", TextView.class);
    target.lienket_title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'lienket_title'", TextView.class);
    // Each required lookup throws if the id is absent from the layout, so binding fails fast.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'back'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VPlusLienKetListFragment target = this.target;
    // A second unbind() call throws instead of silently doing nothing, because target is nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lienket_recycleview = null;
    target.txt_notifi = null;
    target.lienket_title = null;

    // The listener is removed so the view no longer holds the anonymous class, which captures the
    // fragment.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
