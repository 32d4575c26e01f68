/*
 * Connects NewsDetailFragment to its inflated view. The constructor looks up each required view by
 * id, checks its type and stores it in the fragment's fields. It wires the cancel, share and back
 * views to the fragment's handlers through DebouncingOnClickListener. Those three views are also
 * kept in fields here so that unbind can detach their listeners after clearing every fragment
 * field. A lookup throws when a view is absent, and the message includes the description string
 * passed with it.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  /**
   * view7f0a017b keeps the cancel button so that unbind can remove its listener.
   */
  private View view7f0a017b;

  /**
   * view7f0a01d7 keeps the share button for the same purpose.
   */
  private View view7f0a01d7;

  /**
   * view7f0a0746 keeps the back button for the same purpose.
   */
  private View view7f0a0746;

  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvDetailTitle, "field 'mTvDetailTitle'", TextView.class);
    // A view that gets a click handler is fetched untyped first, because it is stored as a View
    // for unbind and cast separately for the fragment field.
    view = Utils.findRequiredView(source, R.id.btnDetailCancel, "field 'mBtnDetailCancel' and method 'onDetailCancel'");
    target.mBtnDetailCancel = Utils.castView(view, R.id.btnDetailCancel, "field 'mBtnDetailCancel'", ImageView.class);
    view7f0a017b = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled, so a quick double tap calls onDetailCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailCancel();
      }
    });
    target.mTvDetailSubtitle = Utils.findRequiredViewAsType(source, R.id.tvDetailSubTitle, "field 'mTvDetailSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'mBtnShare' and method 'onClickShare'");
    target.mBtnShare = Utils.castView(view, R.id.btnShare, "field 'mBtnShare'", ImageView.class);
    view7f0a01d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.mIvDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'mIvDetail'", ImageView.class);
    target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.mDetailContent, "field 'mTvDetailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onDetailBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view7f0a0746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailBack();
      }
    });
    target.mTvToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvToolbar'", TextView.class);
    target.mIvTinTuc = Utils.findRequiredView(source, R.id.ic_tinTuc, "field 'mIvTinTuc'");
    target.mIvGift = Utils.findRequiredView(source, R.id.ic_gift, "field 'mIvGift'");
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    // A second unbind call fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailTitle = null;
    target.mBtnDetailCancel = null;
    target.mTvDetailSubtitle = null;
    target.mBtnShare = null;
    target.mIvDetail = null;
    target.mTvDetailContent = null;
    target.mIvBack = null;
    target.mTvToolbar = null;
    target.mIvTinTuc = null;
    target.mIvGift = null;

    // The listeners are removed so the three views no longer hold the anonymous classes that
    // reference the fragment.
    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
    view7f0a01d7.setOnClickListener(null);
    view7f0a01d7 = null;
    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
  }
}
