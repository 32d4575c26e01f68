/*
 * Binds the fragment's web view, back icon and toolbar title from an inflated layout into its
 * fields, and sends debounced taps on the back icon to onClickBack. The constructor does every
 * lookup at once, and unbind later clears the fields and the listener.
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

public class WebViewThanhToanNganHangFragment_ViewBinding implements Unbinder {
  private WebViewThanhToanNganHangFragment target;

  /**
   * Holds the back icon so that unbind can still detach its listener after the fragment's field
   * has been set to null.
   */
  private View view2131363654;

  public WebViewThanhToanNganHangFragment_ViewBinding(
      final WebViewThanhToanNganHangFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131363654 = view;
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap closes the
    // screen only once.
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
    WebViewThanhToanNganHangFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;

    view2131363654.setOnClickListener(null);
    view2131363654 = null;
  }
}
