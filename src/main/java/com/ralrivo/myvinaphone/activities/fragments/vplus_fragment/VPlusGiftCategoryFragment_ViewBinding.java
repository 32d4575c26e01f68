/*
 * Fills VPlusGiftCategoryFragment's gift_cat_recycleview from the given root view and clears it
 * again on unbind. The lookup fails with an exception if the layout lacks that view.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusGiftCategoryFragment_ViewBinding implements Unbinder {
  private VPlusGiftCategoryFragment target;

  public VPlusGiftCategoryFragment_ViewBinding(VPlusGiftCategoryFragment target, View source) {
    this.target = target;

    target.gift_cat_recycleview = Utils.findRequiredViewAsType(source, R.id.gift_cat_recycleview, "field 'gift_cat_recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VPlusGiftCategoryFragment target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift_cat_recycleview = null;
  }
}
