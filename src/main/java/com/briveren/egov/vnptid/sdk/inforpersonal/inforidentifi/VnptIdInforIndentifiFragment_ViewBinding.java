/*
 * Finds the fragment's RecyclerView and two LinearLayouts in the inflated view and assigns them to
 * its fields. It also sends clicks on the positive and negative buttons to onViewClicked through
 * debouncing listeners. unbind may run once: it clears those fields and removes the listeners, and
 * a second call throws IllegalStateException.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdInforIndentifiFragment_ViewBinding implements Unbinder {
  private VnptIdInforIndentifiFragment target;

  /**
   * The two buttons are kept so unbind can remove their listeners.
   */
  private View viewBtnPositive;

  private View viewBtnNegative;

  public VnptIdInforIndentifiFragment_ViewBinding(final VnptIdInforIndentifiFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.moviesListing = Utils.findRequiredViewAsType(source, R.id.movies_listing, "field 'moviesListing'", RecyclerView.class);
    target.llEditInfor = Utils.findRequiredViewAsType(source, R.id.ll_edit_infor, "field 'llEditInfor'", LinearLayout.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onViewClicked'");
    viewBtnPositive = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onViewClicked'");
    viewBtnNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VnptIdInforIndentifiFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviesListing = null;
    target.llEditInfor = null;
    target.llProgressbar = null;

    viewBtnPositive.setOnClickListener(null);
    viewBtnPositive = null;
    viewBtnNegative.setOnClickListener(null);
    viewBtnNegative = null;
  }
}
