/*
 * Binds ThongTinThueBaoFragment's view fields to views in its inflated layout and routes taps on
 * ivBack to onClickBack through a debouncing listener. unbind undoes each step, which allows it to
 * run only once.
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

public class ThongTinThueBaoFragment_ViewBinding implements Unbinder {
  private ThongTinThueBaoFragment target;

  private View ivBackView;

  public ThongTinThueBaoFragment_ViewBinding(final ThongTinThueBaoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no ivBack; the description string is used in that
    // error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that come in quick succession, so one press does not
    // trigger onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThongTinThueBaoFragment target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
