/*
 * Binds CameraMatSauFragment's views from the inflated layout and wires the back icon's click to
 * onClickBack, using ButterKnife's required-view lookups, which throw when an id is absent. unbind
 * nulls every bound field and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class CameraMatSauFragment_ViewBinding implements Unbinder {
  private CameraMatSauFragment target;

  /**
   * Keeps the back icon view so unbind can remove its click listener.
   */
  private View view7f0a0746;

  public CameraMatSauFragment_ViewBinding(final CameraMatSauFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view7f0a0746 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", FrameLayout.class);
    target.mCamtureArea = Utils.findRequiredView(source, R.id.captureArea, "field 'mCamtureArea'");
    target.mIvCaptureBack = Utils.findRequiredViewAsType(source, R.id.ivImageBack, "field 'mIvCaptureBack'", ImageView.class);
    target.mBtnNextPortrait = Utils.findRequiredViewAsType(source, R.id.btnNextPortrait, "field 'mBtnNextPortrait'", Button.class);
  }

  @Override
  public void unbind() {
    CameraMatSauFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above rejects any later unbind.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mPreview = null;
    target.mCamtureArea = null;
    target.mIvCaptureBack = null;
    target.mBtnNextPortrait = null;

    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
  }
}
