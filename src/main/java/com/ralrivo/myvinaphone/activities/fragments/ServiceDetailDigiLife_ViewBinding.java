/*
 * Binds the views of a ServiceDetailDigiLife layout onto the target's fields and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id under the
 * given root; ButterKnife's Utils throws if a required view is missing or has the wrong type. The
 * two views that get listeners are kept in fields so unbind can detach them. unbind can run once
 * only, since it clears target before doing anything else.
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

public class ServiceDetailDigiLife_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; unbind sets it to null, which marks the binding as cleared.
   */
  private ServiceDetailDigiLife target;

  /**
   * The compare button, kept so unbind can remove its click listener.
   */
  private View view1;

  /**
   * The close icon, kept so unbind can remove its click listener.
   */
  private View view2;

  public ServiceDetailDigiLife_ViewBinding(final ServiceDetailDigiLife target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
    target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
    target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    view1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClickBtnCompare
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCompare();
      }
    });
    // ivClose gets a click handler only; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailDigiLife target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mTvTitle = null;
    target.mImageContent = null;
    target.mTvTitleCompare = null;
    target.mRlTitleCompare = null;
    target.btnCompare = null;

    // Detaching the listeners drops the anonymous classes that still reference the target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
