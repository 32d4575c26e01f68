/*
 * Collects a contract number and an amount, checks them, records the contract number through
 * CustomerWrapper, then hands both to PaymentMethodFragmentSelection. onCreateView builds the form
 * once. Its text watchers regroup the amount with separators, hide error labels and toggle the
 * Continue button. Continue runs attemptChangePass, which validates the input, runs a blocking
 * InsertSqliteTask, packs the values into an InquirePartnerResponse bundle and replaces the
 * current fragment. The cached view, the single in-flight task and the lazily built guide dialog
 * are fragment fields shared across these calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import java.text.NumberFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Giao diện màn hình Prudential
 */
public class PrudentialFragment extends Fragment {

    /**
     * Log tag passed to every PLog call in this fragment and its inner task.
     */
    private static final String TAG = PrudentialActivity.class.getName();

    /**
     * Inflated once and reused, so later onCreateView calls return the same widgets, text and
     * listeners.
     */
    private View mView;
    private EditText mSerialCardNumber;
    private EditText mAmount;
    private TextView mInvalidSerialNumber;
    private TextView mInvalidAmount;
    private Button mContinueButton;
    private LinearLayout mGuide;
    private ImageView ivBack;

    /**
     * Built on the first guide click and reused afterwards; dismissed before leaving for payment
     * selection.
     */
    private GuideFragment mGuideFragment;

    /**
     * Non-null while an insert is pending; attemptInsertSql refuses to start another until
     * onPostExecute or onCancelled clears it.
     */
    private InsertSqliteTask mInsertSqliteTask = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PrudentialFragment() {
    }

    /**
     * The third test already requires a leading 1, so the grouped test passes only for exactly 8
     * characters. Example: "12345678" with "10.000" gives true; "123456789" gives false. Non-digit
     * or out-of-range amount text makes parseInt throw.
     */
    private boolean isEnable() {
        String serialNumber = mSerialCardNumber.getText().toString();
        // Strips grouping marks left by the amount watcher, e.g. "1.250.000" or "1,250,000"
        // becomes "1250000".
        String amount = mAmount.getText().toString().replaceAll("\\.", "").replaceAll(",", "");
        return (!TextUtils.isEmpty(serialNumber) && serialNumber.length() >= 8 && serialNumber.startsWith("1") && (serialNumber.length() == 8 || serialNumber.startsWith("1") != true) &&
                (!TextUtils.isEmpty(amount) && Integer.parseInt(amount) >= 10000));
    }

