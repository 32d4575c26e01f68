/*
 * Shows the signed-in wallet user's profile and lets its rows open ProfileEditorActivity,
 * depending on the wallet level stored in the session. initValue copies the profile from
 * SessionManager into fields. The prepaid card token comes from the session cache; when that is
 * empty, GetPrepaidCardInfoTask fetches it once off the main thread and caches it back. Editor and
 * OTP screens are started with request code 1. When one returns RESULT_OK, onActivityResult runs
 * GetUserInfoFinishTask with this fragment as listener, and onSuccess saves the refreshed data to
 * the session and repaints through updateProfile. Email verification goes through
 * WalletUserController, whose replies land in onComplete, onError or onExpire.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Serves as listener for both GetUserInfoFinishTask and WalletUserController. onComplete and
 * onError cast the host activity to BaseActivity to close its progress dialog.
 */
public class ProfileFragmentInfo extends Fragment implements GetUserInfoFinishTask.GetUserInfoListener, BaseController.RequestListener {

    private static final String TAG = "ProfileFragmentInfo";

    private View mView;
    private ImageView ivCopy;

    private CustomTextView tvCardNumber;
    private CustomTextView tvPrepaidLevel;

    private LinearLayout lnPrePaidCardInfo, lnMyIdentification;
    /**
     * initValue fills these from the session. userId stays text and is parsed to a long only when
     * the prepaid fetch starts. walletId is 0 until initValue runs.
     */
    private String userId = "";
    private String userName = "";
    private long walletId = 0;

    private CustomTextView mTvFullName;
    private CustomTextView mTvPhoneNumber;
    private CustomTextView mTvEmail;
    private LinearLayout lnEmail, mVerifyLayout;
    private CustomTextView mVerifyStatus, mResendVerifyEmail;
    private CustomTextView mTvCMND;
    private CustomTextView mWarningCMND;
    private CustomTextView mTvBirthday;
    private CustomTextView mTvSex;
    private CustomTextView mTvAddress;
    private WalletUserController mWalletUserController;

    /**
     * These are copies of session values taken by initValue, and the display code treats null and
     * empty alike. prePaidCard is set differently: from the session cache in onCreateView and by
     * the fetch task, and it is what the copy button puts on the clipboard.
     */
    private String email = "";
    private String phone = "";
    private String idNumber = "";
    private String birthday = "";
    private String sex = "";
    private String address = "";
    private String prePaidCard = "";

    /**
     * updateEmailStatus treats 0 as unverified and shows every other value as verified.
     */
    private int emailStatus;

    private SessionManager mSessionManager;

