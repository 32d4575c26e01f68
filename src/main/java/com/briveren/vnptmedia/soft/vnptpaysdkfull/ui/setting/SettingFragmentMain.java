/*
 * Shows the wallet settings screen: links to the PIN and password screens, an OTP limit switch
 * with an amount spinner, and a fingerprint switch that appears only on some devices. Each
 * onResume of a logged-in user starts GetOtpSettingTask. Its result either fills the limit
 * controls or, on error code "49", starts CreateOtpSettingTask with a 300000 limit, and user
 * changes to the switch or spinner start UpdateOtpSettingTask. The auth SessionManager keeps the
 * OTP setting id, wallet data and fingerprint flag, while the session-package SessionManager keeps
 * the limit on/off flag and amount. Three first-time flags tell programmatic switch and spinner
 * events apart from user ones, so that only user events send updates.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.OtpSettingService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword.ChangePasswordFragmentMain;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SettingFragmentMain extends Fragment {


    /**
     * Holds login state, wallet ids, contact data, the OTP setting id and the fingerprint flag,
     * and is read and written by the listeners and tasks below.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * Copied from mSessionManager in onCreate. walletId is the value sent by GetOtpSettingTask and
     * by spinner-driven updates, while switch-driven updates and creation read the wallet id from
     * mSessionManager again.
     */
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String walletId = "";

    private LinearLayout lnSetAmount;
    private LinearLayout lnSetType;

    private Spinner spinnerLimit;
    private Spinner spinnerType;

    /**
     * Labels shown by LimitAdapter, where index i matches arrPriceValues[i]: position 1 shows
     * "500.000đ" and sends "500000". Both arrays must keep the same length and order.
     */
    private String[] arrAmountName = new String[] {"300.000đ", "500.000đ"};
    private String[] arrAmountNameDisable = new String[] {"0đ(Luôn nhập OTP)"};
    private String[] arrPriceValues = new String[]{"300000", "500000"};

    private String[] arrTypeName = new String[] {"Nhận OTP"};
    private String[] arrTypeValues = new String[] {"0", "1"};

    /**
     * References to the running tasks; each task sets its own field back to null when it finishes
     * or is cancelled.
     */
    private GetOtpSettingTask mGetOtpSettingTask = null;
    private UpdateOtpSettingTask mUpdateOtpSettingTask = null;
    private CreateOtpSettingTask mCreateOtpSettingTask = null;

    private com.suke.widget.SwitchButton swLimitValue;
    private com.suke.widget.SwitchButton mSwitchFinger;
    /**
     * Separate store holding whether the OTP limit is on and what the limit amount is; onOffLimit
     * and the tasks read and write it.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    /**
     * These flags start as true so that the first programmatic selection or switch change only
     * consumes its flag instead of sending an update. onOffLimit, CreateOtpSettingTask and
     * UpdateOtpSettingTask clear them once the controls are in a known state, so later events
     * count as user changes.
     */
    private boolean isFirstTime = true;
    private boolean isFirstTimeSW = true;
    private boolean isFirstClickTimeSW = true;

    /**
     * Shown in place of spinnerLimit while the limit is off.
     */
    private TextView tvOtpDisable;

    /**
     * Syncs the limit controls with session.isLimit(). When the limit is on, it checks the switch
     * and shows the spinner. When it is off, it unchecks the switch, hides and disables the
     * spinner, stores the off state again and clears all three first-time flags, so the next
     * switch or spinner event is treated as coming from the user.
     */
    private void onOffLimit() {
        if (session.isLimit()) {
            swLimitValue.setChecked(true);

            tvOtpDisable.setVisibility(View.GONE);
            spinnerLimit.setVisibility(View.VISIBLE);
        } else {
            tvOtpDisable.setVisibility(View.VISIBLE);
            spinnerLimit.setVisibility(View.GONE);

            swLimitValue.setChecked(false);
            session.createLimitSession(false);

            spinnerLimit.setEnabled(false);
            spinnerLimit.setClickable(false);

            isFirstTimeSW = false;
            isFirstTime = false;
            isFirstClickTimeSW = false;
        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getActivity());

        // Wallet and contact data are read once here; later changes in the session are not seen
        // until the fragment is created again.
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        // Appending "" turns the wallet id into a String for the task constructors.
        walletId = mSessionManager.getWalletId() + "";
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.setting_fragment_main,container, false);


        final ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });



        final LinearLayout lnPin = rootView.findViewById(R.id.lnPin);
        lnPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user can open PIN settings, which receive the phone number read
                // in onCreate as the "phoneNumber" argument; otherwise the login retry helper
                // runs.
                if (mSessionManager.isLoggedIn()) {
                    Fragment fragment = new PinSettingFragmentMain();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phone);
                    fragment.setArguments(bundle);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The back stack entry lets the back button and ivBack return to this screen.
                    // commitAllowingStateLoss lets the commit proceed even after the activity has
                    // saved its state.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {
                    Utility.retryLogin(getActivity(), "111");
                }

            }
        });

        final LinearLayout lnChangePassword = rootView.findViewById(R.id.lnChangePassword);
        lnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the PIN row, this row opens without a login check and with empty
                // arguments.
                Fragment fragment = new ChangePasswordFragmentMain();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment).commitAllowingStateLoss();

            }
        });

        lnSetAmount = rootView.findViewById(R.id.lnSetAmount);
        lnSetType = rootView.findViewById(R.id.lnSetType);
        spinnerLimit = rootView.findViewById(R.id.spinnerLimit);
        swLimitValue = rootView.findViewById(R.id.switch_button_otp);
        tvOtpDisable = rootView.findViewById(R.id.tvOtpDisable);

        // The adapter draws its own views from arrAmountName, so the array passed here only sets
        // the item count.
        LimitAdapter limitAdapter = new LimitAdapter(getContext(),R.layout.view_spinner_item, arrAmountName);
        spinnerLimit.setAdapter(limitAdapter);
        spinnerLimit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With no OTP setting id yet there is nothing to update, so selections are
                // ignored. Otherwise a user selection sends status "1" and the price at the same
                // index; for example, position 0 sends "300000".
                if (mSessionManager.getOtpSettingId().equalsIgnoreCase("")) {
                } else {
                    // The first selection comes from setting up the spinner, not from the user
                    if (isFirstTime) {
                        isFirstTime = false;
                    } else {
                        mUpdateOtpSettingTask = new UpdateOtpSettingTask(walletId, "1", mSessionManager.getOtpSettingId(), arrPriceValues[position]);
                        mUpdateOtpSettingTask.execute();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerType = rootView.findViewById(R.id.spinnerType);
        // The type spinner is display-only: it is disabled and its listener does nothing.
        spinnerType.setEnabled(false);
        spinnerType.setClickable(false);
        TypeAdapter typeAdapter = new TypeAdapter(getContext(),R.layout.view_spinner_item, arrTypeName);
        spinnerType.setAdapter(typeAdapter);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The limit switch gets a listener only for logged-in users; for anyone else, toggling it
        // changes neither the local limit state nor the server.
        if (mSessionManager.isLoggedIn()) {
            swLimitValue.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                    // Turning the switch on shows and enables the spinner and stores the on state
                    // locally before deciding whether to tell the server.
                    if (isChecked) {
                        tvOtpDisable.setVisibility(View.GONE);
                        spinnerLimit.setVisibility(View.VISIBLE);
                        session.createLimitSession(true);

                        spinnerLimit.setEnabled(true);
                        spinnerLimit.setClickable(true);

                        // The first on-event after a reset is treated as programmatic and only
                        // consumes the flag. The next one, while isFirstClickTimeSW is set,
                        // selects the first amount and leaves any update to the spinner listener.
                        // Later ones send an update with the default "300000" when a setting id
                        // exists.
                        if (isFirstTimeSW) {
                            isFirstTimeSW = false;
                        } else {
                            if (isFirstClickTimeSW) {
                                spinnerLimit.setSelection(0);
                                isFirstClickTimeSW = false;
                            } else {
                                if (mSessionManager.getOtpSettingId().equalsIgnoreCase("")) {

                                } else {
                                    mUpdateOtpSettingTask = new UpdateOtpSettingTask(mSessionManager.getWalletId()+"", "1", mSessionManager.getOtpSettingId(), "300000");
                                    mUpdateOtpSettingTask.execute();
                                }
                            }
                        }



                    } else {
                        // Turning the switch off hides the spinner, stores the off state and
                        // rearms isFirstTimeSW, then sends amount "0" if a setting id exists.
                        tvOtpDisable.setVisibility(View.VISIBLE);
                        spinnerLimit.setVisibility(View.GONE);
                        session.createLimitSession(false);

                        spinnerLimit.setEnabled(false);
                        spinnerLimit.setClickable(false);

                        isFirstTimeSW = true;

                        if (mSessionManager.getOtpSettingId().equalsIgnoreCase("")) {

                        } else {
                            mUpdateOtpSettingTask = new UpdateOtpSettingTask(mSessionManager.getWalletId()+"", "1", mSessionManager.getOtpSettingId(), "0");
                            mUpdateOtpSettingTask.execute();
                        }
                    }
                }
            });
        }

        mSwitchFinger = rootView.findViewById(R.id.switch_button_finger);
        LinearLayout lnFinger = rootView.findViewById(R.id.lnFinger);

        // When the switch exists, the fingerprint row is shown only on API 23 or later, with
        // fingerprint hardware present and at least one fingerprint enrolled; in every other case
        // the row is hidden.
        if (mSwitchFinger != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager mFingerprintManager;
                mFingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
                if (mFingerprintManager != null && mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()) {
                    lnFinger.setVisibility(View.VISIBLE);
                    // The switch starts from the stored flag, and each change is written straight
                    // back to mSessionManager without any server call.
                    mSwitchFinger.setChecked(mSessionManager.isFingerSet());

                    mSwitchFinger.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                            mSessionManager.setFinger(mSwitchFinger.isChecked());
                        }
                    });

                } else {
                    lnFinger.setVisibility(View.GONE);
                }
            } else {
                lnFinger.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the limit controls are reloaded from the server also after
        // returning from the PIN or password screen.
        if (mSessionManager.isLoggedIn()) {
            mGetOtpSettingTask = new GetOtpSettingTask();
            mGetOtpSettingTask.execute();
        }
    }

    /**
     * Renders the amount spinner. Both getView and getDropDownView index arrAmountName directly
     * and build a new view on each call, ignoring the recycled view.
     */
    public class LimitAdapter extends ArrayAdapter<String> {

        public LimitAdapter(Context ctx, int txtViewResourceId, String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.view_spinner_item, prnt, false);
            TextView main_text = mySpinner.findViewById(R.id.tvSpinner);
            main_text.setText(arrAmountName[pos]);
            main_text.setTextColor(getResources().getColor(R.color.colorBlue));
            return mySpinner;
        }

        @Override
        public View getDropDownView(int pos, View cnvtView, ViewGroup prnt) {
            // Dropdown rows are built in code, with 20 px padding and 15 sp text, instead of being
            // inflated from the item layout.
            TextView textView = new TextView(getContext());
            textView.setPadding(20,20,20,20);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(arrAmountName[pos]);
            textView.setTextColor(getResources().getColor(R.color.colorBlue));
            return textView;
        }


    }

    /**
     * Works like LimitAdapter but reads arrTypeName and uses the gray text colour, matching the
     * disabled type spinner.
     */
    public class TypeAdapter extends ArrayAdapter<String> {


        public TypeAdapter(Context ctx, int txtViewResourceId, String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.view_spinner_item, prnt, false);
            TextView main_text = mySpinner.findViewById(R.id.tvSpinner);
            main_text.setText(arrTypeName[pos]);
            main_text.setTextColor(getResources().getColor(R.color.colorTextGray));
            return mySpinner;
        }

        @Override
        public View getDropDownView(int pos, View cnvtView, ViewGroup prnt) {
            TextView textView = new TextView(getContext());
            textView.setPadding(20,20,20,20);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(arrTypeName[pos]);
            textView.setTextColor(getResources().getColor(R.color.colorTextGray));
            return textView;
        }
    }

    /**
     * Loads the wallet's OTP setting using walletId, showing a cancelable progress dialog while
     * the request runs on a background thread.
     */
    public class GetOtpSettingTask extends AsyncTask<String, String, OtpSettingResult> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        GetOtpSettingTask() {
        }

        @Override
        protected OtpSettingResult doInBackground(String... strings) {
            return (new OtpSettingService()).getOTPSetting(walletId);
        }

        @Override
        protected void onCancelled() {
            mGetOtpSettingTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final OtpSettingResult result) {
            mGetOtpSettingTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();

                    // The setting id is stored first because the spinner and switch listeners send
                    // updates only once it is non-empty.
                    mSessionManager.setOtpSettingId(result.getId());

                    // A non-zero limit turns the limit on. For example, "500000" is matched to
                    // index 1 of arrPriceValues and the spinner is set there, while an amount not
                    // in the array, such as "200000", leaves position 0.
                    if (!result.getLimitAmount().equalsIgnoreCase("0")) {

                        session.createLimitAmount(result.getLimitAmount());
                        session.createLimitSession(true);
                        onOffLimit();
                        lnSetAmount.setVisibility(View.VISIBLE);
                        lnSetType.setVisibility(View.VISIBLE);
                        if (!session.getLimitAmount().equalsIgnoreCase(null)) {
                            int position = 0;
                            for(int i = 0; i < arrPriceValues.length; i++) {
                                if (arrPriceValues[i].equalsIgnoreCase(session.getLimitAmount())) {
                                    position = i;
                                    break;
                                }
                            }
                            if (mSessionManager.getOtpSettingId().equalsIgnoreCase("")) {

                            } else {
                                spinnerLimit.setSelection(position);
                            }


                        }
                        // Returning here skips the final onOffLimit call, since it already ran
                        // above.
                        return;
                    } else {
                        // A "0" limit means the limit is off. Execution falls through to
                        // onOffLimit, which unchecks the switch and hides the spinner.
                        session.createLimitSession(false);
                    }

                } else {
                    // No OTP setting exists yet: create one with the default limit
                    if (result.getErrorCode().equalsIgnoreCase("49")) {
                        pDialog.hide();
                        // Error code "49" starts creation with type "6" and amount "300000", then
                        // returns, so onOffLimit runs only after creation finishes.
                        mCreateOtpSettingTask = new CreateOtpSettingTask(mSessionManager.getWalletId()+"","6", "300000");
                        mCreateOtpSettingTask.execute();
                        return;
                    }

                    // Any other error code only hides the dialog; like a null result, it then
                    // leaves the controls to onOffLimit with the limit state already stored.
                    pDialog.hide();
                }
            } else {
                pDialog.hide();
            }
            onOffLimit();

        }

        @Override
        protected void onPreExecute() {
            pDialog.setCancelable(true);
            pDialog.show();
        }
    }
    /**
     * Creates an OTP setting for a wallet with the given type and amount, then applies the
     * returned limit and id in the same way as GetOtpSettingTask.
     */
    public class CreateOtpSettingTask extends AsyncTask<String, String, OtpSettingResult> {
        private final String  mWalletID;
        private final String  mTransactionType;
        private final String  mAmount;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        CreateOtpSettingTask(String walletId, String type, String amount) {
            mWalletID = walletId;
            mTransactionType = type;
            mAmount = amount;
        }

        @Override
        protected OtpSettingResult doInBackground(String... strings) {
            return (new OtpSettingService()).createOTPSetting(mWalletID, mTransactionType, mAmount);
        }

        @Override
        protected void onCancelled() {
            mCreateOtpSettingTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final OtpSettingResult result) {
            mCreateOtpSettingTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // The limit amount and on state come from the server result, not from mAmount.
                    session.createLimitAmount(result.getLimitAmount());
                    session.createLimitSession(true);

                    mSessionManager.setOtpSettingId(result.getId());

                    lnSetAmount.setVisibility(View.VISIBLE);
                    if (!session.getLimitAmount().equalsIgnoreCase(null)) {
                        int position = 0;
                        for(int i = 0; i < arrPriceValues.length; i++) {
                            if (arrPriceValues[i].equalsIgnoreCase(session.getLimitAmount())) {
                                position = i;
                                break;
                            }
                        }
                        // Clearing these flags before setSelection means the spinner and switch
                        // listeners no longer skip their next event as a setup event.
                        isFirstTime = false;
                        isFirstTimeSW = false;
                        spinnerLimit.setSelection(position);
                    }
                } else {
                    pDialog.hide();
                }
            } else {
                pDialog.hide();
            }
            // Runs on success and on failure, so after a failed creation the controls show the
            // limit state already stored.
            onOffLimit();

        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            pDialog.setCancelable(true);
        }
    }

    /**
     * Sends a new status, setting id and amount for the wallet; the switch sends amount "0" when
     * the limit is turned off.
     */
    public class UpdateOtpSettingTask extends AsyncTask<String, String, OtpSettingResult> {
        private final String  mWalletID;
        private final String  mStatus;
        private final String  mOtpSettingId;
        private final String  mAmount;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        UpdateOtpSettingTask(String walletId, String status, String id, String amount) {
            mWalletID = walletId;
            mStatus = status;
            mOtpSettingId = id;
            mAmount = amount;
        }

        @Override
        protected OtpSettingResult doInBackground(String... strings) {
            return (new OtpSettingService()).updateOTPSetting(mWalletID, mStatus, mOtpSettingId, mAmount);
        }

        @Override
        protected void onCancelled() {
            mUpdateOtpSettingTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final OtpSettingResult result) {
            mUpdateOtpSettingTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // A non-zero amount is saved locally only after the server returns "00". A "0"
                    // amount instead clears the first-time flags and leaves the stored amount
                    // unchanged. Failures only hide the dialog, so the switch and spinner keep the
                    // user's choice even though the server did not apply it.
                    if (!mAmount.equalsIgnoreCase("0")) {
                        session.createLimitAmount(mAmount);
                    } else {
                        isFirstTime = false;
                        isFirstTimeSW = false;
                    }
                } else {
                  pDialog.hide();
                }
            } else {
                pDialog.hide();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.setCancelable(true);
            pDialog.show();
        }
    }


}
