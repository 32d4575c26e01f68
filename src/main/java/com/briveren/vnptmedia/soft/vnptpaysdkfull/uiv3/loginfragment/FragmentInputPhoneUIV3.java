/*
 * Handles the phone-number step of sign-in or sign-up. The view is built once and prefilled from
 * one of three sources, and a digit-count watcher enables the Continue button. A click with
 * exactly ten digits shows progress and calls checkPhoneForLogin, which validates the operator,
 * checks the network and sends a register or login check through WalletUserController, with this
 * fragment as the listener. onComplete and onError hide the progress and then, by error code and
 * URL, open OTP entry, open password entry, retry as register or show a dialog. mainAction holds
 * the current mode: onError may switch it to REGISTER and onResume resets it to action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentInputPhoneUIV3 extends Fragment implements BaseController.RequestListener {
    /**
     * Log tag shared by the Log and PLog calls in this fragment.
     */
    private static final String TAG = "WALLET-DEV";

    private View mView;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3InputNormalView uiv3InputNormalView;
    private UIV3Button uiv3ButtonContinue;
    /**
     * When true, the register OTP step replaces this fragment in the activity's container. When
     * false, ActivityFillOtp is started instead.
     */
    private boolean isNeedKeep;
    /**
     * action and loggin are read from the arguments once and passed on to the OTP or password
     * screen.
     */
    private String action = "";
    private String loggin = "";
    /**
     * Mode that picks the check URL. It starts as action, becomes REGISTER after a 03 error and is
     * reset to action in onResume.
     */
    private String mainAction = "";
    String phone;

    private UIV3TextView uiv3TextView;

    private WalletUserController mWalletController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so coming back from the back stack keeps the typed
        // text and does not re-read arguments or re-attach listeners. Arguments must have been
        // set, since getArguments() is dereferenced directly.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sig_in_sig_up_input_phone, container, false);
            uiv3TextView = mView.findViewById(R.id.text_policy);
            action = getArguments().getString("action", "");
            loggin = getArguments().getString("loggin", "");
            isNeedKeep=getArguments().getBoolean("NEED_KEEP",false);
            phone = getArguments().getString("phone", "");
            mainAction = action;
            setTextPolicyClick();
            uiv3ButtonContinue = mView.findViewById(R.id.button_continue);
            uiv3InputNormalView = mView.findViewById(R.id.input_phone);
            uiv3NavigationBar = mView.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            init();
            uiv3ButtonContinue.setButtonState(false, false);
            uiv3ButtonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts digits with spaces removed: input typed as 091 234 5678 gives 10 and
                    // proceeds. Eleven or more digits enable the button through the watcher but do
                    // nothing here.
                    if (uiv3InputNormalView.getText().trim().replaceAll(" ", "").length() == 10) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        checkPhoneForLogin();
                        Utility.hideKeyboard(getContext(), v);
                    }
                }
            });
            // Prefill order is CUSTOMER_PHONE first (formatted and still editable), then the phone
            // argument, then the SDK manager's login phone. The last two lock the field against
            // editing.
            if(!TextUtils.isEmpty(Constants.CUSTOMER_PHONE)){
                uiv3InputNormalView.setText(Utility.convertPhone(Constants.CUSTOMER_PHONE));
            }else {
                if (TextUtils.isEmpty(phone)){
                    if (FenbeNoSdkManager.getInstance() != null && !TextUtils.isEmpty(FenbeNoSdkManager.getInstance().getPhoneLogin())) {
                        uiv3InputNormalView.setText(FenbeNoSdkManager.getInstance().getPhoneLogin());
                        uiv3InputNormalView.allowEdit(false);
                    }
                }else {
                    uiv3InputNormalView.setText(phone);
                    uiv3InputNormalView.allowEdit(false);
                }
            }

        }
        return mView;
    }

    /**
     * Only delegates to the superclass and adds no visibility handling.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets the title, hint, numeric input and disabled starting state, and attaches the watcher
     * that toggles Continue. It is called from onCreateView after the views are looked up, so they
     * must already be non-null.
     */
    public void init() {
        uiv3NavigationBar.setTittle("Nhập Số Điện Thoại");
        uiv3InputNormalView.setHintText("Số điện thoại của bạn");
        uiv3InputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        uiv3InputNormalView.setFilters(12);
        uiv3ButtonContinue.setButtonState(false, false);

        uiv3InputNormalView.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Disabled below 10 digits after removing spaces and enabled at 10 or more. The
                // click handler further requires exactly 10.
                if (s.toString().trim().replaceAll(" ", "").length() < 10) {
                    uiv3ButtonContinue.setButtonState(false, false);
                } else {
                    uiv3ButtonContinue.setButtonStateSuperApp(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void checkPhoneForLogin() {
        String phone = uiv3InputNormalView.getText().toString().replace(" ", "");
        // A null or empty operator result marks the number as invalid. The progress shown by the
        // click handler is hidden first, because no request follows.
        if (Util.buildMobileOperator(phone) == null || Util.buildMobileOperator(phone).equals(""))
        {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            new UIV3AlertDialogOneButton(getContext())
                    .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                    .setContent("Vui lòng nhập đúng số điện thoại")
                    .setButtonTitle(getString(R.string.dialog_ok_button))
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
        else
        {
            // A new controller is created on each check, with this fragment registered so that
            // onComplete or onError receives its result.
            mWalletController = new WalletUserController(getContext());
            mWalletController.setRequestListener(this);

            if (NetworkUtil.isAvailable(getContext())) {

                // mainAction, not action, picks the URL, so the retry after a 03 error goes
                // through the register check.
                if (mainAction.equalsIgnoreCase("REGISTER")) {
                    mWalletController.checkPhone(uiv3InputNormalView.getText().replace(" ", ""), WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER);
                } else {
                    mWalletController.checkPhone(uiv3InputNormalView.getText().replace(" ", ""), WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
                }

            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                ((BaseActivity) getActivity()).showProgressDialog(false);

                // The network dialog is shown only when Utility.isValid accepts the activity;
                // otherwise the failure is only logged.
                if (Utility.isValid(getActivity()))
                {
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setContent(getString(R.string.str_network))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
        }

    }

    @Override
    public void onComplete(int request, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        // Any exception while reading the response, for example from getOtpDetail or its OTP id,
        // becomes an INVALID_RESPONSE error with no response. onError shows that as the
        // server-connection dialog.
        try {
            if (response != null) {
                OtpItem otpId = mWalletController.getOtpDetail(response);

                Log.d(TAG, "otpId = " + otpId.getOtpId());

                // Code 02 ends the flow here, with the progress already hidden and no dialog
                // shown.
                if (response.getErrorCode().equals("02")) {
                    return;
                }

                if (response.getErrorCode().equals("00")) {
                    Fragment fragment;
                    FragmentTransaction fragmentTransaction ;
                    // The URL shows which check answered: a register check leads to OTP entry, and
                    // any other check leads to password entry.
                    if (url.equals(WalletUser.CHECK_PHONE_NUMBER_FOR_REGISTER)) {
                        if(!isNeedKeep){
                            Intent intent = new Intent(getActivity(), ActivityFillOtp.class);
                            intent.putExtra("phoneNumber", uiv3InputNormalView.getText().replace(" ",""));
                            intent.putExtra("otpId", otpId.getOtpId());
                            intent.putExtra("action", "REGISTER");
                            intent.putExtra("loggin", loggin);
                            startActivity(intent);
                        }else {
                            fragment = new UIV3FragmentFillOtp();
                            Bundle bundle = new Bundle();
                            bundle.putString("phoneNumber",uiv3InputNormalView.getText().replace(" ",""));
                            bundle.putString("action",action);
                            bundle.putString("otpId", otpId.getOtpId());
                            // This second put replaces the action stored just above, so the OTP
                            // fragment always receives REGISTER.
                            bundle.putString("action", "REGISTER");
                            bundle.putString("loggin", loggin);
                            fragment.setArguments(bundle);
                            // Added to the back stack so Back returns to this phone screen.
                            // commitAllowingStateLoss lets the commit run even if the callback
                            // arrives after the activity saved its state, at the risk of the
                            // change being lost on restore.
                            fragmentTransaction= getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else {
                        fragment = new FragmentInputPasswordUIV3();
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber",uiv3InputNormalView.getText().replace(" ",""));
                        bundle.putString("action",action);
                        bundle.putString("loggin", loggin);
                        fragment.setArguments(bundle);
                        fragmentTransaction= getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                } else {
                    // Any code other than 00 or 02 is reported as a locked number.
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setContent("Số điện thoại của bạn đã bị khóa.\nVui lòng liên hệ tổng đài 18000000 (nhánh 6) để được hỗ trợ.")
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            } else {
                PLog.d(TAG, PLog.LogCategory.UI, "response = null");
            }

        } catch (Exception e) {
            onError(request, BaseController.Error.INVALID_RESPONSE, null);
        }

    }

    @Override
    public void onError(int request, BaseController.Error e, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        UIV3DialogBuilder uiDialog = null;
        if (response != null) {
            Log.d(TAG, "errorCode = " + response.getErrorCode());
            // On 03 the mode switches to REGISTER and the same number is checked again through the
            // register URL. onResume later restores mainAction from action.
            if (response.getErrorCode().equals("03")) {
                mainAction = "REGISTER";
                checkPhoneForLogin();
                return;

            } else if (response.getErrorCode().equalsIgnoreCase("725")||response.getErrorCode().equalsIgnoreCase("726")||response.getErrorCode().equalsIgnoreCase("12")) {
                Fragment fragment = new FragmentInputPasswordUIV3();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber",uiv3InputNormalView.getText().replace(" ",""));
                bundle.putString("action",action);
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                return;

            } else if(response.getErrorCode().equals("02")){
                // Code 02 here builds a two-button dialog whose click handlers do nothing
                // themselves.
                uiDialog = new UIV3AlertDialogTwoButton(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setNegativeTitle("Bỏ qua")
                        .setBackroundNegative().setPositiveTitle("Tiếp tục")
                        .setNegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                // The Html.fromHtml overload with a flags argument exists from API 24 (N); older
                // versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uiDialog.setContent(Html.fromHtml(getString(R.string.phone_exist) + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    uiDialog.setContent(Html.fromHtml(getString(R.string.phone_exist) + "<font color=#057aff> Tiếp tục"));
                }
            }else {
                uiDialog = new UIV3AlertDialogOneButton(getContext())
                        .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                        .setContent(response.getErrorDescription())
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
            }
        } else {
            // A null response, including the INVALID_RESPONSE call made from onComplete, shows a
            // generic server-connection message.
            uiDialog = new UIV3AlertDialogOneButton(getContext())
                    .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                    .setContent("Không kết nối được máy chủ!")
                    .setButtonTitle(getString(R.string.dialog_ok_button))
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }

        // Every branch that reaches this line has assigned uiDialog; the branches that navigate
        // return before it.
        uiDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the mode so that a REGISTER switch from an earlier 03 error does not carry over
        // after returning to this screen.
        mainAction = action;
    }

    public void setTextPolicyClick() {
        String policy = "Chọn tiếp tục và đồng ý với Điều khoản & Điều kiện của Example Wallet";
        SpannableString policylink = new SpannableString(policy);
        // The clickable range runs from character 27 up to, but not including, 50. Editing the
        // policy text needs this offset pair and the colour span's pair updated to match.
        policylink.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span colour set below but removes the default link underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(getContext(), ActivityPolicyView.class);
                startActivity(intent);
            }
        }, 27, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policylink.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)), 27, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        uiv3TextView.setText(policylink);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the tint on press.
        uiv3TextView.setMovementMethod(LinkMovementMethod.getInstance());
        uiv3TextView.setHighlightColor(Color.TRANSPARENT);
    }

}
