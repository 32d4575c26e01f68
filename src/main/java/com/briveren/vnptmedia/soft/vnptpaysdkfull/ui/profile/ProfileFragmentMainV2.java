/*
 * Shows the signed-in wallet user's profile screen: name, phone, email, formatted balance,
 * wallet-level badges, a masked prepaid card number and the avatar, plus entries that open
 * settings, history, transfer, cash-in, bank linking, help and other screens. Values are read from
 * the SessionManager singleton in onCreateView and again in onResume. onResume starts a background
 * prepaid-card fetch when no card number is cached; that task saves the result back to the session
 * and draws it through setUpPrepaidCard. Avatar changes go from the chooser dialog through
 * getResultFromDialog or deleteAvatar, which set the action field and send a Base64 image to
 * WalletUserController. The controller answers in onComplete or onError, and onComplete reads
 * action to decide whether to save or delete the local avatar copy. The identity "view detail"
 * link runs a second task whose outcome opens IdentificationFragment on a tab chosen from the
 * wallet level.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.AvatarChooserDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.DeleteAvatarAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer.profile.ProfileDataObserver;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind.ReminderActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting.SettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryFragmentMain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements RequestListener so the WalletUserController built in onCreateView reports avatar
 * uploads and deletions back to onComplete or onError on this fragment.
 */
public class ProfileFragmentMainV2 extends Fragment implements BaseController.RequestListener{
    private static final String TAG = "ProfileFragmentMainV2";
    private WalletUserController mWalletUserController;
    // Loader representation of avatar
    private CircleImageView mAvatarLoader;
    /**
     * Kept only while a chooser may be on screen; it is set to null after a picked image or a
     * delete, so the next avatar tap makes a fresh dialog in showAvatarChooser.
     */
    private AvatarChooserDialogFragment mAvatarChooser;

    /**
     * File URI of the cropped temp image; getResultFromDialog sets it and uses it to build the
     * thumbnail, and deleteAvatar clears it.
     */
    private Uri mAvatarImageUri;
    private ImageView ivQrCode;
    private LinearLayout mConfirmLayout;

    /**
     * True once an avatar was found (remote URL or local file) or a new one was picked. It is
     * passed to the chooser dialog and reset to false by deleteAvatar.
     */
    private boolean mIsAvatarExist;

    private boolean mIsUpdatingAvatar;

    /**
     * Thumbnail of the newly picked avatar, kept between the upload request and onComplete, which
     * shows it and writes it to local storage only after the server accepts it.
     */
    private Bitmap croppedBitmapThumb;

    /**
     * Start as empty strings so nothing reads null before onCreateView and onResume copy the real
     * values from the session.
     */
    private String userName = "", email = "", phone = "", active_balance = "", userId = "", prepaidCardNumber = "";
    /**
     * Groups whole numbers in threes with the default locale's separator; for example a balance of
     * 1234567 becomes 1,234,567 in an English locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Base64 PNG of the avatar thumbnail sent to the server; deleteAvatar sets it to empty to
     * request removal.
     */
    private String mAvatarBase64 = "";
    /**
     * Tells onComplete which avatar request finished: 0 after deleteAvatar, 1 after a new picture
     * upload, and -1 before either. Every value other than 0 takes the "show and save the
     * thumbnail" branch.
     */
    private int action = -1;

    private AwesomeProgressDialog mDialog = null;

    private SessionManager mSessionManager;
    private TextView tvViewDetail;
    private TextView tvName;
    private TextView tvCardNumber;

    private LinearLayout mTransferLayout;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private LinearLayout lnWalletLevel;
    private LinearLayout lnPrePaidCardInfo;
    private LinearLayout lnCashIn;

    /**
     * Starts true, so the card number first appears masked; the eye button flips it and onResume
     * and setUpPrepaidCard respect it when redrawing.
     */
    private boolean isHidden = true;
    private String idNumber = "";
    private TextView tvSumAmount;
    private TextView tvEmail;

    /**
     * Non-null only while a card fetch is running; onPause cancels it, and the task clears the
     * field itself in onCancelled or onPostExecute.
     */
    private GetPrepaidCardInfoTask mGetPrepaidCardInfoTask = null;
    private GetVerifyUserInfoTask mGetVerifyUserInfoTask;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * The observer is created before any view exists, and onDestroy is the matching point that
     * calls unregisterObserver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below wires the inflated layout; the session values are read first because
        // several views are filled from them right away.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment_main_v2, container, false);

