/*
 * Connects a fragment's layout to its fields and click handlers. The constructor looks up each
 * required view in `source`, stores the toolbar title and back icon on `target`, and attaches
 * debounced click listeners that call one handler method per view. Each clicked view is also kept
 * in a field of its own so that `unbind` can detach its listener later. `unbind` may run only
 * once, because it clears `target`, and a second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class QuanLyLanToaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`, which also makes it the marker that the bindings are already gone.
   */
  private QuanLyLanToaFragment target;

  /**
   * These view fields exist only so `unbind` can remove their click listeners. Only the back icon
   * is also stored on the target.
   */
  private View ivBackView;

  private View lantoaCreateView;

  private View lantoaSearchView;

  private View lantoaRuleView;

  private View lantoaShareView;

  public QuanLyLanToaFragment_ViewBinding(final QuanLyLanToaFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The description string is used in the error message if the layout lacks this view. A missing
    // required view fails binding here instead of causing a null field later.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A `DebouncingOnClickListener` ignores clicks that follow another one too quickly, so a fast
    // double tap runs `onClickBack` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The four card views get no field on the target. Only their click handlers are wired, and the
    // `View` is kept locally for unbinding.
    view = Utils.findRequiredView(source, R.id.cv_lantoa_create, "method 'onClickLanToaCreate'");
    lantoaCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLanToaCreate();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_lantoa_search, "method 'onClickLanToaSearch'");
    lantoaSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLanToaSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_lantoa_rule, "method 'onClickLanToaRule'");
    lantoaRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLanToaRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_lantoa_share, "method 'onClickLanToaListShareSuccess'");
    lantoaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLanToaListShareSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    QuanLyLanToaFragment target = this.target;
    // Calling `unbind` a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lantoaCreateView.setOnClickListener(null);
    lantoaCreateView = null;
    lantoaSearchView.setOnClickListener(null);
    lantoaSearchView = null;
    lantoaRuleView.setOnClickListener(null);
    lantoaRuleView = null;
    lantoaShareView.setOnClickListener(null);
    lantoaShareView = null;
  }
}
