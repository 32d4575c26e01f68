/*
 * Collects photos of the front and back of an identity card, previews them, and passes them with
 * the KYC data to the next identification screen. When the view is built, session values and a
 * KycDataInfor argument are read, and any card images already stored in the session are restored
 * through getFrontResultFromDialog and getBackResultFromDialog. Tapping a card slot opens a
 * guidance dialog whose button checks permissions and launches the camera into a temp file;
 * onActivityResult then routes the photo by isFrontFile into createFileCmnd. The continue button
 * is enabled when both side Uris are set, and it builds an UploadFileRequest and replaces this
 * fragment with IdentificationFragmentAvatar. Network callbacks refresh the session, open OTP
 * confirmation or show an error dialog.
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
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.KycDataInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements the user-info and request listener interfaces so that this fragment itself receives
 * the results of those background calls.
 */
public class IdentificationFragmentCmnd extends Fragment implements GetUserInfoFinishTask.GetUserInfoListener, BaseController.RequestListener {
    private static final String TAG = "IdentificationFragmentCmnd";

    private View mView;
    private UIV3Button mContinueButton;
    private AvatarChooserDialogFragment mAvatarChooser;
    private LinearLayout lnImgFrontCard;
    private LinearLayout lnNoImgFrontCard;
    private LinearLayout lnImgBackCard;
    private LinearLayout lnNoImgBackCard;
    private ImageView ivCloseFrontImg;
    private ImageView ivCloseBackImg;

    /**
     * Paths of the camera temp files, set in startCamera before the capture intent is launched and
     * read back in onActivityResult for the side chosen by isFrontFile.
     */
    private String mFrontImagePath;
    private String mBackImagePath;

    /**
     * A non-null Uri marks that side as having an accepted image; setButtonContinue checks both,
     * and the close icons reset them to null.
     */
    private Uri mFrontImageUri;
    private Uri mBackImageUri;

    private SessionManager mSessionManager;
    private boolean mIsAvatarExist;
    private boolean mIsUpdatingAvatar;
    /**
     * Holds the most recent thumbnail for either side; each new preview overwrites it.
     */
    private Bitmap croppedBitmapThumb;

    /**
     * Paths stored in the session from earlier captures, used to restore the previews when the
     * view is created again.
     */
    private String urlFrontImage, urlBackImage, urlAvatar;
    private Dialog MyDialog;

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String idNumber = "";
    private String birthday = "";
    private String sex = "";
    private String address = "";
    private int emailStatus;
    private long walletId;
    private boolean isErrorBirthDay = false;
    /**
     * Supplies the identity fields for the upload request; it stays null if the arguments are
     * absent, because initValue swallows the exception.
     */
    private KycDataInfor kycDataInfor;

    private int action = -1;

    private String mAvatarBase64 = "";
    /**
     * Files handed to the next fragment; they are assigned from the path before the existence
     * check runs.
     */
    private File frontFile = null, backFile = null;

