/*
 * Asks for the user's full name and passes it to the next screen. onCreateView builds the view
 * once and caches it. It prefills the field from the session username, then starts
 * GetInfoBigDataTask with the session phone number; a non-empty full name from that lookup
 * replaces the field text. A text watcher enables the continue button only at five or more
 * characters. The button pushes UIV3FragmentInputId with the trimmed, converted name onto the back
 * stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3FragmentInputName extends Fragment{

    private UIV3NavigationBar uiv3NavigationBar;
    private ProgressBar progressBar;
    private UIV3TextView textStep;
    private UIV3TextView textTitle;
    private UIV3Button uiv3Button;
    private UIV3InputNormalView inputNormalView;
    /**
     * Cached root view; once set, later onCreateView calls return it unchanged.
     */
    private View view;
    private String mPhoneNumber = "";
    private String mOtpId = "";

    private String mUserTempId = "";

    private String bigDataIdNumber = "";

    public UIV3FragmentInputName() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating only when view is null means that returning from the back stack reuses the
        // same hierarchy, typed text and listeners, and the lookup task is not started a second
        // time.
        if(null == view) {
            view = inflater.inflate(R.layout.fragment_uiv3_input_name, container, false);
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            mPhoneNumber = sessionManager.getPhoneNumber();
            uiv3NavigationBar = view.findViewById(R.id.navigation);
            progressBar = view.findViewById(R.id.progress);
            textStep = view.findViewById(R.id.text_step);
            textTitle = view.findViewById(R.id.text_tittle);
            inputNormalView = view.findViewById(R.id.input_name);
            uiv3Button = view.findViewById(R.id.button_continue);
            // Starts disabled; the username check below decides the first real state.
            uiv3Button.setButtonState(false, false);
            inputNormalView.setHintText("Họ và tên");
            uiv3NavigationBar.setTittle("Cập Nhật Thông Tin");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            progressBar.setProgress(1);
            inputNormalView.setUpperCase();
            // The visible-password variation shows the characters as typed and is commonly used to
            // keep keyboard suggestions off the field.
            inputNormalView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            if (TextUtils.isEmpty(sessionManager.getUsername())) {
                uiv3Button.setButtonState(false, false);
            } else {
                // The watcher is registered only after this setText, so a stored name of any
                // length, for example three characters, still leaves the button enabled.
                inputNormalView.setText(sessionManager.getUsername());
                uiv3Button.setButtonState(true, true);
            }

            inputNormalView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Length counts spaces and is taken before trimming, so "AN B" (4) disables
                    // and "AN BA" (5) enables.
                    if(s.length() < 5) {
                        uiv3Button.setButtonState(false, false);
                    }
                    else {
                        uiv3Button.setButtonState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            uiv3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is trimmed before conversion; the cached view keeps the untrimmed
                    // text if the user comes back.
                    UIV3FragmentInputId initEKYC = UIV3FragmentInputId.getInstance(
                            Unicode2Nosign.convert(inputNormalView.getText().trim()),
                            bigDataIdNumber
                    );
                    // addToBackStack(null) lets back navigation pop to this fragment, where the
                    // cached view is shown again.
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame, initEKYC)
                            .addToBackStack(null).commit();
                }
            });
            //get info bigdata
            mGetInfoBigDataTask = new GetInfoBigDataTask(mPhoneNumber);
            // The lookup runs off the UI thread, and its result is applied in onPostExecute on the
            // UI thread.
            mGetInfoBigDataTask.execute();
        }
        return view;
    }

    /**
     * Reference to the running lookup, cleared by the task itself when it finishes or is
     * cancelled.
     */
    private GetInfoBigDataTask mGetInfoBigDataTask;
    public class GetInfoBigDataTask extends AsyncTask<String, String, BigDataUserResponse> {

        private AwesomeProgressDialog pDialog;
        private String mPhoneNumber = "";

        GetInfoBigDataTask(String phone){
            // The dialog is built with the fragment's context at construction and shown in
            // onPreExecute, before any network work starts.
            pDialog = new AwesomeProgressDialog(getContext());
            try {
                // A null phone makes trim throw; the exception is swallowed and the task queries
                // with an empty string.
                this.mPhoneNumber = Unicode2Nosign.convert(phone.trim());
            }catch (Exception ignored){

            }
        }

        @Override
        protected BigDataUserResponse doInBackground(String... params) {
            // Any exception leaves result null, so a failed call and a missing record look the
            // same to onPostExecute.
            BigDataUserResponse result = null;
            try{
                WalletUserService walletUserService = new WalletUserService();
                result = walletUserService.checkInfoBigData(mPhoneNumber);
            }catch (Exception ignored){ }
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetInfoBigDataTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final BigDataUserResponse result) {
            mGetInfoBigDataTask = null;
            pDialog.hide();
            if (result != null) {
                if(result.getFullName() != null && !"".equalsIgnoreCase(result.getFullName())){
                    // Overwrites both the prefilled session name and anything typed so far, in
                    // upper case.
                    inputNormalView.setText(Unicode2Nosign.convert(result.getFullName()).toUpperCase());
                }
            }
        }
    }

}
