/*
 * Binds AboutFragment's four view fields and two click handlers to views found in a source view,
 * and releases them on unbind. The constructor resolves each id as a required view. It attaches
 * debouncing listeners that call onClickRlGioiThieu for the intro row and onBackClick for the back
 * icon. unbind may run once; it nulls the fragment's fields, then removes both listeners and drops
 * its own view references.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View rlGioiThieuView;

  private View ivBackView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The same view is cast into the field and also given the click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.rlGioiThieu, "field 'mRlGioiThieu' and method 'onClickRlGioiThieu'");
    target.mRlGioiThieu = Utils.castView(view, R.id.rlGioiThieu, "field 'mRlGioiThieu'", RelativeLayout.class);
    rlGioiThieuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRlGioiThieu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.tvVerson = Utils.findRequiredViewAsType(source, R.id.tvVerson, "field 'tvVerson'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Because target is cleared first, a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGioiThieu = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.tvVerson = null;

    rlGioiThieuView.setOnClickListener(null);
    rlGioiThieuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
