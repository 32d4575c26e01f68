/*
 * Connects the details fragment's nhan_uudai_btn to OnClickNhanUuDai through a debouncing click
 * listener, and detaches that listener on unbind.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusItemDetailsFragment_ViewBinding implements Unbinder {
  private VPlusItemDetailsFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f0a0bd8;

  public VPlusItemDetailsFragment_ViewBinding(final VPlusItemDetailsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nhan_uudai_btn, "method 'OnClickNhanUuDai'");
    view7f0a0bd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickNhanUuDai();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0bd8.setOnClickListener(null);
    view7f0a0bd8 = null;
  }
}
