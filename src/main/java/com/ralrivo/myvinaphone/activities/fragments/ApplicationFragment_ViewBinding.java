/*
 * Butter Knife binder for ApplicationFragment. The constructor finds list_app, listAppCardView,
 * ivBack and tvTitleToolbar in the given root view, and throws an error naming the quoted field
 * when a view is missing or has the wrong type. It also routes ivBack clicks to onClickBack.
 * unbind nulls those fields and detaches the listener. Only one unbind is allowed: a second call
 * finds target null and throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ApplicationFragment_ViewBinding implements Unbinder {
  private ApplicationFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's mIvBack
   * field has been cleared.
   */
  private View viewIvBack;

  public ApplicationFragment_ViewBinding(final ApplicationFragment target, View source) {
    this.target = target;

    View view;
    target.list_app = Utils.findRequiredViewAsType(source, R.id.list_app, "field 'list_app'", LinearLayout.class);
    target.listAppCardView = Utils.findRequiredViewAsType(source, R.id.listAppCardView, "field 'listAppCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // cannot finish the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_app = null;
    target.listAppCardView = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
