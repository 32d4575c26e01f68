/*
 * A camera screen that inflates take_picture_fragment and lets the shutter icon trigger a capture
 * on the SurfaceViewCamera. It hides the host activity's bottom navigation while in the
 * foreground. The @BindView fields are filled in by
 * CapNhatThongTinThueBaoCameraFragment_ViewBinding. Only the shutter icon gets a click listener in
 * this class.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.widgets.SurfaceViewCamera;

public class CapNhatThongTinThueBaoCameraFragment extends BaseFragment {

    @BindView(R.id.surfaceViewCamera)
    SurfaceViewCamera mCameraSurfaceView;
    @BindView(R.id.ivTakePicture)
    ImageView mIvTakePicture;
    @BindView(R.id.ivCancel)
    ImageView mIvCancel;
    @BindView(R.id.ivConfirm)
    ImageView mIvConfirm;
    @BindView(R.id.ivFront)
    ImageView mIvFront;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivPotrait)
    ImageView mIvPotrait;

    @Override
    public int getFrameContainer() {
        return R.layout.take_picture_fragment;
    }

    @Override
    protected void onInitData() {
        // The capture itself is left entirely to takeAPicture on the surface view; this listener
        // only forwards the tap.
        mIvTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraSurfaceView.takeAPicture();
            }
        });
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Hidden on resume and shown again on pause and on view destruction, so the bar returns
     * whether the fragment is only paused or removed. The cast means the host must be
     * MainActivity, or a ClassCastException is thrown.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getContext()).showHideBottomNavigation(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }
}
