/*
 * Lets the user pick a water company and type a customer code, then runs a background inquiry and
 * opens the next screen chosen from the response code. Companies come from the session's service
 * config JSON and are copied into the shared Constants.LIST_WATER_COMPANIES, with the first one
 * used as the default selection. The company can be changed through WaterSearchCompanyActivity
 * (request code 1) or by the host activity in onResume, which can also fill in a pending remind
 * and start the inquiry by itself. The fields mWaterCompany, mServiceProviderId and the customer
 * id text together decide whether the continue button is active.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomEdittext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WaterFragment extends Fragment {
    /**
     * Used as the tag in every PLog call of this fragment.
     */
    private static String TAG = WaterFragment.class.getCanonicalName();
    private ImageView ivLogo;
    private LinearLayout lnProvince;
    private CustomTextView tvCompanyName;
    private CustomEdittext mCustomerId;
    private Button mContinue;
    /**
     * Selected company; set by the default in onCreateView, by onActivityResult and by onResume,
     * and passed in bundles to the next screen and to the guide.
     */
    private WaterCompany mWaterCompany;
    /**
     * Code of the selected company; empty means no company, which keeps the continue button
     * disabled.
     */
    private String mServiceProviderId = "";
    /**
     * Holds the running inquiry task; onPostExecute sets it back to null.
     */
    private InquireParterWater mInquireParterWater;
    /**
     * Created in onCreateView, so an inquiry must only start after the view exists; shown and
     * hidden by the task.
     */
    private AwesomeProgressDialog pDialog;
    /**
     * One dialog instance shared by all error branches; each use sets its own message and click
     * closure before show().
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Read from the "AUTOPAY" argument; when true, a usable inquiry result opens
     * AutoPayRegisterFragmentV2 instead of the bill detail screen.
     */
    private boolean isAutopay = false;
    private LinearLayout mGuide;
    private TextView tvNote;
    private GuideFragment mGuideFragment;
    private TextView tvTitleWater;
    private SessionManager session;
    /**
     * Read from the "FROM_REMIND" argument; when true, the close button of some result dialogs
     * finishes the whole activity.
     */
    public boolean isFromRemind = false;

    /**
     * Runs one inquiry off the UI thread and handles the JSON reply on the UI thread; as an inner
     * class it reads and writes the fragment's fields directly.
     */
    public class InquireParterWater extends AsyncTask<String, String, String> {
        private InquirePartnerWaterRequest mInquireParterWaterRequest;

        public InquireParterWater(InquirePartnerWaterRequest inquirePartnerWaterRequest) {
            mInquireParterWaterRequest = inquirePartnerWaterRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the progress dialog is visible for
            // the whole request.
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String output = null;

            // Only the payment code, provider id and service id of the request reach the core
            // call; the other request fields are not read here.
            output = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getPAYMENTCODE(), mInquireParterWaterRequest.getSERVICEPROVIDERID(), mInquireParterWaterRequest.getSERVICEID(), "");

            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + output);
            return output;

        }

        @Override
        protected void onPostExecute(String result) {
            // The progress dialog is hidden first, so every branch below, including the silent
            // returns and the catch, ends with it closed.
            pDialog.hide();
            mInquireParterWater = null;
            // Null and empty results both go to the busy dialog; for null, isSuccess is false
            // while isRespSuccess is true because "" is the receiver, and the non-short-circuit &
            // still gives false.
            boolean isSuccess = result != null;
            boolean isRespSuccess = !"".equalsIgnoreCase(result);
            if (isSuccess & isRespSuccess) {
                try {
                    Gson gson = new Gson();
                    // The water reply is parsed with the electric response class and that object
                    // is what the next screens receive.
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = gson.fromJson(result, InquirePartnerElectricResponse.class);
                    if (inquirePartnerElectricResponse != null) {
                        // A reply without a response code ends here with no dialog at all.
                        if (inquirePartnerElectricResponse.getResponseCode() == null) return;
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // In autopay mode a "00" reply goes straight to registration and the
                            // bill amount is never checked.
                            if (isAutopay) {
                                Fragment newFragment = new AutoPayRegisterFragmentV2();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquirePartnerElectricResponse);
                                bundle.putSerializable("waterCompany", mWaterCompany);
                                // The customer id is added only when the field holds text; the
                                // next screen gets no "customerId" key otherwise.
                                if (null != mCustomerId && !TextUtils.isEmpty(mCustomerId.getText().toString())) {
                                    bundle.putString("customerId", mCustomerId.getText().toString());
                                }
                                newFragment.setArguments(bundle);

                                // The transaction replaces the R.id.fragment container and is
                                // added to the back stack, so back returns to this form;
                                // commitAllowingStateLoss lets it run even when the task finishes
                                // after the activity saved its state.
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, newFragment)
                                        .commitAllowingStateLoss();
                                return;
                            }
                            // A null bill amount also opens the detail screen; only the exact
                            // string "0" shows the message dialog, so "0.00" or "00" still go to
                            // detail.
                            if (inquirePartnerElectricResponse.getBillAmount() != null) {
                                if (inquirePartnerElectricResponse.getBillAmount().equals("0")) {
                                    // Shown instead of opening a screen; its close button ends the
                                    // activity only when this fragment was opened from a remind.
                                    mAwesomeErrorDialog.setMessage("Khách hàng hết nợ.")
                                            .setButtonText("Đóng")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    if (isFromRemind && null != getActivity()) {
                                                        getActivity().finish();
                                                    }
                                                }
                                            }).show();
                                } else {
                                    // Any non-"0" bill amount opens the debt detail screen with
                                    // the same three bundle entries as the autopay path.
                                    Fragment newFragment = new ReliefDebWaterDetailFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("response", inquirePartnerElectricResponse);
                                    bundle.putSerializable("waterCompany", mWaterCompany);
                                    if (null != mCustomerId && !TextUtils.isEmpty(mCustomerId.getText().toString())) {
                                        bundle.putString("customerId", mCustomerId.getText().toString());
                                    }
                                    newFragment.setArguments(bundle);

                                    getActivity().getSupportFragmentManager()
                                            .beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, newFragment)
                                            .commitAllowingStateLoss();
                                }
                            } else {
                                Fragment newFragment = new ReliefDebWaterDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquirePartnerElectricResponse);
                                bundle.putSerializable("waterCompany", mWaterCompany);
                                if (null != mCustomerId && !TextUtils.isEmpty(mCustomerId.getText().toString())) {
                                    bundle.putString("customerId", mCustomerId.getText().toString());
                                }
                                newFragment.setArguments(bundle);

                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, newFragment)
                                        .commitAllowingStateLoss();
                            }


                        } else {
                            // In autopay mode code "08" is treated like success and opens
                            // registration with the same bundle.
                            if (isAutopay && inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                                Fragment newFragment = new AutoPayRegisterFragmentV2();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", inquirePartnerElectricResponse);
                                bundle.putSerializable("waterCompany", mWaterCompany);
                                if (null != mCustomerId && !TextUtils.isEmpty(mCustomerId.getText().toString())) {
                                    bundle.putString("customerId", mCustomerId.getText().toString());
                                }
                                newFragment.setArguments(bundle);

                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, newFragment)
                                        .commitAllowingStateLoss();
                                return;
                            }
                            // Message choice: "-99" uses the server description, a code found in
                            // ERRORS_COLLECTION uses that text, and any other code, such as "05"
                            // when it has no entry, builds a message from the selected company's
                            // search query.
                            String mError;
                            if (inquirePartnerElectricResponse.getResponseCode().equals("-99")) {
                                mError = inquirePartnerElectricResponse.getDescription();
                            } else {
                                if (Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode()) == null) {
                                    //No error message
                                    mError = mWaterCompany.getCompanySearchQuery() + " không tồn tại.";
                                } else {
                                    //Error, set corresponding code

                                    mError = Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode());
                                }
                            }
                            // Only code "08" gets the close-button text and the remind-aware close
                            // action; all other codes use a closure that does nothing.
                            if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("08")) {
                                mAwesomeErrorDialog.setMessage(mError)
                                        .setButtonText("Đóng")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                if (isFromRemind && null != getActivity()) {
                                                    getActivity().finish();
                                                }
                                            }
                                        }).show();
                            } else {
                                mAwesomeErrorDialog.setMessage(mError)
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        }).show();
                            }
                        }
                    } else {
                        // Reached when Gson yields no object for a non-empty reply; the generic
                        // busy message is shown.
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                    }
                } catch (Exception e) {
                    // Parse errors and any other exception in the handling above are only logged;
                    // the user sees no dialog.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }

            } else {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            }
        }
    }

    /**
     * Keeps only letters and digits from each edit; returning null tells Android to accept the
     * edit unchanged, and otherwise the filtered text replaces it, so pasting "AB-12" leaves
     * "AB12".
     */
    private final InputFilter mCustomerPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Capacity is the edit's length, the most characters that can be kept.
            StringBuilder allowedChars = new StringBuilder(end - start);
            // Stays true only when every character in start..end passes isAllowed.
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    allowedChars.append(c);
                else
                    keepOriginal = false;
            }
            if (keepOriginal)
                return null;
            else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(allowedChars);
                    // Spans are copied from the start of the source range for the kept length,
                    // because removed characters shorten the text.
                    TextUtils.copySpansFrom((Spanned) source, start, start + allowedChars.length(), null, sp, 0);
                    return sp;
                } else {
                    return allowedChars;
                }
            }
        }
    };

    /**
     * Character.isLetter accepts any Unicode letter, so accented and non-Latin letters pass as
     * well as ASCII.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }

    /**
     * Makes the button look active and clickable only when company name, provider id and customer
     * id are all non-empty; it runs after each text edit and after a company is picked.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(this.tvCompanyName.getText().toString()) && !TextUtils.isEmpty(this.mServiceProviderId) && !TextUtils.isEmpty(this.mCustomerId.getText().toString())) {
            this.mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            this.mContinue.setClickable(true);

        } else {
            this.mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            this.mContinue.setClickable(false);
        }
    }

    private void setLogo(String url) {
        // Glide binds the load to the activity's lifecycle and shows the wallet drawable until the
        // logo URL loads or if it fails.
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.drawable.fenbeno_wallet)
                .centerCrop()
                .fitCenter()
                .into(this.ivLogo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the company search started from lnProvince; cancelled results are
        // ignored and the previous selection stays.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Assumes data is non-null whenever the result is RESULT_OK.
            WaterCompany waterCompany = (WaterCompany) bundle.getSerializable("waterCompany");

            if (waterCompany != null) {
                this.tvCompanyName.setText(waterCompany.getCompanyName());
                this.mCustomerId.setHint(waterCompany.getCompanySearchQuery());
                this.mServiceProviderId = waterCompany.getCompanyCode();
                this.mWaterCompany = waterCompany;
                setLogo(waterCompany.getCompanyLogo());
                // Company type "2" hides the note; any other value, including null, shows it. The
                // same rule is repeated wherever a company is selected.
                if (mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                }
            } else {
                // A result without a company clears only the provider id, which is enough to
                // disable continue, while the old name and mWaterCompany stay.
                this.mServiceProviderId = "";
            }

            setButtonContinue();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_fragment, container, false);
        session = new SessionManager(getContext());
        tvTitleWater = view.findViewById(R.id.tvTitleWater);
        tvNote = view.findViewById(R.id.tvNote);
        if (getArguments() != null) {
            try {
                // getBoolean returns false for a missing key; an exception here is swallowed and
                // the defaults stay.
                isAutopay = this.getArguments().getBoolean("AUTOPAY");
                isFromRemind = getArguments().getBoolean("FROM_REMIND", false);
                // Autopay mode only changes the title text; the rest of the form is the same.
                if (isAutopay) tvTitleWater.setText("Thanh Toán Tự Động");
            } catch (Exception ex) {
            }
        }
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        this.ivLogo = view.findViewById(R.id.ivLogo);
        this.lnProvince = view.findViewById(R.id.lnProvince);
        this.lnProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaterFragment.this.getContext(), WaterSearchCompanyActivity.class);
                // The result arrives in onActivityResult under request code 1.
                startActivityForResult(intent, 1);
            }
        });

        this.tvCompanyName = view.findViewById(R.id.tvCompanyName);
        this.mCustomerId = view.findViewById(R.id.customerId);
        this.mCustomerId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the button after each edit, including text set from code such as the
                // remind customer id in onResume.
                setButtonContinue();
            }
        });
        // Filters run in array order, so the 20-character limit counts only the letters and digits
        // left after mCustomerPattern; pasting 25 characters with 5 dashes keeps all 20 others.
        this.mCustomerId.setFilters(new InputFilter[]{mCustomerPattern, new InputFilter.LengthFilter(20)});

        List<ServiceDetail> mCompanies = new ArrayList<>();

        // Gson returns null for a null config string, and the checks below then skip list
        // building.
        ConfigServiceResponse response = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);

        if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // The break only leaves the inner loop, so a later group with another
                        // "WATER" entry overwrites mCompanies; on a parse error mCompanies keeps
                        // its earlier value.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    Type listType = new TypeToken<List<ServiceDetail>>() {
                                    }.getType();
                                    mCompanies = new Gson().fromJson(serviceConfig.getConfig(), listType);
                                }
                            } catch (Exception e) {
                                break;
                            }
                            break;
                        }
                    }
                }
            }
            // The shared list is rebuilt only when at least one company was parsed; otherwise it
            // keeps whatever it held before.
            if (mCompanies != null && mCompanies.size() > 0) {
                Constants.LIST_WATER_COMPANIES.clear();
                for (ServiceDetail serviceDetail : mCompanies) {
                    // Only entries with status "1" become selectable companies.
                    if (serviceDetail.getStatus().equalsIgnoreCase("1")) {
                        WaterCompany obj = new WaterCompany(serviceDetail.getCode(), serviceDetail.getName(), serviceDetail.getIdName(), serviceDetail.getLogo(), serviceDetail.getBill(), serviceDetail.getType());
                        Constants.LIST_WATER_COMPANIES.add(obj);
                    }
                }
            }
        }

        // On first creation mWaterCompany is null and the first company becomes the default; when
        // the view is rebuilt from the back stack the fragment instance keeps its earlier
        // selection.
        if (null != Constants.LIST_WATER_COMPANIES && Constants.LIST_WATER_COMPANIES.size() > 0) {
            // Mac dinh
            if (this.mWaterCompany == null) {
                this.mWaterCompany = Constants.LIST_WATER_COMPANIES.get(0);
            }
            if(this.mWaterCompany != null) {
                // Empty values are turned into "" before they reach the views and
                // mServiceProviderId.
                this.tvCompanyName.setText(TextUtils.isEmpty(this.mWaterCompany.getCompanyName()) ? "" : this.mWaterCompany.getCompanyName());
                this.mCustomerId.setHint(TextUtils.isEmpty(this.mWaterCompany.getCompanySearchQuery()) ? "" : this.mWaterCompany.getCompanySearchQuery());
                this.mServiceProviderId = (TextUtils.isEmpty(this.mWaterCompany.getCompanyCode()) ? "" : this.mWaterCompany.getCompanyCode());
                setLogo(this.mWaterCompany.getCompanyLogo());
                if (mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                }
            }
        }

        this.mGuide = view.findViewById(R.id.guide);
        this.mGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the guide dialog opens; the guide receives the
                // "WATER" service key and the current company, which may be null.
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                mGuideFragment = new GuideFragment();
                Bundle data = new Bundle();
                data.putString("service", "WATER");
                data.putSerializable("waterCompany", mWaterCompany);
                mGuideFragment.setArguments(data);
                mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });

        this.pDialog = new AwesomeProgressDialog(getActivity());
        // Sets the default title, button text and empty closure; the task's branches change the
        // message and closure on this same instance.
        this.mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button)).setTitle("Thông Báo").setErrorButtonClick(new Closure() {
            @Override
            public void exec() {

            }
        });
        this.mContinue = view.findViewById(R.id.continue_button);
        this.mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AwesomeDialogBuilder dialog = null;
                // Without a network only an error dialog is shown and no request is made.
                if (!NetworkUtil.isAvailable(getActivity())) {
                    dialog = new AwesomeErrorDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).setButtonText(getString(R.string.dialog_ok_button));
                    dialog.show();
                } else {

                    // The handler re-checks the same conditions as setButtonContinue and also
                    // needs a non-null company, so a failed check shows a warning instead of
                    // starting a request.
                    if (!TextUtils.isEmpty(tvCompanyName.getText().toString()) && !TextUtils.isEmpty(mServiceProviderId) && !TextUtils.isEmpty(mCustomerId.getText().toString()) && mWaterCompany != null) {
                        // The two timestamp fields each call System.currentTimeMillis, so they can
                        // differ by a millisecond.
                        InquirePartnerWaterRequest request = new InquirePartnerWaterRequest(
                                "INQUIRE",
                                "1.0.6",
                                "2380",
                                "32",
                                mWaterCompany.getCompanyCode(),
                                mCustomerId.getText().toString(),
                                "1",
                                "",
                                "" + System.currentTimeMillis(),
                                "" + System.currentTimeMillis(),
                                ""
                        );

                        // A new task is made for every click, since an AsyncTask instance can run
                        // only once.
                        mInquireParterWater = new InquireParterWater(request);
                        mInquireParterWater.execute();

                    } else {
                        dialog = new AwesomeWarningDialog(getContext())
                                .setTitle(WaterFragment.this.getString(R.string.app_name))
                                .setMessage("Vui lòng điền " + (mWaterCompany != null ? WaterFragment.this.mWaterCompany.getCompanySearchQuery() : "thông tin") + ".")
                                .setWarningButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setButtonText(getString(R.string.dialog_ok_button));

                        dialog.show();
                    }
                }
            }
        });
        // Must come after setOnClickListener, because setting a listener makes a view clickable;
        // the button background is not changed here.
        this.mContinue.setClickable(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a WaterActivity.
        WaterActivity at = (WaterActivity) getActivity();
        // A pending remind fills in the customer id, selects the matching company and runs the
        // inquiry without any user action.
        if (at != null && at.getNotificationRemind() != null) {
            NotificationRemind notificationRemind = at.getNotificationRemind();
            // customerID
            String customerId = notificationRemind.customerId;
            mCustomerId.setText(customerId);
            // serviceProviderID
            String serviceProviderId = notificationRemind.serviceProviderId;

            // The first company whose code matches, ignoring case, is selected; if none matches
            // the previous selection stays, but the request below still uses the remind's provider
            // id.
            for (WaterCompany waterCompany : Constants.LIST_WATER_COMPANIES) {
                if (!waterCompany.getCompanyCode().equalsIgnoreCase(serviceProviderId)) {
                    continue;
                }
                this.mWaterCompany = waterCompany;
                this.tvCompanyName.setText(TextUtils.isEmpty(this.mWaterCompany.getCompanyName()) ? "" : this.mWaterCompany.getCompanyName());
                this.mCustomerId.setHint(TextUtils.isEmpty(this.mWaterCompany.getCompanySearchQuery()) ? "" : this.mWaterCompany.getCompanySearchQuery());
                this.mServiceProviderId = (TextUtils.isEmpty(this.mWaterCompany.getCompanyCode()) ? "" : this.mWaterCompany.getCompanyCode());
                setLogo(this.mWaterCompany.getCompanyLogo());
                if (mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                }
                break;
            }

                InquirePartnerWaterRequest request = new InquirePartnerWaterRequest(
                        "INQUIRE",
                        "1.0.6",
                        "2380",
                        "32",
                        serviceProviderId,
                        customerId,
                        "1",
                        "",
                        "" + System.currentTimeMillis(),
                        "" + System.currentTimeMillis(),
                        ""
                );
                mInquireParterWater = new InquireParterWater(request);
                mInquireParterWater.execute();
            // Clearing the remind stops the next onResume from repeating the automatic inquiry.
            at.resetNotificationRemind();
        } else if (at != null && at.getWaterCompany() != null) {
            // Without a remind, a company held by the activity replaces the current selection on
            // every resume, including a choice just made in onActivityResult.
            this.mWaterCompany = at.getWaterCompany();

            this.tvCompanyName.setText(TextUtils.isEmpty(this.mWaterCompany.getCompanyName()) ? "" : this.mWaterCompany.getCompanyName());
            this.mCustomerId.setHint(TextUtils.isEmpty(this.mWaterCompany.getCompanySearchQuery()) ? "" : this.mWaterCompany.getCompanySearchQuery());
            this.mServiceProviderId = (!TextUtils.isEmpty(this.mWaterCompany.getCompanyCode()) ? this.mWaterCompany.getCompanyCode() : "");
            setLogo(this.mWaterCompany.getCompanyLogo());
            if (mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                tvNote.setVisibility(View.GONE);
            } else {
                tvNote.setVisibility(View.VISIBLE);
            }
        }
    }
}