    /**
     * Runs the checks in order and reports only the first failure, focusing that field. On success
     * it records the contract, hides the keyboard and guide, and navigates to payment selection
     * with the digits-only amount.
     */
    private void attemptChangePass() {
        View focusView = null;
        boolean cancel = false;

        String serialNumber = mSerialCardNumber.getText().toString();
        String amount = mAmount.getText().toString().replaceAll("\\.", "").replaceAll(",", "");

        // Check for a valid input.
        if (TextUtils.isEmpty(serialNumber)) {
            mInvalidSerialNumber.setText(getString(R.string.error_field_required));
            mInvalidSerialNumber.setVisibility(View.VISIBLE);
            focusView = mSerialCardNumber;
            cancel = true;
        }

        else if (serialNumber.length() < 8 || !serialNumber.startsWith("1")) {
            // Reached for an input shorter than 8 characters or one whose first character is not
            // 1. The message asks for 8 or 9 digits starting with 1.
            mInvalidSerialNumber.setText("Số hợp đồng bao gồm 8 hoặc 9 ký tự số, bắt đầu bằng số 1. Vui lòng nhập lại.");
            if (!mInvalidSerialNumber.isShown())
                mInvalidSerialNumber.setVisibility(View.VISIBLE);
            focusView = mSerialCardNumber;
            cancel = true;
        }

        else if (serialNumber.length() != 8 && serialNumber.length() != 9 && serialNumber.startsWith("1")) {
            // Only inputs starting with 1 and 10 or more characters long reach here, because
            // lengths 8 and 9 fall through to the amount checks.
            mInvalidSerialNumber.setText("Số hợp đồng bao gồm 8 hoặc 9 ký tự số, bắt đầu bằng số 1. Vui lòng nhập lại.");
            if (!mInvalidSerialNumber.isShown())
                mInvalidSerialNumber.setVisibility(View.VISIBLE);
            focusView = mSerialCardNumber;
            cancel = true;
        }

        else if (TextUtils.isEmpty(amount)) {
            // Amount errors hide any serial error, but serial errors leave an earlier amount error
            // visible.
            mInvalidAmount.setText(getString(R.string.error_field_required));
            if (mInvalidSerialNumber.isShown())
                mInvalidSerialNumber.setVisibility(View.GONE);
            if (!mInvalidAmount.isShown())
                mInvalidAmount.setVisibility(View.VISIBLE);
            focusView = mAmount;
            cancel = true;
        } else if (Integer.parseInt(amount) < 10000) {
            // parseInt throws NumberFormatException when the amount exceeds int range or holds
            // non-digit characters. That is not caught here. Example: "9999" fails the 10000
            // minimum, and "10000" passes.
            mInvalidAmount.setText("Bạn cần nhập số tiền tối thiểu là 10.000đ. Vui lòng nhập lại.");
            if (mInvalidSerialNumber.isShown())
                mInvalidSerialNumber.setVisibility(View.GONE);
            if (!mInvalidAmount.isShown())
                mInvalidAmount.setVisibility(View.VISIBLE);
            focusView = mAmount;
            cancel = true;
        }

        // Each branch that sets cancel also sets focusView, so it is non-null here.
        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Failures while recording the contract are swallowed so navigation still proceeds.
            try {
                attemptInsertSql("VNPT", serialNumber, "6");
            } catch (Exception e) {
            }

            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            if (mGuideFragment != null)
                mGuideFragment.dismiss();

            // Only the payment code and bill amount carry data; every other field is set to an
            // empty string.
            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
            inquirePartnerResponse.setPaymentCode(serialNumber);
            inquirePartnerResponse.setBillAmount(amount);
            inquirePartnerResponse.setTransResponseId("");
            inquirePartnerResponse.setResponseCode("");
            inquirePartnerResponse.setOptions("");
            inquirePartnerResponse.setTransRequestId("");
            inquirePartnerResponse.setServiceId("");
            inquirePartnerResponse.setDescription("");

            Bundle b = new Bundle();
            Fragment paymentMehodFragmentSelection = new PaymentMethodFragmentSelection();
            // The amount is parsed again as an int, e.g. "1250000" becomes 1250000. The other
            // values are fixed constants read by the next fragment.
            b.putInt("sumAmount", Integer.parseInt(amount));
            b.putString("paymentType", "PRUDENTIAL");
            b.putSerializable("inquirePartnerResponse", inquirePartnerResponse); //truyen qua bien nay
            b.putString("provinceId", "PFE");
            b.putString("serviceType", "32");
            paymentMehodFragmentSelection.setArguments(b);
            // Replacing inside R.id.fragment with a back-stack entry lets Back return to this
            // form. The state-loss variant does not throw if the activity has already saved its
            // state.
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment, paymentMehodFragmentSelection)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Only checks that both fields are non-empty, unlike the stricter isEnable. It swaps the
     * button background and clickability on each keystroke.
     */
    private void setButtonContinue() {
        if (TextUtils.isEmpty(mSerialCardNumber.getText().toString()) || TextUtils.isEmpty(mAmount.getText().toString())) {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinueButton.setClickable(false);
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinueButton.setClickable(true);
        }
    }

    // Ghi lịch sử giao dịch ra sqlite
    public long addCustomerService(String serviceName, String customerId, String isPostPaid) {
        // Opens a new CustomerWrapper on the hosting activity for each call and always passes the
        // fixed fourth argument "PFE". It logs and returns the id that the wrapper yields.
        CustomerWrapper customerWrapper = new CustomerWrapper(getActivity());
        long id = customerWrapper.addCustomerService(serviceName, customerId, isPostPaid, "PFE");
        PLog.e(TAG, PLog.LogCategory.UI, "===========: " + id);
        return id;
    }

    public CustomerService getByServiceCustomerId(String serviceName, String customerId) {
        // Looks up an existing record for this service and customer pair with a fresh
        // CustomerWrapper. It logs the result, which may be null.
        CustomerWrapper customerWrapper = new CustomerWrapper(getActivity());
        CustomerService customerService = customerWrapper.getByServiceCustomerId(serviceName, customerId);
        PLog.e(TAG, PLog.LogCategory.UI, "===========: " + customerService);
        return customerService;
    }

