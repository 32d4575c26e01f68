/*
 * Takes the back-side photo of a capture flow. On each resume it opens a camera (the one at
 * cameraId, else the first front-facing one) and attaches a CameraPreview, and a delayed task
 * autofocuses and shoots a JPEG about 2.5 seconds after onInitData, or after a resume that follows
 * a missed shot. The JPEG goes through TakePhoto, which names a file under AppVNPT.FOLDER_PHOTO,
 * rotates the image with revertPhoto, writes it, reloads it scaled, crops it to a centered square
 * and shows it. The square bitmap and its Base64 JPEG are stored in AppVNPT static fields, and the
 * next button then appears. onPause and onDestroyView release the camera and clear the preview,
 * and onResume reopens it and hides the bottom navigation.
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

public class CameraMatSauFragment extends BaseFragment {

    /**
     * Square crop of the last capture, also published as AppVNPT.BITMAP_BACK.
     */
    Bitmap mBitmapBack = null;
    private Camera mCamera;
    private CameraPreview mCameraPreview;
    private boolean isFrontCamera = false;
    /**
     * Id passed to Camera.open. It starts at 0; when opening fails it is replaced by
     * findFrontFacingCamera's result (a front index or -1), and that value is kept for later
     * resumes.
     */
    private int cameraId = 0;
    // scale down image
    private int MAX_WIDTH = 800;
    /**
     * Both limits go to ImageUtils.lessResolution when the saved file is reloaded for display.
     */
    private int MAX_HEIGHT = 800;
    private Camera.Parameters params;
    /**
     * Path of the last written JPEG, read by the display block inside TakePhoto.
     */
    private String pathImg;
    // Set when the scheduled capture found no open camera, so onResume schedules it again.
    private boolean mCaptureMissed = false;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.camera_preview)
    FrameLayout mPreview;
    @BindView(R.id.captureArea)
    View mCamtureArea;
    @BindView(R.id.ivImageBack)
    ImageView mIvCaptureBack;
    @BindView(R.id.btnNextPortrait)
    Button mBtnNextPortrait;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_capture_image_back;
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
            mTvTitleToolbar.setText(R.string.tv_chup_anh_chan_dung_mat_sau);
            mIvBack.setVisibility(View.INVISIBLE);
            // This call schedules the first capture. onResume schedules it again only when that
            // capture found the camera closed.
            autoTakePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The next button asks for confirmation in a dialog; confirming replaces this screen with
        // CameraChanDungFragment.
        mBtnNextPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_chuan_bi_chan_dung), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CameraChanDungFragment fragment = new CameraChanDungFragment();
                        showReplace(fragment, AnimationType.Horizontal, true);
                    }
                });
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseCamera checks for null, so running it again after onPause leaves the camera
        // untouched.
        releaseCamera();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }

    /**
     * Schedules one capture 2500 ms later on a Handler bound to the calling thread's looper.
     */
    private void autoTakePicture() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // camera may be missing or already released
                if (mCamera == null) {
                    mCaptureMissed = true;
                    return;
                }
                // takePicture is called from the focus callback, so the shot always follows the
                // focus attempt.
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean b, Camera c) {
                        // A picture is taken whether or not focus succeeds. Only the JPEG
                        // callback is passed; the shutter and raw callbacks are null.
                        mCamera.takePicture(null, null, mPicture);
                    }
                });
            }
        }, 2500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initCamera runs on every resume because onPause releases the camera and clears the
        // preview.
        initCamera();
        // Retries a capture that fired while the camera was closed; clearing the flag first gives
        // one retry per miss.
        if (mCaptureMissed) {
            mCaptureMissed = false;
            autoTakePicture();
        }

        ((MainActivity) getContext()).showHideBottomNavigation(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }

    /**
     * Picks the camera id, sets isFrontCamera for revertPhoto, and when no camera opens shows a
     * message that closes the fragment.
     */
    private void initCamera() {
        // Open an instance of the selected camera.
        mCamera = getCameraInstance(cameraId);
        // When the device reports a camera, isFrontCamera is true only if a non-zero id remembered
        // from an earlier fallback is being reopened.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            isFrontCamera = cameraId != 0;
        } else if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            // this device has a front camera
            isFrontCamera = true;
        }
        if (mCamera == null) {
            // Example: if camera 0 fails to open and camera 1 faces front, cameraId becomes 1,
            // camera 1 is opened and isFrontCamera is set true.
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
            // Returning leaves mCamera null, so a pending capture marks itself missed instead of
            // shooting.
            return;
        }
        mCameraPreview = new CameraPreview(getActivity(), mCamera);
        params = mCamera.getParameters();
        // Each resume adds one preview here and releaseCamera removes it, so previews do not pile
        // up in mPreview.
        mPreview.addView(mCameraPreview);
    }

    /**
     * Wraps Camera.open so that any failure, such as a busy camera or an invalid id, yields null
     * instead of an exception.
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
     * Scans camera indexes in order and returns the first front-facing one, setting isFrontCamera;
     * returns -1 when none faces front.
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
     * Nulling mCamera lets both the delayed capture and initCamera tell that no camera is open.
     */
    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
        if (mPreview != null) {
            mPreview.removeAllViewsInLayout();
        }
    }

    /**
     * Receives the JPEG bytes from takePicture and hands them to a new TakePhoto task.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            new TakePhoto(data).execute();
        }
    };

    /**
     * Decodes the JPEG, rotates it 90 degrees for the back camera or -90 for the front one, and
     * re-encodes it as JPEG at quality 100. Example: a 1280x720 capture comes back as 720x1280.
     * Both intermediate bitmaps are recycled before returning.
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
     * doInBackground only creates the folder and picks a file name; decoding, rotating and writing
     * run in onPostExecute on the main thread.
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
            // System.nanoTime gives each capture its own file name in the photo folder.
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
            try {
                data = revertPhoto(data);
                // The finally block closes the stream even if write throws; an IOException hides
                // the loading indicator and stops before any display.
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();
                return;
            }
            // The path is set only after the file was written.
            pathImg = pictureFile.getPath();

            // onPostExecute already runs on the main thread, so runOnUiThread runs this block at
            // once, before hideLoading below.
            getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bitmap imageBitmap = ImageUtils.lessResolution(pathImg, MAX_WIDTH, MAX_HEIGHT);

                    File dir = new File(AppVNPT.FOLDER_PHOTO);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Keeps the centered square of side min(width, height). Example: 600x800 gives
                    // newWidth 600, border 100, cropW 0, cropH 100, so rows 100 to 699 are kept; a
                    // square image gives border 0 and no crop.
                    int width = imageBitmap.getWidth();
                    int height = imageBitmap.getHeight();
                    int newWidth = Math.min(width, height);
                    int border = (int) Math.abs((imageBitmap.getHeight() - imageBitmap.getWidth()) / 2f);
                    int newHeight = newWidth;
                    int cropW = (width == newWidth) ? 0 : (border);
                    int cropH = (height == newHeight) ? 0 : (border);
                    Matrix matrix = new Matrix();
                    // A zero rotation leaves the matrix as identity, so createBitmap only crops.
                    matrix.postRotate(0);
                    mBitmapBack = Bitmap.createBitmap(imageBitmap, cropW, cropH, newWidth, newHeight, matrix, false);
                    mIvCaptureBack.setImageBitmap(mBitmapBack);
                    mBtnNextPortrait.setVisibility(View.VISIBLE);
                    // convert file trasform to base64
                    AppVNPT.BASE_64_BACK_CNTTTB = ImageUtils.encodeToBase64(mBitmapBack, Bitmap.CompressFormat.JPEG, 80);
                    // The Base64 string and bitmap in AppVNPT are how this result reaches later
                    // steps.
                    AppVNPT.BITMAP_BACK = mBitmapBack;
                }
            });
            Log.i("hehe", "bat su kien take picture");

            hideLoading();
        }
    }
}
