/*
 * Binds the fragment's views and click handlers by resource id and undoes this in unbind. The
 * constructor assigns each view field through Utils.findRequired*, which throws when a required
 * view is missing, and keeps the three clickable views in their own fields so their listeners can
 * be cleared later. Clicks on the back arrow, the Next button and the switch icon go through
 * DebouncingOnClickListener to onClickBack, onClickNextPortraitImg and onClickSwitchCamera.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class CameraChanDungFragment_ViewBinding implements Unbinder {
  private CameraChanDungFragment target;

  /**
   * Clickable views, kept only so unbind can detach their listeners.
   */
  private View view7f0a0746;

  private View view7f0a07c5;

  private View view7f0a01b9;

  /**
   * source is the inflated root view. The field names in the message strings appear in the
   * exception thrown when a view is missing or has the wrong type.
   */
  public CameraChanDungFragment_ViewBinding(final CameraChanDungFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view7f0a0746 = view;
    // The debouncing listener filters rapid repeat clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", FrameLayout.class);
    target.mCamtureArea = Utils.findRequiredView(source, R.id.captureArea, "field 'mCamtureArea'");
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.ivImagePortrait, "field 'mIvPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNextCNTTTB, "field 'mBtnNextCNTTTB' and method 'onClickNextPortraitImg'");
    target.mBtnNextCNTTTB = Utils.castView(view, R.id.btnNextCNTTTB, "field 'mBtnNextCNTTTB'", Button.class);
    view7f0a01b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextPortraitImg();
      }
    });
    target.mRlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'mRlMenuToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMenuToolbar3, "field 'mIvSwitchCamera' and method 'onClickSwitchCamera'");
    target.mIvSwitchCamera = Utils.castView(view, R.id.ivMenuToolbar3, "field 'mIvSwitchCamera'", ImageView.class);
    view7f0a07c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitchCamera();
      }
    });
  }

  /**
   * target is nulled first, so a second call throws IllegalStateException. Clearing the fields and
   * listeners drops every reference between the fragment and its views.
   */
  @Override
  public void unbind() {
    CameraChanDungFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mPreview = null;
    target.mCamtureArea = null;
    target.mIvPortrait = null;
    target.mBtnNextCNTTTB = null;
    target.mRlMenuToolbar = null;
    target.mIvSwitchCamera = null;

    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
    view7f0a07c5.setOnClickListener(null);
    view7f0a07c5 = null;
  }
}
