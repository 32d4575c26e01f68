/*
 * Binds lienket_cat_recycleview and the ivClose click for VPlusLienKetFragment, and clears both on
 * unbind.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusLienKetFragment_ViewBinding implements Unbinder {
  private VPlusLienKetFragment target;

  private View view7f0a0765;

  public VPlusLienKetFragment_ViewBinding(final VPlusLienKetFragment target, View source) {
    this.target = target;

    View view;
    // Fails fast if the layout has no view with this id.
    target.lienket_cat_recycleview = Utils.findRequiredViewAsType(source, R.id.lienket_cat_recycleview, "field 'lienket_cat_recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onBackPress'");
    view7f0a0765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated unbind fails the null check
    // instead of clearing twice.
    VPlusLienKetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the RecyclerView reference keeps the fragment from holding a destroyed view.
    target.lienket_cat_recycleview = null;

    view7f0a0765.setOnClickListener(null);
    view7f0a0765 = null;
  }
}
