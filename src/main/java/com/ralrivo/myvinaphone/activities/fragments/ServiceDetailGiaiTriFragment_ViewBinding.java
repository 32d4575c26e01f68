/*
 * Binds the views of a ServiceDetailGiaiTriFragment layout onto the target's fields and attaches
 * click handlers to the compare button and the close icon. Each lookup goes through ButterKnife's
 * Utils, which throws when the id is absent from the root or the view has another type. The two
 * clickable views are kept in fields so unbind can clear their listeners after nulling the
 * target's fields. unbind must run at most once; the second call throws.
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

public class ServiceDetailGiaiTriFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; a null value means the bindings are cleared.
   */
  private ServiceDetailGiaiTriFragment target;

  /**
   * btnCompare, held so unbind can reset its listener.
   */
  private View view1;

  /**
   * ivClose, held so unbind can reset its listener.
   */
  private View view2;

  public ServiceDetailGiaiTriFragment_ViewBinding(final ServiceDetailGiaiTriFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceDetail, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImageContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'mImageContent'", ImageView.class);
    target.mTvTitleCompare = Utils.findRequiredViewAsType(source, R.id.tvTitleCompare, "field 'mTvTitleCompare'", TextView.class);
    target.mRlTitleCompare = Utils.findRequiredViewAsType(source, R.id.rlTitleCompare, "field 'mRlTitleCompare'", RelativeLayout.class);
    // A single lookup serves both the btnCompare field and the onClickBtnCompare handler, hence
    // the separate findRequiredView and castView steps.
    view = Utils.findRequiredView(source, R.id.btnCompare, "field 'btnCompare' and method 'onClickBtnCompare'");
    target.btnCompare = Utils.castView(view, R.id.btnCompare, "field 'btnCompare'", Button.class);
    view1 = view;
    // The debouncing listener swallows taps that arrive in quick succession, so the compare action
    // fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCompare();
      }
    });
    // ivClose is wired to onClickBack only and is not stored on the target.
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
    ServiceDetailGiaiTriFragment target = this.target;
    // Guards against a double unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mTvTitle = null;
    target.mImageContent = null;
    target.mTvTitleCompare = null;
    target.mRlTitleCompare = null;
    target.btnCompare = null;

    // Listeners are cleared after the fields so the views stop referencing the fragment through
    // the anonymous handlers.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
