/*
 * Shows a live camera preview for a portrait photo, takes the picture automatically 3 seconds
 * after setup or after each camera switch, and turns the JPEG into a square, rotated bitmap that
 * is shown on screen and stored in AppVNPT static fields. The camera is opened in onResume and
 * released in onPause and onDestroyView, so mCamera is null while the fragment is not resumed, and
 * a pending capture then does nothing. A capture goes from the picture callback to TakePhoto,
 * which picks a file name off the main thread and then, on the main thread, rotates and writes the
 * JPEG before cropping and encoding it. The Next button appears only after a capture has been
 * processed; it opens the subscriber update fragment and posts an event about the new image.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.CapNhatLaiThongTinAnhEvent;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CameraPreview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class CameraChanDungFragment extends BaseFragment {

    @BindView(R.id.ivMenuToolbar3)
    ImageView mIvSwitchCamera;

    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuToolbar;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.camera_preview)
    FrameLayout mPreview;

    @BindView(R.id.captureArea)
    View mCamtureArea;

    @BindView(R.id.ivImagePortrait)
    ImageView mIvPortrait;

    @BindView(R.id.btnNextCNTTTB)
    Button mBtnNextCNTTTB;

    //Chup anh chan dung
    private CameraPreview mCameraPreview;

    private Camera.Parameters params;
    private Camera mCamera;
    private String pathImg;
    /**
     * Latest cropped square portrait; the same object is also published as
     * AppVNPT.BITMAP_CHAN_DUNG.
     */
    Bitmap mBitmapPortrait = null;

    /**
     * Chooses the rotation direction in revertPhoto: false rotates by 90 degrees and true by -90.
     * It is set by initCamera from package features and by findFrontFacingCamera.
     */
    private boolean isFrontCamera = false;
    /**
     * Passed to Camera.open and compared with the CAMERA_FACING_* constants. It starts at 1, which
     * equals CAMERA_FACING_FRONT, so the first switch selects CAMERA_FACING_BACK.
     */
    private int cameraId = 1;

    /**
     * Bounds handed to ImageUtils.lessResolution before the square crop.
     */
    private int MAX_WIDTH = 800;
    private int MAX_HEIGHT = 800;

    /**
     * Created lazily in autoTakePicture. A single handler lets removeCallbacksAndMessages cancel
     * the capture that is still pending.
     */
    private Handler mAutoCaptureHandler;


    /**
     * Hides the back arrow, shows the switch icon and schedules the first automatic capture. That
     * capture fires only if a camera is open when the delay ends.
     */
    @Override
    protected void onInitData() {
        try {

            mIvBack.setVisibility(View.INVISIBLE);
            mTvTitleToolbar.setText(R.string.tv_chup_anh_chan_dung_1);

            mRlMenuToolbar.setVisibility(View.VISIBLE);
            mIvSwitchCamera.setVisibility(View.VISIBLE);

            autoTakePicture();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * The portrait is already stored in the AppVNPT static fields by the capture, so the event
     * only signals that it changed.
     */
    @OnClick(R.id.btnNextCNTTTB)
    void onClickNextPortraitImg() {
        showNext(new CapNhatThongTinThueBaoFragment(), AnimationType.Horizontal, true);
        EventBus.getDefault().post(new CapNhatLaiThongTinAnhEvent());
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
        getMainActivity().finishFragment();
        getMainActivity().finishFragment();
        getMainActivity().finishFragment();
    }

    /**
     * Both branches release the current camera first. releaseCamera also empties mPreview, so
     * initCamera adds a fresh CameraPreview for the new camera; autoTakePicture then replaces any
     * capture still pending.
     */
    @OnClick(R.id.ivMenuToolbar3)
    void onClickSwitchCamera() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            releaseCamera();
            initCamera();

            autoTakePicture();

        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            releaseCamera();
            initCamera();

            autoTakePicture();
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_capture_image_portrait;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Pairs with onResume, which hides the bottom navigation while the camera is on screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseCamera();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }

    /**
     * Opens the camera and adds its preview on every resume; onPause releases both, so the camera
     * is held only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        initCamera();
        ((MainActivity) getContext()).showHideBottomNavigation(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }

    /**
     * A safe way to get an instance of the Camera object.
     **/
    public static Camera getCameraInstance(int cameraId) {
        Camera c = null;
        try {
            c = Camera.open(cameraId); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    private void autoTakePicture() {
        try {
            // The delay is 3000 ms. If the camera was released in the meantime, mCamera is null
            // and no picture is taken.
            // Only one capture is pending at a time; a newer request replaces an older one.
            if (mAutoCaptureHandler == null) {
                mAutoCaptureHandler = new Handler();
            }
            mAutoCaptureHandler.removeCallbacksAndMessages(null);
            mAutoCaptureHandler.postDelayed(new Runnable() {
                public void run() {
                    if (mCamera != null) {
                        mCamera.takePicture(null, null, mPicture);
                    }
                }
            }, 3000);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the camera at cameraId. If that fails, it retries with the first front-facing camera.
     * If there is still no camera, it shows a dialog whose button calls onBackImidiate and adds no
     * preview.
     */
    private void initCamera() {
        mCamera = getCameraInstance(cameraId);

        // FEATURE_CAMERA is checked first, so on a device that reports it, isFrontCamera is false
        // whatever cameraId is; the front branch runs only when FEATURE_CAMERA is absent.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            isFrontCamera = false;

        } else if (getActivity().getPackageManager().hasSystemFeature(PackageManager
                .FEATURE_CAMERA_FRONT)) {
            isFrontCamera = true;

        }

        if (mCamera == null) {
            // The assignment inside the argument also overwrites cameraId, so later rotation and
            // switching use the found index. When no front camera exists, it becomes -1 and that
            // value is passed to Camera.open.
            mCamera = getCameraInstance(cameraId = findFrontFacingCamera());
        }

        if (mCamera == null) {
            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string
                    .tv_thiet_bi_khong_co_camera), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMainActivity().onBackImidiate();
                }
            });
            return;

        } else {
            mCameraPreview = new CameraPreview(getActivity(), mCamera);
            params = mCamera.getParameters();

            mPreview.addView(mCameraPreview);
        }
    }

    /**
     * JPEG callback given as the third argument of takePicture; it hands the bytes to a new
     * TakePhoto task.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            TakePhoto taskTakephoto = new TakePhoto(data);
            taskTakephoto.execute();

        }
    };


    /**
     * doInBackground only creates the folder and picks a file name. Rotation, writing and cropping
     * all run in onPostExecute on the main thread.
     */
    class TakePhoto extends AsyncTask<Void, Void, Void> {

        File pictureFile;
        byte[] data;

        public TakePhoto(byte[] da) {
            data = da;
        }

        @Override
        protected Void doInBackground(Void... params) {

            File dirF = new File(AppVNPT.FOLDER_PHOTO);
            dirF.mkdirs();
            // The name comes from System.nanoTime, e.g. IMG123456789.jpeg, so successive captures
            // get different files.
            pictureFile = new File(dirF, "IMG" + System.nanoTime() + ".jpeg");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pictureFile == null) {

                return;
            }
            try {

                // The file receives the rotated JPEG, and lessResolution later reads it back from
                // pathImg.
                data = revertPhoto(data);

                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                // On a write failure, loading is hidden and nothing else changes, so the Next
                // button stays hidden and the AppVNPT fields keep their old values.
                e.printStackTrace();
                hideLoading();
                return;
            }

            pathImg = pictureFile.getPath();

            getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageUtils.lessResolution(pathImg, MAX_WIDTH, MAX_HEIGHT);
                    final File folderImage = new File(AppVNPT.FOLDER_PHOTO);
                    if (!folderImage.exists()) {
                        folderImage.mkdirs();
                    }
                    int wakeX = bitmap.getWidth();
                    int wakeY = bitmap.getHeight();
                    // The crop is a centered square. For a 600x800 bitmap: newSize 600, height
                    // 100, x 0 and y 100. For 800x600: x 100 and y 0.
                    int newSize = Math.min(wakeX, wakeY);

                    Float height = Float.valueOf(Math.abs((float) (wakeY - wakeX) / 2));
                    int x = wakeX == newSize ? 0 : height.intValue();
                    int y = x == 0 ? height.intValue() : 0;

                    Matrix matrix = new Matrix();

                    // The back camera gets a 0-degree rotation, which leaves the pixels as they
                    // are; any other cameraId gets 180 degrees, applied during the crop below.
                    if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        matrix.postRotate(0);

                    } else {
                        matrix.postRotate(180);

                    }

                    mBitmapPortrait = Bitmap.createBitmap(bitmap, x, y, newSize, newSize, matrix, false);
                    mIvPortrait.setImageBitmap(mBitmapPortrait);

                    mBtnNextCNTTTB.setVisibility(View.VISIBLE);

                    // Encoded as Base64 JPEG at quality 80. Both values are kept in static AppVNPT
                    // fields, so they stay set after this fragment is destroyed.
                    AppVNPT.BASE_64_PORTRAIT_CNTTTB = ImageUtils.encodeToBase64(mBitmapPortrait,
                            Bitmap.CompressFormat.JPEG, 80);

                    AppVNPT.BITMAP_CHAN_DUNG = mBitmapPortrait;
                }
            });

            hideLoading();
        }
    }

    /**
     * Returns the index of the first front-facing camera, or -1 if there is none. It sets
     * isFrontCamera to true only when a camera is found and otherwise leaves it unchanged.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                isFrontCamera = true;
                break;
            }
        }
        return cameraId;
    }

    private Camera openFrontFacingCameraGingerbread() {
        Camera cam = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cam = Camera.open(camIdx);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }
        return cam;
    }


    /**
     * Nulling mCamera is what makes a pending auto-capture skip takePicture; a second call leaves
     * the camera untouched and only clears mPreview again.
     */
    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null; // release the camera for other applications
        }

        if (mPreview != null) {
            mPreview.removeAllViewsInLayout();
        }
    }

    /**
     * Decodes the JPEG, rotates it by 90 degrees when isFrontCamera is false or by -90 otherwise,
     * and re-encodes it at quality 100; for example, a 1280x720 capture becomes 720x1280. Both
     * intermediate bitmaps are recycled. Null is returned if compress throws.
     */
    public byte[] revertPhoto(byte[] data) {
        byte[] datafix = null;
        Bitmap pixmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();
        if (!isFrontCamera) {
            matrix.preRotate(90);
        } else {
            matrix.preRotate(-90);
        }
        Bitmap resizedBitmap = Bitmap.createBitmap(pixmap, 0, 0, pixmap.getWidth(),
                pixmap.getHeight(), matrix, true);
        if (pixmap != null) {
            pixmap.recycle();
        }
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            datafix = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resizedBitmap != null) {
            resizedBitmap.recycle();
        }
        return datafix;
    }


}
