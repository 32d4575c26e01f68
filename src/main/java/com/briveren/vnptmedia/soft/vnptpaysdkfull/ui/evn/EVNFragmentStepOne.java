/*
 * Runs the first step of the electricity bill flow: the user types or picks a customer id, and the
 * inquiry result decides which fragment comes next. On creation it reads provider entries from the
 * passed home item, or else from the cached service configuration. From them it builds a tappable
 * banner of active providers, collects their versions and starts loading saved customer ids into
 * the autocomplete. On the first resume it refreshes the cached province map when the stored
 * version is older than the first provider version, then handles any pending reminder by building
 * an inquiry request. That request is rerouted by province prefix before the inquiry task runs; on
 * success the customer is saved locally and a later fragment replaces this one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNParentProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ProviderItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.ConfigService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class EVNFragmentStepOne extends Fragment implements View.OnClickListener {
    private AutoCompleteTextView edtId;
    private Button btnNext;
    /**
     * Holds the running inquiry task; it is set in checkBeforeInquire and cleared to null when the
     * task posts its result.
     */
    private InquireParterEVN mInquireParterWater;
    private AwesomeProgressDialog pDialog;
    /**
     * One error dialog instance is shared by every message shown here, so each caller must reset
     * its message, button text and click closure before showing it.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private SessionManager session;
    private static String TAG = EVNFragmentStepOne.class.getName();
    private TextView tvTitleEvn;
    private TextView tvIDError, tvAlert;
    /**
     * Province prefix map used to reroute inquiries; it is filled from the session cache or from
     * GetEVNMapProvinceTask, and it stays null if neither yields a parsable map.
     */
    private EVNMapProvince evnMapProvince;
    /**
     * Version strings of every provider entry, in config order and regardless of status; onResume
     * compares only the first one with the cached map version.
     */
    private List<String> versions;
    /**
     * Timestamp of the last accepted tap on the banner link in the home item path, used to ignore
     * repeat taps within one second.
     */
    private long mLastClickTime = 0;

    /**
     * Read from the "AUTOPAY" argument; when true, a successful inquiry leads to autopay
     * registration instead of the payment steps.
     */
    private boolean isAutopay = false;
    /**
     * Read from the "FROM_REMIND" argument; when true, closing the no-debt or "08" dialogs
     * finishes the host activity.
     */
    public boolean isFromRemind = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evn_step_one, container, false);
        // The session supplies the cached service config, the province map JSON and its version;
        // it must exist before onResume reads from it.
        session = new SessionManager(getContext());

        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tvTitleEvn = (TextView) view.findViewById(R.id.tvTitleEvn);
        edtId = view.findViewById(R.id.edtId);
        tvIDError = view.findViewById(R.id.tvIDError);
        tvIDError.setVisibility(View.GONE);

        view.findViewById(R.id.tvFind).setOnClickListener(this);
        view.findViewById(R.id.tvGuide).setOnClickListener(this);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        // Only letters and digits are accepted in the customer id
        edtId.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                // Any insertion containing a character other than ASCII letters or digits is
                // replaced by src.subSequence(0, src.length() - end). That is empty when end
                // equals the source length, so pasting "AB-12" inserts nothing, while "AB12"
                // passes through unchanged because null is returned.
                if (!"".equals(src.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(src).matches()) {
                    return src.subSequence(0, src.length() - end);
                }
                return null;
            }
        }});

        edtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tvIDError.setVisibility(View.GONE);
                    allowEnableNext(true);
                } else {
                    allowEnableNext(false);
                    tvIDError.setVisibility(View.VISIBLE);
                }
            }
        });

        // Next starts disabled because the field is empty when the view is first created.
        allowEnableNext(false);
        pDialog = new AwesomeProgressDialog(getActivity());
        // The default closure does nothing; later branches replace it so that the reminder flow
        // can finish the activity.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });

        versions = new ArrayList<>();

        // Any exception in the banner setup, such as a missing status field or an unparsable
        // config, skips the banner silently; the customer list task below still starts.
        try {
            tvAlert = (TextView) view.findViewById(R.id.tvAlert);
            tvAlert.setVisibility(View.GONE);
            HomeItem item = null;
            if (getArguments() != null) {
                // The "DATA" home item, when present, carries the provider config; without it the
                // code falls back to the electricity service in the cached config.
                item = (HomeItem) getArguments().getSerializable("DATA");
                isAutopay = getArguments().getBoolean("AUTOPAY");
                isFromRemind = getArguments().getBoolean("FROM_REMIND", false);
                try {
                    // The autopay title replaces the default title only when the flag is set; an
                    // exception from setText is ignored.
                    if(isAutopay) {
                        tvTitleEvn.setText("Thanh Toán Tự Động");
                    }
                } catch (Exception e) {

                }
            }

            if (item != null) {
                String config = item.getConfig();
                if (!TextUtils.isEmpty(config)) {
                    // The config string is a JSON array of provider entries; Gson yields null for
                    // a null input, which the size check below treats as empty.
                    List<ProviderItem> list = new Gson().fromJson(config, new TypeToken<List<ProviderItem>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        StringBuilder builder = new StringBuilder("Hiện Acme Wallet đang hỗ trợ thanh toán cho");
                        boolean allow = false;
                        // Only entries with status "1" are named in the banner, but every entry
                        // adds its version, so versions can hold entries for inactive providers.
                        for (ProviderItem item1 : list) {
                            if (item1.status.equalsIgnoreCase("1")) {
                                allow = true;
                                builder.append(" ").append(item1.code).append(",");
                            }
                            versions.add(item1.version);
                        }

                        if (allow) {
                            // Replaces the trailing comma with a period: active codes "HN" and
                            // "HCM" give a builder ending " HN, HCM," and a value ending " HN,
                            // HCM." with a space appended before the link text.
                            String value = builder.toString().substring(0, builder.toString().length() - 1) + ".";
                            value = value + " ";
                            SpannableString str = new SpannableString(value + "Xem chi tiết");
                            // The leading text is black, while the link text takes the main colour
                            // and 0.8 size; underline and italic start one character after the
                            // link begins.
                            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), value.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            str.setSpan(new UnderlineSpan(), value.length() + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            str.setSpan(new RelativeSizeSpan(0.8f), value.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            str.setSpan(new StyleSpan(Typeface.ITALIC), value.length() + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ClickableSpan cs = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Taps less than 1000 ms apart are dropped, so a double tap
                                    // opens the provider list only once.
                                    if (System.currentTimeMillis() - mLastClickTime < 1000) return;
                                    mLastClickTime = System.currentTimeMillis();
                                    Intent intent = new Intent(getContext(), MerchantListWebviewActivity.class);
                                    intent.putExtra("URL", "https://billing.example/bill/list/congtydien");
                                    intent.putExtra("TITLE", "Danh sách Công ty Điện");
                                    startActivity(intent);
                                }
                            };
                            // The clickable span covers only the link text, and LinkMovementMethod
                            // below is required for the TextView to deliver taps to it.
                            str.setSpan(cs, value.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvAlert.setText(str);
                            tvAlert.setMovementMethod(LinkMovementMethod.getInstance());
                            tvAlert.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Fallback path: the cached service configuration from the session is parsed, and
                // its groups are searched for a service whose code matches "ELECTRIC" ignoring
                // case.
                ConfigServiceResponse response = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
                for (ServiceGroup item1 : response.getListServiceGroup()) {
                    // Groups with a null or empty service list are skipped so the inner loop never
                    // iterates null.
                    if (item1.getListService() != null && item1.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : item1.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                String config = serviceConfig.getConfig();
                                if (!TextUtils.isEmpty(config)) {
                                    List<ProviderItem> list = new Gson().fromJson(config, new TypeToken<List<ProviderItem>>() {
                                    }.getType());
                                    if (list != null && list.size() > 0) {
                                        StringBuilder builder = new StringBuilder("Hiện Acme Wallet đang hỗ trợ thanh toán cho");
                                        boolean allow = false;
                                        for (ProviderItem item2 : list) {
                                            if (item2.status.equalsIgnoreCase("1")) {
                                                allow = true;
                                                builder.append(" ").append(item2.code).append(",");
                                            }
                                            // Same rule as the home item path: versions are
                                            // collected from every entry, active or not.
                                            versions.add(item2.version);
                                        }

                                        if (allow) {
                                            String value = builder.toString().substring(0, builder.toString().length() - 1) + ".";
                                            value = value + " ";
                                            SpannableString str = new SpannableString(value + "Xem chi tiết");
                                            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), value.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            str.setSpan(new UnderlineSpan(), value.length() + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            str.setSpan(new RelativeSizeSpan(0.8f), value.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            str.setSpan(new StyleSpan(Typeface.ITALIC), value.length() + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            // Unlike the home item path, this link has no repeat
                                            // tap check.
                                            ClickableSpan cs = new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    Intent intent = new Intent(getContext(), MerchantListWebviewActivity.class);
                                                    intent.putExtra("URL", "https://billing.example/bill/list/congtydien");
                                                    intent.putExtra("TITLE", "Danh sách Công ty Điện");
                                                    startActivity(intent);
                                                }
                                            };
                                            str.setSpan(cs, value.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            tvAlert.setText(str);
                                            tvAlert.setMovementMethod(LinkMovementMethod.getInstance());
                                            tvAlert.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // The break ends only the scan of the current group's
                                    // services; later groups are still visited, and another
                                    // "ELECTRIC" entry there would add more versions and rebuild
                                    // the banner.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // Loads previously saved customer ids for service "EVN" and type "32" so the autocomplete
        // can suggest them.
        mListCustomerServiceTask = new GetListCustomerServiceTask("EVN", "32");
        mListCustomerServiceTask.execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map check runs once per fragment instance; later resumes, such as returning from a
        // later step, only handle pending reminders.
        if (!isCheckForGetMap) {
            isCheckForGetMap = true;

            // Reload the province map when it is missing or older than the configured version
            boolean isGetNew = false;
            // A missing map or missing stored version always forces a fetch.
            if (TextUtils.isEmpty(session.getEvnMapProvince()) || TextUtils.isEmpty(session.getEvnVersionConfig())) {
                isGetNew = true;
            } else {
                String config = session.getEvnVersionConfig();
                try {
                    // With a stored version "3" and versions[0] "5", 3 >= 5 fails and a fetch is
                    // forced; empty versions also forces one. A non-numeric value throws, isGetNew
                    // stays false and the cached map is used.
                    if (!versions.isEmpty() && Integer.valueOf(config) >= Integer.valueOf(versions.get(0))) {

                    } else {
                        isGetNew = true;
                    }
                } catch (Exception e) {

                }
            }
            if (isGetNew) {
                // The old cached map is loaded first, so checkBeforeInquire still has province
                // codes if the fetch fails or returns a non-"00" result.
                if (!TextUtils.isEmpty(session.getEvnMapProvince())) {
                    try {
                        evnMapProvince = new Gson().fromJson(session.getEvnMapProvince(), EVNMapProvince.class);
                    } catch (Exception e) {

                    }
                }

                // Passes the first provider version, or an empty string when none exist; an empty
                // version is fetched but not stored as the current version.
                new GetEVNMapProvinceTask(versions.isEmpty() ? "" : versions.get(0)).execute();
            } else {
                try {
                    evnMapProvince = new Gson().fromJson(session.getEvnMapProvince(), EVNMapProvince.class);
                    // A pending reminder is handled only after a map is available, so its inquiry
                    // can be rerouted by province.
                    checkFromNotification();
                } catch (Exception e) {

                    // A broken cached map leaves evnMapProvince as before, and the reminder is
                    // still processed, just without rerouting.
                    checkFromNotification();
                }
            }
        } else {
            checkFromNotification();
        }
    }

    /**
     * Guards onResume so the map refresh decision is made only on the first resume.
     */
    private boolean isCheckForGetMap = false;

    /**
     * Fetches the province map for a given version in the background, stores it in the fragment
     * and the session on success, and then always proceeds to reminder handling.
     */
    public class GetEVNMapProvinceTask extends AsyncTask<String, String, String> {
        private AwesomeProgressDialog mDialog;
        private String version;

        GetEVNMapProvinceTask(String version) {
            try {
                // Uses the activity for the progress dialog when attached, otherwise the context;
                // a failure leaves mDialog null and the task runs without a dialog.
                mDialog = getActivity() != null ? new AwesomeProgressDialog(getActivity()) : new AwesomeProgressDialog(getContext());
            } catch (Exception e) {

            }
            this.version = version;
        }

        @Override
        protected String doInBackground(String... voids) {
            // ConfigService.getEvnConfig returns the raw JSON text that onPostExecute parses.
            return ConfigService.getEvnConfig(version);
        }

        @Override
        protected void onPreExecute() {
            if (mDialog != null) {
                mDialog.show();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (mDialog != null) {
                mDialog.hide();
            }
            if (!TextUtils.isEmpty(s)) {
                try {
                    EVNMapProvince evnMapProvince = new Gson().fromJson(s, EVNMapProvince.class);
                    // Only a response whose errorCode is "00" replaces the map; any other code
                    // keeps whatever map was loaded before.
                    if (evnMapProvince != null && evnMapProvince.errorCode.equalsIgnoreCase("00")) {
                        EVNFragmentStepOne.this.evnMapProvince = evnMapProvince;
                        // The raw JSON is cached so later visits can skip the fetch while the
                        // stored version stays current.
                        session.setEvnMapProvince(s);
                        if (!TextUtils.isEmpty(version)) {
                            session.setEvnVersionConfig(version);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the flow continues to reminder handling.
                    Log.e("-----LOI: ", e.getMessage());
                }
            }

            // Runs on success and on failure alike, so a pending reminder is never left unhandled
            // by a failed fetch.
            checkFromNotification();
        }

        @Override
        protected void onCancelled() {
            if (mDialog != null) {
                mDialog.hide();
            }

            // Cancellation also hides the dialog and continues to reminder handling, mirroring
            // onPostExecute.
            checkFromNotification();
        }
    }

    /**
     * Handles a reminder stored on the host activity: it shows the reminded id in the field and
     * starts an inquiry for it directly. The reminder is then cleared so it is processed only
     * once.
     */
    private void checkFromNotification() {
        // The cast assumes the host is EVNActivity; getActivity returning null skips the whole
        // block.
        EVNActivity activity = (EVNActivity) getActivity();
        if (activity != null && activity.getNotificationRemind() != null) {
            final String customerId = activity.getNotificationRemind().customerId;
            // The 10 ms delay posts the text change and dropdown to the view's message queue,
            // after the current resume work.
            edtId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    edtId.setText(customerId);
                    edtId.showDropDown();
                }
            }, 10);

            String wallet_id = "", phone = "", email = "";
            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager =
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getContext());
            // Phone, email and wallet id are filled only for a logged-in user; otherwise they stay
            // empty strings.
            if (sessionManager != null && sessionManager.isLoggedIn()) {
                phone = sessionManager.getPhoneNumber();
                email = sessionManager.getEmail();
                wallet_id = sessionManager.getWalletId() + "";
            }

            // The request takes the customer id from the reminder rather than from the field; the
            // current time is supplied twice as a string.
            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                    "INQUIRE", "1.0.6", "", customerId, "",
                    "1", "32", "EVN", System.currentTimeMillis() + "",
                    System.currentTimeMillis() + "", phone,
                    email, wallet_id, "");
            checkBeforeInquire(request);
            // Clearing the reminder after the inquiry starts keeps later resumes from repeating
            // it.
            activity.resetNotificationRemind();
        }
    }

    private void allowEnableNext(boolean enable) {
        btnNext.setEnabled(enable);
        // Active state uses white text on the active background, inactive uses black text on the
        // inactive one.
        btnNext.setTextColor(enable ? 0xffffffff : 0xff000000);
        btnNext.setBackgroundResource(enable ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
    }

    // Routes the inquiry to the regional provider whose province code prefixes the customer id
    private void checkBeforeInquire(InquirePartnerElectricRequest request) {
        // Without a loaded map, or with empty data, the request is sent unchanged with the values
        // given by its caller.
        if (evnMapProvince != null) {
            if (evnMapProvince.data != null && !evnMapProvince.data.isEmpty()) {
                String customerId = request.getCustomerId();
                for (EVNParentProvince province : evnMapProvince.data) {
                    if (province.provinces != null && !province.provinces.isEmpty()) {
                        for (EVNProvince child : province.provinces) {
                            // Matching is a case-insensitive prefix test; for id "pe0123" and a
                            // child with provinceCode "PE", the id becomes "PE0123", the service
                            // id "100" and the provider id "EVN_" plus that child's
                            // serviceProviderCode.
                            if (!TextUtils.isEmpty(child.provinceCode) && customerId.toUpperCase().startsWith(child.provinceCode.toUpperCase())) {
                                request.setCustomerId(customerId.toUpperCase());
                                request.setServiceId("100");
                                request.setServiceProviderId("EVN_" + child.serviceProviderCode);
                                // This break leaves only the inner loop; later parent provinces
                                // are still checked against the original id, and a later match
                                // overwrites the provider set here.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The inquiry runs whether or not a province matched, so unmatched ids go out with the
        // original service values.
        mInquireParterWater = new InquireParterEVN(request);
        mInquireParterWater.execute();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends one inquiry on a background thread and turns its response into the next fragment or an
     * error dialog; the shared progress dialog is shown before it starts and hidden when it ends.
     */
    public class InquireParterEVN extends AsyncTask<String, String, String> {
        private InquirePartnerElectricRequest mInquireParterWaterRequest;

        public InquireParterEVN(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
            this.mInquireParterWaterRequest = inquirePartnerElectricRequest;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Passes the possibly rerouted customer id, provider id and service id, plus an empty
            // final argument; the raw response string is returned for parsing on the main thread.
            String respone = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");
            return respone;
        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.hide();
            mInquireParterWater = null;
            // A null or empty response counts as a busy system and shows the retry message.
            if (s == null || "".equalsIgnoreCase(s)) {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).show();
            } else {
                try {
                    InquirePartnerElectricResponse inquirePartnerWaterResponse = new Gson().fromJson(s, InquirePartnerElectricResponse.class);
                    if (inquirePartnerWaterResponse != null) {
                        // A response without a code returns silently after the progress dialog has
                        // already been hidden.
                        if (inquirePartnerWaterResponse.getResponseCode() == null) {
                            return;
                        } else {
                            if (inquirePartnerWaterResponse.getResponseCode().equalsIgnoreCase("00")) {
                                // Saves the customer in the background so the id appears as a
                                // suggestion next time; addCustomerService skips ids already
                                // stored.
                                new InsertSqliteTask("EVN", mInquireParterWaterRequest.getCustomerId(), "32", inquirePartnerWaterResponse.getNameCustomer()).execute();
                                if (isAutopay) {
                                    Fragment fragment = new AutoPayRegisterFragmentV2();
                                    Bundle args = new Bundle();
                                    args.putSerializable("response", inquirePartnerWaterResponse);
                                    // The next fragment gets the field text, which can differ in
                                    // case from the uppercased id sent in the request.
                                    if (edtId != null && !TextUtils.isEmpty(edtId.getText().toString())) {
                                        args.putString("customerId", edtId.getText().toString());
                                    }
                                    fragment.setArguments(args);
                                    // commitAllowingStateLoss lets the transaction commit even if
                                    // the fragment state was already saved while the task was
                                    // running; addToBackStack lets Back return here.
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                } else {
                                    // A bill amount of exactly "0" means there is nothing to pay,
                                    // so a dialog is shown instead of moving on.
                                    if (inquirePartnerWaterResponse.getBillAmount() != null && inquirePartnerWaterResponse.getBillAmount().equals("0")) {
                                        AwesomeErrorDialog dialog = mAwesomeErrorDialog.setMessage("Khách hàng hết nợ.");
                                        // The close button text set here stays on the shared
                                        // dialog for later messages, and the closure finishes the
                                        // activity only when the flow came from a reminder.
                                        dialog.setButtonText("Đóng").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                if (isFromRemind && getActivity() != null) {
                                                    getActivity().finish();
                                                }
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        // Responses whose service code or service id is "32" go to
                                        // EVNFragmentStepTwo; all other successful bill responses
                                        // go to EVNFragmentStepTwoV2.
                                        if ((inquirePartnerWaterResponse.getServiceCode() != null && inquirePartnerWaterResponse.getServiceCode().equalsIgnoreCase("32")) || (inquirePartnerWaterResponse.getServiceId() != null && inquirePartnerWaterResponse.getServiceId().equalsIgnoreCase("32"))) {
                                            Fragment fragment = new EVNFragmentStepTwo();
                                            Bundle args = new Bundle();
                                            args.putSerializable("response", inquirePartnerWaterResponse);
                                            if (edtId != null && !TextUtils.isEmpty(edtId.getText().toString())) {
                                                args.putString("customerId", edtId.getText().toString());
                                            }
                                            fragment.setArguments(args);
                                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                        } else {
                                            Fragment fragment = new EVNFragmentStepTwoV2();
                                            Bundle args = new Bundle();
                                            args.putSerializable("response", inquirePartnerWaterResponse);
                                            if (edtId != null && !TextUtils.isEmpty(edtId.getText().toString())) {
                                                args.putString("customerId", edtId.getText().toString());
                                            }
                                            fragment.setArguments(args);
                                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                        }
                                    }
                                }
                            } else {
                                // In autopay mode, response code "08" still leads to autopay
                                // registration, and the return skips the error dialog.
                                if (isAutopay && inquirePartnerWaterResponse.getResponseCode().equalsIgnoreCase("08")) {
                                    Fragment fragment = new AutoPayRegisterFragmentV2();
                                    Bundle args = new Bundle();
                                    args.putSerializable("response", inquirePartnerWaterResponse);
                                    if (edtId != null && !TextUtils.isEmpty(edtId.getText().toString())) {
                                        args.putString("customerId", edtId.getText().toString());
                                    }
                                    fragment.setArguments(args);
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                    return;
                                }

                                String mess;
                                // Code "-99" shows the server's own description; any other code is
                                // looked up in Constants.ERRORS_COLLECTION, with a generic retry
                                // message when the code has no entry.
                                if (inquirePartnerWaterResponse.getResponseCode().equals("-99")) {
                                    mess = inquirePartnerWaterResponse.getDescription();
                                } else {
                                    if (Constants.ERRORS_COLLECTION.get(inquirePartnerWaterResponse.getResponseCode()) == null) {
                                        mess = "Có lỗi xảy ra, vui lòng thử lại.";
                                    } else {
                                        mess = Constants.ERRORS_COLLECTION.get(inquirePartnerWaterResponse.getResponseCode());
                                    }
                                }
                                // Code "08" outside autopay gets a close button that ends a
                                // reminder-started flow; other codes keep the dialog open with a
                                // no-op closure.
                                if(inquirePartnerWaterResponse.getResponseCode().equalsIgnoreCase("08")) {
                                    AwesomeErrorDialog dialog = mAwesomeErrorDialog.setMessage(mess);
                                    dialog.setButtonText("Đóng").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            if (isFromRemind && getActivity() != null) {
                                                getActivity().finish();
                                            }
                                        }
                                    });
                                    dialog.show();  
                                } else {
                                    AwesomeErrorDialog dialog = mAwesomeErrorDialog.setMessage(mess);
                                    // Resetting the closure here keeps a previous finish action
                                    // from firing on this dialog.
                                    dialog.setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }
                    } else {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }
                } catch (Exception e) {
                    // Parse or navigation exceptions are only logged; the progress dialog was
                    // already hidden at the top of this method.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }
    }

    /**
     * Holds the running customer list task; it is reset to null when the task finishes or is
     * cancelled.
     */
    private GetListCustomerServiceTask mListCustomerServiceTask = null;

    /**
     * Loads stored customers for a service and type in the background and installs their ids as
     * autocomplete suggestions.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {
        private String mService;
        private String mType;

        GetListCustomerServiceTask(String service, String type) {
            mService = service;
            mType = type;
        }

        @Override
        protected List<CustomerService> doInBackground(String... strings) {
            // The wrapper is built from the fragment context on the worker thread.
            CustomerWrapper customerWrapper = new CustomerWrapper(getContext());
            return customerWrapper.getListByServiceType(mService, mType);
        }

        @Override
        protected void onPostExecute(List<CustomerService> list) {
            mListCustomerServiceTask = null;
            // An empty or null list leaves the field without an adapter, so no suggestions are
            // shown.
            if (list != null && list.size() > 0) {
                List<String> customers = new ArrayList<>();
                for (CustomerService item : list) {
                    customers.add(item.getCustomerid());
                }
                // The context check skips the adapter when the fragment was detached before the
                // load finished.
                if (getContext() != null) {
                    ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, customers.toArray(new String[0]));
                    edtId.setAdapter(adapter);
                }
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            mListCustomerServiceTask = null;
        }
    }

    /**
     * Saves an inquired customer on a background thread; the result is not used by the caller.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mCustomername;
        private final String mType;

        InsertSqliteTask(String service, String customerid, String type, String customername) {
            mService = service;
            mCustomerid = customerid;
            mCustomername = customername;
            mType = type;
        }

        @Override
        protected Long doInBackground(String... strings) {
            // Stays -1 when the insert throws or the customer already exists.
            long result = -1;
            try {
                result = addCustomerService(mService, mCustomerid, mType, mCustomername);
            } catch (Exception ex) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Long result) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Inserts a customer for a service only when no row with the same service and customer id
     * exists, with an empty fourth field and the given name. It returns the wrapper's insert
     * result, or -1 when a duplicate was found, so repeated successful inquiries add no extra
     * rows.
     */
    public long addCustomerService(String service, String customerid, String type, String customername) {
        long result = -1;
        CustomerWrapper customerWrapper = new CustomerWrapper(getContext());
        CustomerService cacheResult = customerWrapper.getByServiceCustomerId(service, customerid);
        if (cacheResult == null) {
            result = customerWrapper.addCustomerService(service, customerid, type, "", customername);
        }
        return result;
    }
}
