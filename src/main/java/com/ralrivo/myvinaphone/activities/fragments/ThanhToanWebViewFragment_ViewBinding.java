/*
 * Finds the CustomWebView, back icon and toolbar title in ThanhToanWebViewFragment's layout,
 * assigns them to its fields, and sends ivBack clicks to onClickBack. unbind clears the three
 * fields and the listener, and throws if called a second time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomWebView;

public class ThanhToanWebViewFragment_ViewBinding implements Unbinder {
  private ThanhToanWebViewFragment target;

  private View viewIvBack;

  public ThanhToanWebViewFragment_ViewBinding(final ThanhToanWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    // ivBack is both the mIvBack field and the click source, so it is found once, cast, and kept
    // in viewIvBack for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ThanhToanWebViewFragment target = this.target;
    // Once target is null, any later unbind call fails here rather than touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;

    // Detaching the listener drops the handler's reference to the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
