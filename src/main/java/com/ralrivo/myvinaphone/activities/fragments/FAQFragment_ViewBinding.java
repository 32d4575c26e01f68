/*
 * Wires the views of an FAQ fragment layout into FAQFragment's fields and clears them again. The
 * constructor looks up each view by id under the given root and casts it to the field's type.
 * unbind then nulls the same fields and drops the target. The constructor must run after the
 * layout exists, and each instance may be unbound only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FAQFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private FAQFragment target;

  public FAQFragment_ViewBinding(FAQFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error. A layout lacking any of these eleven ids
    // therefore fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvFAQ = Utils.findRequiredViewAsType(source, R.id.lvFAQ, "field 'lvFAQ'", ExpandableListView.class);
    target.btAsk = Utils.findRequiredViewAsType(source, R.id.btAsk, "field 'btAsk'", Button.class);
    // Field and id differ here: cardview_faq is filled from cvFAQ.
    target.cardview_faq = Utils.findRequiredViewAsType(source, R.id.cvFAQ, "field 'cardview_faq'", CardView.class);
    target.group_btn_action = Utils.findRequiredViewAsType(source, R.id.group_btn_action, "field 'group_btn_action'", RelativeLayout.class);
    target.swipe_refresh_support = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_support, "field 'swipe_refresh_support'", SwipeRefreshLayout.class);
    target.etSeach = Utils.findRequiredViewAsType(source, R.id.etSeach, "field 'etSeach'", AutoCompleteTextView.class);
    target.mLnCauHoiTDN = Utils.findRequiredViewAsType(source, R.id.lnCauHoiTDN, "field 'mLnCauHoiTDN'", LinearLayout.class);
    target.mLnCauHoiSDN = Utils.findRequiredViewAsType(source, R.id.lnCauHoiSDN, "field 'mLnCauHoiSDN'", LinearLayout.class);
    target.mBtnAsk1 = Utils.findRequiredViewAsType(source, R.id.btAsk1, "field 'mBtnAsk1'", Button.class);
    target.mBtnMyAsk = Utils.findRequiredViewAsType(source, R.id.btnMyAsk, "field 'mBtnMyAsk'", Button.class);
  }

  @Override
  public void unbind() {
    FAQFragment target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind call throw instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on. Only
    // fields are bound here, with no listeners, so nothing else needs detaching.
    target.toolbar = null;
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
  }
}
