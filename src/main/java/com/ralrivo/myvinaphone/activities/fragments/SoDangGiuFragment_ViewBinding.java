/*
 * Assigns SoDangGiuFragment's view fields from the inflated layout and routes clicks on ivBack to
 * onBackClick; unbind reverses both. Construction throws if any of the four ids is missing, and
 * unbind may be called only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class SoDangGiuFragment_ViewBinding implements Unbinder {
  private SoDangGiuFragment target;

  private View viewIvBack;

  public SoDangGiuFragment_ViewBinding(final SoDangGiuFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The back icon is both a field and a click source, so it is looked up once, cast, and kept in
    // viewIvBack so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // quick double tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar1, "field 'mIvMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    SoDangGiuFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mIvMenu = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
