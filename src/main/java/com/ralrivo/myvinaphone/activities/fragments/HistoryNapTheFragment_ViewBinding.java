/*
 * Connects HistoryNapTheFragment's bound fields to views found by id in the source view and sends
 * back-button clicks to onClickBack. The constructor looks up and casts each required view, and
 * unbind clears those fields and the click listener; a second unbind on the same instance throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class HistoryNapTheFragment_ViewBinding implements Unbinder {
  private HistoryNapTheFragment target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View viewIvBack;

  public HistoryNapTheFragment_ViewBinding(final HistoryNapTheFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes this throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores further clicks arriving right after one, so a fast
    // double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar1, "field 'mIvMenu'", ImageView.class);
    target.tvwMobileAccount = Utils.findRequiredViewAsType(source, R.id.spMobileAccount, "field 'tvwMobileAccount'", Spinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlEmptyData = Utils.findRequiredViewAsType(source, R.id.rlEmptyData, "field 'mRlEmptyData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryNapTheFragment target = this.target;
    // target is nulled below, so a repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRlMenuToolbar = null;
    target.mIvMenu = null;
    target.tvwMobileAccount = null;
    target.mRecyclerView = null;
    target.mRlEmptyData = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
