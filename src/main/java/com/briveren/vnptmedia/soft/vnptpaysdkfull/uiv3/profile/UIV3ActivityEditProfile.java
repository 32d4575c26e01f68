/*
 * Shows the signed-in user's profile for editing, seeded from the SessionManager snapshot taken in
 * initValue, and lets the user change the email, pick an avatar and see the identity-verification
 * state. Text watchers compare each field with that snapshot to set change and error flags, and
 * setContinueButton turns those flags into the confirm button's state. Confirming runs
 * updateProfile, which validates and calls WalletUserController. Its result comes back through
 * onComplete or onError, which can chain an email-activation request and then an OTP screen.
 * Background AsyncTasks query the identity status, save a rotated and scaled avatar, and update
 * the email on its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.AvatarChooserDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3Spinner;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Receives WalletUserController results through the RequestListener callbacks. Every path that
 * calls showProgressDialog(true) before a controller request relies on onComplete or onError to
 * hide the dialog again.
 */
public class UIV3ActivityEditProfile extends BaseActivity implements BaseController.RequestListener {

    private LinearLayout llName, llID, llDate, llSex, llAddress;
    private UIV3EditText edtName, edtEmail, edtID, edtAddress;
    private UIV3Spinner spinnerSex;
    private UIV3Button btnConfirm;
    private UIV3TextView tvNameTitle, tvEmailError, tvIDTitle, tvIDError, tvDateTitle, tvDate, tvDateNote, tvDateError, tvSexTitle, tvAddressTitle, tvNameError;
    UIV3TextView tvEmailState, tvEmailSend;
    /**
     * Change flags, one per editable field. Each is true while the field's text differs from its
     * baseline value below, and setContinueButton enables confirming only if at least one of them
     * is set.
     */
    private boolean mCMNDChange, mBirthdayChange, mSexChange, mAddressChange, mFullNameChange, mEmailChange;
    /**
     * Baseline values read from the session by initValue. The watchers compare typed text with
     * these strings, and UpDateEmailTask replaces mEmail after the server accepts a new address,
     * so the saved address then counts as unchanged.
     */
    private String mName = "", mPhone = "", mEmail = "", mBirthday = "", mSex = "", mAddress = "", mIdNumber = "";
    private boolean mIsAvatarExist;
    /**
     * Title colours resolved once in onCreate: the primary colour for a focused field, the
     * semantic error colour, and the neutral colour for a field at rest.
     */
    private int activeColor, normalColor, errorColor;
    /**
     * Validation errors reported by the watchers. Any one of them set disables the confirm button
     * even when fields have changed.
     */
    private boolean isErrorCMND = false, isErrorName = false, isErrorBirthDay = false;
    private WalletUserController mWalletController;
    /**
     * Spinner labels in position order. Index 0 matches the server's sex code 0 and index 1
     * matches code 1, the same mapping onComplete uses when it stores the label back into the
     * session.
     */
    private String[] arrAmountName = {"Nữ", "Nam"};
    private AvatarChooserDialogFragment mAvatarChooser;
    private SessionManager sessionManager;
    private View llStateIdenInfor;
    /**
     * Cached verify-email status from the session. The code treats 0 as not yet verified and any
     * other value as verified.
     */
    private int emailStatus;
    View tvSexEmpty;
    View llEmailState, rlState;

    View llEmailStatus;
    private String userId = "";
    private View llEmail;
    private ImageView ivAvatar;
    /**
     * Avatar target edge in pixels: 72dp converted in onCreate. rotateImage uses it as the minimum
     * size for both sides of a saved avatar.
     */
    private int size = 0;
    View ivState;
    /**
     * Set until the spinner fires its first onItemSelected, which comes from the initial adapter
     * and selection setup rather than from the user, so that first call does not count as a
     * change.
     */
    private boolean isDefaultShow = true;

    UIV3TextView tvIdenState;


    /**
     * Reads the baseline profile from the session. It must run after sessionManager is assigned
     * and before the fields are filled, because the watchers added later compare against these
     * values.
     */
    private void initValue() {
        mName = sessionManager.getUsername();
        mAddress = sessionManager.getAddress();
        mEmail = sessionManager.getEmail();
        mPhone = sessionManager.getPhoneNumber();
        mIdNumber = sessionManager.getIdNumber();
        mSex = sessionManager.getSex();
        mBirthday = sessionManager.getDob();
        emailStatus = sessionManager.getVerifyEmailStatus();
    }

    /**
     * Accepts any Unicode letter, including Vietnamese letters with diacritics, and any space
     * character. Digits and punctuation are rejected.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    /**
     * Because && binds tighter than ||, the button is disabled when no field has changed or when
     * any error flag is set. For example, a changed address with isErrorName true still leaves it
     * disabled.
     */
    private void setContinueButton() {
        if (!mFullNameChange && !mEmailChange && !mCMNDChange && !mBirthdayChange && !mSexChange && !mAddressChange || isErrorCMND || isErrorName || isErrorBirthDay) {
            btnConfirm.setButtonState(false, false);
        } else {
            btnConfirm.setButtonState(true, true);
        }
    }

