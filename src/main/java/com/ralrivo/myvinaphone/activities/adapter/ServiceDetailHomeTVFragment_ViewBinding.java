/*
 * Connects the fragment's annotated fields to views looked up by id in its layout, wires the
 * compare button and close icon to the fragment's click methods, and reverses all of this in
 * unbind. Each lookup requires the view to exist with the expected type. After unbind the
 * fragment's view fields are null, which is why the fragment null-checks customFreshLayout.
 */
package com.ralrivo.myvinaphone.activities.adapter;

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

public class ServiceDetailHomeTVFragment_ViewBinding implements Unbinder {
  private ServiceDetailHomeTVFragment target;

  /**
   * These references are kept only so unbind can remove the click listeners; ivClose has no field
   * in the fragment.
   */
  private View btnCompareView;

  private View ivCloseView;

  public ServiceDetailHomeTVFragment_ViewBinding(final ServiceDetailHomeTVFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
    target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
    target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    btnCompareView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onClickBtnCompare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnCompare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onBackClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailHomeTVFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mTvTitle = null;
    target.mImageContent = null;
    target.mTvTitleCompare = null;
    target.mRlTitleCompare = null;
    target.btnCompare = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener objects.
    btnCompareView.setOnClickListener(null);
    btnCompareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
