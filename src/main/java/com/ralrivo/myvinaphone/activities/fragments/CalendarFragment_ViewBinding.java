/*
 * Binds CalendarFragment's title, back button, calendar and add-date views from source, and routes
 * debounced taps on back and add-date to onClickBack and onClickSubmit. unbind clears these
 * exactly once, nulling the fields and detaching the listeners; a second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.ralrivo.myvinaphone.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's field is cleared.
   */
  private View ivBackView;

  private View ivAddDateView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // The view with id ivAddDate must be a TextView, because it is cast and stored in mTvAddDate.
    view = Utils.findRequiredView(source, R.id.ivAddDate, "field 'mTvAddDate' and method 'onClickSubmit'");
    target.mTvAddDate = Utils.castView(view, R.id.ivAddDate, "field 'mTvAddDate'", TextView.class);
    ivAddDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mCalendarView = null;
    target.mTvAddDate = null;

    // Detaching the listeners releases the fragment that the anonymous classes captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddDateView.setOnClickListener(null);
    ivAddDateView = null;
  }
}