    /**
     * Clears earlier error styling, then checks the email, identity number and name in turn. Each
     * failing check overwrites focusView, so when several checks fail, the last one wins focus and
     * the name field takes priority.
     */
    private void updateProfile() {
        tvNameError.setVisibility(View.GONE);
        llName.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
        tvNameTitle.setTextColor(normalColor);
        tvDateError.setVisibility(View.GONE);
        llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
        llID.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
        tvIDTitle.setTextColor(normalColor);
        View focusView = null;
        boolean cancel = false;

        // A non-empty email that Utility.isValidEmail rejects is an error. An empty field is an
        // error only when a stored address exists, so the email can be left blank but cannot be
        // cleared once saved.
        if (edtEmail != null && edtEmail.getText() != null && !TextUtils.isEmpty(edtEmail.getText().toString())
                && !Utility.isValidEmail(edtEmail.getText().toString())) {
            focusView = edtEmail;
            cancel = true;
            tvEmailError.setText(getResources().getString(R.string.invalid_email));
            tvEmailError.setVisibility(View.VISIBLE);
            llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
        } else if (edtEmail.getText().toString().equals("") && mEmail != null && !mEmail.equals("")) {
            focusView = edtEmail;
            cancel = true;
            tvEmailError.setText(getResources().getString(R.string.warning_empty_input));
            tvEmailError.setVisibility(View.VISIBLE);
            llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
        } else if (!sessionManager.getIdNumber().equals("") && edtID.getText().toString().equals("")) {
            focusView = edtID;
            cancel = true;
            tvIDError.setText("Vui lòng nhập cmnd/HC/CCCD.");
            tvIDError.setVisibility(View.VISIBLE);
            llID.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
            tvIDTitle.setTextColor(errorColor);
        }
        // The ID is required when a number is on file or the session marks the number as verified,
        // meaning getVerifyIdNumber equals 1. In that case its length must be 8, 9 or 12: for
        // example, "12345678901" has 11 characters and fails.
        boolean isVerifyIdentified = sessionManager.getVerifyIdNumber() == 1;
        if (!(TextUtils.isEmpty(mIdNumber) && !isVerifyIdentified)) {
            String idNumber = edtID.getText().toString();
            int lengthCode = idNumber.length();
            if (TextUtils.isEmpty(idNumber)) {
                focusView = edtID;
                cancel = true;
                tvIDError.setVisibility(View.VISIBLE);
                tvIDError.setText(R.string.identified_not_empty);
                llID.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                tvIDTitle.setTextColor(errorColor);
            } else if (!(lengthCode == 8 || lengthCode == 9 || lengthCode == 12)) {
                focusView = edtID;
                cancel = true;
                tvIDError.setText(R.string.pvi_alert_enter_correct);
                tvIDError.setVisibility(View.VISIBLE);
                llID.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                tvIDTitle.setTextColor(errorColor);
            } else {
                tvIDError.setVisibility(View.GONE);
                llID.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                tvIDTitle.setTextColor(normalColor);
            }
        }

        if (TextUtils.isEmpty(edtName.getText().toString())) {
            tvNameError.setVisibility(View.VISIBLE);
            tvNameError.setText(R.string.name_not_empty);
            focusView = edtName;
            cancel = true;
            llName.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
            tvNameTitle.setTextColor(errorColor);
        }


        // On failure nothing is sent and the last failing field is focused. Because cancel is only
        // set together with focusView, focusView is non-null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            String birthday = "";

            // The displayed dd/MM/yyyy birthday is reformatted for the server. For example,
            // "05/03/1990" becomes "19900305000000", and an empty label sends an empty string.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dfInsert = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = null;
            try {
                if (!tvDate.getText().toString().equals("")) {

                    date = df.parse(tvDate.getText().toString());
                    System.out.println("Old Format :   " + df.format(date));
                    System.out.println("New Format :   " + dfInsert.format(date));
                    birthday = dfInsert.format(date);
                }
                // The spinner gives "0" for Nữ and "1" otherwise, or "-1" for the placeholder
                // label. The value is then recomputed from mSex, which the spinner listener keeps
                // equal to the chosen label, and an empty mSex sends "-1".
                String sex;
                if (!spinnerSex.getSelectedItem().toString().equals("Chưa cập nhật")) {
                    sex = spinnerSex.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("nữ") ? "0" : "1";
                } else {
                    sex = "-1";
                }

                if (!TextUtils.isEmpty(mSex)) {
                    sex = mSex.equalsIgnoreCase("Nữ") ? "0" : mSex.equalsIgnoreCase("Nam") ? "1" : sex;
                } else {
                    sex = "-1";
                }
                // Only the phone number is taken from the session. Every other value is the
                // current text of its field, and the progress dialog stays up until onComplete or
                // onError.
                if (NetworkUtil.isAvailable(UIV3ActivityEditProfile.this)) {
                    showProgressDialog(true);
                    mWalletController.updateProfile(mPhone, edtEmail.getText().toString(), edtName.getText().toString(), edtID.getText().toString(), birthday, sex, edtAddress.getText().toString(), WalletUser.UPDATE_USER_INFO);
                } else {
                    if (Utility.isValid(UIV3ActivityEditProfile.this)) {
                        new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.str_network))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                }
            } catch (ParseException e) {
            }
        }
    }

    /**
     * Triggered by the send link under the email field. It parses the birthday and sex the same
     * way as updateProfile, then sends only the current email through UpDateEmailTask, whose
     * result may chain an activation request.
     */
    private void updateProfileV2() {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dfInsert = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            String birthday = "";
            if (!tvDate.getText().toString().equals("")) {
                date = df.parse(tvDate.getText().toString());
                System.out.println("Old Format :   " + df.format(date));
                System.out.println("New Format :   " + dfInsert.format(date));
                birthday = dfInsert.format(date);
            }
            String sex = "";
            if (!spinnerSex.getSelectedItem().toString().equals("Chưa cập nhật")) {
                sex = spinnerSex.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("nữ") ? "0" : "1";
            }

            if (!TextUtils.isEmpty(mSex)) {
                sex = mSex.equalsIgnoreCase("Nữ") ? "0" : mSex.equalsIgnoreCase("Nam") ? "1" : sex;
            }
            // The progress dialog shown here is hidden by UpDateEmailTask on failure. On success
            // it stays up for the activation request that task starts.
            if (NetworkUtil.isAvailable(UIV3ActivityEditProfile.this)) {
                showProgressDialog(true);
                new UpDateEmailTask(edtEmail.getText().toString()).execute();
            } else {
                if (Utility.isValid(UIV3ActivityEditProfile.this)) {
                    new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.str_network))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            }
        } catch (ParseException e) {
        }
    }


    /**
     * Request code 100 is the OTP screen started from onComplete. On RESULT_OK the status is read
     * back from the session, which that screen presumably updated, and any non-zero status
     * switches the row to the verified style and hides the resend and send controls.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            emailStatus = sessionManager.getVerifyEmailStatus();
            if (emailStatus != 0) {
                tvEmailState.setText("Đã xác thực");
                tvEmailState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.neural_100));
                tvEmailState.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
                llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
                llEmailStatus.setVisibility(View.GONE);
                llEmailState.setVisibility(View.VISIBLE);
                tvEmailSend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back always reports RESULT_OK, the same as the navigation bar's back button.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handles only responses whose error code is "00". Other responses are ignored apart from the
     * dialog being hidden, and failures arrive through onError instead.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        showProgressDialog(false);
        if (response != null && response.getErrorCode().equals("00")) {
            // An activation response carries an otpId. A non-empty one opens the OTP screen with
            // request code 100, whose result onActivityResult reads.
            if (url.equals(WalletUser.ACTIVE_EMAIL)) {
                String otpId = response.getData().optString("otpId");
                if (otpId != null && !otpId.equals("")) {
                    Intent intent = new Intent(this, UIV3ActivityFillOtpActiveEmail.class);
                    intent.putExtra("otpId", otpId);
                    startActivityForResult(intent, 100);
                }
            } else {
                // Every other successful URL is taken to be a profile update whose data parses as
                // WalletInfor. Sex code 0 is stored as "Nữ" and every other code as "Nam", and the
                // login session is rebuilt from the returned user together with the stored
                // password.
                Gson gson = new Gson();
                if (response.getData() != null) {
                    WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser user = walletInfor.getWalletUser();
                    CustomerInfor customerInfor = walletInfor.getCustomerInfo();
                    if (customerInfor != null) {
                        if (customerInfor.getSex() == 0) {
                            sessionManager.setSex("Nữ");
                        } else {
                            sessionManager.setSex("Nam");
                        }
                        sessionManager.setVerifyIdNumber(customerInfor.getVerifyIdNumber());
                        sessionManager.createLoginSession(user, walletInfor, response.getTokenRefresh(), sessionManager.getPassword());
                        // When the submitted email matches the baseline (case-insensitive,
                        // trimmed), nothing more is done. Otherwise the row is marked pending and
                        // an activation OTP is requested for the new address, which leads back
                        // here with ACTIVE_EMAIL.
                        if (!TextUtils.isEmpty(mEmail) && mEmail.equalsIgnoreCase(edtEmail.getText().toString().trim())) {
                            return;
                        } else {
                            tvEmailState.setText("Đang chờ xác thực");
                            tvEmailState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500));
                            tvEmailState.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                            llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                            llEmailStatus.setVisibility(View.VISIBLE);
                            llEmailState.setVisibility(View.VISIBLE);
                            tvEmailSend.setVisibility(View.GONE);
                            if (NetworkUtil.isAvailable(this)) {
                                Otp otp = new Otp();
                                otp.setId("");
                                otp.setAdditionalInfo("");
                                showProgressDialog(true);
                                mWalletController.activeEmail(otp, sessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                            }
                        }
                    } else if (user != null) {
                        // This WalletCustom is filled from the user but not passed on anywhere in
                        // this method.
                        WalletCustom mWallet = new WalletCustom(user.getId());
                        mWallet.setPhoneNumber(user.getPhoneNumber());
                        mWallet.setName(user.getName());
                        mWallet.setEmail(user.getEmail());
                        mWallet.setIdNumber(user.getIdNumber());
                        mWallet.setAddress(user.getAddress());
                        if (user.getSex() == 0) {
                            sessionManager.setSex("Nữ");
                        } else {
                            sessionManager.setSex("Nam");
                        }
                        sessionManager.setVerifyIdNumber(user.getVerifyIdNumber());
                        sessionManager.createLoginSession(user, walletInfor, response.getTokenRefresh(), sessionManager.getPassword());
                        if (!TextUtils.isEmpty(mEmail) && mEmail.equalsIgnoreCase(edtEmail.getText().toString().trim())) {
                            return;
                        } else {
                            tvEmailState.setText("Đang chờ xác thực");
                            tvEmailState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500));
                            tvEmailState.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                            llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                            llEmailStatus.setVisibility(View.VISIBLE);
                            llEmailState.setVisibility(View.VISIBLE);
                            tvEmailSend.setVisibility(View.GONE);
                            if (NetworkUtil.isAvailable(this)) {
                                Otp otp = new Otp();
                                otp.setId("");
                                otp.setAdditionalInfo("");
                                showProgressDialog(true);
                                mWalletController.activeEmail(otp, sessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the session is loaded and initValue runs before any field is filled.
        // Each field's text is set before its watcher is added where shown, and the controller is
        // created near the end, before any confirm click can reach updateProfile.
        setContentView(R.layout.activity_uiv3_edit_profile);
        // For example, at a density of 3.0 this gives 216 px, the minimum edge that rotateImage
        // scales a saved avatar down to.
        size = ScreenSizeUtils.dpToPx(72, this);
        sessionManager = SessionManager.getInstance(this);
        userId = sessionManager.getWalletUserId();
        initValue();
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setResult(RESULT_OK);
                finish();
            }
        });
        navigationBar.setTittle("Thông Tin Cá Nhân");

        ivAvatar = findViewById(R.id.ivAvatar);
        int roundPx = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

        // A server avatar URL takes precedence over any local file.
        if (!TextUtils.isEmpty(sessionManager.getAvatarUrl())) {
            Glide.with(UIV3ActivityEditProfile.this)
                    .load(sessionManager.getAvatarUrl())
                    .transform(new RoundedCorners(roundPx))
                    .placeholder(R.drawable.uiv3_avatar)
                    .into(ivAvatar);
            mIsAvatarExist = true;


        } else {
            String userWallet = sessionManager.getWalletUserId();
            boolean checkFirstCreateAvatar = sessionManager.isFirstTimeChangeAvatar(userWallet);
            // Until the user picks a new avatar, the image is read from <external
            // storage>/FENBENO/Avatar/<wallet user id>.jpg. If no bitmap can be decoded there, the
            // placeholder is shown.
            if (!checkFirstCreateAvatar) {
                Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                        + "/FENBENO/Avatar/" + userWallet + ".jpg");
                if (bm == null) {
                    mIsAvatarExist = false;
                    ivAvatar.setImageResource(R.drawable.uiv3_avatar);
                } else {

                    mIsAvatarExist = true;
                    Glide.with(UIV3ActivityEditProfile.this).load(bm)
                            .transform(new CenterCrop(), new RoundedCorners(roundPx))
                            .placeholder(R.drawable.uiv3_avatar)
                            .into(ivAvatar);
                }
            } else {
                // After the user has picked an avatar, the saved file name is read from the
                // session and loaded from a per-user folder. Memory and disk caching are turned
                // off so that a newly saved file is read fresh instead of served from Glide's
                // cache.
                String avatarUrl = Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" +
                        userWallet + "/" + sessionManager.getAvatarExternalPath(userWallet);
                Glide.with(this)
                        .load(avatarUrl)
                        .transform(new CenterCrop(), new RoundedCorners(roundPx))
                        .placeholder(R.drawable.uiv3_avatar)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAvatar);
            }

        }
        // The avatar row's click listener does nothing, so mAvatarChooser is never opened from
        // this screen.
        findViewById(R.id.llAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        UIV3TextView tvPhoneTitle = findViewById(R.id.tvPhoneTitle);
        UIV3EditText edtPhone = findViewById(R.id.edtPhone);
        edtPhone.setHint("Nhập số điện thoại");
        // The phone number is shown through Utility.convertPhone and can never be edited or
        // focused.
        edtPhone.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
        edtPhone.setEnabled(false);
        edtPhone.setFocusable(false);
        edtPhone.setFocusableInTouchMode(false);

        activeColor = ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.primary_500);
        errorColor = ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500);
        normalColor = ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.neural_900);

        llName = findViewById(R.id.llName);
        tvNameTitle = findViewById(R.id.tvNameTitle);
        edtName = findViewById(R.id.edtName);
        edtName.setHint("Nhập họ và tên");
        tvNameError = findViewById(R.id.tvNameError);

        // Focus switches the row to its focus background and active title colour. Losing focus
        // restores the neutral look, and any error background set earlier is replaced.
        edtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    llName.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_focus);
                    tvNameTitle.setTextColor(activeColor);
                } else {
                    llName.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                    tvNameTitle.setTextColor(normalColor);
                }
            }
        });
        edtName.setText(mName);
        // The second setFilters call replaces the first array. The filters in force are
        // mUserNamePattern, a 300-character limit and upper-casing.
        edtName.setFilters(new InputFilter[]{mFullNamePattern, new InputFilter.AllCaps()});
        edtName.setFilters(new InputFilter[]{mUserNamePattern, new InputFilter.LengthFilter(300), new InputFilter.AllCaps()});
        edtName.addTextChangedListener(mFullNameWatcher);

        llEmail = findViewById(R.id.llEmail);
        llEmailStatus = findViewById(R.id.llEmailStatus);
        llEmailStatus.setVisibility(View.GONE);


        llEmailState = findViewById(R.id.llEmailState);
        tvEmailState = findViewById(R.id.tvEmailState);
        tvEmailSend = findViewById(R.id.tvEmailSend);
        tvEmailSend.setVisibility(View.GONE);
        // The send link appears only while the typed address differs from the stored one and
        // matches the platform email pattern. See mEmailWatcher.
        tvEmailSend.setOnClickListener(v -> updateProfileV2());
        edtEmail = findViewById(R.id.edtEmail);
        edtEmail.setHint("Nhập địa chỉ email");
        tvEmailError = findViewById(R.id.tvEmailError);

        edtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // The text is set before the watcher is attached, so filling in the stored address does
        // not mark the email as changed.
        edtEmail.setText(mEmail);
        edtEmail.addTextChangedListener(mEmailWatcher);
        // Input that contains anything other than ASCII letters, digits, '@', '.', '_', '-' or '+'
        // is rejected.
        // Returning null keeps the input unchanged.
        edtEmail.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // When a chunk is inserted whole, start is 0 and end equals its length. The
                // returned subsequence is then empty, so the insertion is dropped.
                if (!"".equals(source.toString())) {
                    String ps = "^[a-zA-Z0-9\\@\\.\\_\\-\\+]+$";
                    Pattern pattern;
                    Matcher matcher;
                    pattern = Pattern.compile(ps);
                    matcher = pattern.matcher(source);
                    boolean allowed = matcher.matches();
                    if (!allowed)
                        return source.subSequence(0, source.length() - end);
                }
                return null;
            }
        }});
        emailStatus = sessionManager.getVerifyEmailStatus();
        // Resend asks the server for a new activation OTP for the stored wallet user. The reply is
        // handled in onComplete's ACTIVE_EMAIL branch.
        findViewById(R.id.tvResend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isAvailable(UIV3ActivityEditProfile.this)) {
                    Otp otp = new Otp();
                    otp.setId("");
                    otp.setAdditionalInfo("");
                    showProgressDialog(true);
                    mWalletController.activeEmail(otp, sessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                } else {
                    new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.str_network))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            }
        });
        // Three states are shown: pending, with resend visible, when status is 0 and an address is
        // stored; not verified when status is 0 and no address is stored; verified otherwise.
        if (emailStatus == 0) {
            if (mEmail != null && !mEmail.equals("")) {
                llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                tvEmailState.setText("Đang chờ xác thực");
                tvEmailState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500));
                tvEmailState.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                llEmailStatus.setVisibility(View.VISIBLE);
            } else {
                llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                tvEmailState.setText("Chưa xác thực");
                tvEmailState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_warning_700));
                tvEmailState.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                llEmailStatus.setVisibility(View.GONE);
            }
        } else {
            tvEmailState.setText("Đã xác thực");
            tvEmailState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.neural_100));
            tvEmailState.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
            llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
            llEmailStatus.setVisibility(View.GONE);
        }


        llStateIdenInfor = findViewById(R.id.llStateIdenInfor);
        llID = findViewById(R.id.llID);
        tvIDTitle = findViewById(R.id.tvIDTitle);
        edtID = findViewById(R.id.edtID);
        edtID.setHint("Nhập số CMND/CCCD/HC");
        tvIDError = findViewById(R.id.tvIDError);
        edtID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llID.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_focus);
                    tvIDTitle.setTextColor(activeColor);
                } else {
                    llID.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                    tvIDTitle.setTextColor(normalColor);
                }
            }
        });
        edtID.setText(mIdNumber);
        edtID.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The ID allows ASCII letters and digits only. A chunk containing anything else is
                // dropped the same way as in the email filter.
                if (!"".equals(source.toString())) {
                    String ps = "^[a-zA-Z0-9]+$";
                    Pattern pattern;
                    Matcher matcher;
                    pattern = Pattern.compile(ps);
                    matcher = pattern.matcher(source);
                    boolean allowed = matcher.matches();
                    if (!allowed)
                        return source.subSequence(0, source.length() - end);
                }
                return null;
            }
        }});
        edtID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textNumber = s.toString();
                // Same rule as in updateProfile: with a stored number or a verified flag, the
                // field must hold 8, 9 or 12 characters. Both branches set mCMNDChange by exact
                // comparison with the baseline and then refresh the button.
                boolean isVerifyIdentified = sessionManager.getVerifyIdNumber().equals(1);
                if ((!TextUtils.isEmpty(mIdNumber) || isVerifyIdentified)) {
                    if (TextUtils.isEmpty(textNumber)) {
                        isErrorCMND = true;
                        tvIDError.setVisibility(View.VISIBLE);
                        tvIDError.setText(R.string.identified_not_empty);
                    } else {
                        int lengthCode = textNumber.length();
                        if (lengthCode == 8 || lengthCode == 9 || lengthCode == 12) {
                            tvIDError.setVisibility(View.GONE);
                            isErrorCMND = false;
                        } else {
                            isErrorCMND = true;
                            tvIDError.setText(R.string.pvi_alert_enter_correct);
                            tvIDError.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!mIdNumber.equals(s.toString())) {
                        mCMNDChange = true;
                    } else {
                        mCMNDChange = false;
                    }
                } else {
                    // an empty number is accepted while no identity number is on file
                    int lengthCode = textNumber.length();
                    // For example, "1234567" (7 characters) is an error, while "" and "123456789"
                    // are not.
                    if (lengthCode > 0 && lengthCode != 8 && lengthCode != 9 && lengthCode != 12) {
                        isErrorCMND = true;
                        tvIDError.setText(R.string.pvi_alert_enter_correct);
                        tvIDError.setVisibility(View.VISIBLE);
                    } else {
                        tvIDError.setVisibility(View.GONE);
                        isErrorCMND = false;
                    }
                    if (!mIdNumber.equals(s.toString())) {
                        mCMNDChange = true;
                    } else {
                        mCMNDChange = false;
                    }
                }
                setContinueButton();
            }
        });
        llDate = findViewById(R.id.llDate);
        tvDateTitle = findViewById(R.id.tvDateTitle);
        tvDate = findViewById(R.id.tvDate);
        tvDateNote = findViewById(R.id.tvDateNote);
        tvDateError = findViewById(R.id.tvDateError);
        // The birthday is shown as stored, with no reformatting. updateProfile later parses this
        // label as dd/MM/yyyy.
        if (!TextUtils.isEmpty(mBirthday)) {
            tvDate.setText(mBirthday);
            tvDate.setVisibility(View.VISIBLE);
            tvDateNote.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.GONE);
            tvDateNote.setVisibility(View.VISIBLE);
            tvDateNote.setText("Chọn ngày tháng năm sinh");
        }
        // Tapping the date row does nothing, so the birthday label keeps the value loaded from the
        // session.
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        /*************giới tính********************/
        llSex = findViewById(R.id.llSex);
        // The sex row is hidden. The spinner still exists, and updateProfile reads its selection.
        llSex.setVisibility(View.GONE);
        tvSexEmpty = findViewById(R.id.tvSexEmpty);
        tvSexTitle = findViewById(R.id.tvSexTitle);
        spinnerSex = findViewById(R.id.spinnerSex);
        SexAdapter adapter = new SexAdapter(UIV3ActivityEditProfile.this, R.layout.view_spinner_item_uiv3, arrAmountName);
        spinnerSex.setAdapter(adapter);
        if (TextUtils.isEmpty(mSex)) {
            tvSexEmpty.setVisibility(View.VISIBLE);
        } else {
            tvSexEmpty.setVisibility(View.GONE);
            // A stored label that is neither "Nữ" nor "Nam" leaves the spinner at its default
            // position 0.
            if (mSex.equalsIgnoreCase("Nữ")) {
                spinnerSex.setSelection(0);
            } else if (mSex.equalsIgnoreCase("Nam")) {
                spinnerSex.setSelection(1);
            }
        }
        spinnerSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // The first callback, caused by setting the adapter and selection, only clears the
                // flag. Later callbacks compare the picked label with mSex, mark the change and
                // overwrite mSex, so mSexChange reflects only the most recent pick.
                if (isDefaultShow) {
                    isDefaultShow = false;
                } else {
                    tvSexEmpty.setVisibility(View.GONE);
                    mSexChange = !mSex.equals(arrAmountName[position]);
                    mSex = arrAmountName[position];
                    setContinueButton();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerSex.performClick();
            }
        });

        findViewById(R.id.ivSex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerSex.performClick();
            }
        });

        llAddress = findViewById(R.id.llAddress);
        tvAddressTitle = findViewById(R.id.tvAddressTitle);
        edtAddress = findViewById(R.id.edtAddress);
        edtAddress.setHint("Nhập địa chỉ ");
        edtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llAddress.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_focus);
                    tvAddressTitle.setTextColor(activeColor);
                } else {
                    llAddress.setBackgroundResource(R.drawable.bkg_uiv3_profile_item);
                    tvAddressTitle.setTextColor(normalColor);
                }
            }
        });
        edtAddress.setText(mAddress);
        edtAddress.addTextChangedListener(mAddressWatcher);


        // Confirming validates the form and sends the profile. Whether the button can be pressed
        // is decided by setContinueButton.
        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });


        // Called once here with all change flags false, so the button starts disabled.
        setContinueButton();
        mWalletController = new WalletUserController(this);
        mWalletController.setRequestListener(this);


        // Wallet levels 3, 4 and 5 lock the name field. The lines that follow then lock the name,
        // ID and address for every level, leaving the email as the only editable text field.
        if (sessionManager.getWalletLevel().equalsIgnoreCase("3")
                || sessionManager.getWalletLevel().equalsIgnoreCase("4")
                || sessionManager.getWalletLevel().equalsIgnoreCase("5")) {
            tvNameTitle.setTextColor(getResources().getColor(R.color.neural_600));
            edtName.setTextColor(getResources().getColor(R.color.neural_600));
            edtName.setEnabled(false);
            edtName.setFocusable(false);
            edtName.setFocusableInTouchMode(false);
        }
        tvNameTitle.setTextColor(getResources().getColor(R.color.neural_600));
        edtName.setTextColor(getResources().getColor(R.color.neural_600));
        edtName.setEnabled(false);
        edtName.setFocusable(false);
        edtName.setFocusableInTouchMode(false);
        edtID.setTextColor(getResources().getColor(R.color.neural_600));
        edtID.setEnabled(false);
        edtID.setFocusable(false);
        edtID.setFocusableInTouchMode(false);
        edtAddress.setTextColor(getResources().getColor(R.color.neural_600));
        edtAddress.setEnabled(false);
        edtAddress.setFocusable(false);
        edtAddress.setFocusableInTouchMode(false);

        tvIdenState = findViewById(R.id.tvIdenState);
        rlState = findViewById(R.id.rlState);
        rlState.setEnabled(false);

        ivState = findViewById(R.id.ivState);
        View llIDInfor = findViewById(R.id.llIDInfor);
        AppCompatTextView tvTypeIC = findViewById(R.id.tvType);
        AppCompatTextView tvAddressIC = findViewById(R.id.tvAddressDate);
        AppCompatTextView tvDateIC = findViewById(R.id.tvDateProvide);

        View llIdType = findViewById(R.id.llIdType);
        View llDateIssued = findViewById(R.id.llAddressDate);
        View llDateProvide = findViewById(R.id.llDateProvide);
        View llDateEnd = findViewById(R.id.llDateEnd);
        AppCompatTextView tvDateEnd = findViewById(R.id.tvDateEnd);

        // The identity card block is shown only when a number is on file. Each detail row inside
        // it is hidden when its session value is empty.
        if (TextUtils.isEmpty(sessionManager.getIdNumber())) {
            llIDInfor.setVisibility(View.GONE);
        } else {
            // The type is matched by substring on the upper-cased value, for example "cccd" or
            // "Căn cước công dân" both map to the citizen card label. An unmatched type hides the
            // row.
            if (!TextUtils.isEmpty(sessionManager.getidNumberType())) {
                llIdType.setVisibility(View.VISIBLE);
                if (sessionManager.getIdNumberType().toUpperCase().contains("CMT")
                        || sessionManager.getIdNumberType().toUpperCase().contains("CMND")
                        || sessionManager.getIdNumberType().toUpperCase().contains("CHỨNG MINH NHÂN DÂN")) {
                    tvTypeIC.setText("Chứng Minh Nhân Dân");
                } else if (sessionManager.getIdNumberType().toUpperCase().contains("CCCD")
                        || sessionManager.getIdNumberType().toUpperCase().contains("CĂN CƯỚC CÔNG DÂN")) {
                    tvTypeIC.setText("Căn Cước Công Dân");
                } else if (sessionManager.getIdNumberType().toUpperCase().contains("HO_CHIEU")
                        || sessionManager.getIdNumberType().toUpperCase().contains("HỘ CHIẾU")) {
                    tvTypeIC.setText("Hộ Chiếu");
                } else {
                    llIdType.setVisibility(View.GONE);
                }
            } else {
                llIdType.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sessionManager.getidNumberIssuedDate())) {
                llDateProvide.setVisibility(View.VISIBLE);
                tvDateIC.setText(sessionManager.getidNumberIssuedDate());
            } else {
                llDateProvide.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(sessionManager.getidNumberIssuedPlace())) {
                llDateIssued.setVisibility(View.VISIBLE);
                tvAddressIC.setText(sessionManager.getidNumberIssuedPlace());
            } else {
                llDateIssued.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(sessionManager.getidNumberExpiredDate())) {
                // A stored value equal to this prompt text counts as no expiry date, so the row is
                // hidden.
                if (!sessionManager.getidNumberExpiredDate().equalsIgnoreCase("Ngày hết hạn giấy tờ")) {
                    llDateEnd.setVisibility(View.VISIBLE);
                    tvDateEnd.setText(sessionManager.getidNumberExpiredDate());
                } else {
                    llDateEnd.setVisibility(View.GONE);
                }
            } else {
                llDateEnd.setVisibility(View.GONE);
            }

            llIDInfor.setVisibility(View.VISIBLE);
        }
        // A customer info id above zero, a successful eKYC or a stored KYC status of 1 is enough
        // to show the verified state and write status 1 back, with no network call. Otherwise the
        // status is fetched by GetVerifyUserInfoTask.
        if (sessionManager.getCustomerInfoId() > 0
                || sessionManager.isEkycSuccess()
                || sessionManager.getKycStatus() == 1) {
            llStateIdenInfor.setVisibility(View.VISIBLE);
            rlState.setVisibility(View.VISIBLE);
            rlState.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
            tvIdenState.setText("Đã định danh");
            tvIdenState.setTextColor(ContextCompat.getColor(this, R.color.neural_100));
            tvIdenState.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
            sessionManager.setKycStatus(1);
            ivState.setVisibility(View.INVISIBLE);
        } else {
            rlState.setVisibility(View.VISIBLE);
            llStateIdenInfor.setVisibility(View.GONE);
            new GetVerifyUserInfoTask(sessionManager.getWalletId(), sessionManager.getWalletUserId(),
                    sessionManager.getPhoneNumber()).execute();
        }

    }


   /**
    * Fetches the identity-verification status off the main thread and maps it onto the state row.
    * It also stores the result as KYC status 0 (pending), 1 (verified) or 2 (not verified), and
    * only in states 0 and 2 does the row open IdentificationActivity.
    */
   public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(UIV3ActivityEditProfile.this);

        GetVerifyUserInfoTask(long walletId, String walletUserId, String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }


        @Override
        protected PrePaidCardInfoResult doInBackground(String... uri) {
            PrepaidService service = new PrepaidService();
            UploadFileRequest request = new UploadFileRequest();
            request.setWalletId(this.mWalletId);
            request.setWalletUserId(mWalletUserId + "");
            request.setPhoneNumber(mPhoneNumber);
            PrePaidCardInfoResult response = null;
            try {
                response = service.getVerifyUserInfo(request);
            } catch (Exception e) {
                response = null;

            }
            return response;
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(PrePaidCardInfoResult result) {
            pDialog.hide();
            // A null result or one without an error code leaves the row as it is.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() == null) {
                        return;
                    }
                    // Status 0 means pending, 1 means verified and 2 means not verified. For any
                    // other status, or when data is null, the method returns without changes.
                    if (result.getData().getStatus() == 0) {
                        rlState.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                        tvIdenState.setText("Đang chờ định danh");
                        tvIdenState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500));
                        tvIdenState.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                        sessionManager.setKycStatus(0);
                        ivState.setVisibility(View.INVISIBLE);
                    } else if (result.getData().getStatus() == 1) {
                        rlState.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_accept);
                        tvIdenState.setText("Đã định danh");
                        tvIdenState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.neural_100));
                        tvIdenState.setBackgroundResource(R.drawable.bkg_uiv3_state_accept);
                        sessionManager.setKycStatus(1);
                        ivState.setVisibility(View.INVISIBLE);
                        llStateIdenInfor.setVisibility(View.VISIBLE);
                        // Returns early so the detail block stays visible. Every other path that
                        // changes the row reaches the line that hides it.
                        return;
                    } else if (result.getData().getStatus() == 2) {
                        rlState.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                        tvIdenState.setText("Chưa định danh");
                        tvIdenState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_warning_700));
                        tvIdenState.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                        rlState.setEnabled(true);
                        ivState.setVisibility(View.VISIBLE);
                        rlState.setOnClickListener(v -> {
                            Intent i = new Intent(UIV3ActivityEditProfile.this, IdentificationActivity.class);
                            startActivity(i);
                        });
                        sessionManager.setKycStatus(2);
                    } else {
                        return;
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("49")) {
                    rlState.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    tvIdenState.setText("Chưa định danh");
                    tvIdenState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_warning_700));
                    tvIdenState.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                    rlState.setEnabled(true);
                    ivState.setVisibility(View.VISIBLE);
                    rlState.setOnClickListener(v -> {
                        Intent i = new Intent(UIV3ActivityEditProfile.this, IdentificationActivity.class);
                        startActivity(i);
                    });
                    sessionManager.setKycStatus(2);
                } else if (result.getErrorCode().equalsIgnoreCase("727")
                        || result.getErrorCode().equalsIgnoreCase("728")
                        || result.getErrorCode().equalsIgnoreCase("12")
                        || result.getErrorCode().equalsIgnoreCase("725")
                        || result.getErrorCode().equalsIgnoreCase("724")) {
                    rlState.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                    tvIdenState.setText("Chưa định danh");
                    ivState.setVisibility(View.VISIBLE);
                    tvIdenState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_warning_700));
                    tvIdenState.setBackgroundResource(R.drawable.bkg_uiv3_state_no_iden);
                    rlState.setEnabled(true);
                    rlState.setOnClickListener(v -> {
                        Intent i = new Intent(UIV3ActivityEditProfile.this, IdentificationActivity.class);
                        startActivity(i);
                    });
                    sessionManager.setKycStatus(2);
                } else {
                    return;
                }
                llStateIdenInfor.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response errorReponse) {
        // The dialog is hidden first, because every request path shows it before calling the
        // controller. A null error response shows nothing more.
        showProgressDialog(false);
        if (errorReponse != null) {
            // These three codes are handed to Utility.retryTimeOut. Any other code is looked up in
            // Constants.ERRORS_WALLET, falling back to a generic busy message.
            if (errorReponse.getErrorCode().equalsIgnoreCase("112") ||
                    errorReponse.getErrorCode().equalsIgnoreCase("111") ||
                    errorReponse.getErrorCode().equalsIgnoreCase("900")) {
                Utility.retryTimeOut(this, errorReponse.getErrorCode());
            } else {
                String error_text;
                error_text = Constants.ERRORS_WALLET.get(errorReponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!"
                        : Constants.ERRORS_WALLET.get(errorReponse.getErrorCode());
                new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(error_text)
                        .setButtonTitle("Bỏ qua")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        }
    }

    /**
     * Given the picked image's absolute path, it starts SaveBitmapTask for the current user, then
     * dismisses the chooser and drops the reference. An exception from dismissing a chooser that
     * was never shown is swallowed.
     */
    private final AvatarChooserDialogFragment.OnGetResultListener mOnGetResultListener = new
            AvatarChooserDialogFragment.OnGetResultListener() {

                @Override
                public void onGetResult(Intent result, String absolutePath) {
                    try {
                        new UIV3ActivityEditProfile.SaveBitmapTask(absolutePath, userId).execute();
                        mAvatarChooser.dismissDialog();
                        mAvatarChooser = null;
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onDeleteAvatar() {
                }
            };
    /**
     * Marks the address as changed whenever its text differs from the baseline, including after
     * changes are undone and redone.
     */
    private final TextWatcher mAddressWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mAddressChange = !mAddress.equals(s.toString());
            setContinueButton();
        }
    };
    /**
     * Allows ASCII letters, spaces and whitespace only, so a chunk holding a digit or a letter
     * with diacritics such as "Ă" fails the regex and is dropped whole.
     */
    private InputFilter mUserNamePattern = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                String ps = "^[a-zA-Z \\s]+$";
                Pattern pattern;
                Matcher matcher;
                pattern = Pattern.compile(ps);
                matcher = pattern.matcher(source);
                boolean allowed = matcher.matches();
                if (!allowed && source != null && source.length() > 0) {
                    return source.subSequence(0, source.length() - end);
                }
            }
            return null;
        }
    };
    /**
     * Keeps only the characters isAllowed accepts, copying spans when the source is Spanned, and
     * shows the invalid-name hint when the chunk's last character is rejected. Returning null
     * keeps the input as typed.
     */
    private final InputFilter mFullNamePattern = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            boolean keepOriginal = true;
            if (source.length() > 0
                    && !isAllowed(source.charAt(source.length() - 1))) {
                tvNameError.setText(getString(R.string.invalid_full_name));
                tvNameError.setVisibility(View.VISIBLE);
            } else {
                tvNameError.setVisibility(View.GONE);
            }

            // For example, pasting "AN1B" keeps "ANB", sets keepOriginal to false and returns the
            // filtered text.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) sb.append(c);
                else keepOriginal = false;
            }

            if (keepOriginal) {
                return null;
            } else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }

        }

    };
    private final TextWatcher mEmailWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A changed value hides the verification rows and offers the send link only for a
            // well-formed address. Typing back the stored value restores the state row, and
            // restores the resend row while the status is 0 and an address exists.
            if (!mEmail.equals(charSequence.toString())) {
                llEmailState.setVisibility(View.GONE);
                llEmailStatus.setVisibility(View.GONE);
                mEmailChange = true;
                if (Patterns.EMAIL_ADDRESS.matcher(charSequence).matches()) {
                    tvEmailSend.setVisibility(View.VISIBLE);
                } else {
                    tvEmailSend.setVisibility(View.GONE);
                }
            } else {
                mEmailChange = false;
                tvEmailSend.setVisibility(View.GONE);
                llEmailState.setVisibility(View.VISIBLE);
                if (emailStatus == 0 && !TextUtils.isEmpty(mEmail)) {
                    llEmailStatus.setVisibility(View.VISIBLE);
                }
            }
            setContinueButton();

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Recomputes the flag from the final text after the edit, so the two callbacks never
            // leave it out of step.
            mEmailChange = !mEmail.equals(editable.toString());
            setContinueButton();
        }
    };
    private final TextWatcher mFullNameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Exact comparison with the baseline: the filter upper-cases input, so a baseline in
            // mixed case cannot be matched again after editing.
            if (mName.equals(editable.toString())) {
                mFullNameChange = false;
            } else {
                mFullNameChange = true;
            }

            if (editable.toString().trim().isEmpty()) {
                tvNameError.setText(R.string.name_not_empty);
                tvNameError.setVisibility(View.VISIBLE);
                isErrorName = true;
            } else {
                // Length counts the untrimmed text, so "AN B" (4 characters) passes while "ANB"
                // shows the error.
                if (editable.toString().length() < 4) {
                    tvNameError.setText("Vui lòng nhập đúng thông tin.");
                    tvNameError.setVisibility(View.VISIBLE);
                    isErrorName = true;
                } else {
                    // The hint is hidden only when this watcher set an error itself. A hint shown
                    // by mFullNamePattern stays until the next error is cleared.
                    if (isErrorName) {
                        tvNameError.setVisibility(View.GONE);
                        isErrorName = false;
                    }
                }
            }
            setContinueButton();
        }
    };

    /**
     * Turns a picked image file into a saved avatar: it decodes the file, applies the EXIF
     * rotation, scales it down and saves it through Utility.saveAvatar, then shows it and records
     * the saved file name for later launches.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
        private AwesomeProgressDialog progressDialog = new AwesomeProgressDialog(UIV3ActivityEditProfile.this);
        private String filePath;
        private String userId;

        public SaveBitmapTask(String filePath, String userId) {
            this.filePath = filePath;
            this.userId = userId;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null when the path is missing, points to a directory, or saving throws
            // IOException. onPostExecute then skips the update and only hides the dialog.
            String file_path = null;
            File file = null;
            Bitmap bitmap = null;
            try {
                file = new File(filePath);
            } catch (Exception ignored) {
            }
            ExifInterface ei = null;
            if (file != null && file.exists() && !file.isDirectory()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                try {
                    ei = new ExifInterface(file.getAbsolutePath());
                } catch (Exception e) {
                }

                // A missing or unreadable EXIF block leaves the orientation normal, and any value
                // other than the three rotations, such as a flipped image, is treated as 0
                // degrees.
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                if (ei != null) {
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                }
                float rotation = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    default:
                        rotation = 0;
                }
                bitmap = rotateImage(bitmap, rotation);
                try {
                    file_path = Utility.saveAvatar(bitmap, userId);
                } catch (IOException e) {
                    file_path = null;
                }
            }

            return file_path;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Storing the file name and setting the first-time-change flag makes the next onCreate
            // load this file from the per-user avatar folder without caching.
            if (!TextUtils.isEmpty(result)) {
                File file_path = new File(result);
                int roundPx = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
                Glide.with(UIV3ActivityEditProfile.this)
                        .load(result)
                        .transform(new CenterCrop(), new RoundedCorners(roundPx))
                        .placeholder(R.drawable.uiv3_avatar)
                        .into(ivAvatar);
                SessionManager.getInstance(UIV3ActivityEditProfile.this).setAvatarExternalPath(file_path.getName(),
                        SessionManager.getInstance(UIV3ActivityEditProfile.this).getWalletUserId());
                SessionManager.getInstance(UIV3ActivityEditProfile.this).setFirstTimeChangeAvatar(SessionManager.getInstance(UIV3ActivityEditProfile.this).getWalletUserId());
            }
            progressDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Rotates the bitmap, then, if both of the source's sides exceed size, divides both by the
         * smaller ratio so the shorter side lands on size. For example, with size 216 a 1000x2000
         * source gives ratios 4.63 and 9.26, dividing by 4.63 yields 216x432.
         */
        public  Bitmap rotateImage(Bitmap source, float angle) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            int width = source.getWidth();
            int height = source.getHeight();

            if (width > size && height > size) {
                float x = (float) width / (float) size;
                float y = (float) height / (float) size;

                float min = Math.min(y, x);
                width = (int) (width / min);
                height = (int) (height / min);
            }
            // Runs even when no downscale was needed, in which case it rescales the rotated bitmap
            // to the source's original width and height.
            rotatedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, width, height, false);

            return rotatedBitmap;
        }
    }

    /**
     * Builds the spinner rows for the two labels, always reading text from arrAmountName by
     * position instead of from the adapter's own list.
     */
    public class SexAdapter extends ArrayAdapter<String> {

        public SexAdapter(Context context, int resource, String[] amountList) {
            super(context, resource, amountList);
        }

        /**
         * Inflates a fresh row on every call and does not reuse convertView.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // Inflating the layout for the custom Spinner
            View view = getLayoutInflater().inflate(R.layout.view_spinner_item_uiv3, parent, false);
            UIV3TextView textView = view.findViewById(R.id.tvSpinner);
            textView.setText(arrAmountName[position]);
            return view;
        }

        @Override
        public View getDropDownView(
                int position, View convertView, ViewGroup parent) {
            // Each dropdown row is built in code with 20 px padding and the neutral text colour,
            // without inflating a layout.
            UIV3TextView view = new UIV3TextView(getContext());
            view.setPadding(20, 20, 20, 20);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setText(arrAmountName[position]);
            view.applyStyle(8);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }
    }

    /**
     * Sends a new email address on a background thread. On success it makes that address the
     * baseline, marks it pending and requests an activation OTP, whose result lands in onComplete.
     */
    private class UpDateEmailTask extends AsyncTask<String, String, String> {
        private String email;

        public UpDateEmailTask(String mail) {
            email = mail;
        }

        @Override

        protected String doInBackground(String... params) {
            WalletService mWalletService = new WalletService();
            return mWalletService.updateEmail(email);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            showProgressDialog(false);
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty reply is shown as a system error, as are a reply without an errorCode field
            // and any JSON parse failure.
            if (TextUtils.isEmpty(result)) {
                showProgressDialog(false);
                new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            } else {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("errorCode")) {
                        String errorCode = object.getString("errorCode");
                        if (errorCode.equalsIgnoreCase("00")) {

                            // The address becomes the new baseline and status 0 is stored. The
                            // progress dialog stays up when the activation request is sent, and
                            // onComplete hides it, but with no network it remains shown.
                            sessionManager.setEmail(email);
                            mEmail = email;
                            tvEmailState.setText("Đang chờ xác thực");
                            sessionManager.setVerifyEmailStatus(0);
                            emailStatus = 0;
                            tvEmailState.setTextColor(ContextCompat.getColor(UIV3ActivityEditProfile.this, R.color.sematic_error_500));
                            tvEmailState.setBackgroundResource(R.drawable.bkg_uiv3_state_pending);
                            llEmail.setBackgroundResource(R.drawable.bkg_uiv3_profile_item_error);
                            llEmailStatus.setVisibility(View.VISIBLE);
                            llEmailState.setVisibility(View.VISIBLE);
                            tvEmailSend.setVisibility(View.GONE);
                            if (NetworkUtil.isAvailable(UIV3ActivityEditProfile.this)) {
                                Otp otp = new Otp();
                                otp.setId("");
                                otp.setAdditionalInfo("");
                                showProgressDialog(true);
                                mWalletController.activeEmail(otp, sessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                            }
                        } else if (errorCode.equals("112") || errorCode.equals("111") || errorCode.equals("900")) {
                            showProgressDialog(false);
                            SessionManager.getInstance(UIV3ActivityEditProfile.this).setLogin(false);
                            Utility.retryTimeOut(UIV3ActivityEditProfile.this, errorCode);
                        } else {
                            showProgressDialog(false);
                            String title = getString(R.string.text_alert_system_error);
                            // An unknown or empty code falls back to the generic system-error
                            // text.
                            String content = !TextUtils.isEmpty(errorCode) ? Constants.ERRORS_WALLET.get(errorCode) == null ? getString(R.string.text_alert_system_error)
                                    : Constants.ERRORS_WALLET.get(errorCode) : title;
                            new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(content)
                                    .setButtonTitle(getString(R.string.dialog_ok_button))
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }
                    } else {
                        showProgressDialog(false);
                        new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setContent(getString(R.string.text_alert_system_error))
                                .setButtonTitle(getString(R.string.dialog_ok_button))
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                } catch (Exception e) {
                    showProgressDialog(false);
                    new UIV3AlertDialogOneButton(UIV3ActivityEditProfile.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.text_alert_system_error))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            }
        }

    }
}
