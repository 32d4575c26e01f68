/*
 * Binds MyAskFragment's annotated fields to views found by id under the given root view, and
 * routes clicks on ivBack to onClickBack. unbind later clears those fields and the click listener.
 * Each lookup is required, so a missing id or a wrong view type fails with an error naming the
 * field.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class MyAskFragment_ViewBinding implements Unbinder {
  private MyAskFragment target;

  private View backView;

  /**
   * Expects the fragment's view hierarchy to exist already; backView is kept so unbind can detach
   * its listener.
   */
  public MyAskFragment_ViewBinding(MyAskFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.lvFAQ = Utils.findRequiredViewAsType(source, R.id.lvFAQ, "field 'lvFAQ'", ExpandableListView.class);
    target.btAsk = Utils.findRequiredViewAsType(source, R.id.btAsk, "field 'btAsk'", Button.class);
    target.cardview_faq = Utils.findRequiredViewAsType(source, R.id.cvFAQ, "field 'cardview_faq'", CardView.class);
    target.group_btn_action = Utils.findRequiredViewAsType(source, R.id.group_btn_action, "field 'group_btn_action'", RelativeLayout.class);
    target.swipe_refresh_support = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_support, "field 'swipe_refresh_support'", SwipeRefreshLayout.class);
    target.etSeach = Utils.findRequiredViewAsType(source, R.id.etSeach, "field 'etSeach'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    MyAskFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.lvFAQ = null;
    target.btAsk = null;
    target.cardview_faq = null;
    target.group_btn_action = null;
    target.swipe_refresh_support = null;
    target.etSeach = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