    /**
     * Returns immediately while a previous task is still referenced, so a repeated click cannot
     * queue a second insert.
     */
    private void attemptInsertSql(String mService, String mCustomerid, String mType) {
        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(mService, mCustomerid, mType);
        try {
            // get() blocks the calling thread until doInBackground returns. Because the UI thread
            // is blocked, onPostExecute can only run after attemptChangePass finishes.
            // Interruption or execution failures are logged.
            mInsertSqliteTask.execute().get();
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "insertSqlLite== "+ ex.getMessage());
        }
    }

    /**
     * Inserts the contract only when no matching record exists and shows a progress dialog around
     * the work.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mType;
        private AwesomeProgressDialog mDialog;

        InsertSqliteTask(String service, String customerid, String type) {
            mService = service;
            mCustomerid = customerid;
            mType = type;
            // The dialog is tied to the current activity, so the task must be constructed while
            // the fragment is attached.
            mDialog = new AwesomeProgressDialog(getActivity());
        }

        @Override
        protected Long doInBackground(String... params) {
            // The result is -1 when the lookup or insert throws, 0 when a record already exists,
            // and otherwise the value addCustomerService returns.
            long result = -1L;

            try {
                CustomerService customerService = getByServiceCustomerId(mService, mCustomerid);
                if (customerService != null) {
                    result = 0L;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }
            } catch (Exception e) {
            }

            PLog.e(TAG, PLog.LogCategory.UI, "------OUTresult= " + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            // Clearing the field lets a later Continue click start a new insert.
            mInsertSqliteTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final Long result) {
            // The dialog is hidden and the guard field cleared on the UI thread after the
            // background step finishes.
            mDialog.hide();
            mInsertSqliteTask = null;

            PLog.e(TAG, PLog.LogCategory.UI, "------OUTresult----- " + result);
            if (result <= 0L) {
                result.longValue();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the thread that called execute, before doInBackground begins.
            mDialog.show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflation and listener wiring happen only on the first call; the cached hierarchy is
        // returned afterwards.
        if (mView == null) {
            mView = inflater.inflate(R.layout.prudential_fragment, container, false);
            ivBack = (ImageView) mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            mInvalidSerialNumber = (TextView) mView.findViewById(R.id.invalidSerialNumber);
            final LinearLayout customerInputLayout = (LinearLayout) mView.findViewById(R.id.customerInputLayout);
            mSerialCardNumber = (EditText) mView.findViewById(R.id.tvSerialCardNumber);
            mSerialCardNumber
                    .addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Re-evaluates the button on every character change.
                            setButtonContinue();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Typing any character removes a visible serial error label.
                            if (mSerialCardNumber != null && mSerialCardNumber.getText() != null) {
                                if ((mSerialCardNumber.getText().toString().length() > 0) && mInvalidSerialNumber != null && mInvalidSerialNumber.isShown()) {
                                    mInvalidSerialNumber.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
            mSerialCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // A focused field gets the blue frame. Leaving an empty field restores the
                        // main frame and shows a prompt to enter the information.
                        customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                        if (mSerialCardNumber != null && mSerialCardNumber.getText().toString().equals("")) {
                            mInvalidSerialNumber.setText("Vui lòng nhập thông tin");
                            mInvalidSerialNumber.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            final LinearLayout amountLayout = (LinearLayout) mView.findViewById(R.id.amountLayout);
            mInvalidAmount = (TextView) mView.findViewById(R.id.invalidAmount);
            mAmount = (EditText) mView.findViewById(R.id.tvSumAmount);
            mAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        amountLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        amountLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                        if (mAmount != null && mAmount.getText().toString().equals("")) {
                            mInvalidAmount.setText("Vui lòng nhập thông tin.");
                            mInvalidAmount.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            mAmount.addTextChangedListener(new TextWatcher() {
                // Holds the last text this watcher wrote, so its own setText call can be
                // recognised.
                private String current = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();
                    // Skips empty text and the watcher's own echo. Without the comparison with
                    // current, setText would re-enter this method and reformat endlessly.
                    if (!s.toString().equals("") && !s.toString().equals(current)) {
                        String userInput = s.toString().replaceAll("[,.]", "");

                        // Separators are removed before parsing. If the text consisted only of
                        // separators, the empty string makes parseDouble throw
                        // NumberFormatException.
                        double parsed = Double.parseDouble(userInput);
                        String formatted1 = NumberFormat.getInstance().format((parsed));

                        // current must be set before setText, because setText calls this method
                        // again synchronously. Example: typing "12345" yields "12,345" or "12.345"
                        // depending on the default locale's grouping.
                        current = formatted1;
                        mAmount.setText(formatted1);
                        // Keeps the cursor at the end after the text is replaced.
                        mAmount.setSelection(formatted1.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mAmount != null && mAmount.getText() != null) {
                        if ((mAmount.getText().toString().length() > 0) && mInvalidAmount != null && mInvalidAmount.isShown()) {
                            mInvalidAmount.setVisibility(View.GONE);
                        }
                    }
                }
            });
            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attemptChangePass();
                }
            });
            // Sets the button's initial clickability from the strict check; later edits switch to
            // setButtonContinue's rule.
            mContinueButton.setClickable(isEnable());

            mGuide = (LinearLayout) mView.findViewById(R.id.guide);
            mGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Creates the guide only once, with a fixed service argument, and shows the
                    // same instance under the tag guideFragment on every click.
                    if (mGuideFragment == null) {
                        mGuideFragment = new GuideFragment();
                        Bundle b = new Bundle();
                        b.putString("service", "Shinhan Finance");
                        mGuideFragment.setArguments(b);
                    }
                    mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
                }
            });
        }
        return mView;
    }
}
