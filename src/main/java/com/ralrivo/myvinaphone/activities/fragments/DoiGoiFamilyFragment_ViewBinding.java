/*
 * Connects the family package-switch fragment to its layout. The constructor looks up the
 * RecyclerView, close icon, title text and refresh layout by id and stores each in the fragment's
 * field. Only the close icon gets a click listener, which calls onBackClick. unbind clears the
 * four fields, detaches that listener and can succeed only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class DoiGoiFamilyFragment_ViewBinding implements Unbinder {
  private DoiGoiFamilyFragment target;

  /**
   * Holds the close icon so its listener can be removed in unbind.
   */
  private View viewIvClose;

  public DoiGoiFamilyFragment_ViewBinding(final DoiGoiFamilyFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The ivClose view is stored in the field mIvBack, so the fragment's "back" field refers to
    // the close icon.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivClose, "field 'mIvBack'", ImageView.class);
    viewIvClose = view;
    // Taps that arrive before the previous one has been handled are dropped, so a double tap calls
    // onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitleToolbar'", TextView.class);
    // The lookup throws IllegalStateException if allRefressLayout is missing or cannot be cast to
    // TwinklingRefreshLayout.
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoiGoiFamilyFragment target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.customFreshLayout = null;

    // Detaching the listener releases the closure that refers to the fragment.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
