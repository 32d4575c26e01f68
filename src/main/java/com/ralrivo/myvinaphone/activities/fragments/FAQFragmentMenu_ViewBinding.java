/*
 * Connects FAQFragmentMenu's annotated view fields to the views with matching ids inside a given
 * root view, and sends clicks on ivBack to onClickBack. The constructor does the binding; unbind
 * undoes it and may be called only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FAQFragmentMenu_ViewBinding implements Unbinder {
  private FAQFragmentMenu target;

  private View ivBackView;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type; the
   * quoted description names the field in that error.
   */
  public FAQFragmentMenu_ViewBinding(final FAQFragmentMenu target, View source) {
    this.target = target;

    target.lvFAQ = Utils.findRequiredViewAsType(source, R.id.lvFAQ, "field 'lvFAQ'", ExpandableListView.class);
    target.btAsk = Utils.findRequiredViewAsType(source, R.id.btAsk, "field 'btAsk'", Button.class);
    target.cardview_faq = Utils.findRequiredViewAsType(source, R.id.cvFAQ, "field 'cardview_faq'", CardView.class);
    target.group_btn_action = Utils.findRequiredViewAsType(source, R.id.group_btn_action, "field 'group_btn_action'", RelativeLayout.class);
    target.swipe_refresh_support = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_support, "field 'swipe_refresh_support'", SwipeRefreshLayout.class);
    target.etSeach = Utils.findRequiredViewAsType(source, R.id.etSeach, "field 'etSeach'", SearchView.class);
    target.mLnCauHoiTDN = Utils.findRequiredViewAsType(source, R.id.lnCauHoiTDN, "field 'mLnCauHoiTDN'", LinearLayout.class);
    target.mLnCauHoiSDN = Utils.findRequiredViewAsType(source, R.id.lnCauHoiSDN, "field 'mLnCauHoiSDN'", LinearLayout.class);
    target.mBtnAsk1 = Utils.findRequiredViewAsType(source, R.id.btAsk1, "field 'mBtnAsk1'", Button.class);
    target.mBtnMyAsk = Utils.findRequiredViewAsType(source, R.id.btnMyAsk, "field 'mBtnMyAsk'", Button.class);
    // ivBack is looked up once as a plain View, so the same reference is cast into mIvBack, given
    // the click listener and kept in ivBackView for unbind.
    View view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on a later main-thread
    // pass, so a rapid double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    FAQFragmentMenu target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled so the fragment no longer holds on to its views.
    target.lvFAQ = null;
    target.btAsk = null;
    target.cardview_faq = null;
    target.group_btn_action = null;
    target.swipe_refresh_support = null;
    target.etSeach = null;
    target.mLnCauHoiTDN = null;
    target.mLnCauHoiSDN = null;
    target.mBtnAsk1 = null;
    target.mBtnMyAsk = null;
    target.mIvBack = null;

    // Removing the listener drops the view's reference back to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
