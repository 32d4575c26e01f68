/*
 * Binds the views of a ServiceDetailForYouFragment layout onto its fields and sets one click
 * handler, then clears both in unbind. The constructor resolves each view by id under the given
 * root, and a missing view or a wrong type throws. Only the back icon gets a listener, so it is
 * the one view kept for unbind. A second unbind call throws because target is already null.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public class ServiceDetailForYouFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; null afterwards marks the binding as cleared.
   */
  private ServiceDetailForYouFragment target;

  /**
   * The back icon, kept so unbind can detach its listener.
   */
  private View view1;

  public ServiceDetailForYouFragment_ViewBinding(final ServiceDetailForYouFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.customFreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefressLayout, "field 'customFreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // ivBack fills the mIvBack field and also receives the click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view1 = view;
    // Debouncing ignores rapid repeat taps, so onBackClick runs once per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // ivMenuToolbar is bound as mIvLocation, with no click handler here.
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.ivMenuToolbar, "field 'mIvLocation'", ImageView.class);
    target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
    target.mTvTaoDonHang = Utils.findRequiredViewAsType(source, R.id.tvTaoDonHang, "field 'mTvTaoDonHang'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceDetailForYouFragment target = this.target;
    // Fails fast on a second unbind instead of calling into an already-nulled view1.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.customFreshLayout = null;
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mIvLocation = null;
    target.mRlMenuToolbar = null;
    target.mTvTaoDonHang = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous class.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
