/*
 * Collects a portrait photo for an identity check and uploads it, together with the ID card images
 * and personal details handed over in the fragment arguments, as one multipart form request. The
 * user opens an instruction dialog, grants camera and storage permissions, and takes a picture.
 * The result comes back through onActivityResult into createFileAvatar, or through
 * getResultFromDialog, which shows a thumbnail and turns the continue button on. Pressing continue
 * runs HandleAccountData2. It builds and sends the request on a worker thread, then on the UI
 * thread writes the submitted data into SessionManager and picks the next screen from the response
 * error code. The fragment's fields are the state shared between these callbacks and the task, so
 * they must be filled in the order described before the upload starts.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.AvatarChooserDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.DeleteAvatarAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.KycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityEkycFailedMaxNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityEkycPendingNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import vn.fenbeno.utils.HidingUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class IdentificationFragmentAvatar extends Fragment implements GetUserInfoFinishTask.GetUserInfoListener, BaseController.RequestListener {
    private static final String TAG = "IdentificationFragmentAvatar";
    private View mView;
    private SessionManager mSessionManager;
    /**
     * Only urlAvatar among the image URLs is read in this class. When initValue loads a non-empty
     * path from the session, onCreateView shows it again as the current portrait.
     */
    private String userId = "", userName = "", email = "", phone = "", idNumber = "", birthday = "", sex = "", address = "", urlFrontImage, urlBackImage, urlAvatar;
    private long walletId = 0;
    private int emailStatus;
    private boolean isErrorBirthDay = false;
    private int action = -1;

    private HandleAccountData2 mHandleAccountData2;

    /**
     * Read only inside mOnGetResultListener, which dismisses it and sets it back to null after
     * each result.
     */
    private AvatarChooserDialogFragment mAvatarChooser;
    /**
     * Absolute path of the temp file handed to the camera intent on API 21 and above.
     * onActivityResult reads it back, because the camera writes to that file instead of returning
     * image data in the intent.
     */
    private String mAvatarImagePath;
    /**
     * Non-null exactly when a portrait is currently shown. setButtonContinue derives the continue
     * button state from it alone. The close icon resets it to null, but it leaves avatarFile and
     * the session path unchanged.
     */
    private Uri mAvatarImageUri;
    private boolean mIsAvatarExist, mIsUpdatingAvatar;
    private UIV3Button mContinueButton;
    private String mAvatarBase64 = "";
    private LinearLayout lnImgAvatar, lnNoImgAvatar;
    private ImageView ivCloseAvatarImg;
    private Bitmap croppedBitmapThumb;
    /**
     * Kept as a field so the dialog's own continue listener can dismiss it. Each call to
     * MyCustomAlertDialog replaces it with a new dialog.
     */
    private Dialog MyDialog;
    /**
     * Personal and document fields from the previous step. HandleAccountData2 reads every text
     * part, the secure code input and the post-upload session updates from it.
     */
    private UploadFileRequest uploadFileCMNDRequest;

    /**
     * Card images passed in through the fragment arguments. Each non-null one is re-encoded and
     * attached to the upload. The back image is only sent outside the passport branch.
     */
    private File frontFile = null;
    private File backFile = null;
    /**
     * Portrait file that gets uploaded. It is set from the chosen or captured path before the
     * existence check, so a path that fails the check still ends up here.
     */
    private File avatarFile = null;


    /**
     * Callback for the avatar chooser dialog. A picked image goes through the same preview path as
     * a restored session image, and then the chooser is dismissed and its reference dropped.
     */
    private final AvatarChooserDialogFragment.OnGetResultListener mOnGetResultListener = new AvatarChooserDialogFragment.OnGetResultListener() {
        @Override
        public void onGetResult(Intent intent, String filePath) {
            // The intent argument is not read by getResultFromDialog, so only filePath matters
            // here.
            getResultFromDialog(intent, filePath);
            mAvatarChooser.dismissDialog();
            mAvatarChooser = null;
        }

        @Override
        public void onDeleteAvatar() {
            // Dialog paddings come from dimension resources, so they scale with screen density.
            DeleteAvatarAlertDialogFragment fragment = DeleteAvatarAlertDialogFragment.newInstance(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            },
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
            // Not cancelable, so the dialog can only be closed through its own buttons, not by
            // back press or an outside tap.
            fragment.setCancelable(false);
            WinsetBaseAlertDialogFragment.showDialog(getActivity(), fragment);
        }
    };

    /**
     * Copies the cached user profile from SessionManager into fields, then reads the upload inputs
     * from the arguments. It needs mSessionManager, so it has to run after onCreate. onCreateView
     * calls it first.
     */
    private void initValue() {
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        idNumber = mSessionManager.getIdNumber();
        sex = mSessionManager.getSex();
        address = mSessionManager.getAddress();
        birthday = mSessionManager.getDob();
        emailStatus = mSessionManager.getVerifyEmailStatus();
        walletId = mSessionManager.getWalletId();
        urlFrontImage = mSessionManager.getEkycFrontImage();
        urlBackImage = mSessionManager.getEkycRearImage();
        urlAvatar = mSessionManager.getEkycPortraitImage();

        // getArguments() can be null and the casts can fail. Either case is swallowed, and the
        // three fields keep their previous values, which is null on a fresh fragment.
        try {
            uploadFileCMNDRequest = (UploadFileRequest) getArguments().getSerializable("uploadFileCMNDRequest");
            frontFile = (File) getArguments().getSerializable("frontFile");
            backFile = (File) getArguments().getSerializable("backFile");
        } catch (Exception e) {
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, here, before any view or callback uses it.
        mSessionManager = SessionManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.identification_fragment_avatar, container, false);
        initValue();

        ((ImageView) mView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnImgAvatar = ((LinearLayout) mView.findViewById(R.id.lnImgAvatar));
        lnNoImgAvatar = ((LinearLayout) mView.findViewById(R.id.lnNoImgAvatar));


        lnImgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type argument is not read by the dialog builder, so any value gives the same
                // instruction dialog.
                MyCustomAlertDialog("AVATAR");
            }
        });

        ivCloseAvatarImg = (ImageView) mView.findViewById(R.id.ivCloseAvatarImg);
        ivCloseAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the preview: the thumbnail background is cleared, the placeholder comes
                // back and the URI is reset, so setButtonContinue turns the button state off
                // again.
                lnImgAvatar.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnNoImgAvatar.setVisibility(View.VISIBLE);
                mAvatarImageUri = null;
                setButtonContinue();

            }
        });

        // This restores a portrait saved in the session from an earlier visit. It runs before
        // mContinueButton is assigned below. That is only workable because getResultFromDialog
        // posts its work to the view, so the setButtonContinue inside it runs after this method
        // has returned.
        if (!TextUtils.isEmpty(urlAvatar))
            getResultFromDialog(null, urlAvatar);

        mContinueButton = (UIV3Button) mView.findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created on each click, since an AsyncTask instance can be executed
                // only once.
                mHandleAccountData2 = new HandleAccountData2(getActivity());
                mHandleAccountData2.execute();
            }
        });
        // Sets the initial button state. It stays off unless a portrait is shown, and a restored
        // one arrives later through the posted runnable.
        setButtonContinue();
        return mView;
    }


    /**
     * Both flags passed to setButtonState track whether a portrait URI is set. For example, after
     * the close icon they become false and false.
     */
    private void setButtonContinue() {
        mContinueButton.setButtonState(null != mAvatarImageUri, null != mAvatarImageUri);
    }

    /**
     * Shows a portrait from a file path as the avatar preview and stores that path in the session.
     * It differs from createFileAvatar because it runs through post and because of the session
     * write.
     */
    private void getResultFromDialog(final Intent data, final String path) {
        // View.post queues the work on the UI thread. If the view is not attached yet, the work
        // waits until it is. This is what lets onCreateView call this before mContinueButton
        // exists.
        lnImgAvatar.post(new Runnable() {
            @Override
            public void run() {
                File file = null;

                // A null path makes the File constructor throw. The exception is swallowed, so
                // file stays null and the check below logs the failure.
                try {
                    file = new File(path);
                    avatarFile = new File(path);
                } catch (Exception e) {
                }

                if (null == file || !file.exists() || file.isDirectory()) {
                    PLog.e(TAG, PLog.LogCategory.IO, "Failed to access temp file, " + path);
                } else {
                    mAvatarImageUri = Uri.fromFile(file);
                    // The full-size decode only tests whether the file is a readable image. The
                    // bitmap that is shown is the smaller thumbnail made next.
                    Bitmap croppedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (null == croppedBitmap) {
                        PLog.e(TAG, PLog.LogCategory.UI, "Failed to decode cropped bitmap.");
                    } else {
                        // The thumbnail is scaled to the current size of the preview layout.
                        croppedBitmapThumb =
                                Utility.getThumbnail(getActivity(), mAvatarImageUri,
                                        lnImgAvatar.getWidth(), lnImgAvatar.getHeight());
                        BitmapDrawable ob = new BitmapDrawable(getResources(), croppedBitmapThumb);
                        lnImgAvatar.setBackground(ob);
                        lnNoImgAvatar.setVisibility(View.GONE);
                        // Persisting the path lets a later visit show the same portrait again
                        // through the urlAvatar check in onCreateView.
                        mSessionManager.updateEkycPortraitImage(path);

                        mIsAvatarExist = true;
                        mIsUpdatingAvatar = true;
                        setButtonContinue();
                    }
                }
            }
        });
    }

    /**
     * Opens the camera with request code 1. On API 21 and above, the photo goes to a temp file
     * whose path is remembered. Older versions use a plain capture intent.
     */
    private void startCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // If no temp file can be created, nothing is launched and the user gets no feedback.
            File file = Utility.createTempImageFile(getContext());
            if (null != file) {
                // Saved before launching because onActivityResult has no other way to learn where
                // the camera wrote the image.
                mAvatarImagePath = file.getAbsolutePath();
                startActivityForResult(Utility.createTakePictureIntent(getContext(), file), 1);
            }
        } else {
            // This branch does not update mAvatarImagePath, so onActivityResult works with
            // whatever path was stored earlier, possibly null.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                PLog.e(TAG, PLog.LogCategory.COMMON,
                        IdentificationFragmentAvatar.class.getSimpleName() + e.getMessage(), e);
            }
        }
    }


    /**
     * Builds and shows the photo instruction dialog, with sample images and guidance texts. Its
     * continue button leads into the permission check and the camera.
     */
    public void MyCustomAlertDialog(String type) {
        MyDialog = new Dialog(getContext());
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.front_img_dialog);
        MyDialog.setTitle("");


        AppCompatTextView tvTitle = (UIV3TextView) MyDialog.findViewById(R.id.tvTitle);
        AppCompatTextView tvNote2 = (UIV3TextView) MyDialog.findViewById(R.id.tvNote2);

        ImageView img = (ImageView) MyDialog.findViewById(R.id.img);
        ImageView img1 = (ImageView) MyDialog.findViewById(R.id.img1);
        ImageView img2 = (ImageView) MyDialog.findViewById(R.id.img2);
        ImageView img3 = (ImageView) MyDialog.findViewById(R.id.img3);


        TextView tvNote1 = (TextView) MyDialog.findViewById(R.id.note1);
        TextView tvNote22 = (TextView) MyDialog.findViewById(R.id.note2);
        TextView tvNote3 = (TextView) MyDialog.findViewById(R.id.note3);


        UIV3Button continueButton = (UIV3Button) MyDialog.findViewById(R.id.continue_button);
        // The dialog's button is turned on straight away, because reading the instructions is the
        // only step before going on.
        continueButton.setButtonState(true, true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it does not stay on screen behind the camera
                // or the permission prompt.
                MyDialog.dismiss();

                // The camera is started only if both permissions are already granted. Otherwise
                // they are requested with request code 2, and this branch does not open the
                // camera.
                if (Utility.checkPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                    startCamera();
                } else {
                    Utility.requestPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, 2);
                }


            }
        });


        img.setBackground(getResources().getDrawable(R.drawable.cmnd_11));
        img1.setBackground(getResources().getDrawable(R.drawable.cmnd_12));
        img2.setBackground(getResources().getDrawable(R.drawable.cmnd_13));
        img3.setBackground(getResources().getDrawable(R.drawable.cmnd_14));

        tvTitle.setText("Hướng dẫn \n xác thực khuôn mặt chủ giấy tờ");

        tvNote1.setText("Khuôn mặt và giấy tờ nằm trong khung hình");
        tvNote22.setText("Chụp trong môi trường đủ ảnh sáng");
        tvNote3.setText("Đảm bảo ảnh rõ nét, không bị mờ lóa");
        tvNote2.setText("Không đeo kính");

        MyDialog.show();
        // The size is set after show() so that the shown window is stretched to the full screen
        // width, with the height wrapping its content.
        Window window = MyDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is also used by onComplete when it opens the OTP screen, so an OK result
        // from that screen also reaches createFileAvatar with the last stored camera path.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                createFileAvatar(mAvatarImagePath);
            }
        }
    }

    /**
     * Same preview steps as getResultFromDialog, but run directly on the calling thread. It does
     * not store the path in the session, so a newly captured photo only reaches the session after
     * the upload.
     */
    private void createFileAvatar(String path) {
        File file = null;

        try {
            file = new File(path);
            avatarFile = new File(path);

        } catch (Exception e) {
        }

        if (null == file || !file.exists() || file.isDirectory()) {
            PLog.e(TAG, PLog.LogCategory.IO, "Failed to access temp file, " + path);
        } else {
            mAvatarImageUri = Uri.fromFile(file);
            Bitmap croppedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (null == croppedBitmap) {
                PLog.e(TAG, PLog.LogCategory.UI, "Failed to decode cropped bitmap.");
            } else {
                croppedBitmapThumb =
                        Utility.getThumbnail(getActivity(), mAvatarImageUri,
                                lnImgAvatar.getWidth(), lnImgAvatar.getHeight());
                BitmapDrawable ob = new BitmapDrawable(getResources(), croppedBitmapThumb);
                lnImgAvatar.setBackground(ob);
                lnNoImgAvatar.setVisibility(View.GONE);

                mIsAvatarExist = true;
                mIsUpdatingAvatar = true;
                setButtonContinue();
            }
        }

    }


    /**
     * The BaseController request callback. After a "00" result whose data has a non-empty otpId,
     * it opens the email OTP confirmation screen and passes the id along.
     */
    @Override
    public void onComplete(int requestCode, Url resultUrl, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            if (response.getErrorCode().equals("00")) {
                if (null != response.getData()) {
                    String otp_id = response.getData().optString("otpId");
                    // Both the null case and the empty string are treated as no OTP step, so then
                    // nothing further happens.
                    if (null != otp_id && (false == otp_id.equals(""))) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                        intent.putExtra("otpId", otp_id);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        }
    }

    /**
     * Hides the progress dialog and shows an error dialog. The message comes from the response, or
     * a fixed text when no response object exists.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response data) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        AwesomeErrorDialog mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage(data == null ? "Hệ thống đang bận" : data.getErrorDescription())
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {


                    }
                });
        mAwesomeErrorDialog.show();
    }

    /**
     * The user info callback. It rebuilds the login session from the returned wallet data, keeping
     * the stored password.
     */
    @Override
    public void onSuccess(WalletUserResponse result) {

        if (result != null) {
            if (result.getData() != null) {
                WalletUser walletUser = result.getData().getWalletUser();
                WalletInfor wallet = result.getData();
                // The verification flag is only updated when a user object is present.
                // createLoginSession below is still called if it is null.
                if (walletUser != null) {
                    mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                }
                mSessionManager.createLoginSession(walletUser, wallet, result.getTokenRefresh(), mSessionManager.getPassword());
                PLog.e(TAG, PLog.LogCategory.UI, "------" + result.getData().getWallet().getId());
            }

        }
    }

    @Override
    public void onFail() {
    }

    /**
     * An expired request is handed to Utility.retryLogin along with its id.
     */
    @Override
    public void onExpire(String requestId) {
        Utility.retryLogin(getActivity(), requestId);
    }

    /**
     * Inner, non-static task: it reads and writes the fragment's fields from both the worker
     * thread and the UI thread. It must be created after a portrait is set and after initValue has
     * filled uploadFileCMNDRequest and frontFile.
     */
    public class HandleAccountData2 extends AsyncTask<String, String, KycResponse> {

        /**
         * Created together with the task, on the click handler's thread, using the fragment's
         * activity at that moment.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private Activity act;

        HandleAccountData2(Activity activity) {
            act = activity;
        }


        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        /**
         * Runs on a worker thread. It encodes the images, builds the form, posts it synchronously
         * and parses the JSON reply. It returns null when nothing usable comes back.
         */
        protected KycResponse doInBackground(String... args) {
            String cmndPath = mAvatarImageUri.getEncodedPath();

            ByteArrayInputStream bs = null;
            // An empty string marks "no response body". Every exception below leaves it empty, and
            // the check after the try then returns null.
            String result = "";
            try {
                // One media type is used for the image parts and one for the plain text fields.
                MediaType MEDIA_TYPE_PNG = MediaType.parse("File");
                MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");


                // This is a process-wide system property, so it affects any code in the app that
                // reads it, not only this request.
                System.setProperty("http.keepAlive", "false");
                // The write and read limits give the multipart upload up to 120 seconds each,
                // while connecting may take 30 seconds.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .build();

                Bitmap bitmapImgFrontFile;

                // If the avatar file cannot be decoded, the bitmap is null and compress throws.
                // The outer catch then leaves result empty, and onPostExecute shows the busy
                // dialog.
                bitmapImgFrontFile = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ByteArrayOutputStream bos_new;
                // JPEG quality runs from 0 to 100, so 8 keeps the upload small at a large loss in
                // quality. The card images below use the same setting.
                bitmapImgFrontFile.compress(Bitmap.CompressFormat.JPEG, 8, bos);
                byte[] avatarImgFrontData = bos.toByteArray();
                bs = new ByteArrayInputStream(avatarImgFrontData);
                RequestBody imgAvatar = IdentificationFragmentCmnd.RequestBodyUtil.create(MEDIA_TYPE_PNG, bs);

                RequestBody imgFrontIdCard = null;
                RequestBody imgBackIdCard = null;

                // a failure on either ID card image only skips the remaining card images
                try {
                    if (frontFile != null) {
                        // The variable for the avatar bitmap is reused for each card image. A
                        // fresh output stream keeps the bytes of each image apart.
                        bitmapImgFrontFile = BitmapFactory.decodeFile(frontFile.getAbsolutePath());
                        bos_new = new ByteArrayOutputStream();
                        bitmapImgFrontFile.compress(Bitmap.CompressFormat.JPEG, 8, bos_new);
                        byte[] imgFrontIdCardData = bos_new.toByteArray();
                        imgFrontIdCard = RequestBodyUtil.create(MEDIA_TYPE_PNG, new ByteArrayInputStream(imgFrontIdCardData));
                    }

                    if (backFile != null) {
                        bitmapImgFrontFile = BitmapFactory.decodeFile(backFile.getAbsolutePath());
                        bos_new = new ByteArrayOutputStream();
                        bitmapImgFrontFile.compress(Bitmap.CompressFormat.JPEG, 8, bos_new);
                        byte[] imgBackIdCardData = bos_new.toByteArray();
                        imgBackIdCard = RequestBodyUtil.create(MEDIA_TYPE_PNG, new ByteArrayInputStream(imgBackIdCardData));
                    }
                } catch (Exception e) {
                    Log.e("====Exception", "IMG -- " + e.getMessage());
                }


                // Takes the timestamp text from DateProc and strips dashes, spaces and colons. The
                // same string is sent as requestDate and is also part of the secure code.
                String req_date = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                // A new random id for each upload. It is sent as requestId and also hashed into
                // the secure code.
                String req_id = "" + UUID.randomUUID().toString();
                // Fields joined with '|' in a fixed order, ending with the key that HidingUtil
                // returns. The result is hashed with Util.sha256 and sent as secureCode, so
                // changing the order or any field value changes the hash.
                String secureCodeStr = req_date + "|" + req_id + "|" + uploadFileCMNDRequest.getWalletId() + "|" + uploadFileCMNDRequest.getWalletUserId() + "|" + uploadFileCMNDRequest.getPhoneNumber() + "|"
                        + uploadFileCMNDRequest.getFullName() + "|" + uploadFileCMNDRequest.getIdNumber() + "|" + uploadFileCMNDRequest.getBirthDate() + "|" + uploadFileCMNDRequest.getSex() + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                MultipartBody body = null;

                /**
                 * nếu là hộ chiếu thì không gửi 2 ảnh mặt sau
                 */
                if (uploadFileCMNDRequest.getIdNumberType().equalsIgnoreCase("HO_CHIEU")) {
                    // Passport branch: the same fields as the other branch, minus the two back
                    // card parts.
                    body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getWalletId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getWalletUserId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getPhoneNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"fullName\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getFullName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getIdNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"birthDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getBirthDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"sex\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getSex()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, req_id))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, req_date))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""),
                                    imgAvatar)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, avatarFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCard\""),
                                    imgFrontIdCard)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCardName\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, frontFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberType\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberType()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberIssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberExpiredDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedPlace\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberIssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2Type\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2Type()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2IssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2ExpiredDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2ExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedPlace\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2IssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"nationality\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getNationality()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"address\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getAddress()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util.sha256(secureCodeStr)))
                            .build();
                } else {
                    // Any other ID type also sends imgBackIdCard and imgBackIdCardName, with the
                    // rest of the parts in the same order as the passport form.
                    body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getWalletId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getWalletUserId()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getPhoneNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"fullName\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getFullName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getIdNumber()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"birthDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getBirthDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"sex\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, uploadFileCMNDRequest.getSex()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, req_id))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, req_date))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""),
                                    imgAvatar)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, avatarFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCard\""),
                                    imgFrontIdCard)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCardName\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, frontFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgBackIdCard\""),
                                    imgBackIdCard)
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgBackIdCardName\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, backFile.getName()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberType\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberType()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberIssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberExpiredDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedPlace\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumberIssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2Type\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2Type()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2IssuedDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2ExpiredDate\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2ExpiredDate()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedPlace\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getIdNumber2IssuedPlace()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"nationality\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getNationality()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"address\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, "" + uploadFileCMNDRequest.getAddress()))
                            .addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""),
                                    RequestBody.create(MEDIA_TYPE_TEXT, com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util.sha256(secureCodeStr)))
                            .build();
                }


                String urlPathKyc = "";

                // The version segment is inserted only when Constants.VERSIONS_PATH has an entry
                // for this path. For example, an entry of "v2" gives
                // ".../wallet/v2/file/uploadAvatar_V10", and a missing entry gives
                // ".../wallet/file/uploadAvatar_V10". A trailing slash is added when the request
                // is built.
                urlPathKyc = "https://api.ewallet.example/rest/wallet/" + (Constants.VERSIONS_PATH.get("file/uploadAvatar_V10") == null ? "" : (Constants.VERSIONS_PATH.get("file/uploadAvatar_V10") + "/")) + "file/uploadAvatar_V10";


                // The token is read through the application context, so reading it does not depend
                // on the fragment still being attached while this runs in the background.
                Request request = new Request.Builder()
                        .header("Authorization", "Bearer YOUR_CLIENT_TOKEN")
                        .header("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey())
                        .header("OTP-VERSION", "v2.0.0")
                        .url(urlPathKyc + "/")
                        .post(body)
                        .build();
                Log.e("==URLUpload", urlPathKyc);

                // A blocking call is fine here because doInBackground runs off the UI thread. A
                // response with an error status still has its body read below.
                okhttp3.Response response = client.newCall(request).execute();

                // A body that cannot be read is treated the same as an empty one, so the task
                // later returns null.
                try {
                    result = response.body().string();
                } catch (Exception e) {
                    result = "";

                }
                // Closing is attempted separately, so a failure here cannot undo a result that has
                // already been read.
                try {
                    bs.close();
                } catch (Exception e) {
                    Log.e("Exception:", e.toString());
                }

            } catch (Exception e) {
                Log.e("Exception:", e.toString());
            }

            // A non-empty body is parsed as KycResponse. Malformed JSON is logged, and the task
            // returns null, just as it does for an empty body.
            if (result != null && !result.equalsIgnoreCase("")) {
                Gson gson = new Gson();
                KycResponse response1 = null;
                try {
                    response1 = gson.fromJson(result, KycResponse.class);
                } catch (Exception e) {
                    Log.e("===FEE=exx", "" + e.getMessage());
                }

                if (response1 == null) {
                    return null;
                } else {
                    return response1;
                }
            }


            return null;
        }

        /**
         * Runs on the UI thread. It first copies the submitted identity data and image paths into
         * the session, whatever the result. Then it chooses the next step from the error code.
         */
        protected void onPostExecute(final KycResponse response) {
            mHandleAccountData2 = null;
            // hide() only makes the progress dialog invisible. It does not dismiss it.
            pDialog.hide();
            mSessionManager.setDob(uploadFileCMNDRequest.getBirthDate());
            mSessionManager.setUserName(uploadFileCMNDRequest.getFullName());
            mSessionManager.setAddress(uploadFileCMNDRequest.getAddress());
            mSessionManager.updateIdnumberType(uploadFileCMNDRequest.getIdNumberType());
            mSessionManager.updateIdInformation(uploadFileCMNDRequest.getIdNumberType(),
                    uploadFileCMNDRequest.getIdNumberIssuedDate(), uploadFileCMNDRequest.getIdNumberExpiredDate(), uploadFileCMNDRequest.getIdNumberIssuedPlace());
            mSessionManager.updateIdNumberSub(uploadFileCMNDRequest.getIdNumber2());
            mSessionManager.updateEkycFrontImage(frontFile.getAbsolutePath());
            // The back image is optional, so its session path is only updated when a back file
            // exists. The front and portrait paths are always written.
            if (backFile != null) {
                mSessionManager.updateEkycRearImage(backFile.getAbsolutePath());
            }
            mSessionManager.updateEkycPortraitImage(avatarFile.getAbsolutePath());


            // The fallback message, used when there is no response or when ERRORS_WALLET has no
            // text for the code.
            String err_desc = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // On "00", the KYC status is stored as 0 and the pending screen opens. Control
                // then falls through to finish the host activity.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    mSessionManager.setKycStatus(0);

                    Intent intent = new Intent(getContext(), ActivityEkycPendingNew.class);
                    startActivity(intent);
                } else {
                    // These three codes mark the session as logged out and pass the code to
                    // Utility.retryTimeOut. The early return keeps the activity open.
                    if (response.getErrorCode().equalsIgnoreCase("112")
                            || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {

                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), response.getErrorCode());

                        return;
                    } else if (response.getErrorCode().equalsIgnoreCase("711")) {

                        // Code "711" opens its own screen and then also reaches the activity
                        // finish below.
                        Intent gotoActive = new Intent(getActivity(), ActivityEkycFailedMaxNew.class);
                        startActivity(gotoActive);


                    } else {
                        // Any other code shows its mapped message, or the fallback, and returns.
                        // The activity stays open, so the user can retry from the same screen.
                        new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? err_desc : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                                .setButtonTitle("Bỏ Qua")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();
                        return;
                    }
                }
            } else {
                // A null response or a missing error code gets the generic message and does not
                // finish the activity.
                new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent(err_desc)
                        .setButtonTitle("Bỏ Qua")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
                return;
            }

            // Only the "00" and "711" paths get this far. If the fragment is already detached,
            // getActivity() is null, and the resulting exception is swallowed.
            try {
                getActivity().finish();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Adapts an InputStream to an OkHttp RequestBody that streams the bytes when the request is
     * written.
     */
    public static class RequestBodyUtil {
        public static RequestBody create(final MediaType mediaType, final InputStream inputStream) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return mediaType;
                }

                @Override
                public long contentLength() {
                    try {
                        return inputStream.available();
                    } catch (IOException e) {
                        return 0;
                    }
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    Source source = null;
                    try {
                        source = Okio.source(inputStream);
                        sink.writeAll(source);
                    } finally {
                        Util.closeQuietly(source);
                    }
                }
            };
        }
    }
}
