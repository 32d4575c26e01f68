/*
 * Connects VPlusGiftFragment to its layout. It fills gift_recycleview and txt_notifi from the root
 * view and sends taps on ivClose to onBackPress, which calls finishFragment on the main activity.
 * unbind clears both fields, detaches the listener and throws if called again.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusGiftFragment_ViewBinding implements Unbinder {
  private VPlusGiftFragment target;

  /**
   * Kept so unbind can remove the click listener from ivClose.
   */
  private View view7f0a0765;

  public VPlusGiftFragment_ViewBinding(final VPlusGiftFragment target, View source) {
    this.target = target;

    View view;
    target.gift_recycleview = Utils.findRequiredViewAsType(source, R.id.gift_recycleview, "field 'gift_recycleview'", RecyclerView.class);
    target.txt_notifi = Utils.findRequiredViewAsType(source, R.id.txt_notifi, "field 'txt_notifi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onBackPress'");
    view7f0a0765 = view;
    // Debounced, so a quick run of taps does not call onBackPress repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    VPlusGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift_recycleview = null;
    target.txt_notifi = null;

    view7f0a0765.setOnClickListener(null);
    view7f0a0765 = null;
  }
}
