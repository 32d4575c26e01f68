/*
 * Bottom-sheet dialog that asks a known user to type their password again. It shows the user's
 * name, the last four digits of their phone number and their avatar, and offers fingerprint,
 * forgotten-password and quit actions through a listener. The caller should set a request code
 * with reset and a listener with setLoginListener before showing it, because that code comes back
 * with every listener callback and is also the request code used to start the OTP screen. Pressing
 * login sends the stored phone number and the typed password through WalletUserController. The
 * controller then calls back into onComplete, which stores the new login session and refreshes the
 * push token in the background, or into onError, which shows an error or opens the OTP screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.FingerPrintHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as its own RequestListener, so the login request started from the button reports back to
 * onComplete or onError on this same instance.
 */
public class UIV3LoginAgainDialog extends BottomSheetDialogFragment implements BaseController.RequestListener {
    public static final String TAG = UIV3LoginAgainDialog.class.getName();
    /**
     * Set only in onAttach when the host is an AppCompatActivity, and left null otherwise.
     */
    public AppCompatActivity baseActivity;
    UIV3PasswordInputView edtpassword;
    UIV3Button btnLogin;
    ImageView ivClose;
    private WalletUserController mWalletUserController;
    /**
     * Created in onAttach, shown just before the login request and hidden in both request
     * callbacks.
     */
    private AwesomeProgressDialog progressDialog;
    /**
     * Holds the push-token state read and written by onComplete and UpdateFireBaseTokenTask; it is
     * only created in onCreateView, so the callbacks depend on the view having been built.
     */
    private SessionManager session;
    /**
     * Login-session singleton, a different class from session, that supplies the phone number,
     * name and avatar data and receives the new session after a login.
     */
    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager;
    private UIV3TextView tvError;
    /**
     * Request code supplied through reset; it stays 0 if reset is never called.
     */
    private int code;

    private UIV3LoginAgainDialogListener listener;

    /**
     * Builds a new dialog on every call, so each caller must set its own code and listener.
     */
    public static UIV3LoginAgainDialog getInstance() {
        return new UIV3LoginAgainDialog();
    }

    /**
     * Character.isSpaceChar is true for Unicode space, line and paragraph separators; tab and
     * newline are not space chars, so they are let through.
     */
    private boolean isAllowed(char c) {
        return !Character.isSpaceChar(c);
    }

    public void forceHideKeyboard(Context context) {
    }