    /**
     * The session manager is fetched here because onCreate runs before onCreateView, and initValue
     * depends on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSessionManager = SessionManager.getInstance(getActivity());

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires every click listener, restores stored images and sets the
        // first state of the continue button.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.identification_fragment_cmnd, container, false);

        // Must run before the restore step below, because it loads urlFrontImage and urlBackImage
        // from the session.
        initValue();

        ImageView ivBack = mView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnImgFrontCard = (LinearLayout) mView.findViewById(R.id.lnImgFrontCard);
        lnNoImgFrontCard = (LinearLayout) mView.findViewById(R.id.lnNoImgFrontCard);
        // Tapping the front slot opens the guidance dialog in FRONT mode, whose button leads to
        // the camera.
        lnImgFrontCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCustomAlertDialog("FRONT");
            }
        });

        lnImgBackCard = (LinearLayout) mView.findViewById(R.id.lnImgBackCard);
        lnNoImgBackCard = (LinearLayout) mView.findViewById(R.id.lnNoImgBackCard);
        lnImgBackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCustomAlertDialog("BACK");
            }
        });

        ivCloseFrontImg = (ImageView) mView.findViewById(R.id.ivCloseFrontImg);
        ivCloseBackImg = (ImageView) mView.findViewById(R.id.ivCloseBackImg);
        // Clearing a side shows the placeholder again and nulls its Uri, so setButtonContinue
        // disables the button until a new photo is taken.
        ivCloseFrontImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnImgFrontCard.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnNoImgFrontCard.setVisibility(View.VISIBLE);
                mFrontImageUri = null;
                setButtonContinue();
            }
        });

        ivCloseBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnImgBackCard.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnNoImgBackCard.setVisibility(View.VISIBLE);
                mBackImageUri = null;
                setButtonContinue();
            }
        });


        // The restore passes a null intent, and the helper reads only the path; the work is
        // posted, so it runs after this method returns.
        if (!TextUtils.isEmpty(urlFrontImage)) {
            getFrontResultFromDialog(null, urlFrontImage);
        }
        if (!TextUtils.isEmpty(urlBackImage)) {
            getBackResultFromDialog(null, urlBackImage);
        }

        mContinueButton = (UIV3Button) mView.findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the session's sex text to the code sent to the server: "Nam" gives "1",
                // "Nữ" gives "0", and any other value, including an empty one, gives "-1". Case is
                // ignored.
                String genderKYC;
                if (sex.equalsIgnoreCase("Nam"))
                    genderKYC = "1";
                else if (sex.equalsIgnoreCase("Nữ"))
                    genderKYC = "0";
                else
                    genderKYC = "-1";

                // Maps the card type code to a name: 1 gives CCCD, 2 gives HO_CHIEU, and any other
                // value, such as 0 or 3, gives CMND.
                String idType;
                if (kycDataInfor.getIdType() == 1) idType = "CCCD";
                else if (kycDataInfor.getIdType() == 2) idType = "HO_CHIEU";
                else idType = "CMND";

                // The request uses walletId and userId from the session, while the personal and
                // card fields come from kycDataInfor; four arguments are sent empty and the
                // country is a fixed literal.
                UploadFileRequest uploadFileCMNDRequest = new UploadFileRequest(
                        walletId, //ID_WALLET
                        userId, //ID_USER
                        kycDataInfor.getPhone(), //PHONE
                        kycDataInfor.getName(), //Ho va ten
                        kycDataInfor.getIdNumber(), //Card num
                        kycDataInfor.getBirthday(), //Date of birth
                        genderKYC, //Gioi tinh
                        idType, //Card get type
                        kycDataInfor.getIdStartDate(), //Card get date
                        kycDataInfor.getIdExpireDate(), //Card expire date
                        kycDataInfor.getIdAddress(), //Card get Location
                        kycDataInfor.getSubId(), //subId
                        "",
                        "",
                        "",
                        "",
                        "Việt Nam",
                        kycDataInfor.getAddress()
                );

                try {

                    Fragment fragment = new IdentificationFragmentAvatar();

                    Bundle bundle = new Bundle();
                    // The request object and the two File objects travel to the next fragment as
                    // Serializable extras under these keys.
                    bundle.putSerializable("uploadFileCMNDRequest", uploadFileCMNDRequest);
                    bundle.putSerializable("frontFile", frontFile);
                    bundle.putSerializable("backFile", backFile);

                    fragment.setArguments(bundle);
                    // addToBackStack lets the back button return to this screen, and
                    // commitAllowingStateLoss lets the transaction commit even after the activity
                    // has saved its state.
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                } catch (Exception e) {
                }
            }
        });

        // Both Uris are still null here, because the restore runnables are posted, so the button
        // starts disabled; each runnable calls setButtonContinue again once its image is accepted.
        setButtonContinue();

        return mView;
    }

    /**
     * Copies the session values into fields; kycDataInfor is read from the fragment arguments, and
     * a missing bundle or key is absorbed by the empty catch.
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

        try {
            kycDataInfor = (KycDataInfor) getArguments().getSerializable("kycDataInfor");
        } catch (Exception e) {
        }
    }

    /**
     * Both sides are required: if the front is set but the back is null, the button is set to
     * false, false.
     */
    private void setButtonContinue() {
        if (mFrontImageUri != null && mBackImageUri !=null) {
            mContinueButton.setButtonState(true, true);
        } else {
            mContinueButton.setButtonState(false, false);
        }
    }