    private String[] arrAmountName = {"0đ", "300.000đ", "500.000đ"};
    private String[] arrPriceValues = {"0", "300000", "500000"};
    private String[] arrTypeName = {"Nhận OTP", "Vân tay"};
    private String[] arrTypeValues = {"0", "1"};
    /**
     * This is non-null only while a fetch is in flight. It is set when the task starts and cleared
     * in onPostExecute and onCancelled, so onDestroyView cancels only a running task.
     */
    private GetPrepaidCardInfoTask mGetPrepaidCardInfoTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set here, before onCreateView, because initValue and the row click handlers read
        // it.
        mSessionManager = SessionManager.getInstance(getActivity());
    }

    /**
     * Re-reads each profile value from the session. updateProfile calls it again after onSuccess
     * has written a fresh login session, so the fields mirror the newly stored data.
     */
    private void initValue() {
        walletId = mSessionManager.getWalletId();
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        idNumber = mSessionManager.getIdNumber();
        sex = mSessionManager.getSex();
        address = mSessionManager.getAddress();
        birthday = mSessionManager.getDob();
        emailStatus = mSessionManager.getVerifyEmailStatus();
    }

    /**
     * Hides the card row for a null or empty token and shows it otherwise. The text is set in both
     * cases, so an empty token also clears a number shown earlier.
     */
    private void setupPrePaidCard(String prePaidCard) {
        if (prePaidCard == null || prePaidCard.equalsIgnoreCase("")) {
            lnPrePaidCardInfo.setVisibility(View.GONE);
        } else {
            lnPrePaidCardInfo.setVisibility(View.VISIBLE);
        }
        tvCardNumber.setText(prePaidCard);
    }

    /**
     * Fetches the prepaid card token off the main thread. The progress dialog is built when the
     * task object is constructed, so it binds to the activity attached at that moment. It is shown
     * in onPreExecute and hidden in onPostExecute or onCancelled, whichever runs.
     */
    public class GetPrepaidCardInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        private final long mWalletId;
        private final long mWalletUserId;
        private final String mPhoneNumber;

        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        GetPrepaidCardInfoTask(long walletId, long walletUserId, String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... arg0) {
            PrepaidService prepaidService = new PrepaidService();
            // Any exception, such as a network failure, becomes a null result, which onPostExecute
            // treats as no new data.
            try {
                return prepaidService.getPrepaidCardInfo(mWalletId, mWalletUserId, mPhoneNumber);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult result) {
            // This is cleared first so that onDestroyView does not try to cancel a task that has
            // already finished.
            mGetPrepaidCardInfoTask = null;
            pDialog.hide();

            // Only error code 00 with data updates the token, and the token is cached in the
            // session so the next onCreateView skips the fetch. Codes 112, 111 and 900 mark the
            // session as logged out and pass the code to Utility.retryTimeOut. Any other code, or
            // a null result, leaves prePaidCard as it was.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null) {
                        try {
                            // An exception while reading or caching the token is ignored, and the
                            // row is still refreshed below.
                            prePaidCard = result.getData().getCardToken();
                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(prePaidCard);
                        } catch (Exception e) {
                        }
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), result.getErrorCode());
                }
            }
            // This runs on every outcome. For example, if the session cache was empty and the
            // fetch fails, prePaidCard is still empty, so the row stays hidden.
            setupPrePaidCard(prePaidCard);
        }

        /**
         * After cancel(true), AsyncTask calls this instead of onPostExecute, so only the dialog is
         * hidden and the card row is left untouched.
         */
        @Override
        protected void onCancelled() {
            mGetPrepaidCardInfoTask = null;
            pDialog.hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to container itself.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment_info, container, false);

        // This must run before the rows below read the copied fields.
        initValue();

        ImageView cmdClose = (ImageView) mView.findViewById(R.id.ivBack);
        cmdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnPrePaidCardInfo = (LinearLayout) mView.findViewById(R.id.lnPrePaidCardInfo);
        lnMyIdentification = (LinearLayout) mView.findViewById(R.id.lnMyIdentification);
        tvCardNumber = (CustomTextView) mView.findViewById(R.id.tvCardNumber);
        tvPrepaidLevel = (CustomTextView) mView.findViewById(R.id.tvPrepaidLevel);

        // Long.parseLong throws if userId is empty or not numeric. That skips only the fetch; the
        // wallet-level labels below are still set up.
        try {
            // The session cache is preferred, and a network fetch happens only when the cached
            // token is null or empty.
            prePaidCard = SessionManager.getInstance(getActivity()).getPrepaidCardNumber() != null ?
                    SessionManager.getInstance(getActivity()).getPrepaidCardNumber() : "";
            setupPrePaidCard(prePaidCard);
            if (prePaidCard == null || prePaidCard.equalsIgnoreCase("")) {
                try {
                    mGetPrepaidCardInfoTask = new GetPrepaidCardInfoTask(walletId, Long.parseLong(userId), phone);
                    mGetPrepaidCardInfoTask.execute();
                } catch (NumberFormatException e) {
                    PLog.e(TAG, PLog.LogCategory.UI, "Invalid wallet user id: " + userId);
                }
            }

            // Levels are compared as text: 5 gives the high label, 3 or 4 the medium one, and 1 or
            // 2 the low one. Any other value, or null, hides only the level text and leaves
            // lnMyIdentification at its layout default. An exception anywhere in this block skips
            // the rest of it, and setup continues with the copy button.
            if (mSessionManager != null && mSessionManager.getWalletLevel() != null
                    && mSessionManager.getWalletLevel().equalsIgnoreCase("5")) {
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh mức cao");
            } else if (mSessionManager != null && mSessionManager.getWalletLevel() != null
                    && (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4"))) {
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh trung bình");
            } else if (mSessionManager != null && mSessionManager.getWalletLevel() != null
                    && (mSessionManager.getWalletLevel().equalsIgnoreCase("1") || mSessionManager.getWalletLevel().equalsIgnoreCase("2"))) {
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh mức thấp");
            } else {
                tvPrepaidLevel.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        ivCopy = (ImageView) mView.findViewById(R.id.ivCopy);
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Copies whatever prePaidCard holds at click time, so a token that arrived
                    // from the fetch after the view was built is the one copied. Any exception,
                    // for example when the fragment has no activity, is ignored.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copy", prePaidCard);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép: " + prePaidCard, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        mTvFullName = (CustomTextView) mView.findViewById(R.id.tvFullName);
        // Each profile row falls back to the not-updated string when its session value is null or
        // empty.
        mTvFullName.setText(userName != null && !userName.equals("") ? userName : getString(R.string.text_not_update));

        mTvPhoneNumber = (CustomTextView) mView.findViewById(R.id.tvPhoneNumber);
        mTvPhoneNumber.setText(phone != null && !phone.equals("") ? phone : getString(R.string.text_not_update));

        // The listener is registered before updateEmailStatus wires the verify click, which sends
        // its request through this controller.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);

        mTvEmail = (CustomTextView) mView.findViewById(R.id.tvEmail);

        lnEmail = (LinearLayout) mView.findViewById(R.id.lnEmail);
        mVerifyLayout = (LinearLayout) mView.findViewById(R.id.verifyEmailLayout);
        mResendVerifyEmail = (CustomTextView) mView.findViewById(R.id.resendVerifyEmail);
        mVerifyStatus = (CustomTextView) mView.findViewById(R.id.verifyStatus);

        updateEmailStatus();

        mTvCMND = (CustomTextView) mView.findViewById(R.id.tvCMDN);
        mWarningCMND = (CustomTextView) mView.findViewById(R.id.warningCMND);
        updateCMND();
        LinearLayout lnCmnd = (LinearLayout) mView.findViewById(R.id.lnCMND);
        lnCmnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID-number row opens the editor unless the wallet level is 3 or 4; a null
                // session or a null level also allows editing. Request code 1 makes a successful
                // return reload the profile in onActivityResult.
                if (mSessionManager == null || mSessionManager.getWalletLevel() == null ||
                        (!mSessionManager.getWalletLevel().equalsIgnoreCase("3") && !mSessionManager.getWalletLevel().equalsIgnoreCase("4"))) {
                    Intent i = new Intent(getActivity(), ProfileEditorActivity.class);
                    i.putExtra("focusView", "lnCMND");
                    startActivityForResult(i, 1);
                }
            }
        });
        // A caller can pass focusIdNumber in the arguments to put focus on the ID-number row when
        // the screen opens.
        if (getArguments() != null && getArguments().getBoolean("focusIdNumber", false)) {
            lnCmnd.requestFocus();
        }

        mTvBirthday = (CustomTextView) mView.findViewById(R.id.tvBirthday);
        mTvBirthday.setText(birthday != null && !birthday.equals("") ? birthday : getString(R.string.text_not_update));

        mTvSex = (CustomTextView) mView.findViewById(R.id.tvSex);
        mTvSex.setText(sex != null && !sex.equals("") ? sex : getString(R.string.text_not_update));

        mTvAddress = (CustomTextView) mView.findViewById(R.id.tvAddress);
        mTvAddress.setText(address != null && !address.equals("") ? address : getString(R.string.text_not_update));

        LinearLayout lnFullName = (LinearLayout) mView.findViewById(R.id.lnFullName);
        lnFullName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-name row follows the same rule as the ID-number row, so it is locked at
                // level 3 or 4.
                if (mSessionManager == null || mSessionManager.getWalletLevel() == null ||
                        (!mSessionManager.getWalletLevel().equalsIgnoreCase("3") && !mSessionManager.getWalletLevel().equalsIgnoreCase("4"))) {
                    Intent i = new Intent(getActivity(), ProfileEditorActivity.class);
                    i.putExtra("focusView", "lnFullName");
                    startActivityForResult(i, 1);
                }
            }
        });

        LinearLayout lnBirthday = (LinearLayout) mView.findViewById(R.id.lnBirthday);
        lnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Birthday and sex are locked only at level 3. At level 4 these two rows stay
                // editable, while name and ID number do not.
                if (mSessionManager == null || mSessionManager.getWalletLevel() == null ||
                        (!mSessionManager.getWalletLevel().equalsIgnoreCase("3"))) {
                    Intent i = new Intent(getActivity(), ProfileEditorActivity.class);
                    i.putExtra("focusView", "lnBirthday");
                    startActivityForResult(i, 1);
                }
            }
        });

        LinearLayout lnSex = (LinearLayout) mView.findViewById(R.id.lnSex);
        lnSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSessionManager == null || mSessionManager.getWalletLevel() == null ||
                        (!mSessionManager.getWalletLevel().equalsIgnoreCase("3"))) {
                    Intent i = new Intent(getActivity(), ProfileEditorActivity.class);
                    i.putExtra("focusView", "lnSex");
                    startActivityForResult(i, 1);
                }
            }
        });

        LinearLayout lnAddress = (LinearLayout) mView.findViewById(R.id.lnAddress);
        lnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address row has no level check, so it opens the editor at every level.
                Intent i = new Intent(getActivity(), ProfileEditorActivity.class);
                i.putExtra("focusView", "lnAddress");
                startActivityForResult(i, 1);
            }
        });

        return mView;
    }

    /**
     * Refreshes the screen after onSuccess has saved new session data. initValue re-reads the
     * session and the rows get the raw values. Then updateEmailStatus and updateCMND redo the
     * email and ID-number rows, so those two get their placeholder and their verify or warning
     * state.
     */
    private void updateProfile(WalletUserResponse res) {
        initValue();
        mTvFullName.setText(userName);
        mTvPhoneNumber.setText(phone);
        mTvEmail.setText(email);
        mTvCMND.setText(idNumber);
        mTvBirthday.setText(birthday);
        mTvSex.setText(sex);
        mTvAddress.setText(address);
        updateEmailStatus();
        updateCMND();
    }

    private void updateEmailStatus() {
        // This is called from onCreateView and again from updateProfile. setOnClickListener
        // replaces the earlier listener, so repeated calls do not stack handlers.
        lnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ProfileEditorActivity.class);
                i.putExtra("focusView", "lnEmail");
                startActivityForResult(i, 1);
            }
        });

        // 0: email not verified yet
        if (emailStatus == 0) {
            // With status 0 and an email present, the verify row becomes a button that requests an
            // activation OTP. With no email there is nothing to verify, so the row is hidden and
            // the placeholder is shown.
            if (email != null && !email.equals("")) {
                mTvEmail.setText(email);

                mVerifyLayout.setVisibility(View.VISIBLE);
                mResendVerifyEmail.setVisibility(View.VISIBLE);
                mVerifyStatus.setText(getString(R.string.text_not_verify));
                mVerifyLayout.setClickable(true);
                mVerifyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request needs a network connection. Without one, only a warning
                        // dialog appears and no progress dialog is opened.
                        if (NetworkUtil.isAvailable(getActivity())) {
                            Otp otp = new Otp();
                            otp.setId("");
                            otp.setAdditionalInfo("");

                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            mWalletUserController.activeEmail(otp, mSessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                        } else {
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
                        }
                    }
                });
                // Android N and later take the Html.FROM_HTML_MODE_LEGACY flag, while older
                // versions only offer the one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mResendVerifyEmail.setText(Html.fromHtml(getResources().getString(R.string.text_send_verify_email) + " <font color=#057aff>" + getResources().getString(R.string.resend_otp_again), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mResendVerifyEmail.setText(Html.fromHtml(getResources().getString(R.string.text_send_verify_email) + " <font color=#057aff>" + getResources().getString(R.string.resend_otp_again)));

                }
            } else {
                mTvEmail.setText(getString(R.string.text_not_update));
                mVerifyLayout.setVisibility(View.GONE);
            }
        } else {
            // Any non-zero status is shown as verified. setClickable(false) stops the verify row
            // from reacting even if an earlier call gave it a click listener.
            mVerifyLayout.setVisibility(View.VISIBLE);
            mVerifyStatus.setText(getString(R.string.text_verify));
            mVerifyStatus.setVisibility(View.VISIBLE);
            mResendVerifyEmail.setVisibility(View.GONE);
            mVerifyLayout.setClickable(false);
            mTvEmail.setText(email);
        }
    }

    private void updateCMND() {
        // A null or empty ID number shows the placeholder and the warning line; a present value
        // hides the warning.
        if (idNumber != null && !idNumber.equals("")) {
            mTvCMND.setText(idNumber);
            mWarningCMND.setVisibility(View.GONE);
        } else {
            mTvCMND.setText(getString(R.string.text_not_update));
            mWarningCMND.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        // Writes the refreshed user and wallet into a new login session, reusing the stored
        // password, and then repaints from the session. A null response or missing data leaves the
        // screen unchanged.
        if (walletUserResponse != null && walletUserResponse.getData() != null) {
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser walletUser = walletUserResponse.getData().getWalletUser();
            WalletInfor walletInfor = walletUserResponse.getData();
            if (walletUser != null) {
                // The ID-number verification flag is stored only when the response carries a
                // wallet user.
                mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
            }
            mSessionManager.createLoginSession(walletUser, walletInfor, walletUserResponse.getTokenRefresh(), mSessionManager.getPassword());
            PLog.e(TAG, PLog.LogCategory.UI, "------" + walletUserResponse.getData().getWallet().getId());
            updateProfile(walletUserResponse);
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onDestroyView() {
        // The task is cancelled with interruption so that onPostExecute does not run after the
        // view is gone; onCancelled then hides the task's dialog.
        if (mGetPrepaidCardInfoTask != null) {
            mGetPrepaidCardInfoTask.cancel(true);
            mGetPrepaidCardInfoTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every screen this fragment starts uses request code 1, the editor and the email OTP
        // screen alike. Any successful return therefore reloads the user info by phone number.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                GetUserInfoFinishTask loadInfoTask = new GetUserInfoFinishTask(phone, true, getActivity(), this);
                loadInfoTask.execute();
            }
        }
    }

    @Override
    public void onComplete(int code, Url url, Response responseObject) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only error code 00 with data and a non-empty otpId moves on to ConfirmOtpEmailActivity,
        // and a successful return from it reloads the profile through onActivityResult. Other
        // replies just close the progress dialog.
        if (responseObject != null && responseObject.getErrorCode().equals("00") && responseObject.getData() != null) {
            String otpId = responseObject.getData().optString("otpId");
            if (otpId != null && !otpId.equals("")) {
                Intent intent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                intent.putExtra("otpId", otpId);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onError(int code, BaseController.Error error, Response responseObject) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Shows the server's error description, or a fixed busy message when there is no response
        // object. The OK button only dismisses the dialog.
        new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage(responseObject == null ? "Hệ thống đang bận" : responseObject.getErrorDescription())
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();
    }

    @Override
    public void onExpire(String mess) {
        // Expired sessions are passed, with the message, to Utility.retryLogin.
        Utility.retryLogin(getActivity(), mess);
    }
}
