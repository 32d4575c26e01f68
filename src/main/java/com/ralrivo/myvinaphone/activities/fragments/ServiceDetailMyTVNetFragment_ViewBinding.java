/*
 * Connects a ServiceDetailMyTVNetFragment to its inflated layout with Butter Knife. The
 * constructor looks up the list, refresh layout, titles, image, compare header and compare button
 * and assigns them to the fragment's package-visible fields. It also attaches debounced listeners
 * that call onClickBtnCompare and onBackClick. unbind nulls those fields and detaches both
 * listeners, and it can run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ServiceDetailMyTVNetFragment_ViewBinding implements Unbinder {
  private ServiceDetailMyTVNetFragment target;

  private View viewBtnCompare;

  private View viewIvClose;

  public ServiceDetailMyTVNetFragment_ViewBinding(final ServiceDetailMyTVNetFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup fail with a message built from the
    // quoted description, so the layout must provide every id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
    target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
    target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
    // The compare button is fetched once and used three times: cast into btnCompare, kept in
    // viewBtnCompare for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    viewBtnCompare = view;
    // The debouncing listener lets only one click through per frame, so a double tap opens the
    // comparison screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnCompare();
      }
    });
    // ivClose has no field in the fragment; only the view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onBackClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailMyTVNetFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mTvTitle = null;
    target.mImageContent = null;
    target.mTvTitleCompare = null;
    target.mRlTitleCompare = null;
    target.btnCompare = null;

    // Detaching the listeners stops taps from calling into a fragment whose bound views are now
    // null.
    viewBtnCompare.setOnClickListener(null);
    viewBtnCompare = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