    /**
     * Refreshes the stored login session with the returned user and wallet, keeping the saved
     * password and the new refresh token.
     */
    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        if (walletUserResponse != null && walletUserResponse.getData() != null) {
            WalletUser walletUser = walletUserResponse.getData().getWalletUser();
            WalletInfor walletInfo = walletUserResponse.getData();

            // The verify flag is updated only when a user object came back, but createLoginSession
            // runs even when walletUser is null.
            if (walletUser != null) {
                mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
            }
            mSessionManager.createLoginSession(walletUser, walletInfo, walletUserResponse.getTokenRefresh(), mSessionManager.getPassword());
            PLog.e(TAG, PLog.LogCategory.UI, "------" + walletUserResponse.getData().getWallet().getId());

        }
    }

    /**
     * Hides the progress dialog first, then acts only on error code "00" with a data payload.
     */
    @Override
    public void onComplete(int requestId, Url requestUrl, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (response != null && response.getErrorCode().equals("00") && response.getData() != null) {
            // optString returns an empty string for a missing key, so the OTP screen opens only
            // when the server sent a non-empty otpId.
            final String otpId = response.getData().optString("otpId");
            if (otpId != null && !otpId.equals("")) {
                Intent intent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                intent.putExtra("otpId", otpId);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onFail() {
    }

    /**
     * Falls back to a fixed busy message when there is no response; otherwise it shows the
     * server's error description in the error dialog.
     */
    @Override
    public void onError(int responseCode, BaseController.Error error, final Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        String title = getString(R.string.phone_ban_dialog_title);
        String buttonContent = getString(R.string.dialog_ok_button);
        String errorDes = "Hệ thống đang bận";

        if (response != null) {
            errorDes = response.getErrorDescription();
        }

        new AwesomeErrorDialog(getActivity())
                .setButtonText(buttonContent)
                .setTitle(title)
                .setMessage(errorDes)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A session expiry is handed to Utility.retryLogin along with the server message.
     */
    @Override
    public void onExpire(String message) {
        Utility.retryLogin(getActivity(), message);
    }

    /**
     * Handles chooser results for the front side: it shows the image, then dismisses the chooser
     * and clears the reference to it.
     */
    private final AvatarChooserDialogFragment.OnGetResultListener mOnGetFrontResultListener
            = new AvatarChooserDialogFragment.OnGetResultListener() {
        @Override
        public void onGetResult(Intent intent, String filePath) {
            getFrontResultFromDialog(intent, filePath);
            mAvatarChooser.dismissDialog();
            mAvatarChooser = null;
        }
        // Shows a delete-confirmation dialog that cannot be cancelled, so it can only be closed
        // through its own button.
        @Override
        public void onDeleteAvatar() {
            final DeleteAvatarAlertDialogFragment dialogFragment = DeleteAvatarAlertDialogFragment.newInstance(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    },
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_top)
            );
            dialogFragment.setCancelable(false);
            WinsetBaseAlertDialogFragment.showDialog(getActivity(), dialogFragment);
        }
    };

    /**
     * Handles chooser results for the back side in the same way as the front listener.
     */
    private final AvatarChooserDialogFragment.OnGetResultListener mOnGetBackResultListener
            = new AvatarChooserDialogFragment.OnGetResultListener() {
        @Override
        public void onGetResult(Intent intent, String filePath) {
            getBackResultFromDialog(intent, filePath);
            mAvatarChooser.dismissDialog();
            mAvatarChooser = null;
        }
        @Override
        public void onDeleteAvatar() {
            final DeleteAvatarAlertDialogFragment dialogFragment = DeleteAvatarAlertDialogFragment.newInstance(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    },
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_top)
            );
            dialogFragment.setCancelable(false);
            WinsetBaseAlertDialogFragment.showDialog(getActivity(), dialogFragment);
        }
    };
    /**
     * Marks which side the current camera capture belongs to; it is set just before startCamera
     * and read in startCamera, onActivityResult and createFileCmnd.
     */
    boolean isFrontFile = false;

    /**
     * Posting the work to a view runs it after layout, so lnImgBackCard has a real width and
     * height for the thumbnail. The file must exist and must not be a directory; a full decode
     * confirms it is an image before the preview is built. The path is saved in the session and
     * the button state is then recomputed.
     */
    private void getBackResultFromDialog(final Intent intent, final String filePath) {
        lnImgFrontCard.post(new Runnable() {
            @Override
            public void run() {
                File mediaFile = null;
                // new File(null) throws NullPointerException, so a null path leaves mediaFile null
                // and takes the early return below.
                try {
                    mediaFile = new File(filePath);
                    backFile = new File(filePath);
                } catch (Exception e) {
                }
                if (mediaFile == null || !mediaFile.exists() || mediaFile.isDirectory()) {
                    PLog.e(TAG, PLog.LogCategory.IO, "Failed to access temp file, " + filePath);
                    return;
                }

                mBackImageUri = Uri.fromFile(mediaFile);

                // The full bitmap is decoded only to confirm the file is readable as an image; the
                // preview uses a thumbnail scaled to the slot instead.
                Bitmap originalBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                if (originalBitmap == null) {
                    PLog.e(TAG, PLog.LogCategory.UI, "Failed to decode cropped bitmap.");
                    return;
                }

                croppedBitmapThumb = Utility.getThumbnail(getActivity(), mBackImageUri, lnImgBackCard.getWidth(), lnImgBackCard.getHeight());
                BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), croppedBitmapThumb);
                lnImgBackCard.setBackground(bgDrawable);

                lnNoImgBackCard.setVisibility(View.GONE);
                mIsAvatarExist = true;
                mIsUpdatingAvatar = true;

                // Saving the path lets initValue restore this preview the next time the view is
                // created.
                mSessionManager.updateEkycRearImage(filePath);
                setButtonContinue();

            }
        });
    }

    /**
     * Front-side counterpart of getBackResultFromDialog: it checks the file, sets mFrontImageUri
     * and frontFile, shows a thumbnail, saves the path to the session and recomputes the button.
     */
    private void getFrontResultFromDialog(final Intent intent, final String filePath) {
        lnImgFrontCard.post(new Runnable() {
            @Override
            public void run() {
                File mediaFile = null;
                try {
                    mediaFile = new File(filePath);
                    frontFile = new File(filePath);
                } catch (Exception e) {
                }
                if (mediaFile == null || !mediaFile.exists() || mediaFile.isDirectory()) {
                    PLog.e(TAG, PLog.LogCategory.IO, "Failed to access temp file, " + filePath);
                    return;
                }

                mFrontImageUri = Uri.fromFile(mediaFile);

                Bitmap originalBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                if (originalBitmap == null) {
                    PLog.e(TAG, PLog.LogCategory.UI, "Failed to decode cropped bitmap.");
                    return;
                }

                croppedBitmapThumb = Utility.getThumbnail(getActivity(), mFrontImageUri, lnImgFrontCard.getWidth(), lnImgFrontCard.getHeight());
                croppedBitmapThumb = Utility.getThumbnail(getActivity(), mFrontImageUri, lnImgFrontCard.getWidth(), lnImgFrontCard.getHeight());
                BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), croppedBitmapThumb);
                lnImgFrontCard.setBackground(bgDrawable);

                lnNoImgFrontCard.setVisibility(View.GONE);

                mIsAvatarExist = true;
                mIsUpdatingAvatar = true;

                mSessionManager.updateEkycFrontImage(filePath);
                setButtonContinue();

            }
        });
    }

    /**
     * Wraps an InputStream as an OkHttp request body. The stream is consumed when the body is
     * written, so a body can be written only once.
     */
    public static class RequestBodyUtil {
        public static RequestBody create(final MediaType mediaType, final InputStream inputStream) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return mediaType;
                }

                // available() gives the number of bytes readable without blocking, which is used
                // as the length; an IOException reports 0.
                @Override
                public long contentLength() {
                    try {
                        return inputStream.available();
                    } catch (IOException e) {
                        return 0;
                    }
                }

                // Copies the whole stream into the sink, and closing the Okio source in finally
                // also closes the underlying stream.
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

    /**
     * On API 21 and above, it creates a temp file, records its path for the side given by
     * isFrontFile, and launches a capture intent that writes to that file with request code 1. If
     * no temp file is created, nothing is launched. Below API 21, a plain capture intent is used
     * without an output file and no path is recorded.
     */
    private void startCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            File avatarFile = Utility.createTempImageFile(getContext());
            if (avatarFile != null) {
                if (isFrontFile)
                    mFrontImagePath = avatarFile.getAbsolutePath();
                else
                    mBackImagePath = avatarFile.getAbsolutePath();
                Intent takePictureIntent = Utility.createTakePictureIntent(getContext(), avatarFile);
                startActivityForResult(takePictureIntent, 1);
            }
        } else {
            try {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 1);
            } catch (ActivityNotFoundException anfe) {
                PLog.e(TAG, PLog.LogCategory.COMMON, IdentificationFragmentCmnd.class.getSimpleName() + anfe.getMessage(), anfe);
            }
        }
    }

    /**
     * Builds the guidance dialog for one side. For BACK it swaps in four example images; FRONT
     * keeps the layout's defaults.
     */
    public void MyCustomAlertDialog(final String typeIMG) {
        MyDialog = new Dialog(getContext());
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.front_img_dialog);
        MyDialog.setTitle("");

        ImageView iv = (ImageView) MyDialog.findViewById(R.id.img);
        ImageView iv1 = (ImageView) MyDialog.findViewById(R.id.img1);
        ImageView iv2 = (ImageView) MyDialog.findViewById(R.id.img2);
        ImageView iv3 = (ImageView) MyDialog.findViewById(R.id.img3);

        TextView tv1 = (TextView) MyDialog.findViewById(R.id.note1);
        TextView tv2 = (TextView) MyDialog.findViewById(R.id.note2);
        TextView tv3 = (TextView) MyDialog.findViewById(R.id.note3);

        UIV3Button continue_button = (UIV3Button) MyDialog.findViewById(R.id.continue_button);
        continue_button.setButtonState(true, true);
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If permissions are missing, they are requested with code 2 and the camera is not
                // started from here, so the user taps again once access is granted. isFrontFile
                // changes only on the path that actually starts the camera.
                MyDialog.dismiss();
                if (typeIMG.equalsIgnoreCase("FRONT")) {
                    if (!Utility.checkPermissions(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)) {
                        Utility.requestPermission(getActivity(), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        }, 2);
                    } else {
                        isFrontFile = true;
                        startCamera();
                    }
                } else if (typeIMG.equalsIgnoreCase("BACK")) {
                    if (!Utility.checkPermissions(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)) {
                        Utility.requestPermission(getActivity(), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        }, 2);
                    } else {
                        isFrontFile = false;
                        startCamera();
                    }
                }

            }
        });

        if (typeIMG.equalsIgnoreCase("FRONT")) {
        } else if (typeIMG.equalsIgnoreCase("BACK")) {
            iv.setBackground(getResources().getDrawable(R.drawable.cmnd_7));
            iv1.setBackground(getResources().getDrawable(R.drawable.cmnd_9));
            iv2.setBackground(getResources().getDrawable(R.drawable.cmnd_10));
            iv3.setBackground(getResources().getDrawable(R.drawable.cmnd_3));
        }
        MyDialog.show();
        // The layout is set after show() so that the dialog window spans the full screen width.
        MyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only request code 1 with RESULT_OK is handled; a cancelled capture leaves the existing
     * preview and Uri unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String photoPath;
                if (isFrontFile)
                    photoPath = mFrontImagePath;
                else
                    photoPath = mBackImagePath;

                createFileCmnd(photoPath);
            }
        }
    }

    /**
     * Synchronous version of the preview helpers for a fresh camera photo. Unlike them, it does
     * not write the path to the session. Any early return skips the flags and the button update at
     * the end, so an unreadable file leaves the button state as it was.
     */
    private void createFileCmnd(String filePath) {
        if (isFrontFile) {
            File mediaFile = null;
            try {
                mediaFile = new File(filePath);
                frontFile = new File(filePath);
            } catch (Exception e) {
            }
            if (mediaFile == null || !mediaFile.exists() || mediaFile.isDirectory()) {
                PLog.e(TAG, PLog.LogCategory.IO, "Failed to access temp file, " + filePath);
                return;
            }

            mFrontImageUri = Uri.fromFile(mediaFile);

            Bitmap originalBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
            if (originalBitmap == null) {
                PLog.e(TAG, PLog.LogCategory.UI, "Failed to decode cropped bitmap.");
                return;
            }

            croppedBitmapThumb = Utility.getThumbnail(getActivity(), mFrontImageUri, lnImgFrontCard.getWidth(), lnImgFrontCard.getHeight());
            BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), croppedBitmapThumb);
            lnImgFrontCard.setBackground(bgDrawable);

            lnNoImgFrontCard.setVisibility(View.GONE);
        } else {
            File mediaFile = null;
            try {
                mediaFile = new File(filePath);
                backFile = new File(filePath);
            } catch (Exception e) {
            }
            if (mediaFile == null || !mediaFile.exists() || mediaFile.isDirectory()) {
                PLog.e(TAG, PLog.LogCategory.IO, "Failed to access temp file, " + filePath);
                return;
            }

            mBackImageUri = Uri.fromFile(mediaFile);

            Bitmap originalBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
            if (originalBitmap == null) {
                PLog.e(TAG, PLog.LogCategory.UI, "Failed to decode cropped bitmap.");
                return;
            }

            croppedBitmapThumb = Utility.getThumbnail(getActivity(), mBackImageUri, lnImgBackCard.getWidth(), lnImgBackCard.getHeight());
            BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), croppedBitmapThumb);
            lnImgBackCard.setBackground(bgDrawable);

            lnNoImgBackCard.setVisibility(View.GONE);
        }
        mIsAvatarExist = true;
        mIsUpdatingAvatar = true;

        setButtonContinue();
    }

}
