/*
 * Binds the views of a fragment's inflated layout to its fields, wires three click handlers, and
 * undoes both on unbind. The constructor looks up each required view by id in source and casts it
 * to the field's type. For the back, change-number and SMS-contact views it also keeps the view,
 * so unbind can later remove the listener it installed. unbind must run at most once per binding,
 * because it clears target first and a second call then throws.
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

public class ConvertPhoneNumberFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and doubles as the "already cleared" flag checked there.
   */
  private ConvertPhoneNumberFragment target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor; the same holds for
   * the two view fields below.
   */
  private View ivBackView;

  private View tvDoiSoView;

  private View tvSMSContactView;

  public ConvertPhoneNumberFragment_ViewBinding(final ConvertPhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the description text, when the id is absent, so a layout
    // lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one tap does not run
    // onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
    target.mIvMenuToolbar = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar2, "field 'mIvMenuToolbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDoiSo, "field 'mTvDoiSo' and method 'onClickExchangePhoneNumber'");
    target.mTvDoiSo = Utils.castView(view, R.id.tvDoiSo, "field 'mTvDoiSo'", TextView.class);
    tvDoiSoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExchangePhoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSMSContact, "field 'mTvSMSContact' and method 'onClickSMSContact'");
    target.mTvSMSContact = Utils.castView(view, R.id.tvSMSContact, "field 'mTvSMSContact'", TextView.class);
    tvSMSContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSMSContact();
      }
    });
    target.mLnNavDoiSo = Utils.findRequiredViewAsType(source, R.id.lnNavDoiSo, "field 'mLnNavDoiSo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConvertPhoneNumberFragment target = this.target;
    // A repeated unbind throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mRecyclerView = null;
    target.mRlMenuToolbar = null;
    target.mIvMenuToolbar = null;
    target.mTvDoiSo = null;
    target.mTvSMSContact = null;
    target.mLnNavDoiSo = null;

    // Removing the listeners stops the views from keeping the target reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDoiSoView.setOnClickListener(null);
    tvDoiSoView = null;
    tvSMSContactView.setOnClickListener(null);
    tvSMSContactView = null;
  }
}
