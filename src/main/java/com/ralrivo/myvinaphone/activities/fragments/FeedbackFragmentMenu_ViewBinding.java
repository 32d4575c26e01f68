/*
 * Binds FeedbackFragmentMenu's form fields, title and back icon from the inflated view and
 * attaches the back icon's click handler; unbind reverses both. The back icon's view is kept in
 * its own field because unbind removes the listener after the fragment's field has been nulled.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FeedbackFragmentMenu_ViewBinding implements Unbinder {
  private FeedbackFragmentMenu target;

  /**
   * Kept apart from target.mIvBack so the listener can still be removed once target's fields are
   * cleared.
   */
  private View mIvBackView;

  /**
   * target is final so the anonymous listener can call onClickBack on it.
   */
  public FeedbackFragmentMenu_ViewBinding(final FeedbackFragmentMenu target, View source) {
    this.target = target;

    target.edContent = Utils.findRequiredViewAsType(source, R.id.edContent, "field 'edContent'", EditText.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.btSend, "field 'btSend'", Button.class);
    target.edContact = Utils.findRequiredViewAsType(source, R.id.edContact, "field 'edContact'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener filters rapid repeated taps before calling onClickBack.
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
    FeedbackFragmentMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.btSend = null;
    target.edContact = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;

    // Removing the listener stops the view from holding the fragment through the captured target.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
