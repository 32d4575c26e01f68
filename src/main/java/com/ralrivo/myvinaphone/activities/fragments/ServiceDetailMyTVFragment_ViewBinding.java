/*
 * Connects a ServiceDetailMyTVFragment to its inflated layout with Butter Knife. The constructor
 * looks up each required view in the source hierarchy and stores it in the fragment's fields. It
 * also attaches debounced click listeners that forward taps on the compare button and the close
 * icon to the fragment's handlers. unbind reverses all of this and must be called at most once per
 * binding.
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

public class ServiceDetailMyTVFragment_ViewBinding implements Unbinder {
  private ServiceDetailMyTVFragment target;

  private View viewBtnCompare;

  private View viewIvClose;

  public ServiceDetailMyTVFragment_ViewBinding(final ServiceDetailMyTVFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type, so the layout must contain every one of these ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
    target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
    target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
    // btnCompare is both a field and a click target, so the view is fetched once, then cast into
    // the field and kept in viewBtnCompare for unbinding.
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    viewBtnCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnCompare();
      }
    });
    // The close icon only gets a click handler and no field, so only the raw view is kept, for
    // unbind to detach its listener.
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
    ServiceDetailMyTVFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mTvTitle = null;
    target.mImageContent = null;
    target.mTvTitleCompare = null;
    target.mRlTitleCompare = null;
    target.btnCompare = null;

    // Listeners are removed before the view references are dropped, so later taps cannot reach a
    // fragment whose view fields are now null.
    viewBtnCompare.setOnClickListener(null);
    viewBtnCompare = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