    // Strips whitespace characters from the typed password
    private final InputFilter mPasswordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays true while every character passes; returning null then tells the InputFilter
            // contract to accept the source unchanged.
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) {
                    sb.append(c);
                } else {
                    keepOriginal = false;
                }
            }

            // Example: pasting "ab c" gives start 0 and end 4, sb becomes "abc", and "abc" is
            // inserted instead of the pasted text.
            if (keepOriginal) {
                return null;
            } else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    // Carries the source's spans over onto the shortened text, so a styled input
                    // keeps its spans after filtering.
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };
    /**
     * Holds the most recently started token update; each qualifying login replaces it.
     */
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;


    public UIV3LoginAgainDialog() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        progressDialog = new AwesomeProgressDialog(context);
        if (context instanceof AppCompatActivity) {
            baseActivity = (AppCompatActivity) context;
            // Pan mode shifts the window up when the keyboard opens instead of resizing it, which
            // keeps the password field in view.
            baseActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        }
    }

    @Override
    public void onComplete(int requestCode, Url urlServe, Response response) {
        if (response != null && response.getData() != null) {
            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
        }
        progressDialog.hide();
        dismiss();
        if (response == null) {
            return;
        }
        if (response.getErrorCode().equals("00")) {
            Gson g = new Gson();
            if (response.getData() != null) {
                PLog.d(TAG, PLog.LogCategory.COMMON, " - token received");
                // The response data's string form is parsed as JSON into WalletInfor; the login
                // session is stored only when it contains a wallet user.
                WalletInfor mWalletInfor = g.fromJson(response.getData().toString(), WalletInfor.class);
                WalletUser mWalletUser = mWalletInfor.getWalletUser();
                mWalletInfor.getWallet();
                mWalletInfor.getWalletAccount();
                if (mWalletUser != null) {
                    sessionManager.setVerifyIdNumber(mWalletUser.getVerifyIdNumber());
                    // Reads the password from the field after dismiss, which works because the
                    // view reference is still held.
                    sessionManager.createLoginSession(mWalletUser, mWalletInfor, response.getTokenRefresh(), edtpassword.getText().toString());
                }
            }

            // The token is sent when no phone number is stored for it, when the stored one differs
            // from the current phone, or when isChangeFirebaseNotifi is false, and only if a token
            // exists. Example: stored "A", current "B" leads to an update.
            if (sessionManager.getPhoneNumber() != null) {
                if (session.getFireBaseMsisdn() != null) {
                    if (!session.getFireBaseMsisdn().equalsIgnoreCase(sessionManager.getPhoneNumber()) || !session.isChangeFirebaseNotifi()) {
                        if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                            mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(sessionManager.getPhoneNumber(), session.getFireBaseToken());
                            // The empty array is ignored, since doInBackground uses the phone
                            // number and token given to the constructor.
                            mUpdateFireBaseTokenTask.execute(new String[0]);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                        mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(sessionManager.getPhoneNumber(), session.getFireBaseToken());
                        mUpdateFireBaseTokenTask.execute(new String[0]);
                    }
                }
            }

            // Called for every "00" response, even when the data was null and no session was
            // stored.
            if (listener != null) {
                listener.onLoginPasswordSuccess(code);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On show, the sheet is forced fully open and the collapsed step is skipped, so the whole
        // form is visible and dragging down hides the sheet instead of collapsing it.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_uiv3_bottom_login_again, container, false);

        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses; no listener callback is made for it.
                forceHideKeyboard(getContext());
                dismiss();
            }
        });

        View llCurrent = view.findViewById(R.id.llCurrent);
        ImageView ivAvatar = view.findViewById(R.id.ivAvatar);
        ivAvatar.setImageResource(R.drawable.uiv3_avatar);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvPhone = view.findViewById(R.id.tvPhone);
        View ivFinger = view.findViewById(R.id.ivFinger);
        // Hidden by default and shown further down only if fingerprint is set for this phone
        // number and the device supports it.
        ivFinger.setVisibility(View.GONE);
        ivFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceHideKeyboard(getContext());
                // Each action dismisses first and then reports the action together with the
                // request code, leaving the next step to the listener.
                dismiss();
                if (listener != null) {
                    listener.onActionLoginDialog(LoginAction.FINGER, code);
                }
            }
        });

        view.findViewById(R.id.tvForget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceHideKeyboard(getContext());
                dismiss();
                if (listener != null) {
                    listener.onActionLoginDialog(LoginAction.FORGET_PASS, code);
                }
            }
        });

        view.findViewById(R.id.tvQuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceHideKeyboard(getContext());
                dismiss();
                if (listener != null) {
                    listener.onActionLoginDialog(LoginAction.QUIT, code);
                }
            }
        });

        edtpassword = view.findViewById(R.id.edtpassword);
        tvError = view.findViewById(R.id.tvError);
        tvError.setVisibility(View.GONE);
        // setFilters replaces any filters the field already had with the whitespace filter alone.
        edtpassword.getEditText().setFilters(new InputFilter[]{mPasswordFilter});
        edtpassword.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The login button is enabled as soon as at least one character has been typed and
                // disabled again when the field is empty.
                if (s.length() >= 1) {
                    btnLogin.setButtonStateSuperApp(true, true);
                } else {
                    btnLogin.setButtonState(false, false);
                }

                // The first edit after a failed attempt hides the error text and resets the text
                // colour.
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.GONE);
                    edtpassword.setTextColor(R.color.neural_900);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtpassword.requestFocus();

        // Looked up after the text watcher is registered; the watcher only uses it on later text
        // changes.
        btnLogin = view.findViewById(R.id.btnLogin);

        session = new SessionManager(getActivity());

        sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getContext());
        // With no stored phone number the user block stays hidden, and fingerprint stays hidden
        // too.
        if (sessionManager == null || TextUtils.isEmpty(sessionManager.getPhoneNumber())) {
            llCurrent.setVisibility(View.GONE);
        } else {
            llCurrent.setVisibility(View.VISIBLE);
            tvName.setText(sessionManager.getUsername());
            // Shows only the last four characters, for example "0912345678" is shown as "5678".
            tvPhone.setText(sessionManager.getPhoneNumber().substring(sessionManager.getPhoneNumber().length() - 4));
            /*Avatar*/
            final int mRoundCorners = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
            RequestOptions mRequestOptions;
            RequestOptions mRequestOptions2;
            // Avatar source order: the remote URL if one is stored, else a file under the user's
            // external-storage folder when isFirstTimeChangeAvatar is true, else "<userId>.jpg",
            // else the default drawable.
            if(sessionManager.getAvatarUrl() != null && !sessionManager.getAvatarUrl().equals("")){
                mRequestOptions = new RequestOptions().transform(new RoundedCorners(mRoundCorners));
                Glide.with(getContext()).load(sessionManager.getAvatarUrl())
                        .apply(mRequestOptions)
                        .placeholder(R.drawable.uiv3_avatar)
                        .into(ivAvatar);
            }else{
                String userId = sessionManager.getWalletUserId();
                boolean isLastExternal = sessionManager.isFirstTimeChangeAvatar(userId);
                if(isLastExternal){
                    String avatar_path = Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + userId + "/" + sessionManager.getAvatarExternalPath(userId);
                    mRequestOptions2 = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mRoundCorners));

                    Glide.with(UIV3LoginAgainDialog.this)
                            .load(avatar_path)
                            .apply(mRequestOptions2)
                            .placeholder(R.drawable.uiv3_avatar)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAvatar);
                }else{
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + userId + ".jpg");
                    // A null bitmap, meaning the file is missing or cannot be decoded, falls back
                    // to the default avatar.
                    if (bitmap == null) {
                        ivAvatar.setImageResource(R.drawable.uiv3_avatar);
                    } else {
                        mRequestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mRoundCorners));
                        Glide.with(UIV3LoginAgainDialog.this)
                                .load(bitmap)
                                .apply(mRequestOptions)
                                .placeholder(R.drawable.uiv3_avatar)
                                .into(ivAvatar);
                    }
                }
            }

            if (sessionManager.isFingerSetWithMobile(sessionManager.getPhoneNumber()) && FingerPrintHelper.getInstance(getContext()).isSupportFinger(getContext())) {
                ivFinger.setVisibility(View.VISIBLE);
            }
        }


        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(getContext(), v);
                // A new controller is created on each press; onError later uses this latest one to
                // read the OTP details.
                mWalletUserController = new WalletUserController(getActivity());
                mWalletUserController.setRequestListener(UIV3LoginAgainDialog.this);
                // When offline, the request is not sent, and a one-button alert is shown whose
                // click handler adds nothing beyond the dialog's own handling.
                if (NetworkUtil.isAvailable(getActivity())) {
                    progressDialog.show();
                    mWalletUserController.requestLogin(sessionManager.getPhoneNumber(), edtpassword.getText().toString());
                } else {
                    UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getContext());
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setContent(getString(R.string.str_network));
                    dialog.setButtonTitle(getString(R.string.dialog_ok_button));
                    dialog.setButtonClick(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.show();
                }


            }
        });

        // The button starts in its disabled state until the text watcher sees input.
        btnLogin.setButtonState(false, true);

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        forceHideKeyboard(getContext());
        super.onDismiss(dialog);
    }


    @Override
    public void onError(int requestCode, BaseController.Error exception, Response response) {
        progressDialog.hide();
        if (!NetworkUtil.isAvailable(getActivity())) {
            // Returns without touching views if the host activity is already finishing.
            if (getActivity().isFinishing()) {
                return;
            }
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(R.string.str_network);

        } else {
            if (response == null) {
                // A null response while online returns before any message or red colour is shown.
                return;
            } else {
                if (response.getData() != null) {
                    // Codes "902" and "901" move to the OTP screen, passing the phone number, the
                    // OTP id (left empty if no detail is found or reading it throws), the action
                    // name and the typed password.
                    if (response.getErrorCode().equals("902") || response.getErrorCode().equals("901")) {
                        String otpId = "";
                        try {
                            OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                            if (otpItem != null)
                                otpId = otpItem.getOtpId();
                        } catch (Exception e) {
                            PLog.e(TAG, PLog.LogCategory.SNS_AUTH, e.getMessage());
                        }

                        Intent intent = new Intent(getContext(), ActivityFillOtp.class);
                        intent.putExtra("phoneNumber", sessionManager.getPhoneNumber());
                        intent.putExtra("otpId", otpId);
                        intent.putExtra("action", "LOGIN_V3");
                        intent.putExtra("password", edtpassword.getText().toString());
                        // The parent fragment, when there is one, starts the activity so the
                        // result arrives there; the request code is this dialog's code.
                        if (getParentFragment() != null)
                            getParentFragment().startActivityForResult(intent, code);
                        else
                            getActivity().startActivityForResult(intent, code);
                        dismiss();
                        return;
                    } else
                        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                }
                // Any other error shows the server's description.
                tvError.setVisibility(View.VISIBLE);

                tvError.setText(response.getErrorDescription());
            }
        }
        // Reached only by the offline branch and the general error branch.
        edtpassword.setTextColor(R.color.sematic_error_500);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Non-static inner task so that onPostExecute can write to the dialog's session.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn;
        private final String mApp_token;

        UpdateFireBaseTokenTask(String msisdn, String app_token) {
            mMsisdn = msisdn;
            mApp_token = app_token;

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationService mNotificationService = new NotificationService();
            // Runs the token update off the main thread; the result is handed to onPostExecute.
            return mNotificationService.updateFireBaseToken(mMsisdn, mApp_token);
        }

        @Override
        protected void onPostExecute(final NotificationResult res) {
            // A null result leaves the stored token state untouched, so the conditions in
            // onComplete still decide on the next login.
            if (res == null) {
                return;
            }
            // Records the phone number and token that were just sent, and then marks the change as
            // successful.
            session.createFireBaseTokenSession(mMsisdn, mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {
        }

    }

    /**
     * Only stores the request code; it does not clear the field or the error text.
     */
    public void reset(int code) {
        this.code = code;
    }

    /**
     * Actions reported to the listener by the fingerprint, forgotten-password and quit controls.
     */
    public enum LoginAction {
        FINGER,
        FORGET_PASS,
        QUIT
    }

    public void setLoginListener(UIV3LoginAgainDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react to the sheet's actions and to a successful login, each call
     * carrying the code set by reset.
     */
    public interface UIV3LoginAgainDialogListener {
        void onActionLoginDialog(LoginAction action, int code);

        void onLoginPasswordSuccess(int code);
    }
}
