/*
 * Connects a ConvertPhoneNumberSIMFragment to its inflated layout. The constructor looks up each
 * required view by id under the given root, stores it in the fragment's fields, and attaches
 * debounced click listeners that call the fragment's handlers. unbind reverses all of this and may
 * run only once per binding; afterwards the fragment's view fields are null.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ConvertPhoneNumberSIMFragment_ViewBinding implements Unbinder {
  private ConvertPhoneNumberSIMFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after mIvBack has
   * been nulled.
   */
  private View ivBackView;

  private View tvSMSContactView;

  private View tvDoiSoView;

  public ConvertPhoneNumberSIMFragment_ViewBinding(final ConvertPhoneNumberSIMFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent. A layout without ivBack therefore fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Repeated taps that arrive before the listener re-enables itself are dropped, so a quick
    // double tap calls onClickBack once. The anonymous class captures the constructor's target, so
    // it holds the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
    // Filled from the id ivMenuToolbar2, not ivMenuToolbar.
    target.mIvMenuToolbar = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar2, "field 'mIvMenuToolbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSMSContact, "field 'mTvSMSContact' and method 'onClickSMSContact'");
    target.mTvSMSContact = Utils.castView(view, R.id.tvSMSContact, "field 'mTvSMSContact'", TextView.class);
    tvSMSContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSMSContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDoiSo, "field 'mTvDoiSo' and method 'onClickExchangePhoneNumber'");
    target.mTvDoiSo = Utils.castView(view, R.id.tvDoiSo, "field 'mTvDoiSo'", TextView.class);
    tvDoiSoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchangePhoneNumber();
      }
    });
    target.mLnNavDoiSo = Utils.findRequiredViewAsType(source, R.id.lnNavDoiSo, "field 'mLnNavDoiSo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConvertPhoneNumberSIMFragment target = this.target;
    // this.target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mRecyclerView = null;
    target.mRlMenuToolbar = null;
    target.mIvMenuToolbar = null;
    target.mTvSMSContact = null;
    target.mTvDoiSo = null;
    target.mLnNavDoiSo = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views
    // stop referencing it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSMSContactView.setOnClickListener(null);
    tvSMSContactView = null;
    tvDoiSoView.setOnClickListener(null);
    tvDoiSoView = null;
  }
}
