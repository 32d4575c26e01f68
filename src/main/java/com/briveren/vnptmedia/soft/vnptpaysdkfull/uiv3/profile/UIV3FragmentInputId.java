/*
 * Fragment step that collects the user's ID number, sends it with the name passed in its arguments
 * to the wallet user update request, and closes the host activity on success. onCreateView builds
 * the screen once and prefills the value from the session. A length check on each edit enables the
 * continue button. confirmInfor sends the request with this fragment as listener, and onComplete
 * or onError later reports back. The host must be a BaseActivity, because both the request start
 * and its callbacks cast getActivity to it in order to toggle the progress dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Listens for its own controller request; onComplete and onError are the only ways the progress
 * dialog started in confirmInfor is turned off.
 */
public class UIV3FragmentInputId extends Fragment implements BaseController.RequestListener {
    private ProgressBar progressBar;
    private UIV3TextView textStep;
    private UIV3TextView textTitle;
    private UIV3InputNormalView inputNormalView;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button uiv3Button;
    /**
     * Caches the inflated view so a repeated onCreateView, such as a return from the back stack,
     * reuses it and keeps the typed text instead of rebuilding the screen.
     */
    private View view;
    private UIV3TextView tvError;
    private String mPhoneNumber = "";
    private String name;
    private String bigDataIdNumber = "";
    private WalletUserController mWalletController;
    private SessionManager mSessionManager;

    public UIV3FragmentInputId() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_uiv3_input_id, container, false);
            mSessionManager = SessionManager.getInstance(getContext());
            // getArguments is dereferenced directly, so the fragment must be created through
            // getInstance or given an equivalent bundle.
            name = getArguments().getString("name");
            bigDataIdNumber = getArguments().getString("bigDataIdNumber");
            uiv3NavigationBar = view.findViewById(R.id.navigation);
            progressBar = view.findViewById(R.id.progress);
            textStep = view.findViewById(R.id.text_step);
            textTitle = view.findViewById(R.id.text_tittle);
            inputNormalView = view.findViewById(R.id.input_name);
            uiv3Button = view.findViewById(R.id.button_continue);
            uiv3Button.setButtonState(false, false);
            tvError = view.findViewById(R.id.tvError);

            //hint
            inputNormalView.setHintText("Số CMND / TCC / HC của bạn");
            uiv3NavigationBar.setTittle("Cập Nhật Thông Tin");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIV3FragmentInputId.this.getActivity().onBackPressed();
                }
            });
            progressBar.setProgress(2);
            inputNormalView.setUpperCase();
            // The visible-password variation keeps a plain text keyboard without suggestions,
            // alongside the upper-case setting on the line above.
            inputNormalView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The prefill happens before the watcher below is attached, so the button is enabled
            // here directly rather than through the length rule.
            if(TextUtils.isEmpty(mSessionManager.getIdNumber())){
                uiv3Button.setButtonState(false, false);
            }else{

                inputNormalView.setText(mSessionManager.getIdNumber());
                uiv3Button.setButtonState(true, true);
            }
            inputNormalView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Accepts 8 to 12 characters inclusive: 9 characters enables the button and
                    // hides the error, while 7 or 13 disables it and shows the message.
                    if (s.length() >= 8 && s.length() <= 12) {
                        uiv3Button.setButtonState(true, true);
                        tvError.setVisibility(View.GONE);
                    } else {
                        uiv3Button.setButtonState(false, false);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("Số chứng minh thư / thẻ căn cước / hộ chiếu không chính xác. Vui lòng kiểm tra lại!");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            uiv3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmInfor();

                }
            });

        }
        return view;

    }

    /**
     * Starts the update request; the controller is recreated on each tap and registers this
     * fragment for the result.
     */
    private void confirmInfor() {
        mWalletController = new WalletUserController(getContext());
        ((BaseActivity) getActivity()).showProgressDialog(true);
        mWalletController.setRequestListener(this);
        // Despite its name, phoneNoSign holds the converted name from the arguments, not a phone
        // number.
        String phoneNoSign = Unicode2Nosign.convert(name);
        String idNumber = Unicode2Nosign.convert(inputNormalView.getText().toString());

        // Sends the session phone and wallet user id with the converted name and ID number. The
        // url constant passed here is the one that onComplete matches on.
        mWalletController.updateIdNumberAndName(mSessionManager.getPhoneNumber(),phoneNoSign,
                mSessionManager.getWalletUserId(),idNumber,WalletUser.UPDATE_ID_NUMBER_AND_NAME);
    }

    /**
     * Factory that places name and bigDataIdNumber in the arguments bundle under the keys
     * onCreateView reads.
     */
    public static UIV3FragmentInputId getInstance(String name,String bigDataIdNumber) {
        UIV3FragmentInputId fragment = new UIV3FragmentInputId();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("bigDataIdNumber", bigDataIdNumber);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void hideKeyboard() {

        InputMethodManager inputMethodManager = ((InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        // Needs a focused view for its window token; with none, the keyboard is left alone, and
        // any exception from the manager is swallowed.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        0);
            } catch (Exception e) {
            }
        }

    }
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        // Only the ID-number-and-name update is handled; other urls leave the activity open with
        // only the progress dialog hidden.
        if (url.equals(WalletUser.UPDATE_ID_NUMBER_AND_NAME)) {
            // Stores the refreshed token from the response before anything else.
            mSessionManager.setToken(response.getTokenRefresh());
            if (response.getData() != null) {
                // The session copies take the server's values, so they match what was saved rather
                // than what was typed.
                mSessionManager.setIdNumber(response.getData().optString("idNumber"));
                mSessionManager.setUserName(response.getData().optString("name"));
            }
            WalletCustom walletCustom = new WalletCustom(mSessionManager.getWalletId());
            walletCustom.setPhoneNumber(mSessionManager.getPhoneNumber());
            hideKeyboard();
            Intent data = new Intent();
            // Returning RESULT_OK with an empty intent tells the caller the profile changed;
            // finishing the activity ends the whole flow, not just this step.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }

    }


    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A failure with no response only hides the progress dialog; otherwise the server's error
        // description is shown in a one-button dialog.
        if (response != null) {
            new UIV3AlertDialogOneButton(getContext()).setTitle(getString(R.string.phone_ban_dialog_title)).setContent(response.getErrorDescription()).setButtonTitle(getString(R.string.dialog_ok_button)).setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        }
    }
}
