/*
 * Connects VPlusHistoryFragment to its layout. The constructor fills recycler_his and noti_his
 * from the root view and forwards taps on ivClose to onClickBack. unbind clears the fields and
 * detaches the listener, and it throws on a second call, which is why the fragment nulls its
 * Unbinder after using it.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusHistoryFragment_ViewBinding implements Unbinder {
  private VPlusHistoryFragment target;

  /**
   * Held so unbind can later clear ivClose's listener.
   */
  private View view7f0a0765;

  public VPlusHistoryFragment_ViewBinding(final VPlusHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_his = Utils.findRequiredViewAsType(source, R.id.recycler_his, "field 'recycler_his'", RecyclerView.class);
    target.noti_his = Utils.findRequiredViewAsType(source, R.id.noti_his, "field 'noti_his'", TextView.class);
    // Fails with an exception if the layout has no ivClose.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
    view7f0a0765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    VPlusHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_his = null;
    target.noti_his = null;

    view7f0a0765.setOnClickListener(null);
    view7f0a0765 = null;
  }
}
