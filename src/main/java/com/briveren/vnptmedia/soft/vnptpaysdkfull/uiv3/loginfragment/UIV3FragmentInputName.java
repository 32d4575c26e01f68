/*
 * Collects the full name as the first step of sign-up, prefilling it from a lookup by phone
 * number, and then opens UIV3FragmentInputIdentifi. onCreateView reads the phone number and user
 * temp id from the arguments, wires the input and the continue button, and starts
 * GetInfoBigDataTask once. The task's onPostExecute writes the looked-up name into the input and
 * stores the looked-up id number in bigDataIdNumber. The continue click passes the phone number,
 * temp id, typed name and bigDataIdNumber to the next fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3FragmentInputName extends Fragment {
    private View mView;
    private UIV3NavigationBar uiv3NavigationBar;
    private ProgressBar progressBar;
    private UIV3TextView textStep, textTitle;
    private UIV3Button uiv3Button;
    private UIV3InputNormalView inputNormalView;

    private String mPhoneNumber = "";
    private String mOtpId = "";
    private String mUserTempId ="";
    /**
     * Stays empty until the lookup returns an id number. If continue is pressed before then, an
     * empty value is forwarded and the next screen shows no prefill.
     */
    private String bigDataIdNumber  = "";

    /**
     * Cleared to null when the task finishes or is cancelled.
     */
    private GetInfoBigDataTask mGetInfoBigDataTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_sign_up_input_name, container, false);
            mPhoneNumber = getArguments().getString("phoneNumber") == null ? "" : getArguments().getString("phoneNumber");
            // getArguments() must be non-null. A missing userTempId becomes an empty string.
            mUserTempId = getArguments().getString("userTempId") != null ? getArguments().getString("userTempId"):"";

            uiv3NavigationBar = mView.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            progressBar = mView.findViewById(R.id.progress);
            textStep = mView.findViewById(R.id.text_step);
            textTitle = mView.findViewById(R.id.text_tittle);
            inputNormalView = mView.findViewById(R.id.input_name);
            uiv3Button = mView.findViewById(R.id.button_continue);
            uiv3Button.setButtonState(false, false);

            inputNormalView.setHintText("Họ và tên");
            uiv3NavigationBar.setTittle("Nhập Thông Tin Cá Nhân");


            progressBar.setProgress(1);
            inputNormalView.setUpperCase();
            inputNormalView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fewer than 5 characters keeps the button disabled. For example, "ABCD" (4)
                    // is disabled and "ABCDE" (5) is enabled.
                    if (s.length() < 5) {
                        uiv3Button.setButtonState(false, false);
                    } else {
                        uiv3Button.setButtonStateSuperApp(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            uiv3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Fragment fragment = new UIV3FragmentInputIdentifi();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber);
                    bundle.putString("userTempId", mUserTempId);
                    // The name is trimmed and passed through Unicode2Nosign.convert before being
                    // forwarded as fullName.
                    bundle.putString("fullName", Unicode2Nosign.convert(inputNormalView.getText().trim()));
                    bundle.putString("bigDataIdNumber", bigDataIdNumber);

                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

                }
            });
            // Because of the mView guard, the lookup runs only on the first view creation, so
            // returning to this screen via back does not repeat it.
            mGetInfoBigDataTask = new GetInfoBigDataTask(mPhoneNumber);
            mGetInfoBigDataTask.execute();
        }

        return mView;
    }

    public class GetInfoBigDataTask extends AsyncTask<String, String, BigDataUserResponse> {
        /**
         * The dialog is built from getContext() at construction, while the fragment is attached.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());
        private String mPhoneNumber = "";

        GetInfoBigDataTask(String phoneNumber) {
            try {
                // mPhoneNumber is already defaulted to empty, so the catch only covers a failure
                // inside the conversion, which leaves the phone number empty.
                mPhoneNumber = Unicode2Nosign.convert(phoneNumber.trim());
            } catch (Exception e) {

            }
        }

        @Override
        protected BigDataUserResponse doInBackground(String... strings) {
            BigDataUserResponse bigDataUserResponse = null;
            WalletUserService walletUserService = new WalletUserService();
            try {
                // A failed call leaves the result null, and onPostExecute then fills nothing, so
                // the user types the name by hand.
                bigDataUserResponse = walletUserService.checkInfoBigData(mPhoneNumber);
            } catch (Exception e) {

            }
            return bigDataUserResponse;
        }

        @Override
        protected void onCancelled() {
            mGetInfoBigDataTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(BigDataUserResponse bigDataUserResponse) {
            mGetInfoBigDataTask = null;
            pDialog.hide();

            if (bigDataUserResponse != null) {
                // A null or empty name is ignored so it cannot blank the field. A non-empty name
                // replaces whatever is typed there.
                if (bigDataUserResponse.getFullName() != null && !"".equalsIgnoreCase(bigDataUserResponse.getFullName())) {
                    inputNormalView.setText(Unicode2Nosign.convert(bigDataUserResponse.getFullName()).toUpperCase());
                }
                if (bigDataUserResponse.getIdNumber() != null && !"".equalsIgnoreCase(bigDataUserResponse.getIdNumber())) {
                    // The id number is stored upper-cased, matching the upper-case input it
                    // prefills on the next screen.
                    bigDataIdNumber = Unicode2Nosign.convert(bigDataUserResponse.getIdNumber()).toUpperCase();
                }


            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