        mSessionManager = SessionManager.getInstance(getActivity());
        userId = mSessionManager.getWalletUserId();
        userName = mSessionManager.getUsername();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();
        idNumber = mSessionManager.getIdNumber();
        prepaidCardNumber = mSessionManager.getPrepaidCardNumber();

        ImageView ivBack = v.findViewById(R.id.ivBack);
        // Delegates to the host activity's back handling, which pops this fragment if it was added
        // to the back stack.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ivQrCode = v.findViewById(R.id.ivQrCode);
        ivQrCode.setVisibility(View.GONE);
        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        lnWalletLevel = v.findViewById(R.id.lnWalletLevel);

        tvViewDetail = v.findViewById(R.id.tvViewDetail);
        // Reads wallet id, user id and phone from the session at click time rather than from the
        // fields, then runs the verify task whose result opens IdentificationFragment.
        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mGetVerifyUserInfoTask =
                        new GetVerifyUserInfoTask(SessionManager.getInstance(getActivity()).getWalletId(),
                                SessionManager.getInstance(getActivity()).getWalletUserId(),
                                SessionManager.getInstance(getActivity()).getPhoneNumber());
                mGetVerifyUserInfoTask.execute();
            }
        });

        tvOne = v.findViewById(R.id.tvOne);
        tvTwo = v.findViewById(R.id.tvTwo);
        tvThree = v.findViewById(R.id.tvThree);
        // Must run after tvOne, tvTwo, tvThree and lnWalletLevel are looked up, since it styles
        // those views from the session's wallet level.
        setUpWalletLevel();

        lnPrePaidCardInfo = v.findViewById(R.id.lnPrePaidCardInfo);

        tvName = v.findViewById(R.id.tvName);
        tvName.setText(userName);

        final TextView tv_otp_des = v.findViewById(R.id.tvPhoneNumber);
        tv_otp_des.setText(phone);

        tvCardNumber = v.findViewById(R.id.tvCardNumber);

        // Copies the full, unmasked card number to the system clipboard and confirms it with a
        // toast; any failure is silently ignored.
        ImageView ivCopy = v.findViewById(R.id.ivCopy);
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Copy", prepaidCardNumber);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(getActivity(), "Đã sao chép: " + prepaidCardNumber, Toast.LENGTH_SHORT).show();
                } catch (Exception e){

                }
            }
        });

        // Toggles between the full card number and a masked form. For example "9704123412341234"
        // shows as "**** **** **** **** 1234" when hidden, and the icon switches between the eye
        // and hide drawables.
        final ImageView ivHide = v.findViewById(R.id.ivHide);
        ivHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHidden){
                    isHidden = false;
                    tvCardNumber.setText(prepaidCardNumber);
                    ivHide.setBackground(getResources().getDrawable(R.drawable.eye));
                } else {
                    isHidden = true;
                    ivHide.setBackground(getResources().getDrawable(R.drawable.hide));
                    String cart_number = "**** **** **** **** ";
                    // Only a number longer than 4 characters shows its last four digits; a number
                    // of 4 characters or fewer shows the stars alone.
                    if (prepaidCardNumber.length() > 4){
                        try {
                            cart_number = "**** **** **** **** " + prepaidCardNumber.substring(prepaidCardNumber.length()-4);
                        } catch (Exception e){

                        }
                    }
                    tvCardNumber.setText(cart_number);
                }

            }
        });

        tvEmail = v.findViewById(R.id.tvEmail);
        tvEmail.setText(email);

        tvSumAmount = v.findViewById(R.id.tvSumAmount);
        // The stored balance is a numeric string; it is parsed to a long so amountFormat can add
        // grouping separators.
        tvSumAmount.setText(amountFormat.format(Long.parseLong(active_balance)));

        LinearLayout SettingLayout = v.findViewById(R.id.lnSettting);
        SettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout TelcoInfo = v.findViewById(R.id.lnTelcoInfo);
        // Opens the telco info screen in the activity's "fragment" container, passing the phone
        // number under the "phoneNumber" key; the back stack entry lets back return here.
        TelcoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new TelcoInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phone);
                fragment.setArguments(bundle);

                // replace swaps the content of the shared container, and commitAllowingStateLoss
                // commits even if the activity state was already saved, at the cost of the change
                // possibly not being restored.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });

        LinearLayout lnMyQr = v.findViewById(R.id.lnMyQr);
        lnMyQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MyQrCodeFragment();
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });

        LinearLayout lnShare = v.findViewById(R.id.lnShare);
        lnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "PayApp");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Tải MIỄN PHÍ ứng dụng để Thanh Toán hóa đơn trực tuyến, nạp thẻ di động Vinaphone và nhiều dịch vụ khác: https://payapp.example/app");
                    startActivity(Intent.createChooser(sharingIntent, "Chia sẻ ứng dụng"));
                } catch (Exception e){

                }
            }
        });

        LinearLayout Help = (LinearLayout) v.findViewById(R.id.lnHelp);
        Help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                    intent.putExtra("action", "HELP");
                    intent.putExtra("urlRedirect", "https://payapp.example/bill/help/account");
                    startActivity(intent);
                } catch (Exception e){

                }

            }
        });

        LinearLayout ProfileFragmentInfo = (LinearLayout) v.findViewById(R.id.lnProfileInfo);
        ProfileFragmentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ProfileFragmentInfo();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);

                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });

        ImageView ImgArrow = (ImageView)v.findViewById(R.id.ivArrow);
        ImgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ProfileFragmentInfo();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);

                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });

        LinearLayout History = (LinearLayout) v.findViewById(R.id.lnHistory);
        History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new TransactionHistoryFragmentMain();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);

                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });

        LinearLayout BillHistory = (LinearLayout) v.findViewById(R.id.lnBillHistory);
        BillHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReminderActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("BUNDLE", bundle);
                startActivity(intent);
            }
        });

        // Bank linking needs a logged-in session. Otherwise a dialog is shown, and both of its
        // buttons send the user to ActivityHome with sessionTimeOut set to true.
        LinearLayout bankConnect = v.findViewById(R.id.bankConnect);
        bankConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionManager.getInstance(getActivity()).isLoggedIn()){
                    Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                    startActivity(intent);
                } else {
                    new AwesomeInfoDialog(getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
                            .setNeutralButtonText("Quay lại")
                            .setPositiveButtonText("Đăng nhập")
                            .setNeutralButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(getContext(), ActivityHome.class);
                                    intent.putExtra("sessionTimeOut", true);
                                    startActivity(intent);
                                }
                            })
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(getContext(), ActivityHome.class);
                                    intent.putExtra("sessionTimeOut", true);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }

            }
        });

        // Transfer and cash-in follow the same rule: open the screen when logged in, or else hand
        // off to Utility.retryLogin with code "111".
        mTransferLayout = (LinearLayout) v.findViewById(R.id.transferLayout);
        mTransferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionManager.getInstance(getActivity()).isLoggedIn()){
                    Intent intentTransferV2 = new Intent(getActivity(), WalletTransferActivityV2.class);
                    startActivity(intentTransferV2);
                } else {
                    Utility.retryLogin(getActivity(), "111");
                }
            }
        });

        lnCashIn = (LinearLayout) v.findViewById(R.id.lnCashIn);
        lnCashIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionManager.getInstance(getActivity()).isLoggedIn()){
                    Intent cashInActivity = new Intent(getActivity(), CashInActivity.class);
                    startActivity(cashInActivity);
                } else {
                    Utility.retryLogin(getActivity(), "111");
                }
            }
        });

        //- AVATAR -//
        mAvatarLoader = v.findViewById(R.id.profile_image);
        // A stored avatar URL wins: Glide loads it at 72x72 with the default avatar as
        // placeholder. Only when no URL is stored does the code try the local copy saved under the
        // user id.
        if (SessionManager.getInstance(getActivity()).getAvatarUrl() != null &&
                !SessionManager.getInstance(getActivity()).getAvatarUrl().equals("")) {

            Glide.with(getActivity())
                    .load(SessionManager.getInstance(getActivity()).getAvatarUrl())
                    .placeholder(R.drawable.uiv3_avatar)
                    .override(72, 72)
                    .dontAnimate()
                    .into(mAvatarLoader);

            mIsAvatarExist = true;

        } else {
            String avatarPath = SessionManager.getInstance(getActivity()).getWalletUserId();
            // The local copy's path is built from the wallet user id, the same name onComplete
            // deletes when the avatar is removed. A missing or unreadable file decodes to null and
            // leaves the layout's default image.
            Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/PayApp/Avatar/" + avatarPath + ".jpg");
            if (bmp != null) {
                mIsAvatarExist = true;
                mAvatarLoader.setImageBitmap(bmp);
            }
        }

        // The chooser needs both storage write and camera permission. Without them it only asks
        // for them, with request code 2, and this tap opens nothing.
        mAvatarLoader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.checkPermissions(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)) {
                    showAvatarChooser();
                } else {
                    Utility.requestPermission(getActivity(), new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA
                    }, 2);
                }
            }
        });

        // Created after the views so its callbacks, onComplete and onError, find mAvatarLoader
        // already assigned.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        mConfirmLayout = v.findViewById(R.id.lnConfirmAccount);

        // An identity number in the session means the account is confirmed, so the prompt is
        // hidden. Otherwise tapping it opens ProfileFragmentInfo with focusIdNumber set to true.
        if (idNumber != null && !idNumber.equals("")){
            mConfirmLayout.setVisibility(View.GONE);
        } else {
            mConfirmLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new ProfileFragmentInfo();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("focusIdNumber", true);
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                }
            });
        }

        final LinearLayout ln_logout = (LinearLayout) v.findViewById(R.id.logout);
        // Logging out clears the two static lists in Constants and the session's login flag before
        // leaving the screen.
        ln_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.LIST_GIFT_CARD = null;
                Constants.LIST_LUCKY_DRAW = null;
                SessionManager.getInstance(getActivity()).setLogin(false);

                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK combined with CLEAR_TASK starts ActivityHome as the root of a new task,
                // removing every activity in the old one, including this fragment's host.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        mDialog = new AwesomeProgressDialog(getActivity());

        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterObserver();
    }

    /**
     * Removes the avatar both on screen and on the server. The view is reset at once, and the
     * local file is removed only when onComplete sees the server accept the empty image.
     */
    private void deleteAvatar(){
        mAvatarLoader.setImageDrawable(getResources().getDrawable(R.drawable.uiv3_avatar));
        mAvatarImageUri = null;
        mIsAvatarExist = false;
        mAvatarChooser = null;
        mAvatarBase64 = "";
        // Marks the pending request as a deletion so onComplete takes the delete branch instead of
        // saving croppedBitmapThumb.
        action = 0;

        if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
            // An empty picture removes the avatar; onComplete drops the local copy once the wallet
            // takes it.
            ((BaseActivity) getActivity()).showProgressDialog(true);
            mWalletUserController.uploadImage(userId, mAvatarBase64, WalletUser.UPLOAD_IMAGE);
        } else {
            PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
            // With no network the request is dropped and a warning dialog is shown if the activity
            // can still host one; the on-screen avatar stays reset anyway.
            if(Utility.isValid(getActivity()))
                new AwesomeWarningDialog(getActivity())
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.str_network))
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .show();
            else
                PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
        }
    }

    /**
     * Receives the chooser dialog's outcome: a delete request, which first asks for confirmation,
     * or a cropped image file to upload.
     */
    private final AvatarChooserDialogFragment.OnGetResultListener mOnGetResultListener = new AvatarChooserDialogFragment.OnGetResultListener() {

        @Override
        public void onDeleteAvatar() {
            // The confirmation dialog can't be dismissed by tapping outside; only its confirm
            // button runs deleteAvatar.
            DeleteAvatarAlertDialogFragment dialog = DeleteAvatarAlertDialogFragment.newInstance(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAvatar();
                            // Marks the host activity's result as OK so whatever started it can
                            // tell the profile changed.
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                    }, getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
            dialog.setCancelable(false);
            WinsetBaseAlertDialogFragment.showDialog(getActivity(), dialog);
        }

        @Override
        public void onGetResult(final Intent data, final String tempFilePath) {
            try {
                // Removes old image from Glide's cache
                Glide.with(getActivity()).clear(mAvatarLoader);
                getResultFromDialog(data, tempFilePath);
                // Dismissing and dropping the chooser lets showAvatarChooser build a new one next
                // time. Any exception in this block is swallowed, so the dialog may stay open if
                // an earlier step throws.
                mAvatarChooser.dismissDialog();
                mAvatarChooser = null;
            } catch (Exception e) {

            }
        }

    };

    /**
     * Decodes the cropped temp file, builds a thumbnail sized to the avatar view, encodes it as
     * Base64 PNG and uploads it. The view is updated later in onComplete, not here.
     */
    private void getResultFromDialog(final Intent data, final String tempFilePath) {
        // Posting to the avatar view runs the work on the main thread after pending layout, where
        // mAvatarLoader's width and height used for the thumbnail can be read.
        mAvatarLoader.post(new Runnable() {
            @Override
            public void run() {
                File f = null;
                try {
                    // A null path makes the File constructor throw; f then stays null and the
                    // existence check below logs the failure instead.
                    f = new File(tempFilePath);
                } catch (Exception e) {

                }

                try {
                    // The temp file must exist and be a regular file. A bitmap that fails to
                    // decode is only logged, and nothing is uploaded.
                    if (f != null && f.exists() && !f.isDirectory()) {
                        mAvatarImageUri = Uri.fromFile(f);
                        Bitmap bitmap = null;
                        bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                        if (bitmap == null) {
                            PLog.e(TAG, PLog.LogCategory.UI,
                                    "Failed to decode cropped bitmap.");
                        } else {
                            // Creates thumbnail of new avatar
                            croppedBitmapThumb = Utility.getThumbnail(
                                    getActivity(),
                                    mAvatarImageUri,
                                    mAvatarLoader.getWidth(),
                                    mAvatarLoader.getHeight());
                            // From here the chooser is told an avatar exists, even before the
                            // server confirms the upload.
                            mIsAvatarExist = true;
                            mIsUpdatingAvatar = true;

                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output; the bytes are the full thumbnail.
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            croppedBitmapThumb.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                            byte[] byteArray = bytes.toByteArray();
                            // Base64.DEFAULT inserts line breaks into long output, and this string
                            // is sent as is to uploadImage.
                            mAvatarBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                            if (getActivity() != null && NetworkUtil.isAvailable(getActivity())) {
                                // Set only when the request is really sent, so a failed network
                                // check leaves action at its previous value.
                                action = 1;
                                // onComplete shows and saves the new avatar once the wallet takes it.
                                ((BaseActivity) getActivity()).showProgressDialog(true);
                                mWalletUserController.uploadImage(userId, mAvatarBase64, WalletUser.UPLOAD_IMAGE);
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                                if(Utility.isValid(getActivity()))
                                    new AwesomeWarningDialog(getActivity())
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(getString(R.string.str_network))
                                            .setWarningButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            })
                                            .setButtonText(getString(R.string.dialog_ok_button))
                                            .show();
                                else
                                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                            }
                        }
                    } else {
                        PLog.e(TAG, PLog.LogCategory.IO,
                                "Failed to access temp file, " + tempFilePath);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Guards against stacking dialogs: a new chooser is made only when none exists or the previous
     * one is no longer showing. The temp file name and tag are passed along with the padding
     * dimensions.
     */
    private void showAvatarChooser() {
        if (mAvatarChooser == null || !mAvatarChooser.isShowing()) {
            mAvatarChooser = AvatarChooserDialogFragment.newInstance(getActivity(),
                    mOnGetResultListener, mIsAvatarExist, "avatar_chooser", "/avatar_temp.png",
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
            hideKeyboard();
            WinsetBaseAlertDialogFragment.showDialog(getActivity(), mAvatarChooser);
        }
    }

    /**
     * Uses the avatar view's window token, so it works without any focused text field; it needs
     * the fragment attached to an activity.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mAvatarLoader.getWindowToken(), 0);
    }

    /**
     * Handles the server's answer to both avatar requests. The progress dialog is closed first;
     * only error code "00" on UPLOAD_IMAGE changes anything, and every other response is ignored
     * without a message.
     */
    @Override
    public void onComplete(int id, Url requestUrl, Response response) {
        if(getActivity() != null){
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }

        if (response != null) {
            // A response without an error code is treated as nothing to act on.
            if(response.getErrorCode() == null)
                return;

            if(response.getErrorCode().equals("00")){
                if (requestUrl.equals(WalletUser.UPLOAD_IMAGE)) {
                    getActivity().setResult(Activity.RESULT_OK);
                    // Delete branch: remove the local avatar file and clear the stored avatar
                    // path, so the next onCreateView finds neither a URL nor a file.
                    if(action == 0){
                        File myDir = new File(Environment.getExternalStorageDirectory() + "/PayApp/Avatar/" + userId + ".jpg");
                        if (myDir.exists()) {
                            myDir.delete();
                            if (myDir.exists()) {
                                PLog.d(TAG, PLog.LogCategory.COMMON, "Failed to delete file in PayApp/Avatar/" + userId + ".jpg");
                            }
                        }
                        // Both arguments empty: the session is left with no avatar URL, which
                        // sends onCreateView to the local-file fallback.
                        SessionManager.getInstance(getActivity()).setAvatarExternalPath("", "");
                    }else{
                        // Upload branch: show the thumbnail now that the server has it, then save
                        // it locally and store the returned path in the session. A write failure
                        // is only logged, and the view keeps the new image.
                        mAvatarLoader.setImageBitmap(croppedBitmapThumb);
                        try {
                            String uri = Utility.saveAvatar(croppedBitmapThumb, userId);
                            SessionManager.getInstance(getActivity()).setAvatarExternalPath(uri, "");
                            PLog.d(TAG, PLog.LogCategory.UI," - url = " + uri);
                        } catch (IOException localIOException1) {
                            PLog.e(TAG, PLog.LogCategory.UI," - failed to create file.");
                        }
                    }

                }
            }

        }
    }

    @Override
    public void onError(int id, BaseController.Error error, Response response) {
        if(getActivity() != null){
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }

        // The message is looked up in Constants.ERRORS_WALLET by the response's error code. When
        // there is no response or no entry for that code, a generic "system busy" text is shown.
        new AwesomeErrorDialog(getActivity())
                .setButtonText("Bỏ qua")
                .setTitle(getString(R.string.app_name))
                .setMessage((response != null && Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }

    /**
     * Creates the profile observer once; a second call keeps the existing instance.
     */
    private void registerObserver() {
        if (mProfileObserver == null) {
            mProfileObserver = new ProfileDataObserver() {
            };
        }

    }

    private ProfileDataObserver mProfileObserver;

    private void unregisterObserver() {

    }

    @Override
    public void onPause() {
        // onResume starts the fetch again while no card number is cached.
        if (mGetPrepaidCardInfoTask != null) {
            mGetPrepaidCardInfoTask.cancel(true);
            mGetPrepaidCardInfoTask = null;
        }
        super.onPause();
    }

    /**
     * Re-reads every session value each time the screen returns, so balance and card details
     * reflect what the session holds now.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Replaces the session reference and string fields set in onCreateView; views filled only
        // in onCreateView, such as name and email, are not redrawn here.
        mSessionManager = SessionManager.getInstance(getActivity());
        userId = mSessionManager.getWalletUserId();
        userName = mSessionManager.getUsername();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();
        // A balance that isn't a plain long number is skipped, leaving the previous text in
        // tvSumAmount.
        try {
            tvSumAmount.setText(amountFormat.format(Long.parseLong(active_balance)));
        } catch (Exception e){

        }
        idNumber = mSessionManager.getIdNumber();

        prepaidCardNumber = mSessionManager.getPrepaidCardNumber();

        // No cached card number starts the fetch; the task's onPostExecute saves a found number
        // and calls setUpPrepaidCard. A cached number is drawn at once with the current mask
        // state.
        if (prepaidCardNumber == null || "".equalsIgnoreCase(prepaidCardNumber)){
            mGetPrepaidCardInfoTask = new GetPrepaidCardInfoTask(mSessionManager.getWalletId(), Long.parseLong(userId), phone);
            mGetPrepaidCardInfoTask.execute();
        } else {
            lnPrePaidCardInfo.setVisibility(View.VISIBLE);

            if (isHidden){
                String cart_number = "**** **** **** **** ";
                if (prepaidCardNumber.length() > 4){
                    try {
                        cart_number = "**** **** **** **** " + prepaidCardNumber.substring(prepaidCardNumber.length()-4);
                    } catch (Exception e){

                    }
                }
                tvCardNumber.setText(cart_number);
            } else {
                tvCardNumber.setText(prepaidCardNumber);
            }
        }
    }

    /**
     * Highlights one of three level badges from the session's wallet level and hides the row for
     * any other value. A null level throws, and the catch leaves the row as the layout defines it.
     */
    private void setUpWalletLevel() {
        try {
            mSessionManager = SessionManager.getInstance(getActivity());
            // Worked cases: levels "1" or "2" highlight tvOne, "3" or "4" highlight tvTwo, "5"
            // highlights tvThree; for example "4" gives tvTwo the highlighted background with
            // white text and the other two the plain one.
            if (mSessionManager.getWalletLevel().equalsIgnoreCase("1") || mSessionManager.getWalletLevel().equalsIgnoreCase("2")){
                lnWalletLevel.setVisibility(View.VISIBLE);
                tvOne.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                tvOne.setTextColor(getResources().getColor(R.color.white));
                tvTwo.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                tvTwo.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                tvThree.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                tvThree.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else if (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4")){
                lnWalletLevel.setVisibility(View.VISIBLE);
                tvOne.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                tvOne.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                tvTwo.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                tvThree.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else if (mSessionManager.getWalletLevel().equalsIgnoreCase("5")){
                lnWalletLevel.setVisibility(View.VISIBLE);
                tvOne.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                tvOne.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                tvTwo.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                tvTwo.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                tvThree.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                tvThree.setTextColor(getResources().getColor(R.color.white));
            } else {
                // Any other level, including "0" or an empty string, hides the whole badge row.
                lnWalletLevel.setVisibility(View.GONE);
            }
        } catch (Exception e){

        }

    }

    /**
     * Draws the card block from the current prepaidCardNumber: hidden when it is null or empty,
     * else shown masked or in full according to isHidden, with the same last-four rule as the eye
     * button.
     */
    private void setUpPrepaidCard() {
        if (prepaidCardNumber == null || "".equalsIgnoreCase(prepaidCardNumber)){
            lnPrePaidCardInfo.setVisibility(View.GONE);
        } else {
            lnPrePaidCardInfo.setVisibility(View.VISIBLE);

            if (isHidden){
                String cart_number = "**** **** **** **** ";
                if (prepaidCardNumber.length() > 4){
                    try {
                        cart_number = "**** **** **** **** " + prepaidCardNumber.substring(prepaidCardNumber.length()-4);
                    } catch (Exception e){

                    }
                }
                tvCardNumber.setText(cart_number);
            } else {
                tvCardNumber.setText(prepaidCardNumber);
            }
        }
    }

    /**
     * Fetches prepaid card info off the main thread with a progress dialog shown, then stores the
     * card token in the session and redraws the card block. Session-expiry codes also log the user
     * out.
     */
    public class GetPrepaidCardInfoTask  extends AsyncTask<String, String, PrePaidCardInfoResult> {

        /**
         * Built when the task is constructed, so the task must be created while the fragment is
         * attached to an activity.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final long mWalletId;
        private final long mWalletUserId;
        private final String mPhoneNumber;

        GetPrepaidCardInfoTask(long walletId, long userId, String phoneNumber) {
            this.mWalletId = walletId;
            this.mWalletUserId = userId;
            this.mPhoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidService service = new PrepaidService();
            PrePaidCardInfoResult result = null;
            try {
                result = service.getPrepaidCardInfo(mWalletId, mWalletUserId, mPhoneNumber);
            } catch (Exception e) {
            }
            return result;
        }

        /**
         * Called instead of onPostExecute after onPause cancels the task, so the dialog is hidden
         * and nothing is drawn.
         */
        @Override
        protected void onCancelled() {
            mGetPrepaidCardInfoTask = null;
            pDialog.hide();
        }

        /**
         * Runs on the main thread. The field is cleared first so a later onResume can start a new
         * fetch.
         */
        @Override
        protected void onPostExecute(final PrePaidCardInfoResult result) {
            mGetPrepaidCardInfoTask = null;
            pDialog.hide();

            // No result or no error code hides the block; setUpPrepaidCard at the end then decides
            // again from prepaidCardNumber.
            if (result == null || result.getErrorCode() == null){
                lnPrePaidCardInfo.setVisibility(View.GONE);
            } else {
                if (result.getErrorCode().equalsIgnoreCase("00")){
                    lnPrePaidCardInfo.setVisibility(View.VISIBLE);
                    if (result.getData() != null){
                        try {
                            // "00" with data stores the card token as the number; if getData is
                            // null the number stays empty, and setUpPrepaidCard hides the block
                            // despite the visible call above.
                            prepaidCardNumber = result.getData().getCardToken();
                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(prepaidCardNumber);
                        } catch (Exception e){

                        }
                    }
                } else {
                    lnPrePaidCardInfo.setVisibility(View.GONE);
                    // Session expired: log out and ask for a new login
                    if (result.getErrorCode().equalsIgnoreCase("112")
                            || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")){

                        SessionManager.getInstance(getActivity()).setLogin(false);
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                    }
                }
            }

            // Applies the final state in every path. After a failure prepaidCardNumber is still
            // empty, so the block ends hidden.
            setUpPrepaidCard();
        }
    }

    /**
     * Asks the prepaid service for the user's verification data and opens IdentificationFragment
     * either way. Only a missing result or error code shows an error dialog.
     */
    public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;

        GetVerifyUserInfoTask(long walletId, String userId, String phoneNumber) {
            this.mWalletId = walletId;
            this.mWalletUserId = userId;
            this.mPhoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidService service = new PrepaidService();
            PrePaidCardInfoResult result = null;
            UploadFileRequest request = new UploadFileRequest();
            request.setWalletId(mWalletId);
            request.setWalletUserId(mWalletUserId+"");
            request.setPhoneNumber(mPhoneNumber);

            try {
                result = service.getVerifyUserInfo(request);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            mGetVerifyUserInfoTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult result) {
            mGetVerifyUserInfoTask = null;
            pDialog.hide();

            // Null covers both a service exception in doInBackground and an empty answer; the user
            // sees a generic "try again" dialog and stays on this screen.
            if (result == null || result.getErrorCode() == null){
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            } else {
                // Success attaches the returned data under "dataPrePaid"; the failure branch below
                // opens the same fragment without it.
                if (result.getErrorCode().equalsIgnoreCase("00")){
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    // Tab choice: levels "1" or "2" select 0, "3" or "4" keep 1, and anything else
                    // selects 2, including a null session or level. For example level "5" gives 2.
                    int select_tab = 1;
                    if (mSessionManager != null && mSessionManager.getWalletLevel() != null
                            && (mSessionManager.getWalletLevel().equalsIgnoreCase("1")
                            || mSessionManager.getWalletLevel().equalsIgnoreCase("2"))){
                        select_tab = 0;
                    } else if (mSessionManager == null || mSessionManager.getWalletLevel() == null
                            || (!mSessionManager.getWalletLevel().equalsIgnoreCase("3")
                            && !mSessionManager.getWalletLevel().equalsIgnoreCase("4"))){
                        select_tab = 2;
                    }

                    // The tab numbers are put into the bundle only when data came back; with null
                    // data the fragment receives an empty bundle and chooses its own default.
                    if (result.getData() != null){
                        try {
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", select_tab);
                            bundle.putInt("FRAGMENT_POSITION", select_tab);
                        } catch (Exception e){

                        }
                    }
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int select_tab = 1;
                    if (mSessionManager != null && mSessionManager.getWalletLevel() != null
                            && (mSessionManager.getWalletLevel().equalsIgnoreCase("1")
                            || mSessionManager.getWalletLevel().equalsIgnoreCase("2"))){
                        select_tab = 0;
                    } else if (mSessionManager == null || mSessionManager.getWalletLevel() == null
                            || (!mSessionManager.getWalletLevel().equalsIgnoreCase("3")
                            && !mSessionManager.getWalletLevel().equalsIgnoreCase("4"))){
                        select_tab = 2;
                    }

                    bundle.putInt("SELECTED_PAGE_NUMBER", select_tab);
                    bundle.putInt("FRAGMENT_POSITION", select_tab);
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                }
            }
        }
    }
}
