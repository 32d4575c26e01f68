/*
 * Runs the first step of an electricity bill payment screen. The user enters a customer code,
 * which is matched against a cached province map to pick a provider, and the code is then sent as
 * a background inquiry. A successful inquiry opens UIV3EVNFragmentStepTwo, or in auto-pay mode
 * starts a bill check followed by a package registration. initUI builds the form and a provider
 * notice, and stores each provider's version in versions. onResume compares that version with the
 * cached map and reloads the map when needed. checkFromNotification then either replays a pending
 * reminder or loads the recent-customer list once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.ConfigService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.RecentAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogAutoPay;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements View.OnClickListener so that the Next button and the guide link share one onClick.
 * The AsyncTask inner classes read and write this fragment's fields directly, so their callbacks
 * assume the fragment is still attached when they run.
 */
public class UIV3EVNFragmentStepOne extends Fragment implements View.OnClickListener {
    private static String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepOne";
    private UIV3EditTextBoxV2 edtId;
    private TextView tvIDError;
    private UIV3Button btnNext;
    /**
     * Holds the inquiry task currently in flight. It is set in checkBeforeInquire and cleared in
     * onPostExecute, so it is non-null only while a request is pending.
     */
    private InquireParterEVN mInquireParterWater;
    private AwesomeProgressDialog pDialog;
    private View mView;
    private ViewGroup root;
    private UIV3NavigationBar nbTitle;
    private SessionManager session;
    private UIV3GuideFragment mGuideFragment;
    private UIV3TextViewCheckPassWord tvAlert;
    /**
     * Timestamp of the last accepted tap on the provider-list link in the HomeItem branch. It is
     * used for the one-second tap guard.
     */
    private long mLastClickTime = 0;
    /**
     * The registration task started after a successful bill check. Its onPostExecute and
     * onCancelled set this field back to null.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    private boolean isAutopay = false;
    /**
     * Filled in initUI with every provider item's version, whatever that item's status. onResume
     * reads only the first entry to decide whether the cached province map is stale.
     */
    private List<String> versions;
    /**
     * Display label for the provider, chosen in the auto-pay success path. It is read later by the
     * confirm callback when CheckBillTask is built.
     */
    private String province;
    /**
     * Read from the FROM_REMIND argument. When true, closing the "no debt" or code "08" dialog
     * also finishes the hosting activity.
     */
    public boolean isFromRemind = false;
    private UIV3GuideFloatButton uiv3GuideFloatButton;
    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    /**
     * Parsed province map used by checkBeforeInquire to route a customer code. It stays null until
     * it is loaded from the session cache or from GetEVNMapProvinceTask, and while it is null
     * requests go out unrouted.
     */
    private EVNMapProvince evnMapProvince;
    /**
     * Makes the version check in onResume run only on the first resume of this fragment instance.
     * Later resumes go straight to checkFromNotification.
     */
    private boolean isCheckForGetMap = false;
    private RecyclerView rvRecent;
    /**
     * Accumulates the reminder items that pass the provider filter in GetListReminderTask. The
     * same list instance is handed to RecentAdapter.
     */
    private List<RemindItem> lstItems = new ArrayList<>();
    private View llRecent;
    /**
     * Ensures the recent-list request is sent at most once per fragment instance, even though
     * checkFromNotification runs on every resume.
     */
    private boolean isGetRecent = false;

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. btnNext starts an inquiry, and tvGuide opens the guide sheet
        // that the floating guide button also opens.
        int id = view.getId();
        if (id == R.id.btnNext) {
            // The inquiry needs the network. When it is unavailable, only an informational dialog
            // is shown and no request is built.
            if (NetworkUtil.isAvailable(getActivity())) {
                // An empty customer code does nothing here. The button is also disabled by
                // allowEnableNext while the field is empty, so this is a second guard.
                if (!TextUtils.isEmpty(edtId.getText().toString())) {
                    // Account details are filled only for a logged-in user. Otherwise phone, email
                    // and wallet id stay empty strings, and the inquiry is still sent.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sesstionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getContext());
                    String phoneLogin = "";
                    String emailLogin = "";
                    String walletId = "";
                    if (sesstionManager != null && sesstionManager.isLoggedIn()) {
                        phoneLogin = sesstionManager.getPhoneNumber();
                        emailLogin = sesstionManager.getEmail();
                        walletId = "" + sesstionManager.getWalletId();
                    }
                    // The two timestamps are taken by separate calls, so they can differ by a
                    // millisecond. Both are passed as strings to the request.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String timestampOutput = String.valueOf(System.currentTimeMillis());
                    // The constructor arguments are positional. The customer code is the fourth
                    // argument, and checkBeforeInquire may later replace it and the service and
                    // provider ids once it finds a province match.
                    checkBeforeInquire(new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            edtId.getText().toString(),
                            "",
                            "1",
                            "32",
                            "EVN",
                            timestamp,
                            timestampOutput,
                            phoneLogin,
                            emailLogin,
                            walletId,
                            ""));
                }
            } else {
                // The button's click handler is empty, so tapping it only dismisses the dialog.
                new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.str_network))
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        } else if (id == R.id.tvGuide) {
            // The keyboard is hidden before the dialog fragment is shown. getCurrentFocus may
            // return null when nothing has focus.
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            mGuideFragment = new UIV3GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putString("service","EVN");
            // The "service" argument tells UIV3GuideFragment which guide to show. The floating
            // guide button in initUI passes the same value.
            mGuideFragment.setArguments(bundle);
            mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session helper is rebuilt on every onCreateView, including when the cached view is
        // returned. onResume and GetEVNMapProvinceTask read the province cache through it.
        session = new SessionManager(getContext());
        // The inflated view is kept in mView so that returning from the back stack reuses it.
        // initUI therefore runs only once per fragment instance, and listeners are never added
        // twice.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_evn_step_one_uiv3, container, false);
            initUI(mView);
        }
        return mView;
    }

    /**
     * Wires the navigation bar, the guide buttons and the customer code field, then builds the
     * provider notice. The notice comes from the HomeItem argument or, when there is none, from
     * the cached service configuration. Finally it prepares the recent list, which stays hidden.
     */
    private void initUI(View view) {
        root = view.findViewById(R.id.root);
        nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Thanh Toán Tiền Điện");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on the navigation bar behaves the same as the system back key, so it pops
                // the fragment back stack before closing the activity.
                getActivity().onBackPressed();
            }
        });
        uiv3GuideFloatButton = new UIV3GuideFloatButton(getContext());
        // The floating guide button is attached to the root layout and opens the same guide sheet
        // as the tvGuide branch of onClick.
        uiv3GuideFloatButton.setViewGroup(root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                mGuideFragment = new UIV3GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service", "EVN");
                mGuideFragment.setArguments(bundle);
                mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });
        edtId = view.findViewById(R.id.edtId);
        tvIDError = view.findViewById(R.id.tvIDError);
        // The error label starts hidden, and the text watcher below hides it again on every
        // change. Nothing in this code shows it.
        tvIDError.setVisibility(View.GONE);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        edtId.setTextTittle("Mã khách hàng");
        edtId.setHint(getString(R.string.evn_text_hint_tv_service_detail));
        edtId.setTittleColor(R.color.neural_900);
        edtId.updateBackground();
        // The visible-password variation keeps the keyboard from suggesting or auto-correcting,
        // which suits codes made of mixed letters and digits.
        edtId.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Only letters and digits are accepted in the customer code
        edtId.setFilter(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions and replacements with nothing arrive as an empty source. Returning
                // null accepts them unchanged.
                if (source.toString().equals("")) {
                    return null;
                }
                // The pattern needs the whole inserted chunk to be letters and digits. A paste
                // that contains one symbol fails as a whole, not character by character.
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
                Matcher matcher = pattern.matcher(source);
                if (!matcher.matches()) {
                    // When start is 0 and end equals the source length, this returns an empty
                    // sequence, so the whole insertion is dropped. Example: typing "a-" gives
                    // start 0 and end 2, and subSequence(0, 0) is "".
                    return source.subSequence(0, source.length() - end);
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
                // Next is enabled for any non-empty text. The error label is hidden in both
                // branches, so editing always clears it.
                if (s.toString().length() > 0) {
                    tvIDError.setVisibility(View.GONE);
                    allowEnableNext(true);
                } else {
                    allowEnableNext(false);
                    tvIDError.setVisibility(View.GONE);
                }
            }
        });
        // Starts disabled because the field is empty when the view is first built.
        allowEnableNext(false);
        // A single progress dialog is shared by the inquiry and the reminder tasks. Each of them
        // shows it in onPreExecute and hides it when it finishes.
        pDialog = new AwesomeProgressDialog(getActivity());
        versions = new ArrayList<>();
        // Any exception in this block, for example from malformed config JSON, skips the rest of
        // the notice setup silently. Execution continues with the recycler setup below.
        try {
            tvAlert = view.findViewById(R.id.tvAlert);
            tvAlert.setVisibility(View.GONE);
            HomeItem homeItem = null;
            if (getArguments() != null) {
                // Arguments give the home item whose config holds the provider list, the auto-pay
                // flag and the reminder flag. Missing keys default to null, false and false.
                homeItem = (HomeItem) getArguments().getSerializable("DATA");
                isAutopay = getArguments().getBoolean("AUTOPAY");
                isFromRemind = getArguments().getBoolean("FROM_REMIND", false);
                try {
                    // In auto-pay mode the title changes and an info button is added that opens a
                    // note dialog. The dialog's button only dismisses it.
                    if (isAutopay) {
                        nbTitle.setTittle("Thanh Toán Tự Động");
                        nbTitle.addRightMenuButton(R.drawable.ic_wallet_information, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new UIV3AlertDialogAutoPay(getActivity())
                                        .setTitle("Ghi Chú")
                                        .setButtonTitle("Đã Hiểu")
                                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            // A home item passed from the caller takes priority. Without one, the else branch
            // searches the cached service configuration for the electric service entry.
            if (homeItem != null) {
                String json = homeItem.getConfig();
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // The config is a JSON array of ProviderItem. Gson's TypeToken keeps the
                    // generic List type so that each element is built as a ProviderItem.
                    List<ProviderItem> providerItems = gson.fromJson(json, new TypeToken<List<ProviderItem>>() {
                    }.getType());
                    if (providerItems != null && providerItems.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("Hiện ExampleWallet đang hỗ trợ thanh toán cho");
                        boolean canUserate = false;
                        // Only items whose status is "1" are named in the notice. Every item's
                        // version is recorded, so versions.get(0) is the first item's version
                        // whatever its status.
                        for (ProviderItem item : providerItems) {
                            // A null status on any item throws here. The outer catch then abandons
                            // the notice and leaves tvAlert hidden.
                            if (item.status.equalsIgnoreCase("1")) {
                                builder.append(" ");
                                builder.append(item.code);
                                builder.append(",");
                                canUserate = true;
                            }
                            versions.add(item.version);
                        }
                        // The notice is shown only when at least one provider is active. Otherwise
                        // tvAlert stays hidden, although versions is still filled.
                        if (canUserate) {
                            String content = builder.toString();
                            // The last comma is dropped and replaced by ". ". Example: active
                            // codes A and C produce lead-in plus " A, C,", which becomes " A, C.
                            // ".
                            String newContent = content.substring(0, content.length() - 1) + ". ";
                            // The text is the provider sentence followed by the link text. The
                            // spans below split at newContent.length(): the sentence is muted and
                            // the link part is coloured, smaller and clickable.
                            SpannableString ss = new SpannableString(newContent + "Xem chi tiết");
                            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_500)), 0, newContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), newContent.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The underline and italic spans start one character after the split,
                            // so the first character of the link text is not styled by them, while
                            // the colour and size spans cover it.
                            ss.setSpan(new UnderlineSpan(), newContent.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new RelativeSizeSpan(0.8f), newContent.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new StyleSpan(Typeface.ITALIC), newContent.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Ignore repeated taps within one second
                                    if (System.currentTimeMillis() - mLastClickTime < 1000L) {
                                        return;
                                    }
                                    // The time is recorded before the activity starts, so a second
                                    // tap within 1000 ms of this one is ignored.
                                    mLastClickTime = System.currentTimeMillis();
                                    // Opens a web-view activity with a fixed URL and title. The
                                    // list of power companies is not built in this fragment.
                                    Intent intent = new Intent(getContext(), MerchantListWebviewActivity.class);
                                    intent.putExtra("URL", "https://billpay.example/bill/list/congtydien");
                                    intent.putExtra("TITLE", "Danh sách Công ty Điện");
                                    startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Overriding updateDrawState without calling super sets only
                                    // the colour. The span therefore adds no default underline of
                                    // its own, and the underline comes from the separate
                                    // UnderlineSpan.
                                    ds.setColor(ContextCompat.getColor(getContext(), R.color.primary_500));
                                }
                            };
                            ss.setSpan(clickableSpan, newContent.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The styled text is passed through the custom view's setState in the
                            // DEACTIVE state, not through setText.
                            tvAlert.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, ss);
                            // LinkMovementMethod is what routes taps to the ClickableSpan. Without
                            // it the link text would display but not respond.
                            tvAlert.setMovementMethod(LinkMovementMethod.getInstance());
                            tvAlert.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Fallback source: the service configuration JSON cached in the session. A missing
                // or empty cache leads to an exception that the surrounding catch absorbs.
                Gson gson = new Gson();
                ConfigServiceResponse response = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);
                List<ServiceGroup> lstGroup = response.getListServiceGroup();
                for (ServiceGroup group : lstGroup) {
                    if (group.getListService() != null && group.getListService().size() > 0) {
                        for (ServiceConfig config : group.getListService()) {
                            // The service is matched by code, ignoring case. Its config string has
                            // the same provider-array shape as HomeItem.getConfig.
                            if (config.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                String json = config.getConfig();
                                if (!TextUtils.isEmpty(json)) {
                                    List<ProviderItem> providerItems = gson.fromJson(json, new TypeToken<List<ProviderItem>>() {
                                    }.getType());
                                    if (providerItems != null && providerItems.size() > 0) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("Hiện ExampleWallet đang hỗ trợ thanh toán cho");
                                        boolean canUserate = false;
                                        // The same filter and version collection as the HomeItem
                                        // branch. Versions from this matching config are the ones
                                        // onResume compares.
                                        for (ProviderItem item : providerItems) {
                                            if (item.status.equalsIgnoreCase("1")) {
                                                builder.append(" ");
                                                builder.append(item.code);
                                                builder.append(",");
                                                canUserate = true;
                                            }
                                            versions.add(item.version);
                                        }
                                        if (canUserate) {
                                            String content = builder.toString();
                                            String newContent = content.substring(0, content.length() - 1) + ". ";
                                            SpannableString ss = new SpannableString(newContent + "Xem chi tiết");
                                            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_500)), 0, newContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), newContent.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new UnderlineSpan(), newContent.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new RelativeSizeSpan(0.8f), newContent.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.ITALIC), newContent.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            // This copy of the link handler has no one-second tap
                                            // guard, unlike the HomeItem branch.
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    Intent intent = new Intent(getContext(), MerchantListWebviewActivity.class);
                                                    intent.putExtra("URL", "https://billpay.example/bill/list/congtydien");
                                                    intent.putExtra("TITLE", "Danh sách Công ty Điện");
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    ds.setColor(ContextCompat.getColor(getContext(), R.color.primary_500));
                                                }
                                            };
                                            ss.setSpan(clickableSpan, newContent.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tvAlert.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, ss);
                                            tvAlert.setMovementMethod(LinkMovementMethod.getInstance());
                                            tvAlert.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // The break leaves only the inner loop over this group's
                                    // services. The outer loop keeps scanning later groups, so
                                    // another match there would append more versions and rebuild
                                    // the notice.
                                    break;
                                }
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
        }
        // The recent list uses a vertical linear layout with a divider drawable between rows. Rows
        // come from RecentAdapter once GetListReminderTask succeeds.
        rvRecent = view.findViewById(R.id.rvRecent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvRecent.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
        rvRecent.addItemDecoration(dividerItemDecoration);
        rvRecent.setItemAnimator(new DefaultItemAnimator());
        llRecent = view.findViewById(R.id.llRecent);
        // The recent section starts hidden and is shown only when the reminder response yields at
        // least one matching item.
        llRecent.setVisibility(View.GONE);
        // Nested scrolling is turned off so that the list scrolls together with its parent, not on
        // its own.
        rvRecent.setNestedScrollingEnabled(false);
    }

    /**
     * Rewrites the request in place when the customer code begins with a known province code, and
     * then starts the inquiry task. Example: code "pa12345" with a province code "PA" becomes
     * "PA12345", service id "100" and provider id made of the fixed prefix plus that province's
     * serviceProviderCode. With no map or no match, the request is sent exactly as built by the
     * caller.
     */
    private void checkBeforeInquire(final InquirePartnerElectricRequest requestInquire) {
        // Route the request to the provider whose province code prefixes the customer id
        if (evnMapProvince != null && evnMapProvince.data != null && !evnMapProvince.data.isEmpty()) {
            String customer = requestInquire.getCustomerId();
            // The label lets the inner loop's break end both loops, so the first matching province
            // in map order wins even when a later, longer code would also match.
            provinceLoop:
            for (EVNParentProvince parentProvince : evnMapProvince.data) {
                if (parentProvince.provinces != null && !parentProvince.provinces.isEmpty()) {
                    for (EVNProvince province : parentProvince.provinces) {
                        if (!TextUtils.isEmpty(province.provinceCode)) {
                            // The comparison ignores case on both sides, but only a matched code
                            // is stored in upper case. An unmatched code keeps the case the user
                            // typed.
                            if (customer.toUpperCase().startsWith(province.provinceCode.toUpperCase())) {
                                requestInquire.setCustomerId(customer.toUpperCase());
                                requestInquire.setServiceId("100");
                                requestInquire.setServiceProviderId("EVN_" + province.serviceProviderCode);
                                break provinceLoop;
                            }
                        }
                    }
                }
            }
        }
        // The task reference is kept so that the running inquiry can be tracked. onPostExecute
        // clears it.
        mInquireParterWater = new InquireParterEVN(requestInquire);
        mInquireParterWater.execute();
    }

    /**
     * Sends one inquiry off the main thread, then on the main thread parses the reply and chooses
     * between the step-two screen, the auto-pay confirmation and the error dialogs.
     */
    public class InquireParterEVN extends AsyncTask<String, String, String> {

        private InquirePartnerElectricRequest mInquireParterWaterRequest;

        public InquireParterEVN(InquirePartnerElectricRequest inquireParterWaterResquest) {
            this.mInquireParterWaterRequest = inquireParterWaterResquest;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The customer id, provider id and service id come from the possibly rewritten
            // request. The last argument is passed empty. A null or empty result is treated as a
            // busy system.
            return Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getCustomerId(),
                    mInquireParterWaterRequest.getServiceProviderId(),
                    mInquireParterWaterRequest.getServiceId(), "");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared progress dialog blocks the screen while the inquiry runs.
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final String inquireResponse) {
            // The dialog is hidden before any branch, so every outcome below, including a silent
            // return, leaves the screen unblocked.
            pDialog.hide();
            mInquireParterWater = null;

            // Null and the empty string are both treated as "system busy", with a dialog whose
            // button only dismisses it.
            if (inquireResponse == null || "".equalsIgnoreCase(inquireResponse)) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            } else {
                try {
                    // Parsing sits inside the try, so malformed JSON goes to the catch at the end.
                    // The catch logs the error and shows the same busy dialog.
                    InquirePartnerElectricResponse finalInquirePartnerResponse = new Gson().fromJson(inquireResponse, InquirePartnerElectricResponse.class);
                    if (finalInquirePartnerResponse != null) {
                        // A reply without a response code ends the flow with no message to the
                        // user.
                        if (finalInquirePartnerResponse.getResponseCode() == null) {
                            return;
                        }
                        // "00" is the success code. The customer is saved locally first, and then
                        // the flow branches on auto-pay, a zero bill or normal payment.
                        if (finalInquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // The local save runs as its own background task and its result is not
                            // awaited. The literal service and type strings become the stored
                            // service and username columns.
                            InsertSqliteTask task = new InsertSqliteTask("EVN", mInquireParterWaterRequest.getCustomerId(), "32", finalInquirePartnerResponse.getNameCustomer());
                            task.execute();
                            // In auto-pay mode success never opens step two. It shows a
                            // confirmation sheet and returns.
                            if (isAutopay) {
                                province = "Tổng công ty điện lực";
                                // The label defaults to the general power-corporation name. It
                                // switches to the alternate utility name when the provider code or
                                // the partner connection contains the second provider marker.
                                if ((finalInquirePartnerResponse.getServiceProviderCode() != null && finalInquirePartnerResponse.getServiceProviderCode().contains("POWACO")) ||
                                        (finalInquirePartnerResponse.getPartnerConnection() != null && finalInquirePartnerResponse.getPartnerConnection().contains("POWACO"))) {
                                    province = "Example Utility Co.";
                                }
                                // The confirm sheet shows the service code, the label, the
                                // customer id and the name. Its continue callback runs only when
                                // the user proceeds.
                                HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                        finalInquirePartnerResponse.getServiceCode(),
                                        province,
                                        mInquireParterWaterRequest.getCustomerId(),
                                        finalInquirePartnerResponse.getNameCustomer(), new HomeBottomHelper.ButtonClickListenner() {
                                            @Override
                                            public void continueClick() {
                                                // Without a login, the hosting BaseActivity is asked
                                                // to show the login screen. When the activity is not
                                                // a BaseActivity, nothing happens.
                                                if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                                    // Package id 7 is fixed for this flow. The receiver
                                                    // is the possibly upper-cased customer id from the
                                                    // request.
                                                    new CheckBillTask(7, mInquireParterWaterRequest.getCustomerId(), finalInquirePartnerResponse.getServiceCode(), province).execute();
                                                } else if (getActivity() != null && getActivity() instanceof BaseActivity) {
                                                    ((BaseActivity) getActivity()).showLogin(1, false);
                                                }
                                            }
                                        });
                                return;
                            }
                            // A bill amount of exactly "0" means there is nothing to pay, so no
                            // second step is opened. A null amount continues to step two.
                            if (finalInquirePartnerResponse.getBillAmount() != null && finalInquirePartnerResponse.getBillAmount().equals("0")) {
                                new UIV3AlertDialogOneButton(getContext())
                                        .setTitle("Thông Báo")
                                        .setContent("Khách hàng hết nợ.")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // When the screen was opened from a reminder,
                                                // closing this dialog also ends the activity,
                                                // because there is no bill to pay.
                                                if (isFromRemind) {
                                                    if (getActivity() != null) {
                                                        getActivity().finish();
                                                    }
                                                }
                                            }
                                        })
                                        .show();
                                return;
                            }
                            // The whole parsed response travels to step two as a Serializable, so
                            // InquirePartnerElectricResponse must stay serializable.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response", finalInquirePartnerResponse);
                            // The customer id is taken from the edit box, not from the request.
                            // For an inquiry started from the recent list the box can be empty,
                            // and then the key is left out.
                            if (edtId != null && !TextUtils.isEmpty(edtId.getText().toString())) {
                                bundle.putString("customerId", edtId.getText().toString());
                            }
                            Fragment fragmentStep2 = new UIV3EVNFragmentStepTwo();
                            fragmentStep2.setArguments(bundle);
                            // Replacing into R.id.fragment with addToBackStack lets back return to
                            // this step. commitAllowingStateLoss avoids an exception if the result
                            // arrives after state has been saved.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragmentStep2)
                                    .commitAllowingStateLoss();
                        } else {
                            // In auto-pay mode code "08" still offers registration, using the
                            // fixed corporation label and the text from the edit box as the
                            // customer id.
                            if (isAutopay && finalInquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
                                HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Đăng Ký Thanh Toán Tự Động ",
                                        finalInquirePartnerResponse.getServiceCode(),
                                        "Tổng công ty điện lực",
                                        edtId.getText(),
                                        finalInquirePartnerResponse.getNameCustomer(), new HomeBottomHelper.ButtonClickListenner() {
                                            @Override
                                            public void continueClick() {
                                                if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                                    // Unlike the success path, this callback does
                                                    // nothing when the user is not logged in.
                                                    new CheckBillTask(7, edtId.getText(), finalInquirePartnerResponse.getServiceCode(), "Tổng công ty điện lực").execute();
                                                }
                                            }
                                        });
                                return;
                            }
                            final String message;

                            // For "-99" the server's own description is shown. Every other code is
                            // looked up in Constants.ERRORS_COLLECTION, and a generic retry
                            // message is used when there is no entry.
                            if (finalInquirePartnerResponse.getResponseCode().equals("-99")) {
                                message = finalInquirePartnerResponse.getDescription();
                            } else {
                                message = Constants.ERRORS_COLLECTION.get(finalInquirePartnerResponse.getResponseCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." : Constants.ERRORS_COLLECTION.get(finalInquirePartnerResponse.getResponseCode());

                            }
                            // Code "08" differs from other errors only in the dialog button: it
                            // finishes the activity when the screen came from a reminder.
                            if (finalInquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
                                new UIV3AlertDialogOneButton(getContext())
                                        .setTitle("Thông Báo")
                                        .setContent(message)
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (isFromRemind) {
                                                    if (getActivity() != null) {
                                                        getActivity().finish();
                                                    }
                                                }
                                            }
                                        })
                                        .show();
                            } else {
                                new UIV3AlertDialogOneButton(getContext())
                                        .setTitle("Thông Báo")
                                        .setContent(message)
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                        .show();
                            }
                        }
                    } else {
                        // Gson returned null, which happens for an empty or blank body, so the
                        // busy dialog is shown.
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    // Logs through PLog under the UI category before showing the same busy dialog,
                    // so the cause stays visible in logs.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Hệ thống đang bận, vui lòng thử lại.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            }
        }

    }

    /**
     * On the first resume, decides whether the province map must be fetched. That work ends in
     * checkFromNotification, either directly or from the map task's callback. Later resumes call
     * checkFromNotification at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isCheckForGetMap) {
            isCheckForGetMap = true;
            boolean isReGetMap = false;
            // Reload the province map when nothing is cached or the cached version is older than the configured one
            if (!TextUtils.isEmpty(session.getEvnMapProvince()) && !TextUtils.isEmpty(session.getEvnVersionConfig())) {
                // Both the cached map and its stored version must be non-empty to consider reusing
                // the cache. Otherwise a reload is forced.
                String version = session.getEvnVersionConfig();
                try {
                    // With no versions collected from config, the cached map cannot be checked, so
                    // it is refreshed.
                    if (!versions.isEmpty()) {
                        // Versions are compared as integers. Example: cached "3" and configured
                        // "5" gives 3 < 5, so the map is reloaded. Equal or newer cached versions
                        // are kept.
                        int oldVersion = Integer.valueOf(version);
                        int newVersion = Integer.valueOf(versions.get(0));
                        if (oldVersion < newVersion) {
                            isReGetMap = true;
                        }
                    } else {
                        isReGetMap = true;
                    }

                } catch (Exception e) {
                    // A version that is not numeric throws NumberFormatException and keeps the
                    // cached map, with no reload.
                    isReGetMap = false;
                }
            } else {
                isReGetMap = true;
            }
            if (isReGetMap) {
                // Any cached map is parsed first, so routing still works if the reload fails or
                // returns an error code.
                if (!TextUtils.isEmpty(session.getEvnMapProvince())) {
                    try {
                        evnMapProvince = new Gson().fromJson(session.getEvnMapProvince(), EVNMapProvince.class);
                    } catch (Exception e) {
                    }
                }
                // The version sent is the first configured version, or an empty string when none
                // exists. GetEVNMapProvinceTask stores the version only when it is non-empty.
                new GetEVNMapProvinceTask(versions.isEmpty() ? "" : versions.get(0)).execute();
            } else {
                try {
                    // A parse failure leaves evnMapProvince null, and inquiries then go out
                    // without province routing.
                    evnMapProvince = new Gson().fromJson(session.getEvnMapProvince(), EVNMapProvince.class);
                } catch (Exception e) {
                }
                // In the no-reload path this call happens right away. In the reload path it comes
                // from the task's onPostExecute or onCancelled.
                checkFromNotification();
            }
        } else {
            checkFromNotification();
        }
    }

    /**
     * Either replays a pending reminder from the hosting activity as an inquiry, or loads the
     * recent list the first time there is none. The cast assumes the host is UIV3EVNActivity.
     */
    private void checkFromNotification() {
        UIV3EVNActivity evnActivity = ((UIV3EVNActivity) getActivity());
        if (evnActivity != null && evnActivity.getNotificationRemind() != null) {
            String customerId = evnActivity.getNotificationRemind().customerId;
            // The reminder's customer id is put into the edit box first, because the request below
            // reads its code from the box.
            edtId.setContent(customerId);
            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sesstionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getContext());
            String phoneLogin = "";
            String emailLogin = "";
            String walletId = "";
            if (sesstionManager != null && sesstionManager.isLoggedIn()) {
                phoneLogin = sesstionManager.getPhoneNumber();
                emailLogin = sesstionManager.getEmail();
                walletId = "" + sesstionManager.getWalletId();
            }
            String timestamp = String.valueOf(System.currentTimeMillis());
            String timestampOutput = String.valueOf(System.currentTimeMillis());
            checkBeforeInquire(new InquirePartnerElectricRequest(
                    "INQUIRE",
                    "1.0.6",
                    "",
                    edtId.getText().toString(),
                    "",
                    "1",
                    "32",
                    "EVN",
                    timestamp,
                    timestampOutput,
                    phoneLogin,
                    emailLogin,
                    walletId,
                    ""));
            // The pending reminder is cleared after the inquiry starts, so a later resume does not
            // send it again.
            evnActivity.resetNotificationRemind();
        } else {
            // The flag is set before the login check, so a user who is not logged in on the first
            // pass never gets the list on a later resume of this instance.
            if (!isGetRecent) {
                isGetRecent = true;
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sesstionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
                if (sesstionManager.isLoggedIn()) {
                    String phoneLogin = sesstionManager.getPhoneNumber();
                    String emailLogin = sesstionManager.getEmail();
                    String walletId = "" + sesstionManager.getWalletId();
                    // The reminder request carries only the account identifiers. The other fields
                    // are sent as empty strings.
                    GetRemindRequest request = new GetRemindRequest("", "", phoneLogin, emailLogin, walletId, "");
                    GetListReminderTask task = new GetListReminderTask(request);
                    task.execute();
                }
            }
        }
    }

    /**
     * The same flag is passed as both arguments of setButtonState. Their exact meaning is defined
     * in UIV3Button.
     */
    private void allowEnableNext(boolean enable) {
        btnNext.setButtonState(enable, enable);
    }

    /**
     * Returns -1 when the wrapper already holds a row for this service and customer id, and
     * otherwise the wrapper's result for the insert. InsertSqliteTask passes its type string in
     * the username position.
     */
    public long addCustomerService(String service, String customer_id, String username, String client_name) {
        long ret = -1;
        CustomerWrapper sw = new CustomerWrapper(getContext());
        CustomerService s = sw.getByServiceCustomerId(service, customer_id);
        if (s != null) return ret;
        return sw.addCustomerService(service, customer_id, username, "", client_name);
    }

    /**
     * Fetches the province map for a given version off the main thread, caches it in the session
     * on success, and always continues with checkFromNotification.
     */
    public class GetEVNMapProvinceTask extends AsyncTask<String, String, String> {
        private AwesomeProgressDialog mDialog;
        private String version;

        GetEVNMapProvinceTask(String version) {
            try {
                // A dialog is built from the activity when there is one, and otherwise from the
                // context. Any failure leaves mDialog null, and the null checks below then skip
                // showing it.
                mDialog = getActivity() != null ? new AwesomeProgressDialog(getActivity()) : new AwesomeProgressDialog(getContext());
            } catch (Exception ex) {
            }
            this.version = version;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The version string is forwarded to ConfigService.getEvnConfig, and the raw JSON,
            // possibly empty, comes back to onPostExecute.
            return ConfigService.getEvnConfig(version);
        }

        @Override
        protected void onPreExecute() {
            if (mDialog != null)
                mDialog.show();
        }

        @Override
        protected void onCancelled() {
            if (mDialog != null)
                mDialog.hide();
            // A cancelled fetch still continues to reminders or the recent list, so the screen
            // does not stall waiting for the map.
            checkFromNotification();
        }

        @Override
        protected void onPostExecute(String json) {
            if (mDialog != null)
                mDialog.hide();
            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson gson = new Gson();
                    EVNMapProvince response = gson.fromJson(json, EVNMapProvince.class);
                    if (response != null) {
                        // Only error code "00" replaces the in-memory map and the cache. A null
                        // errorCode throws, and the catch logs it and keeps the map loaded
                        // earlier.
                        if (response.errorCode.equalsIgnoreCase("00")) {
                            evnMapProvince = response;
                            // The raw JSON is cached, not a re-serialised object, so the next
                            // resume parses exactly what the server sent.
                            session.setEvnMapProvince(json);
                            if (!TextUtils.isEmpty(version))
                                session.setEvnVersionConfig(version);
                        }
                    }
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
            }
            // Runs after both success and failure, so the notification and recent-list step always
            // follows the map step.
            checkFromNotification();
        }
    }

    /**
     * Records an inquired customer in the local database in the background. Its result and
     * callbacks are ignored.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        private final String mService;
        private final String mCustomerid;
        private final String mCustomername;
        private final String mType;

        InsertSqliteTask(String service, String customerid, String type, String customername) {
            this.mService = service;
            this.mCustomerid = customerid;
            this.mCustomername = customername;
            this.mType = type;
        }

        @Override
        protected Long doInBackground(final String... params) {
            long ret = -1;
            try {
                // Any exception from the database is swallowed, and -1 is returned, the same value
                // as for an existing row.
                ret = addCustomerService(mService, mCustomerid, mType, mCustomername);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(final Long params) {
        }
    }

    /**
     * Checks whether the customer's bill can be registered for auto-pay. Depending on the error
     * code it registers, asks for confirmation, ends the session or shows an error.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        /**
         * The dialog is created when the task is constructed, so the fragment must be attached at
         * that moment.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private long mPackageId;
        private String mReceiver;
        private String mServiceId, mProvinId;

        CheckBillTask(long packageId, String receiver, String serviceid, String province) {
            this.mPackageId = packageId;
            this.mReceiver = receiver;
            this.mServiceId = serviceid;
            this.mProvinId = province;
        }

        @Override
        protected CheckBillResponse doInBackground(String... strings) {
            AutoPayService service = new AutoPayService();
            // The wallet id is read from the auth session inside the background thread and sent
            // with the package id and receiver.
            String json = service.checkBill(mPackageId, mReceiver,
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletId());
            try {
                Gson gson = new Gson();
                CheckBillResponse response = gson.fromJson(json, CheckBillResponse.class);
                return response;
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(CheckBillResponse checkBillResponse) {
            mDialog.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (checkBillResponse != null && checkBillResponse.getErrorCode() != null) {
                // "00" goes straight to registration with a fresh request id.
                if (checkBillResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // The request id is a random UUID. The timestamp has its hyphens, spaces and
                    // colons removed. Package "7", quantity 1, channel "APP", zero amounts and the
                    // fixed service, provider and corporation strings are constant. Only the
                    // receiver comes from this task.
                    RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(
                            UUID.randomUUID().toString() + "",
                            DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "")
                                    .replaceAll(" ", "")
                                    .replaceAll(":", "").trim(),
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber(),
                            "7",
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletId() + "",
                            1,
                            mReceiver,
                            "APP",
                            0L,
                            0L,
                            "32",
                            "EVN",
                            "Tổng công ty điện lực");
                    mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(registerMemberListPackageRequest);
                    mRegisterMemberListPackageTask.execute();
                } else if (checkBillResponse.getErrorCode().equalsIgnoreCase("35")) {
                    new UIV3AlertDialogTwoButton(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví ExampleWallet khác. Bạn có muốn tiếp tục không?")
                            .setNegativeTitle("Hủy Bỏ")
                            .setBackroundNegative()
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(
                                            UUID.randomUUID().toString() + "",
                                            DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "")
                                                    .replaceAll(" ", "")
                                                    .replaceAll(":", "").trim(),
                                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber(),
                                            "7",
                                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletId() + "",
                                            1,
                                            mReceiver,
                                            "APP",
                                            0L,
                                            0L,
                                            "32",
                                            "EVN",
                                            "Tổng công ty điện lực");
                                    mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(registerMemberListPackageRequest);
                                    mRegisterMemberListPackageTask.execute();
                                }
                            })
                            .show();
                } else {
                    // These four codes end the session. Login is set to false, and the dialog's
                    // button opens the login screen through BaseActivity.
                    if (checkBillResponse.getErrorCode().equalsIgnoreCase("112")
                            || checkBillResponse.getErrorCode().equalsIgnoreCase("111")
                            || checkBillResponse.getErrorCode().equalsIgnoreCase("102")
                            || checkBillResponse.getErrorCode().equalsIgnoreCase("900")) {
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        ((BaseActivity) getActivity()).showLogin(100, false);
                                    }
                                })
                                .show();
                    } else {
                        // "34" shows the server description, or the busy text, and then opens the
                        // auto-pay list and finishes this activity.
                        if (checkBillResponse.getErrorCode().equalsIgnoreCase("34")) {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Đồng Ý")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage(checkBillResponse.getErrorDescription() != null ? checkBillResponse.getErrorDescription()
                                            : message)
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        } else {
                            // For any other code the server's description is shown when present,
                            // otherwise the default busy message.
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Đồng Ý")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage(checkBillResponse.getErrorDescription() != null ? checkBillResponse.getErrorDescription()
                                            : message)
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .show();
                        }
                    }
                }
            } else {
                // A null response or a missing error code shows the busy dialog with the OK button
                // text.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Sends the auto-pay registration and reports the outcome. Success opens the auto-pay list,
     * and all other results end in a single error dialog.
     */
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {

        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;

        RegisterMemberListPackageTask(RegisterMemberListPackageRequest registerMemberPackageRequest) {
            this.mRegisterMemberPackageRequest = registerMemberPackageRequest;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... strings) {
            AutoPayService autoPayService = new AutoPayService();
            // The static AutoPayService method does the network call, and the raw JSON is parsed
            // to RegisterMemberPackageResponse.
            String json = AutoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);
            try {
                Gson gson = new Gson();
                RegisterMemberPackageResponse response = gson.fromJson(json, RegisterMemberPackageResponse.class);
                return response;
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            // The fragment's reference is cleared when the task is cancelled as well as when it
            // completes.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse registerMemberPackageResponse) {
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeErrorDialog errorDialog;
            if (registerMemberPackageResponse != null && registerMemberPackageResponse.getErrorCode() != null) {
                // On success the confirmation's button opens the auto-pay list and finishes this
                // activity.
                if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Đăng Ký Thành Công")
                            .setContent("Bạn đã đăng ký thanh toán tự động thành công.")
                            .setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            })
                            .show();
                    // The early return skips errorDialog.show below, which is reached only on the
                    // error paths.
                    return;
                } else {
                    // The same four session-ending codes as in CheckBillTask. Login is cleared and
                    // the dialog's button leads to login.
                    if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112")
                            || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111")
                            || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102")
                            || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")) {
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                        errorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        ((BaseActivity) getActivity()).showLogin(100, false);
                                    }
                                });
                    } else {
                        errorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Đồng Ý")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(registerMemberPackageResponse.getErrorDescription() != null ? registerMemberPackageResponse.getErrorDescription()
                                        : message)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                    }
                }
            } else {
                errorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
            }
            // Each error branch above assigns errorDialog, so it is non-null here, and one dialog
            // is shown for any failure.
            errorDialog.show();
        }
    }

    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {

        @Override
        protected List<CustomerService> doInBackground(String... strings) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Loads the user's reminder groups, keeps only items that belong to electricity providers, and
     * shows them in the recent list.
     */
    public class GetListReminderTask extends AsyncTask<String, String, String> {

        private GetRemindRequest remindRequest;

        GetListReminderTask(GetRemindRequest request) {
            this.remindRequest = request;
        }

        @Override
        protected String doInBackground(String... strings) {
            String json = RemindServiceCommon.getRecentList(remindRequest);
            return json;
        }

        @Override
        protected void onPreExecute() {
            // The shared dialog is hidden first in case an inquiry left it showing, then shown
            // again for this request.
            if (pDialog.isShowing()) {
                pDialog.hide();
            }
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String json) {
            pDialog.hide();
            // An empty body shows the busy dialog, and the recent section stays hidden.
            if (TextUtils.isEmpty(json)) {
                new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            } else {
                try {
                    Gson gson = new Gson();
                    GetRemindResponse response = gson.fromJson(json, GetRemindResponse.class);
                    // A missing error code, or a non-success code outside the session list, ends
                    // with no message and the section still hidden.
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItemsList = response.getRemindGroupItems();
                            if (remindGroupItemsList != null && remindGroupItemsList.size() > 0) {
                                // Groups whose count is empty, zero or negative are skipped. A
                                // count that is not numeric throws inside the inner try and skips
                                // only that group.
                                for (RemindGroupItems groupItems : remindGroupItemsList) {
                                    String count = groupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> listItems = groupItems.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem item : listItems) {
                                                        // Each item is stamped with its group's service,
                                                        // provider and name, because the filter below and
                                                        // RecentAdapter read these fields from the item.
                                                        item.setServiceCode(groupItems.getServiceCode());
                                                        item.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                        item.setGroupName(groupItems.getGroupName());
                                                        boolean isEvn = false;
                                                        // An item matches when its provider code contains
                                                        // the fixed provider code in any case, or when its
                                                        // service code is "100" and its provider code
                                                        // contains the second provider marker. A null
                                                        // service code throws and ends that group's loop.
                                                        if ((item.getServiceProviderCode() != null && item.getServiceProviderCode().toUpperCase().contains("EVN")) ||
                                                                (item.getServiceCode().equalsIgnoreCase("100") && item.getServiceProviderCode() != null && item.getServiceProviderCode().contains("POWACO"))) {
                                                            isEvn = true;
                                                        }
                                                        if (isEvn) {
                                                            lstItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                                // The section is shown only when at least one item passed the
                                // filter. The adapter is built over lstItems itself.
                                if (lstItems != null && lstItems.size() > 0) {
                                    llRecent.setVisibility(View.VISIBLE);
                                    RecentAdapter adapter;
                                    // In auto-pay mode rows are tappable. A tap builds a fresh
                                    // inquiry for that row's customer code and sends it through
                                    // checkBeforeInquire, the same path as the Next button.
                                    if (isAutopay) {
                                        adapter = new RecentAdapter(getContext(), lstItems, new RecentAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(RemindItem item) {
                                                if (NetworkUtil.isAvailable(getActivity())) {
                                                    // Rows with an empty customer code ignore taps.
                                                    if (!TextUtils.isEmpty(item.getCustomerCode())) {
                                                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sesstionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getContext());
                                                        String phoneLogin = "";
                                                        String emailLogin = "";
                                                        String walletId = "";
                                                        if (sesstionManager != null && sesstionManager.isLoggedIn()) {
                                                            phoneLogin = sesstionManager.getPhoneNumber();
                                                            emailLogin = sesstionManager.getEmail();
                                                            walletId = "" + sesstionManager.getWalletId();
                                                        }
                                                        String timestamp = String.valueOf(System.currentTimeMillis());
                                                        String timestampOutput = String.valueOf(System.currentTimeMillis());
                                                        InquirePartnerElectricRequest requestInquire = new InquirePartnerElectricRequest(
                                                                "INQUIRE",
                                                                "1.0.6",
                                                                "",
                                                                item.getCustomerCode(),
                                                                "",
                                                                "1",
                                                                "32",
                                                                "EVN",
                                                                timestamp,
                                                                timestampOutput,
                                                                phoneLogin,
                                                                emailLogin,
                                                                walletId,
                                                                "");
                                                        checkBeforeInquire(requestInquire);
                                                    }
                                                } else {
                                                    new UIV3AlertDialogOneButton(getActivity())
                                                            .setTitle("Thông Báo")
                                                            .setContent(getString(R.string.str_network))
                                                            .setButtonTitle("Đồng Ý")
                                                            .setButtonClick(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                }
                                                            })
                                                            .show();
                                                }
                                            }
                                        }, isAutopay);
                                    } else {
                                        // Outside auto-pay the adapter is built without a click
                                        // listener, so the list is display only.
                                        adapter = new RecentAdapter(getContext(), lstItems);
                                    }
                                    rvRecent.setAdapter(adapter);
                                } else {
                                    llRecent.setVisibility(View.GONE);
                                }
                            } else {
                                llRecent.setVisibility(View.GONE);
                            }
                        } else {
                            // Session-expiry codes clear the login flag. The dialog's button asks
                            // the hosting BaseActivity to show login.
                            if (response.getErrorCode().equalsIgnoreCase("112")
                                    || response.getErrorCode().equalsIgnoreCase("102")
                                    || response.getErrorCode().equalsIgnoreCase("111")
                                    || response.getErrorCode().equalsIgnoreCase("900")) {
                                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                                new UIV3AlertDialogOneButton(getContext())
                                        .setTitle("Thông Báo")
                                        .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((BaseActivity) getActivity()).showLogin(100, false);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
