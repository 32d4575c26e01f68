/*
 * ButterKnife view binding for ListGoiCuocTuTaoFragment. The constructor looks up each required
 * view in source, casts it and assigns it to the fragment's field. It also routes ivBack and
 * ivMenuAdd taps through debouncing listeners to onBackClick and onMenuAddClick. unbind clears
 * those fields, detaches both listeners and throws if it is called a second time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ListGoiCuocTuTaoFragment_ViewBinding implements Unbinder {
  private ListGoiCuocTuTaoFragment target;

  /**
   * Kept so unbind can remove the click listener from this view; viewMenuAdd below serves the same
   * role.
   */
  private View viewBack;

  private View viewMenuAdd;

  public ListGoiCuocTuTaoFragment_ViewBinding(final ListGoiCuocTuTaoFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Throws if the layout has no ivBack view; the description string names the field and the
    // click method for the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivMenuAdd, "field 'mIvMenuAdd' and method 'onMenuAddClick'");
    target.mIvMenuAdd = Utils.castView(view, R.id.ivMenuAdd, "field 'mIvMenuAdd'", ImageView.class);
    viewMenuAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuAddClick();
      }
    });
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenu'", RelativeLayout.class);
    target.cardviewNodata = Utils.findRequiredViewAsType(source, R.id.cardviewNodata, "field 'cardviewNodata'", CardView.class);
    target.cardViewService = Utils.findRequiredViewAsType(source, R.id.cardViewService, "field 'cardViewService'", CardView.class);
  }

  @Override
  public void unbind() {
    ListGoiCuocTuTaoFragment target = this.target;
    // target is set to null after the first unbind, so a second call fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mIvMenuAdd = null;
    target.mRlMenu = null;
    target.cardviewNodata = null;
    target.cardViewService = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMenuAdd.setOnClickListener(null);
    viewMenuAdd = null;
  }
}
