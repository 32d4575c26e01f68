/*
 * Binds ServiceDetailDataFragment's fields to views in its layout and sends clicks on btnCompare
 * to onClickBtnCompare and clicks on ivClose to onClickBack. All lookups happen in the
 * constructor, so each listed id must be present in source with the expected type. unbind nulls
 * the fields and detaches both click listeners so the fragment no longer references the destroyed
 * views.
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

public class ServiceDetailDataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already released.
   */
  private ServiceDetailDataFragment target;

  /**
   * Both clickable views are held only so unbind can clear their listeners.
   */
  private View btnCompareView;
  private View ivCloseView;

  public ServiceDetailDataFragment_ViewBinding(ServiceDetailDataFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
    target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
    target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    btnCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCompare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
    ivCloseView = view;
    // ivClose is looked up without a field because it is used only for its click, which is
    // debounced against rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailDataFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mImageContent = null;
    target.mTvTitleCompare = null;
    target.mRlTitleCompare = null;
    target.btnCompare = null;

    btnCompareView.setOnClickListener(null);
    btnCompareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
