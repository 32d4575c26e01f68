/*
 * Takes the front-side photo that opens the capture flow. onResume opens a camera and attaches a
 * CameraPreview, a delayed task autofocuses and shoots, and TakePhoto rotates, saves, reloads,
 * square-crops and shows the image. The result goes to AppVNPT.BITMAP_FRONT and, as a Base64 JPEG,
 * to AppVNPT.BASE_64_FRONT_CNTTTB. One capture is scheduled, from onInitData, and it fires only if
 * the camera is open and autofocus succeeds. The next button confirms through a dialog and then
 * shows CameraMatSauFragment via showNext.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CameraPreview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraMatTruocFragment extends BaseFragment {
    /**
     * Square crop of the last capture, also stored in AppVNPT.BITMAP_FRONT.
     */
    Bitmap mBitmapFront = null;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivImageFront)
    ImageView mIvFront;
    @BindView(R.id.btnNextBack)
    Button mBtnNextBack;
    @BindView(R.id.camera_preview)
    FrameLayout mPreview;
    @BindView(R.id.captureArea)
    View mCamtureArea;
    private Camera mCamera;
    private CameraPreview mCameraPreview;
    private boolean isFrontCamera = false;
    /**
     * Id passed to Camera.open; starts at 0 and, after a failed open, keeps
     * findFrontFacingCamera's result for later resumes.
     */
    private int cameraId = 0;
    // scale down image
    private int MAX_WIDTH = 800;
    /**
     * Both limits go to ImageUtils.lessResolution when the saved file is reloaded.
     */
    private int MAX_HEIGHT = 800;

    private Camera.Parameters params;
    /**
     * Path of the last written JPEG, read by the display block in TakePhoto.
     */
    private String pathImg;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_capture_image_front;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {
        try {
            mTvTitleToolbar.setText(R.string.tv_chup_anh_mat_truoc);
            autoTakePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one capture 2500 ms ahead; nothing in this class posts another if the camera is closed
     * or focus fails.
     */
    private void autoTakePicture() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // camera may be missing or already released
                if (mCamera == null) {
                    return;
                }
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean b, Camera c) {
                        // A picture is taken only when autofocus reports success; on failure no
                        // capture happens.
                        if (b) {
                            mCamera.takePicture(null, null, mPicture);
                        }
                    }
                });
            }
        }, 2500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initCamera runs on each resume because onPause releases the camera and removes the
        // preview.
        initCamera();
        ((MainActivity)getContext()).showHideBottomNavigation(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }

    /**
     * Chooses the camera id, sets isFrontCamera for revertPhoto, and when nothing opens shows a
     * message that closes the fragment.
     */
    private void initCamera() {
        // Open an instance of the selected camera.
        mCamera = getCameraInstance(cameraId);
        // isFrontCamera starts false when the device reports a camera and true when it reports
        // only a front camera; the checks below adjust it.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            isFrontCamera = false;
        } else if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            // this device has a front camera
            isFrontCamera = true;
        }
        if (mCamera != null && cameraId != 0) {
            // A remembered id other than 0 came from the front-camera fallback.
            isFrontCamera = true;
        }
        if (mCamera == null) {
            // Example: if camera 0 fails and camera 1 faces front, cameraId becomes 1 and
            // isFrontCamera true, and that id is tried first on the next resume.
            cameraId = findFrontFacingCamera();
            mCamera = getCameraInstance(cameraId);
        }
        // neu khong co camera
        if (mCamera == null) {
            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thiet_bi_khong_co_camera), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMainActivity().finishFragment();
                }
            });
            // mCamera stays null here, so the pending capture returns without shooting.
            return;
        }
        mCameraPreview = new CameraPreview(getActivity(), mCamera);
        params = mCamera.getParameters();
        mPreview.addView(mCameraPreview);
    }

    @OnClick(R.id.btnNextBack)
    void onClickNextBackImg() {
        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_chuan_bi_sau_truoc), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraMatSauFragment fragment = new CameraMatSauFragment();
                showNext(fragment, AnimationType.Horizontal, true);
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Wraps Camera.open so that any failure, busy camera or invalid id, yields null instead of an
     * exception.
     */
    public static Camera getCameraInstance(int id) {
        Camera c = null;
        try {
            c = Camera.open(id); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * Returns the first front-facing index and sets isFrontCamera, or -1 when no camera faces
     * front.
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

    /**
     * Stops the preview before release; nulling mCamera lets the delayed capture and initCamera
     * see that no camera is open.
     */
    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
        if (mPreview != null) {
            mPreview.removeAllViewsInLayout();
        }
    }

    /**
     * Receives the JPEG bytes from takePicture and starts a TakePhoto task with them.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            new TakePhoto(data).execute();
        }
    };

    /**
     * Decodes, rotates 90 degrees for the back camera or -90 for the front one, and re-encodes at
     * JPEG quality 100; a 1280x720 frame returns as 720x1280.
     */
    public byte[] revertPhoto(byte[] data) {
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix mtx = new Matrix();
        if (!isFrontCamera) {
            // rotating bitmap
            mtx.preRotate(90);
        } else {
            // rotate cam truoc -90
            mtx.preRotate(-90);
        }
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
        if (bitmap != null) {
            bitmap.recycle();
        }
        byte[] newData = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            newData = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rotatedBitmap != null) {
            rotatedBitmap.recycle();
        }

        return newData;
    }

    /**
     * doInBackground only prepares the folder and a nanoTime-based file name; the image work runs
     * in onPostExecute on the main thread.
     */
    class TakePhoto extends AsyncTask<Void, Void, Void> {
        File pictureFile;
        byte[] data;

        public TakePhoto(byte[] data) {
            this.data = data;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String myPath = AppVNPT.FOLDER_PHOTO;
            File dir = new File(myPath);
            dir.mkdirs();
            String imgName = "IMG" + System.nanoTime()
                    + ".jpeg";
            pictureFile = new File(dir, imgName);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (pictureFile == null) {
                return;
            }
            data = revertPhoto(data);
            // try-with-resources closes the stream whether or not write succeeds; an IOException
            // hides the loading indicator and skips display.
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                fos.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();
                return;
            }

            // Set only after the file was written.
            pathImg = pictureFile.getPath();

            // Already on the main thread, so runOnUiThread runs this block immediately, before
            // hideLoading.
            getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bitmap imageBitmap = ImageUtils.lessResolution(pathImg, MAX_WIDTH, MAX_HEIGHT);

                    File dir = new File(AppVNPT.FOLDER_PHOTO);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    int width = imageBitmap.getWidth();
                    int height = imageBitmap.getHeight();
                    // Example: 800x600 gives newWidth 600, border 100, cropW 100, cropH 0, keeping
                    // columns 100 to 699 as a 600x600 square.
                    int newWidth = Math.min(width, height);
                    int border = (int) Math.abs((imageBitmap.getHeight() - imageBitmap.getWidth()) / 2f);
                    int newHeight = newWidth;
                    int cropW = (width == newWidth) ? 0 : (border);
                    int cropH = (height == newHeight) ? 0 : (border);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(0);

                    mBitmapFront = Bitmap.createBitmap(imageBitmap, cropW, cropH, newWidth, newHeight, matrix, false);
                    AppVNPT.BITMAP_FRONT = mBitmapFront;
                    mIvFront.setImageBitmap(mBitmapFront);
                    mBtnNextBack.setVisibility(View.VISIBLE);
                    // convert file trasform to base64
                    AppVNPT.BASE_64_FRONT_CNTTTB = ImageUtils.encodeToBase64(mBitmapFront, Bitmap.CompressFormat.JPEG, 80);
                }
            });

            Log.i("hehe", "bat su kien take picture");

            hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseCamera is null-checked, so running it after onPause has no further effect on the
        // camera.
        releaseCamera();
        ((MainActivity)getContext()).showHideBottomNavigation(true);
    }
}
