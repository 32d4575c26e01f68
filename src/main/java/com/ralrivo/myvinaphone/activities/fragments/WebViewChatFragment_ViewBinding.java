/*
 * Binds WebViewChatFragment's web view and back-image fields to views in its layout and routes
 * taps on ivBack to onClickBack through a debouncing listener. unbind clears the fields and the
 * listener, and it may be called only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomWebView;

public class WebViewChatFragment_ViewBinding implements Unbinder {
  private WebViewChatFragment target;

  private View ivBackView;

  public WebViewChatFragment_ViewBinding(final WebViewChatFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with id webView of type CustomWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeated taps are dropped, so one press calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewChatFragment target = this.target;
    // target is set to null right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
