/*
 * Binds the back icon, title and RecyclerView of NotificationSettingFragment and routes back-icon
 * clicks to onClickIvBack. unbind() nulls those fields and removes the click listener, and it may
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

public class NotificationSettingFragment_ViewBinding implements Unbinder {
  private NotificationSettingFragment target;

  private View ivBackView;

  public NotificationSettingFragment_ViewBinding(final NotificationSettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickIvBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    // Kept so that unbind can later detach the listener set on this view.
    ivBackView = view;
    // The debouncing listener drops taps that come too close together, so a rapid double tap
    // causes a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvToolbarTitle = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
