/*
 * Connects the pre-reserved stock fragment to its layout. The constructor finds three required
 * views, stores them in the fragment's fields, and wires click listeners on the back icon and the
 * reserve button to the fragment's handlers. unbind clears the fields, detaches both listeners and
 * may be called only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class DatTruocKhoSoTruocFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind and doubles as the marker that bindings have already been
   * released.
   */
  private DatTruocKhoSoTruocFragment target;

  private View viewIvBack;

  private View viewTvDatSo;

  public DatTruocKhoSoTruocFragment_ViewBinding(final DatTruocKhoSoTruocFragment target,
      View source) {
    this.target = target;

    View view;
    // If the ivBack or tvDatSo id is missing, the lookup throws IllegalStateException, and the
    // message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDatSo, "field 'mTvDatSo' and method 'onClickDatSo'");
    target.mTvDatSo = Utils.castView(view, R.id.tvDatSo, "field 'mTvDatSo'", TextView.class);
    viewTvDatSo = view;
    // Repeated taps that arrive before the first is handled are dropped, so only one
    // XacNhanDoiSoFragment is pushed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDatSo();
      }
    });
  }

  @Override
  public void unbind() {
    DatTruocKhoSoTruocFragment target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvDatSo = null;

    // The listeners are removed so the views no longer hold closures that reference the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDatSo.setOnClickListener(null);
    viewTvDatSo = null;
  }
}
