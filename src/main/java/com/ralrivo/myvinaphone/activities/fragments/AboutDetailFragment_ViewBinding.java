/*
 * Binds AboutDetailFragment's view fields and back-button click to views found in a source view,
 * and undoes that on unbind. The constructor looks up each required view by id. The back icon gets
 * a debouncing click listener that forwards to onClickBack, and unbind clears the fragment fields
 * and detaches that listener.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class AboutDetailFragment_ViewBinding implements Unbinder {
  private AboutDetailFragment target;

  private View ivBackView;

  public AboutDetailFragment_ViewBinding(final AboutDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can remove the listener after the fragment fields are cleared.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvChiTiet = Utils.findRequiredViewAsType(source, R.id.tvChiTiet, "field 'mTvChiTiet'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutDetailFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvChiTiet = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
