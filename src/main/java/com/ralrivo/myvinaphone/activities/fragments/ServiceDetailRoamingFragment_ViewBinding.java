/*
 * Connects a ServiceDetailRoamingFragment to its inflated layout with Butter Knife. The
 * constructor assigns the list, refresh layout, title, image, compare header and compare button
 * views to the fragment's fields. It also wires debounced clicks on the compare button to
 * onClickBtnCompare and on the close icon to onClickBack. unbind clears the fields and listeners,
 * and a second call throws.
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

public class ServiceDetailRoamingFragment_ViewBinding implements Unbinder {
  private ServiceDetailRoamingFragment target;

  private View viewBtnCompare;

  private View viewIvClose;

  public ServiceDetailRoamingFragment_ViewBinding(final ServiceDetailRoamingFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong class raises an error that
    // quotes the description string.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
    target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
    target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
    // One lookup serves the field cast, the click wiring and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    viewBtnCompare = view;
    // Repeated taps within one frame reach onClickBtnCompare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnCompare();
      }
    });
    // The close icon has no field; the roaming fragment's back handler here is onClickBack, not
    // onBackClick.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickBack'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailRoamingFragment target = this.target;
    // A null target means unbind already ran, so the call throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mTvTitle = null;
    target.mImageContent = null;
    target.mTvTitleCompare = null;
    target.mRlTitleCompare = null;
    target.btnCompare = null;

    // Listeners are detached before the stored views are dropped, so no tap can reach the fragment
    // after its fields are nulled.
    viewBtnCompare.setOnClickListener(null);
    viewBtnCompare = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
