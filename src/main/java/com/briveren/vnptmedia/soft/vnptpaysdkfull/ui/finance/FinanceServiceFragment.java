/*
 * Lets the user enter a contract code and sends an inquiry for it to a partner service before
 * opening a detail screen. onCreateView binds the views and reads the optional "serviceItem"
 * argument. It also wires three listeners: an input filter chain that keeps only letters and
 * digits, a text watcher that enables the continue button at ten or more characters, and a click
 * handler that checks the network before calling inquireCustomer. The inner InquirePartnerFinance
 * task runs the request off the UI thread, parses the JSON reply, and then either shows an error
 * dialog or replaces this fragment with ReliefDebtFinanceDetailFragment, passing the reply, the
 * service item and the entered code. The progress dialog and the shared error dialog are created
 * once per view and reused by every inquiry.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FinanceServiceFragment extends Fragment {
    /**
     * Log tag passed to PLog for the raw inquiry output and for exceptions caught while handling
     * the reply.
     */
    private static final String TAG = FinanceServiceFragment.class.getName();
    private Button mContinue;
    private HomeItem mItem;
    private CustomTextView titleService;
    private ImageView tvServiceImage;
    private CustomTextView tvServiceName;
    private AwesomeProgressDialog pDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private EditText tvSerialCardNumber;
    /**
     * Task for the inquiry in progress; it is set when a request starts and reset to null when its
     * result arrives on the UI thread.
     */
    private InquirePartnerFinance mInquirePartnerFinance;
    private CustomTextView invalidSerialNumber;
    private LinearLayout guide;

    public FinanceServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.finance_service_fragment, container, false);

        titleService = (CustomTextView) view.findViewById(R.id.titleService);
        tvServiceImage = (ImageView) view.findViewById(R.id.tvServiceImage);
        tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        invalidSerialNumber = (CustomTextView) view.findViewById(R.id.invalidSerialNumber);
        guide = (LinearLayout) view.findViewById(R.id.guide);

        tvSerialCardNumber = (EditText) view.findViewById(R.id.tvSerialCardNumber);
        mContinue = (Button) view.findViewById(R.id.continue_button);
        pDialog = new AwesomeProgressDialog(getActivity());

        // The argument is optional; without it mItem stays null, no image is loaded and the detail
        // screen receives a null service item.
        if (getArguments() != null) {
            mItem = (HomeItem) getArguments().getSerializable("serviceItem");
        }

        // One error dialog is shared by the empty-input check in inquireCustomer and by every
        // error branch of the reply handler, each of which only swaps the message before showing
        // it; its OK button does nothing beyond closing it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        if (mItem != null) {
            String urlImage = mItem.getImgUrl();
            Glide.with(getActivity())
                    .load(urlImage)
                    .placeholder(R.drawable.fenbeno_wallet)
                    .centerCrop()
                    .fitCenter()
                    .into(tvServiceImage);
            mItem.getName();
        }

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Filters run in array order on each edit: mCustomerCode first drops any character that is
        // not a letter or digit, AllCaps then upper-cases what remains, and the length filter caps
        // the field at 22 characters, so pasting "ab-12 3" leaves "AB123".
        tvSerialCardNumber.setFilters(new InputFilter[]{
                mCustomerCode, new InputFilter.AllCaps(), new InputFilter.LengthFilter(22)
        });

        tvSerialCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the continue button after every edit, so its look and clickability
                // always follow the current length.
                setButtonContinue();

            }
        });


        final LinearLayout customerInputLayout = (LinearLayout) view.findViewById(R.id.customerInputLayout);
        tvSerialCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The focused field gets the blue frame; when focus leaves an empty field, the
                // empty-contract message is shown under it.
                if (b) {
                    customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if (tvSerialCardNumber != null && tvSerialCardNumber.getText().toString().equals("")) {
                        invalidSerialNumber.setText("Vui lòng nhập số hợp đồng.");
                        invalidSerialNumber.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection no task is started and only the network error dialog
                // appears.
                if (NetworkUtil.isAvailable(getActivity())) {
                    inquireCustomer();
                } else {
                    new AwesomeErrorDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }
            }
        });
        // setOnClickListener makes a view clickable, so the button is disabled only after the
        // listener is attached; it stays disabled until setButtonContinue sees at least ten
        // characters.
        mContinue.setClickable(false);

        return view;
    }


    private void inquireCustomer() {
        // Empty input is rejected with the shared dialog; otherwise the request carries the typed
        // code and the current time in milliseconds in two fields, with every other field fixed.
        if (!TextUtils.isEmpty(tvSerialCardNumber.getText().toString())) {
            InquirePartnerFinanceRequest inquirePartnerFinance = new InquirePartnerFinanceRequest("INQUIRE", "1.0.6", "2380", "32",
                    "FEC", tvSerialCardNumber.getText().toString(), "FEC",
                    "1", "", String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "");
            mInquirePartnerFinance = new InquirePartnerFinance(inquirePartnerFinance);
            // execute runs onPreExecute right away on the UI thread, then doInBackground on a
            // worker thread.
            mInquirePartnerFinance.execute();
        } else {
            mAwesomeErrorDialog.setMessage("Vui lòng điền thông tin.").show();
        }


    }


    /**
     * By the InputFilter contract, returning null accepts the inserted text src[start, end) as is,
     * while returning a sequence replaces it; a filtered copy is built only when some character
     * fails isAllowed.
     */
    private final InputFilter mCustomerCode = new InputFilter() {
        public CharSequence filter(CharSequence src, int start,
                                   int end, Spanned dst, int dstart, int dend) {

            StringBuilder sb = new StringBuilder(end - start);
            boolean foundMatch = true;
            for (int i = start; i < end; ++i) {
                char c = src.charAt(i);
                if (isAllowed(c))
                    sb.append(c);
                else
                    foundMatch = false;
            }
            // If all characters are valid, return null, otherwise start
            // with the
            // source character sequence and delete all non-matching
            // characters
            if (foundMatch)
                return null;
            else {
                // Styled input such as pasted rich text keeps its formatting: the spans of src,
                // starting at start and covering the kept length, are copied onto the filtered
                // string.
                if (src instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) src, start, start + sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };


    /**
     * Character.isLetter and isDigit accept Unicode letters and digits, not only ASCII ones, so
     * accented letters pass this check.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }

    /**
     * The button turns active at ten characters or more; nine or fewer, including an empty field,
     * restores the disabled look and blocks clicks. With the 22-character filter, the accepted
     * length is 10 to 22.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(tvSerialCardNumber.getText().toString()) && tvSerialCardNumber.getText().length() >= 10) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
    }

    public class InquirePartnerFinance extends AsyncTask<String, String, String> {
        private InquirePartnerFinanceRequest mInquirePartnerFinanceRequest;

        public InquirePartnerFinance(InquirePartnerFinanceRequest mInquirePartnerFinanceRequest) {
            this.mInquirePartnerFinanceRequest = mInquirePartnerFinanceRequest;
        }


        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress dialog on the UI thread before the request starts; onPostExecute
            // hides it.
            pDialog.show();
        }

        protected String doInBackground(String... args) {

            // Runs on the worker thread; the raw reply string, which may be null or empty, is
            // logged and handed to onPostExecute.
            String responseString = FinanceServiceCommon.inquireFinance(mInquirePartnerFinanceRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + responseString);
            return responseString;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String result) {

            // dismiss the dialog once done
            pDialog.hide();
            // Clears the reference so the fragment no longer holds a finished task.
            mInquirePartnerFinance = null;

            try {
                boolean abc = (result != null);
                // "".equalsIgnoreCase(null) is false, so a null result does not throw here; a null
                // or empty reply skips all handling and no dialog is shown.
                boolean ChickResult = ("".equalsIgnoreCase(result));
                if (abc & !ChickResult) {

                    ObjectMapper mapper = new ObjectMapper();

                    InquirePartnerResponse mInquirePartnerResponse = null;
                    try {
                        // Jackson maps the JSON reply onto InquirePartnerResponse; a parse failure
                        // is logged and leaves the response null, which leads to the busy message
                        // below.
                        mInquirePartnerResponse = mapper.readValue(result, InquirePartnerResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                    if (mInquirePartnerResponse == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                .show();
                    } else {
                        // A reply without a response code is dropped without any message.
                        if (mInquirePartnerResponse.getResponseCode() == null) {
                            return;
                        } else if (mInquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // For code "00", a bill amount equal to the string "0" shows the
                            // no-debt message instead of moving on, while a null or non-zero
                            // amount goes on to the detail screen.
                            if (mInquirePartnerResponse.getBillAmount() != null && mInquirePartnerResponse.getBillAmount().equals("0")) {
                                mAwesomeErrorDialog.setMessage("Khách hàng hết nợ.")
                                        .show();
                                return;
                            } else {
                                Fragment fragment = new ReliefDebtFinanceDetailFragment();
                                Bundle bundle = new Bundle();
                                // These keys match what ReliefDebtFinanceDetailFragment reads in
                                // onCreateView; the entered code is added only when the field is
                                // non-empty.
                                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                                bundle.putSerializable("serviceItem", mItem);
                                if (tvSerialCardNumber != null && !TextUtils.isEmpty(tvSerialCardNumber.getText().toString()))
                                    bundle.putString("customerId", tvSerialCardNumber.getText().toString());
                                fragment.setArguments(bundle);
                                // The detail screen replaces this one in the container and is put
                                // on the back stack, so pressing back returns here;
                                // commitAllowingStateLoss lets the commit go ahead even after the
                                // activity has saved its state.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                        .replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            }
                        } else {
                            String error = "";
                            // The error text is chosen in order: the server description for code
                            // "-99", then the message mapped to the code in
                            // Constants.ERRORS_COLLECTION, then a default invalid-contract
                            // message.
                            if (mInquirePartnerResponse.getResponseCode().equals("-99")) {
                                error = mInquirePartnerResponse.getDescription();
                            } else if (Constants.ERRORS_COLLECTION.get(mInquirePartnerResponse.getResponseCode()) != null)
                                error = Constants.ERRORS_COLLECTION.get(mInquirePartnerResponse.getResponseCode());
                            else
                                error = "Số hợp đồng không hợp lệ. Vui lòng nhập lại";

                            mAwesomeErrorDialog.setMessage(error)
                                    .show();

                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception thrown while handling the reply is only logged; the progress
                // dialog has already been hidden at this point.
                PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
            }

        }
    }


}
