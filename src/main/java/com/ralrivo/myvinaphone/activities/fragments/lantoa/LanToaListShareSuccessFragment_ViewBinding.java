/*
 * Connects the fragment's @BindView fields and @OnClick methods to views found under a root view
 * and undoes it in unbind. The constructor looks up each required view by id, assigns the title,
 * back icon, result list and spinner fields, and attaches debouncing click listeners that call
 * onClickBack and onSeachClick. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaListShareSuccessFragment_ViewBinding implements Unbinder {
  private LanToaListShareSuccessFragment target;

  private View ivBackView;

  private View searchButtonView;

  public LanToaListShareSuccessFragment_ViewBinding(final LanToaListShareSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.rc_lantoa_result = Utils.findRequiredViewAsType(source, R.id.rc_lantoa_result, "field 'rc_lantoa_result'", RecyclerView.class);
    target.spnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'spnTinhThanh'", Spinner.class);
    // The search button is bound only for its click method and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.lantoa_search_btn, "method 'onSeachClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeachClick();
      }
    });
  }

  @Override
  public void unbind() {
    LanToaListShareSuccessFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.rc_lantoa_result = null;
    target.spnTinhThanh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
