/*
 * Binds QuyDinhWebViewFragment's web view, back icon and toolbar title by id and sends back-icon
 * taps to onClickBack. unbind may run once: it nulls the three fields, detaches the back listener,
 * and throws if it is called again.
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

public class QuyDinhWebViewFragment_ViewBinding implements Unbinder {
  private QuyDinhWebViewFragment target;

  private View ivBackView;

  public QuyDinhWebViewFragment_ViewBinding(final QuyDinhWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    // Required lookups throw when the id is absent or the view has another type; the string only
    // labels that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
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
    QuyDinhWebViewFragment target = this.target;
    // Null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;

    // Removing the listener drops the anonymous class that holds the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
