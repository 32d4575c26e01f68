/*
 * A screen where the user enters a student code and the app looks up what that customer owes. On
 * create, a background task loads customer ids saved earlier for the "VNEDU"/"32" pair and offers
 * them as suggestions in the input box. The Continue button checks the network, then runs an
 * inquiry task off the main thread and parses the JSON reply. When the reply carries code "00" and
 * a non-zero bill amount, the id is saved in the local database and a detail fragment replaces
 * this one, receiving the response and its inquire id. Every other outcome ends in an error or
 * warning dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnEduFragment extends Fragment {
    private static String TAG = VnEduFragment.class.getName();
    private SessionManager session;
    private AutoCompleteTextView mCustomerId;
    private Button mContinue;
    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    /**
     * Points at the running inquiry; onPostExecute sets it back to null.
     */
    private InquireParterWater mInquireParterWater;
    private AwesomeProgressDialog pDialog;
    private LinearLayout mGuide;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Holds the inquire id from the latest successful reply, so the detail screen can refer to
     * this inquiry.
     */
    private String billingInquireResponse;
    private GuideFragment mGuideFragment;

    // Keeps only letters and digits of the typed text.
    private final InputFilter mCustomerPattern = new InputFilter() {
        // Returning null tells the framework to accept the source text unchanged. Otherwise only
        // the allowed characters are returned, with spans copied when the source is styled. For
        // example, pasting "AB-12 3" yields "AB123".
        @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder out = new StringBuilder(end - start);
            // The flag stays true only while every character passes, so true here means nothing
            // was removed.
            boolean modified = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) {
                    out.append(c);
                } else {
                    modified = false;
                }
            }
            if (modified) return null;
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(out);
                // Spans are copied over the first out.length() characters of the source range,
                // counted from start.
                TextUtils.copySpansFrom((Spanned) source, start, start + out.length(), null, sp, 0);
                return sp;
            } else {
                return out;
            }
        }


    };

    private boolean isAllowed(char c) {
        // Character.isLetter and isDigit follow Unicode, so accented letters and non-ASCII digits
        // also pass.
        return Character.isLetter(c) || Character.isDigit(c);
    }

    /**
     * Enables Continue only when the box holds text, by swapping the background drawable and the
     * clickable state together. It runs after every edit through the TextWatcher.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(mCustomerId.getText().toString())) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
    }

    /**
     * Returns -1 when the service/customer-id pair is already stored, so the same id is never
     * inserted twice. Otherwise it returns whatever CustomerWrapper.addCustomerService returns.
     * The phone argument is always passed as an empty string.
     */
    public long addCustomerService(String service, String customerid, String name, String address) {

        CustomerWrapper wrapper = new CustomerWrapper(getContext());

        CustomerService customer = wrapper.getByServiceCustomerId(service, customerid);
        if (customer != null) return -1;

        return wrapper.addCustomerService(service, customerid, name, "", address);
    }
    /**
     * Fire-and-forget database insert. Its result is not read, because onPostExecute is empty.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mCustomername;
        private final String mType;
        /**
         * The fourth argument goes into mCustomername and the third into mType. doInBackground
         * then passes mType as the name and mCustomername as the address. From the call in the
         * inquiry task, the stored name is "32" and the stored address is the customer name from
         * the reply.
         */
        InsertSqliteTask(String service, String customerid, String type, String address) {
            mService = service;
            mCustomerid = customerid;
            mCustomername = address;
            mType = type;
        }

        @Override protected void onPreExecute() {
        }

        @Override protected Long doInBackground(String... params) {
            long value = -1;
            try {
                // Any exception is swallowed and the task yields -1, the same value as a
                // duplicate.
                value = addCustomerService(mService, mCustomerid, mType, mCustomername);
            } catch (Exception e) {
            }
            return value;
        }

        @Override protected void onPostExecute(final Long value) {
        }

        @Override protected void onCancelled() {
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnedu_fragment, container, false);
        session = new SessionManager(getContext());

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The box is an AutoCompleteTextView so that GetListCustomerServiceTask can attach the
        // saved ids as suggestions.
        mCustomerId = (AutoCompleteTextView) view.findViewById(R.id.tvCustomerId);
        mCustomerId.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                setButtonContinue();
            }
        });
        // Filters apply in array order, so the 20-character limit counts characters left after
        // stripping. For example, "A-B" uses two of the twenty, not three.
        mCustomerId.setFilters(new InputFilter[]{mCustomerPattern, new InputFilter.LengthFilter(20)});
        mGuide = (LinearLayout) view.findViewById(R.id.guide);
        mGuide.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The keyboard is hidden first so the guide dialog is not covered by it.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                mGuideFragment = new GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service", "WATER");
                mGuideFragment.setArguments(bundle);
                mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });

        pDialog = new AwesomeProgressDialog(getActivity());

        // Built once here and reused at the end of the inquiry for the "system busy" message.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });


        mContinue = (Button) view.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                AwesomeDialogBuilder builder;
                // The network check comes before the empty check, so an offline user sees the
                // network dialog even with an empty box.
                if (NetworkUtil.isAvailable(getActivity())) {
                    if(!TextUtils.isEmpty(mCustomerId.getText().toString())) {
                        // "32" goes in as serviceId and "VNEDU" as provinceID. This is the same
                        // pair that loads suggestions at start and that InsertSqliteTask stores
                        // under.
                        mInquireParterWater = new InquireParterWater(mCustomerId.getText().toString(), "32", "VNEDU");
                        mInquireParterWater.execute();
                        // Returning here skips builder.show(), which is reached only from the two
                        // failure branches, each of which assigns builder.
                        return;
                    } else {
                        builder = new AwesomeWarningDialog(getContext())
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Vui lòng nhập mã học sinh.")
                                .setWarningButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).setButtonText(getString(R.string.dialog_ok_button));
                    }
                } else {
                    builder = new AwesomeErrorDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button));
                }
                builder.show();
            }
        });
        // This must come after setOnClickListener, because setting a click listener makes a view
        // clickable again. Without this line Continue would start out active with an empty box.
        mContinue.setClickable(false);

        mListCustomerServiceTask = new GetListCustomerServiceTask("VNEDU","32");
        // Suggestions load in the background so the database read stays off the main thread.
        mListCustomerServiceTask.execute();
        return view;
    }

    /**
     * Reads the saved records for one service/type pair and turns their customer ids into the
     * suggestion list of the input box.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {
        private String mService;
        private String mType;

        GetListCustomerServiceTask(String service, String type) {
            mService = service;
            mType = type;
        }

        @Override protected void onPreExecute() {
        }

        @Override protected List<CustomerService> doInBackground(String... params) {
            CustomerWrapper wrapper = new CustomerWrapper(getContext());
            return wrapper.getListByServiceType(mService, mType);
        }

        @Override protected void onPostExecute(final List<CustomerService> registers) {
            mListCustomerServiceTask = null;
            // getContext() is null once the fragment has detached while the query ran. In that
            // case, or on a null list, nothing is touched.
            if (registers == null || getContext() == null) return;

            // With an empty list no adapter is set, so the box keeps offering no suggestions.
            if (registers.size() > 0) {
                List<String> list = new ArrayList<>();
                for (CustomerService register : registers) {
                    list.add(register.getCustomerid());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_list_item_1, list.toArray(new String[0]));
                mCustomerId.setAdapter(adapter);
            }
        }

        @Override protected void onCancelled() {
            mListCustomerServiceTask = null;
        }
    }

    /**
     * Sends one inquiry for the entered id and routes the reply to the detail screen or to a
     * dialog. The progress dialog is shown in onPreExecute and hidden first in onPostExecute.
     */
    public class InquireParterWater extends AsyncTask<String, String, String> {
        private String customerId;
        private String serviceId;
        private String provinceID;

        public InquireParterWater(String customerId, String serviceId, String provinceID) {
            this.customerId = customerId;
            this.serviceId = serviceId;
            this.provinceID = provinceID;
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The network call runs here, off the main thread. The raw reply is logged with TAG
            // before being returned.
            String inquire = Common.inquireToCoreAppWithMNP(customerId,provinceID,serviceId,"");
            PLog.e(TAG, PLog.LogCategory.UI,"------OUT = "+inquire);
            return inquire;
        }

        @Override
        protected void onPostExecute(String str) {
            pDialog.hide();
            mInquireParterWater = null;
            boolean check = (str != null);
            Gson gson;
            // A null reply makes check false, and "".equalsIgnoreCase(null) is false, so the
            // non-short-circuit & is still false. The same holds for an empty reply. Both skip
            // parsing and fall through to the busy dialog at the end.
            if (!"".equalsIgnoreCase(str) & check) {
                try {
                    gson = new Gson();
                    InquirePartnerElectricResponse response = gson.fromJson(str, InquirePartnerElectricResponse.class);
                    // Gson returns null for some inputs, such as a blank JSON body, instead of
                    // throwing, so that case gets its own "no data" dialog.
                    if (response == null) {
                        new AwesomeErrorDialog (getContext())
                                .setButtonText(getContext().getString(R.string.dialog_ok_button))
                                .setTitle(getContext().getString(R.string.app_name))
                                .setMessage("Không tìm thấy dữ liệu")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                }
                            ).show();
                        return;
                    } else {
                        // Only "00", compared case-insensitively, counts as success. A null
                        // response code throws here, is caught below, and ends in the busy dialog.
                        if (response.getResponseCode().equalsIgnoreCase("00")) {
                            // The id is saved as soon as the lookup succeeds, before the bill
                            // amount is checked, so it is also saved when nothing is owed.
                            new InsertSqliteTask(provinceID,customerId,serviceId,response.getNameCustomer()).execute();
                            if(response.getBillAmount() != null) {
                                // Only the exact string "0" means nothing owed. For example,
                                // "150000" opens the detail screen, while "0" shows the no-debt
                                // dialog.
                                if(!response.getBillAmount().equalsIgnoreCase("0")) {
                                    pDialog.hide();
                                    billingInquireResponse = response.getInquireId();
                                    // Copies the fields of the electric-style reply into the
                                    // bill-payment model that the detail fragment receives under
                                    // "inquirePartnerResponse".
                                    InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(), response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());
                                    Fragment fragment = new VnEduFragmentDetail();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putString("billingInquireResponse", billingInquireResponse);
                                    fragment.setArguments(bundle);
                                    // addToBackStack(null) lets the back button return to this
                                    // screen. commitAllowingStateLoss lets the commit go through
                                    // even if the activity state was already saved while the
                                    // request ran.
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                } else {
                                    new AwesomeErrorDialog (getContext())
                                            .setButtonText(getContext().getString(R.string.dialog_ok_button))
                                            .setTitle(getContext().getString(R.string.app_name))
                                            .setMessage("Khách hàng không còn nợ")
                                            .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                        }
                                                    }
                                            ).show();
                                }
                            } else {
                                new AwesomeErrorDialog (getContext())
                                        .setButtonText(getContext().getString(R.string.dialog_ok_button))
                                        .setTitle(getContext().getString(R.string.app_name))
                                        .setMessage("Không tìm thấy dữ liệu")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        }
                                ).show();
                            }
                        } else {
                            // A known error code is mapped to its message through
                            // Constants.ERRORS_COLLECTION. Any code missing from that map gets a
                            // generic "customer not found" text.
                            String res = Constants.ERRORS_COLLECTION.get(response.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : Constants.ERRORS_COLLECTION.get(response.getResponseCode());
                            new AwesomeErrorDialog (getContext())
                                    .setButtonText(getContext().getString(R.string.dialog_ok_button))
                                    .setTitle(getContext().getString(R.string.app_name))
                                    .setMessage(res)
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    }
                            ).show();
                        }
                    }
                    // Each handled reply returns here, so the busy message below is shown only for
                    // a null or empty reply, or when any exception is thrown during parsing or
                    // display.
                    return;
                } catch (Exception e) {
                }
            }
            // This is the shared fallback. It reuses the dialog built in onCreateView and only
            // replaces its message.
            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
        }
    }
}
