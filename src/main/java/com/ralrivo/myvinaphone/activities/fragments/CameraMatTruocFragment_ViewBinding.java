/*
 * Puts the views of CameraMatTruocFragment's layout into the fragment's fields and connects the
 * back icon and the next button to onClickBack and onClickNextBackImg. The constructor does every
 * lookup at once against the given root view. It fails with an exception as soon as a required id
 * is missing or has the wrong type. unbind undoes this once: it nulls each field it set and
 * detaches both listeners, so the fragment stops holding views after they are torn down.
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

public class CameraMatTruocFragment_ViewBinding implements Unbinder {
  private CameraMatTruocFragment target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view to remove its
   * listener after the target's fields are nulled.
   */
  private View ivBackView;

  private View btnNextBackView;

  public CameraMatTruocFragment_ViewBinding(final CameraMatTruocFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The lookup and the cast are separate steps so that the same instance gets both the field and
    // the listener; the description text names the field and the handler in the error if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", FrameLayout.class);
    target.mCamtureArea = Utils.findRequiredView(source, R.id.captureArea, "field 'mCamtureArea'");
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.ivImageFront, "field 'mIvFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNextBack, "field 'mBtnNextBack' and method 'onClickNextBackImg'");
    target.mBtnNextBack = Utils.castView(view, R.id.btnNextBack, "field 'mBtnNextBack'", Button.class);
    btnNextBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextBackImg();
      }
    });
  }

  @Override
  public void unbind() {
    CameraMatTruocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above, instead of reaching
    // the already-nulled listener views below.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mPreview = null;
    target.mCamtureArea = null;
    target.mIvFront = null;
    target.mBtnNextBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextBackView.setOnClickListener(null);
    btnNextBackView = null;
  }
}
