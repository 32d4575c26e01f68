/*
 * Fills the seven view fields of CapNhatThongTinThueBaoCameraFragment from its layout, matching
 * each one by id and expected class, and clears them again on unbind. No click listeners are
 * attached here; the fragment sets the shutter icon's listener itself. Each lookup throws at once
 * if its id is missing from the source view or the view is not of the given class. This keeps the
 * layout and the field declarations in step.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.SurfaceViewCamera;

public class CapNhatThongTinThueBaoCameraFragment_ViewBinding implements Unbinder {
  private CapNhatThongTinThueBaoCameraFragment target;

  public CapNhatThongTinThueBaoCameraFragment_ViewBinding(CapNhatThongTinThueBaoCameraFragment target,
      View source) {
    this.target = target;

    // The camera surface must be declared as SurfaceViewCamera in the layout; a plain SurfaceView
    // with this id would fail the type check here.
    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceViewCamera, "field 'mCameraSurfaceView'", SurfaceViewCamera.class);
    target.mIvTakePicture = Utils.findRequiredViewAsType(source, R.id.ivTakePicture, "field 'mIvTakePicture'", ImageView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'mIvCancel'", ImageView.class);
    target.mIvConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'mIvConfirm'", ImageView.class);
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'mIvFront'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.mIvPotrait = Utils.findRequiredViewAsType(source, R.id.ivPotrait, "field 'mIvPotrait'", ImageView.class);
  }

  @Override
  public void unbind() {
    CapNhatThongTinThueBaoCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With no listeners to detach, unbind only nulls fields. Clearing target first makes a second
    // call throw instead of running again.
    this.target = null;

    target.mCameraSurfaceView = null;
    target.mIvTakePicture = null;
    target.mIvCancel = null;
    target.mIvConfirm = null;
    target.mIvFront = null;
    target.mIvBack = null;
    target.mIvPotrait = null;
  }
}
