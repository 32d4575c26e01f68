/*
 * Attaches HuongDanDoiSoWebViewFragment to its inflated layout. The constructor finds each
 * required view by id, casts it and stores it in the fragment's field, and hooks the back icon and
 * the tvTimKiemSo text to the fragment's click methods. unbind reverses this by nulling the
 * fragment's fields and detaching both listeners, and it may run only once.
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

public class HuongDanDoiSoWebViewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks bindings already released.
   */
  private HuongDanDoiSoWebViewFragment target;

  private View ivBackView;

  private View tvTimKiemSoView;

  public HuongDanDoiSoWebViewFragment_ViewBinding(HuongDanDoiSoWebViewFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when an id is missing from
    // source, so a layout without any of these four views fails here rather than later with a null
    // field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat taps arriving in quick succession, so a double tap
    // closes the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTimKiemSo, "field 'mTvTimKiemSo' and method 'onClickTimKiemSo'");
    target.mTvTimKiemSo = Utils.castView(view, R.id.tvTimKiemSo, "field 'mTvTimKiemSo'", TextView.class);
    tvTimKiemSoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimKiemSo();
      }
    });
  }

  @Override
  public void unbind() {
    HuongDanDoiSoWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvTimKiemSo = null;

    // The listeners are removed through the stored views because the fragment's fields were
    // already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTimKiemSoView.setOnClickListener(null);
    tvTimKiemSoView = null;
  }
}
