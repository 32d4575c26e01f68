/*
 * Runs the second step of changing the wallet password: the user types a new password, it is
 * checked on the device, and it is sent to the server. While the user types, a text watcher
 * enables or disables the Continue button based on length, and an input filter strips whitespace.
 * Continue runs the local checks, then calls WalletUserController, which reports back through
 * onComplete or onError because this fragment is its request listener. On success the new password
 * is saved in SessionManager, the login flag is cleared, and the app restarts at ActivityHome with
 * a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as the controller's RequestListener, so the result of every request it sends comes back
 * through the two callbacks below.
 */
public class SetNewPasswordFragment extends Fragment implements BaseController.RequestListener {
    private ImageView mBack, mHidePasswordImg;
    private Button mButtonContinue;
    /**
     * True while the password is masked, which is how the field starts; each tap on the eye icon
     * flips it.
     */
    private boolean isHide;
    private LinearLayout mPasswordLayout;
    private EditText mNewPass;
    /**
     * Created per view and bound to this fragment as its listener, so its callbacks expect
     * getActivity to be a BaseActivity.
     */
    private WalletUserController mWalletUserController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.change_password_fragment_main, container, false);
        mBack = layoutView.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });

        isHide = true;
        mButtonContinue = layoutView.findViewById(R.id.continue_button);
        mNewPass = layoutView.findViewById(R.id.passwordEditText);
        mNewPass.addTextChangedListener(mOldPassTextWatcher);

        mNewPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mNewPass.setTag(true);
            }
        });


        // The listener has to be set before Continue can send a request, or the response would
        // reach no one.
        this.mWalletUserController = new WalletUserController(getActivity());
        this.mWalletUserController.setRequestListener(this);

        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //kiem tra mat khau cu va mat khan moi khong duoc trung nhau
                if(SessionManager.getInstance(getActivity()).getPassword().equals(mNewPass.getText().toString())){
                    new AwesomeErrorDialog(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.text_duplicate_password))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }else if(!Utility.isValidPassword(mNewPass.getText().toString()) || mNewPass.getText().toString().contains(" ")){
                    new AwesomeErrorDialog(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Mật khẩu phải bao gồm cả chữ và số, và không được chứa khoảng trắng. Vui lòng nhập lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }else if (getActivity() == null || !NetworkUtil.isAvailable(getActivity())) {
                    new AwesomeErrorDialog(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                } else {
                    ((BaseActivity)getActivity()).showProgressDialog(true);
                    // The old password sent is the one stored in the session, not typed again, so
                    // the session must already hold it.
                    mWalletUserController.changePassword(SessionManager.getInstance(getActivity()).getPhoneNumber(),
                            SessionManager.getInstance(getActivity()).getWalletUserId(),
                            SessionManager.getInstance(getActivity()).getPassword(),
                            mNewPass.getText().toString(),
                            WalletUser.CHANGE_PASSWORD);
                }
            }
        });

        mPasswordLayout = layoutView.findViewById(R.id.passwordLayout);

        // Swaps the border of the password box to the blue drawable while the field has focus and
        // back to the main drawable when it loses it.
        mNewPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPasswordLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue)
                        : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        mHidePasswordImg = layoutView.findViewById(R.id.hidePassword);
        mHidePasswordImg.setClickable(true);
        mHidePasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state. For example, starting from true, the first tap sets
                // false and shows plain text with the eye icon, and the second tap masks the field
                // again.
                isHide = !isHide;
                if (isHide) {
                    mHidePasswordImg.setImageResource(R.drawable.hide);
                    // The masked type combines the text class with the password variation. The
                    // visible branch sets only the visible-password variation.
                    mNewPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                } else {
                    mHidePasswordImg.setImageResource(R.drawable.eye);
                    mNewPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                mNewPass
                        .setSelection(mNewPass.length());
            }
        });

        CustomTextView tvTitle = layoutView.findViewById(R.id.titleChangePass);
        tvTitle.setText("Nhập mật khẩu mới");
        // The whitespace filter replaces any filters set on this field in the layout.
        mNewPass.setFilters(new InputFilter[]{mCustomerCode});
        return layoutView;
    }

    @Override
    public void onComplete(int requestId, Url url, final Response value) {
        ((BaseActivity)getActivity()).showProgressDialog(false);
        if (value != null) {
            if (value.getErrorCode() != null && value.getErrorCode().equals("00")) {
                final AwesomeSuccessDialog temp = new AwesomeSuccessDialog(getActivity()).setMessage("\u0110\u00f4\u0309i m\u00e2\u0323t kh\u00e2\u0309u th\u00e0nh c\u00f4ng!");
                // The application context is captured now so the session can still be updated when
                // the timer ends, even if the fragment has been detached by then.
                final Context appContext = getActivity().getApplicationContext();

                // set nguoc lai thoi gian
                new CountDownTimer(1000, 500) {
                    @Override
                    public void onFinish() {
                        temp.hide();
                        // Clears the login flag and stores the new password before navigating.
                        // This happens even when the activity is gone and no navigation follows.
                        SessionManager.getInstance(appContext).setLogin(false);
                        SessionManager.getInstance(appContext).setPassword(mNewPass.getText().toString());
                        if (getActivity() == null) {
                            return;
                        }
                        Intent i = new Intent(getActivity(), ActivityHome.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the current
                        // task, so Back cannot return to this screen.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        temp.show();
                    }
                }.start();

            }
        }

    }

    @Override
    public void onError(int requestId, BaseController.Error value, Response value2) {
        ((BaseActivity)getActivity()).showProgressDialog(false);
        if (value2 != null) {
            new AwesomeErrorDialog(getActivity())
                    .setButtonText("Bỏ qua")
                    .setTitle(getString(R.string.app_name))
                    .setMessage(Constants.ERRORS_WALLET.get(value2.getErrorDescription()) != null
                            ? Constants.ERRORS_WALLET.get(value2.getErrorDescription()) : "Hệ thống đang bận, vui lòng thử lại!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Fires on every edit. For example, 7 characters give the disabled background and an
     * unclickable button, and typing the 8th restores both.
     */
    private TextWatcher mOldPassTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() < 8) {
                mButtonContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                mButtonContinue.setClickable(false);
            } else {
                mButtonContinue.setClickable(true);
                mButtonContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Filters each typed or pasted chunk. Returning null keeps the chunk unchanged when every
     * character is allowed. Otherwise only the allowed characters are kept, so pasting "ab c"
     * inserts "abc".
     */
    private final InputFilter mCustomerCode = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder filtered = new StringBuilder(end - start);
            boolean flag = true;
            for (int i = start; i < end; ++i) {
                char character = source.charAt(i);
                if (isAllowed(character)) {
                    filtered.append(character);
                } else {
                    flag = false;
                }
            }
            if (flag) {
                return null;
            } else {
                // When the source carries spans, such as styling or IME composing marks, they are
                // copied onto the shortened text so the editor keeps them.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filtered);
                    TextUtils.copySpansFrom((Spanned) source, start, start + filtered.length(), null, sp, 0);
                    return sp;
                } else {
                    return filtered;
                }
            }
        }
    };

    /**
     * A character is allowed unless Character.isWhitespace reports it, so spaces, tabs and line
     * breaks are all rejected.
     */
    private boolean isAllowed(char c) {
        return !Character.isWhitespace(c);
    }
}
