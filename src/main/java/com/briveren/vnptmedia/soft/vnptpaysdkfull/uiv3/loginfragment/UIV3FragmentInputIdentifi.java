/*
 * Collects the identity number as the second step of a sign-up flow reached from
 * UIV3FragmentInputName, checks it with WalletUserService in the background, and on success moves
 * on to UIV3FragmentCreatePassword. The phone number, full name and user temp id arrive in the
 * fragment arguments, are held in fields, and are passed unchanged in the next fragment's
 * arguments. An id number found by the earlier step prefills the input. An InputFilter limits what
 * can be typed, and a TextWatcher enables the continue button only at certain lengths. Pressing
 * continue starts a CheckIdNumberTask, whose onPostExecute either replaces this fragment or shows
 * a one-button alert, and onDestroy cancels a task that is still running.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3FragmentInputIdentifi extends Fragment {

    private View mView;
    private UIV3NavigationBar uiv3NavigationBar;
    private ProgressBar progressBar;
    private UIV3TextView textStep, textTitle;
    private UIV3Button uiv3Button;
    private UIV3InputNormalView inputNormalView;

    /**
     * Each argument field starts as an empty string, so a key missing from the arguments never
     * leaves a null here. onCreateView overwrites these fields from the arguments.
     */
    private String mPhoneNumber = "";
    private String mFullName = "";
    private String mOtpId = "";
    private String mUserTempId ="";
    private String bigDataIdNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once. When back navigation brings this fragment
        // back, onCreateView runs again and returns the cached mView with its listeners and typed
        // text still in place.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_sig_up_input_identifi, container, false);
            // getArguments() must be non-null, so the fragment has to be created with a Bundle.
            // Each key that is absent becomes an empty string.
            mPhoneNumber = getArguments().getString("phoneNumber") == null ? "" : getArguments().getString("phoneNumber");
            mFullName = getArguments().getString("fullName") == null ? "" : getArguments().getString("fullName");
            bigDataIdNumber = getArguments().getString("bigDataIdNumber") == null ? "" : getArguments().getString("bigDataIdNumber");
            mUserTempId = getArguments().getString("userTempId") == null ? "" : getArguments().getString("userTempId");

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
            // The button starts disabled. It is enabled only after the TextWatcher sees an
            // accepted length.
            uiv3Button.setButtonState(false, false);

            inputNormalView.setHintText("Số CMND/ TCC / HC của bạn");
            uiv3NavigationBar.setTittle("Nhập Thông Tin Cá Nhân");


            progressBar.setProgress(2);
            inputNormalView.setUpperCase();
            inputNormalView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only lengths 8, 9 and 12 enable the button. For example, typing a 10th
                    // character disables it again, and reaching 12 enables it once more.
                    if (s.length() == 8 || s.length() == 9 || s.length() == 12) {
                        uiv3Button.setButtonStateSuperApp(true, true);
                    } else {
                        uiv3Button.setButtonState(false, false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            inputNormalView.getEditext().setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // A deletion arrives as an empty source and is not filtered. Returning null
                    // keeps the inserted text exactly as typed.
                    if (!"".equals(source.toString())) {
                        if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                            return source.subSequence(0, source.length() - end);
                        }
                    }

                    return null;
                }
            }});
            // bigDataIdNumber holds whatever the name step found for this phone number. If it is
            // empty, the field is left for the user to fill.
            if(bigDataIdNumber != null && !"".equalsIgnoreCase(bigDataIdNumber)){
                inputNormalView.setText(bigDataIdNumber);
            }
            uiv3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // call api check user o day
                     mCheckIdNumberTask = new CheckIdNumberTask(Unicode2Nosign.convert(inputNormalView.getText().trim()));
                     // Each click builds a new task because an AsyncTask instance can be executed
                     // only once. Storing it in the field lets onDestroy cancel the latest one.
                     mCheckIdNumberTask.execute();
                }
            });
        }

        return mView;
    }

    private CheckIdNumberTask mCheckIdNumberTask;

    @Override
    public void onDestroy() {
        // An ID check still running is cancelled, so its result never reaches a fragment that has
        // left its activity.
        if (mCheckIdNumberTask != null) {
            mCheckIdNumberTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so onPostExecute can read the fragment's fields and call
     * getActivity, getContext and getString.
     */
    public class CheckIdNumberTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        /**
         * The dialog is built from getActivity() when the task is constructed, so the task must be
         * created while the fragment is attached.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private String mIdNumber = "";

        CheckIdNumberTask(String idNumber) {
            try {
                // If the conversion throws, mIdNumber stays empty and the service is called with
                // an empty id.
                mIdNumber = Unicode2Nosign.convert(idNumber.trim());
            } catch (Exception e) {

            }
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... strings) {
            // If the service throws, the result stays null, and onPostExecute then shows the
            // generic system-error alert.
            PrePaidCardInfoResult prePaidCardInfoResult = null;
            WalletUserService walletUserService = new WalletUserService();
            try {
                prePaidCardInfoResult = walletUserService.checkIdNumber(mIdNumber);
            } catch (Exception e) {

            }
            return prePaidCardInfoResult;
        }

        @Override
        protected void onCancelled() {
            // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
            // dialog is hidden here and no navigation happens.
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(PrePaidCardInfoResult prePaidCardInfoResult) {
            pDialog.hide();
            if (prePaidCardInfoResult != null && prePaidCardInfoResult.getErrorCode() != null) {
                // Either of these two codes moves on to password creation. Any other non-null code
                // shows the server's error description instead.
                if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("00") || prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("49")) {
                    Fragment fragment = new UIV3FragmentCreatePassword();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber);
                    bundle.putString("fullName", mFullName);
                    bundle.putString("userTempId", mUserTempId);
                    // The id number is read from the input view again when the task finishes, not
                    // taken from mIdNumber.
                    bundle.putString("idNumber", Unicode2Nosign.convert(inputNormalView.getText().trim()));
                    fragment.setArguments(bundle);
                    // addToBackStack lets back return to this screen. commitAllowingStateLoss lets
                    // the replace go through even after the activity has saved its state, though
                    // the change can then be lost if that state is restored.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {
                    new UIV3AlertDialogOneButton(getContext()).setTitle(getString(R.string.phone_ban_dialog_title)).setContent(prePaidCardInfoResult.getErrorDescription()).setButtonTitle("Bỏ qua").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            } else {
                // Reached when the service call failed or returned no error code.
                new UIV3AlertDialogOneButton(getContext()).setTitle(getString(R.string.phone_ban_dialog_title)).setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Bỏ qua").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
