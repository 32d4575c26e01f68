/*
 * Drives the first screen of a water-bill payment. The user picks a water company, enters a
 * customer code, and the code asks the billing backend about that bill before moving on. Companies
 * come from the WATER service config stored in the session and are cached in the static
 * Constants.LIST_WATER_COMPANIES; onCreateView, onResume and the search-activity result read that
 * list to set mWaterCompany and mServiceProviderId. Pressing Next, or a pending reminder
 * notification on resume, starts InquireParterWater, whose reply opens UIV3WaterFragmentStepTwo,
 * shows an error dialog, or in autopay mode shows a confirmation that chains CheckBillTask into
 * RegisterMemberListPackageTask. When a user is logged in, GetListReminderTask fills the recent
 * list with WATER reminders, and it shares the single pDialog with InquireParterWater.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.RecentAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogAutoPay;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WaterFragmentStepOne extends Fragment {
    /**
     * Root view, cached across calls. onCreateView inflates and wires everything only while this
     * is null, so a second call returns the same view with the same selection and typed text
     * instead of rebuilding it.
     */
    private View mView;
    /**
     * Progress dialog shared by InquireParterWater and GetListReminderTask. Each shows it in
     * onPreExecute and hides it in onPostExecute, so the two tasks overlapping can hide it while
     * the other is still running.
     */
    private AwesomeProgressDialog pDialog;
    private UIV3TextViewCheckPassWord tvAlert;
    private UIV3EditTextBoxV2 edtId;
    private ImageView ivLogo;
    private TextView tvIDError, tvCompanyCode;
    private UIV3Button btnNext;
    private UIV3TextView tvCompanyName;
    /**
     * Currently selected company. It is set from the first cached company, the search-activity
     * result, or the host activity in onResume. InquireParterWater, CheckBillTask and the guide
     * button read it, and it stays null only when no company list has ever been loaded.
     */
    private WaterCompany mWaterCompany;
    /**
     * Company code of the selection. An empty string means no provider is chosen, and
     * setButtonContinue and the Next click both refuse to go on while it is empty.
     */
    private String mServiceProviderId="";
    private SessionManager session ;
    /**
     * Read from the "AUTOPAY" argument. It retitles the screen, adds the info button, and makes a
     * successful inquiry open the autopay confirmation instead of step two.
     */
    private boolean isAutopay = false;
    /**
     * Read from the "FROM_REMIND" argument. When true, the error and zero-bill dialogs finish the
     * host activity once their button is pressed.
     */
    public boolean isFromRemind = false;

    /**
     * Inquiry task currently running, if any; onPostExecute sets it back to null.
     */
    private InquireParterWater mInquireParterWater;

    /**
     * Registration task started by CheckBillTask; set back to null when that task finishes or is
     * cancelled.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    /**
     * Log tag passed to PLog by the inquiry task.
     */
    private static String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterFragmentStepOne";
    private RecyclerView rvRecent;
    private View llRecent;
    /**
     * Reminder items whose province id is WATER, appended by GetListReminderTask and handed to
     * RecentAdapter.
     */
    private List<RemindItem> lstItems = new ArrayList<>();

    /**
     * Keeps only characters accepted by isAllowed in the customer-code field. Following the
     * InputFilter contract, it returns null to accept the inserted text as typed, or a replacement
     * holding just the allowed characters. For example, typing or pasting "AB#12" yields "AB12".
     */
    private final InputFilter mCustomerPattern = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            // The replacement can never be longer than the inserted range, so end - start is
            // enough capacity.
            StringBuilder sb = new StringBuilder(end - start);
            // Walks only the inserted range [start, end); the text already in dest is not checked
            // again.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }
            // Null tells the framework to insert source unchanged, which keeps the input method's
            // own text object intact when nothing was removed.
            if (keepOriginal)
                return null;
            else {
                // When the input carries spans, they are copied onto the filtered text so that
                // formatting attached by the input method is not lost.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    // Plain input gets the plain filtered builder back.
                    return sb;
                }
            }
        }

    };

    /**
     * Accepts '-', '/', '_' and '.', plus any character that Character.isLetter or
     * Character.isDigit accepts. Those checks cover Unicode, so accented letters also pass. Each
     * symbol test turns c into a one-character string and compares it, so 'A' passes as a letter
     * while '#' or a space fails every test.
     */
    private boolean isAllowed(char c) {
        return new StringBuilder().append(c).append("").toString().equalsIgnoreCase("-") ||
                new StringBuilder().append(c).append("").toString().equalsIgnoreCase("/") ||
                new StringBuilder().append(c).append("").toString().equalsIgnoreCase("_") ||
                new StringBuilder().append(c).append("").toString().equalsIgnoreCase(".") ||
                Character.isLetter(c) || Character.isDigit(c);
    }

    /**
     * Sets the Next button to the (true, true) state only when a company name is shown, a provider
     * code is set and the customer code is non-empty. Any one missing gives the (false, false)
     * state, which is also the state the button gets right after creation. It is re-run after each
     * edit and after each company pick.
     */
    private void setButtonContinue() {
        if (TextUtils.isEmpty(tvCompanyName.getText().toString())) {
            btnNext.setButtonState(false, false);
        } else if (TextUtils.isEmpty(mServiceProviderId)) {
            btnNext.setButtonState(false, false);
        } else if (TextUtils.isEmpty(edtId.getText().toString())) {
            btnNext.setButtonState(false, false);
        } else
            btnNext.setButtonState(true, true);
    }

    /**
     * Loads the company logo from url with Glide, rounding its corners by the 8dp dimension and
     * showing the water icon until the image arrives. It calls getActivity, so it runs only while
     * the fragment is attached.
     */
    private void setLogo(String url) {
        int intDimension = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        Glide.with(getActivity())
                .load(url)
                .transform(new RoundedCorners(intDimension))
                .placeholder(R.drawable.icon_nuoc)
                .into(ivLogo);
    }

    /**
     * Receives the company picked in UIV3WaterSearchCompanyActivity, which the province row starts
     * with request code 1. Other request codes and non-OK results leave the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK this expects data to carry extras holding a serializable
                // "waterCompany" entry.
                Bundle bundle = data.getExtras();
                WaterCompany cell = (WaterCompany) bundle.getSerializable("waterCompany");
                if (cell != null) {
                    // The company's search-query text becomes both the field's title and its hint,
                    // so the label matches what that company calls its customer code.
                    tvCompanyName.setText(cell.getCompanyName());
                    edtId.setTextTittle(cell.getCompanySearchQuery());
                    edtId.setHint(cell.getCompanySearchQuery());
                    mServiceProviderId = cell.getCompanyCode();
                    mWaterCompany = cell;
                    setLogo(cell.getCompanyLogo());
                    tvCompanyCode.setText(mWaterCompany.getCompanyCode());

                    // Only a company type of exactly "2", ignoring case, hides the checkout
                    // warning. A null type or any other value, such as "1", shows it.
                    if (mWaterCompany.getCompanyType()!= null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")){
                        tvAlert.setVisibility(View.GONE);
                    }else {
                        tvAlert.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A result with no company clears only the provider code; the name, logo and
                    // mWaterCompany keep their earlier values, but the button still turns to the
                    // (false, false) state.
                    mServiceProviderId = "";
                }
                // Recomputed after every OK result, whether or not a company came back.
                setButtonContinue();
            }
        }
    }

    /**
     * Builds the screen the first time only. It parses the arguments, wires the widgets, rebuilds
     * the company list from the session config, picks a default company and starts loading recent
     * reminders for a logged-in user.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_water_step_one_uiv3, container, false);
            // Both the shared progress dialog and the settings session are created here, so the
            // tasks that use pDialog must not run before the first onCreateView.
            pDialog = new AwesomeProgressDialog(getContext());
            session = new SessionManager(getContext());
            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle(getString(R.string.water_service));
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back in the navigation bar goes through the host activity, so a fragment
                    // back stack pops as it would with the system back key.
                    getActivity().onBackPressed();
                }
            });

            if (getArguments() != null) {
                // Any failure while reading arguments is swallowed, leaving both flags at false
                // and the default title.
                try {
                    // Bundle.getBoolean returns false for a missing key, so autopay is off unless
                    // the caller set it.
                    isAutopay = getArguments().getBoolean("AUTOPAY");
                    isFromRemind = getArguments().getBoolean("FROM_REMIND", false);
                    if (isAutopay) {
                        nbTitle.setTittle("Thanh Toán Tự Động");
                        // In autopay mode a right-hand info button opens a note dialog; its button
                        // handler is empty.
                        nbTitle.addRightMenuButton(R.drawable.ic_wallet_information, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new UIV3AlertDialogAutoPay(getActivity())
                                        .setTitle("Ghi Chú")
                                        .setButtonTitle("Đã Hiểu")
                                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }


            tvCompanyCode = mView.findViewById(R.id.tvCompanyCode);
            ivLogo = mView.findViewById(R.id.ivLogo);
            ViewGroup root = mView.findViewById(R.id.root);
            // The floating guide button hides the keyboard and opens UIV3GuideFragment with
            // service "WATER" and the current company. That company can be null if no list has
            // been loaded yet.
            UIV3GuideFloatButton uiv3GuideFloatButton = new UIV3GuideFloatButton(getContext());
            uiv3GuideFloatButton.setViewGroup(root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    UIV3GuideFragment fragment = new UIV3GuideFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("service", "WATER");
                    bundle.putSerializable("waterCompany", mWaterCompany);
                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(),
                            "guideFragment");
                }
            });

            tvAlert = mView.findViewById(R.id.tvAlert);
            // The warning starts visible with its text; picking a company of type "2" hides it
            // later.
            tvAlert.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, getString(R.string.warning_water_checkout));
            tvAlert.setVisibility(View.VISIBLE);

            edtId = mView.findViewById(R.id.edtId);
            edtId.setTittleColor(R.color.neural_900);
            edtId.updateBackground();
            // The field combines the cap-characters flag with the visible-password variation. The
            // actual upper-casing is done by the AllCaps filter set below.
            edtId.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            tvIDError = mView.findViewById(R.id.tvIDError);
            // The error label starts hidden.
            tvIDError.setVisibility(View.GONE);
            // The province row opens the company search screen; its choice comes back through
            // onActivityResult with request code 1.
            mView.findViewById(R.id.lnProvince).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(getContext(),UIV3WaterSearchCompanyActivity.class);
                    startActivityForResult(mIntent,1);
                }
            });
            tvCompanyName = mView.findViewById(R.id.tvCompanyName);
            // Only afterTextChanged does work: it re-evaluates the Next button after each edit,
            // including edits made by the filters.
            edtId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setButtonContinue();
                }
            });
            // The filters run in array order. Disallowed characters are dropped first, then the
            // text is capped at 20 characters, then it is upper-cased. Pasting "ab-12#x" becomes
            // "ab-12x" and then "AB-12X".
            edtId.setFilter(new InputFilter[]{mCustomerPattern, new InputFilter.LengthFilter(20), new InputFilter.AllCaps()});
            // Starts empty; it is replaced only if a WATER service config is found and parses.
            List<ServiceDetail> list = new ArrayList<>();
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            Gson gson = new Gson();
            // Gson returns null for a null config string, which the following check handles by
            // skipping the scan.
            configServiceResponse = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);
            if (configServiceResponse != null) {
                if (configServiceResponse.getListServiceGroup() != null) {
                    // Searches each group's services for a code equal to "WATER", ignoring case,
                    // and parses that service's config string as a JSON list of ServiceDetail.
                    for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                        if (serviceGroup != null) {
                            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                    // A service with a null code would throw here; nothing in the
                                    // loop catches that.
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                                        try {
                                            if (serviceConfig.getConfig() != null){
                                                Type type = new TypeToken<List<ServiceDetail>>() {}.getType();
                                                list = new Gson().fromJson(serviceConfig.getConfig(), type);
                                            }
                                            // This break leaves only the inner service loop. The
                                            // outer loop still visits later groups, so a WATER
                                            // service in a later group replaces the list found
                                            // earlier.
                                            break;
                                        } catch (Exception e) {
                                            // A config that fails to parse keeps whatever list was
                                            // held before and stops scanning this group.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // The shared list is rebuilt only when the config produced at least one entry;
            // otherwise the companies cached earlier stay in use.
            if (list != null && list.size() > 0) {
                Constants.LIST_WATER_COMPANIES.clear();
                for (ServiceDetail serviceDetail : list) {
                    // Only entries whose status is "1" become companies. For example, three
                    // entries with statuses "1", "0" and "1" give two companies, kept in config
                    // order.
                    if (serviceDetail.getStatus().equalsIgnoreCase("1")) {
                        WaterCompany waterCompany = new WaterCompany(serviceDetail.getCode(), serviceDetail.getName(),
                                serviceDetail.getIdName(), serviceDetail.getLogo(), serviceDetail.getBill(), serviceDetail.getType());
                        Constants.LIST_WATER_COMPANIES.add(waterCompany);
                    }
                }
            }

            if (Constants.LIST_WATER_COMPANIES != null && Constants.LIST_WATER_COMPANIES.size() > 0) {
                // With no selection yet, the first company in the list becomes the default.
                if (mWaterCompany == null) {
                    mWaterCompany = Constants.LIST_WATER_COMPANIES.get(0);
                }

                if (mWaterCompany != null) {
                    // Null or empty names and labels are shown as empty text instead of passing
                    // null to the views.
                    tvCompanyName.setText(TextUtils.isEmpty(mWaterCompany.getCompanyName()) ? "" : mWaterCompany.getCompanyName());
                    edtId.setTextTittle(TextUtils.isEmpty(mWaterCompany.getCompanySearchQuery()) ? "" : mWaterCompany.getCompanySearchQuery());
                    edtId.setHint(TextUtils.isEmpty(mWaterCompany.getCompanySearchQuery()) ? "" : mWaterCompany.getCompanySearchQuery());
                    mServiceProviderId = TextUtils.isEmpty(mWaterCompany.getCompanyCode()) ? "" : mWaterCompany.getCompanyCode();

                    setLogo(mWaterCompany.getCompanyLogo());
                    tvCompanyCode.setText(mWaterCompany.getCompanyCode());

                    // Same type-"2" rule for the warning as for a searched company.
                    if (mWaterCompany.getCompanyType()!= null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")){
                        tvAlert.setVisibility(View.GONE);
                    }else {
                        tvAlert.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Next first checks the network, then validates the same fields as setButtonContinue
            // plus a non-null company, and then starts the inquiry.
            btnNext = mView.findViewById(R.id.btnNext);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no network, only a notice is shown and no request is built.
                    if (!NetworkUtil.isAvailable(getActivity())) {
                        new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent(getString(R.string.str_network))
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    } else {
                        // The button state alone does not guard this path, so the same checks are
                        // repeated here together with a null-company check.
                        if (TextUtils.isEmpty(tvCompanyName.getText().toString()) ||
                                TextUtils.isEmpty(mServiceProviderId) ||
                                TextUtils.isEmpty(edtId.getText().toString()) ||
                                mWaterCompany == null) {
                            new UIV3AlertDialogOneButton(getActivity())
                                    .setTitle("Thông Báo")
                                    .setContent("Vui lòng điền " + (mWaterCompany == null ? "thông tin" : mWaterCompany.getCompanySearchQuery()) + ".")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .show();
                            return;
                        }
                        // The request carries fixed literal fields, the company code and the typed
                        // customer code. The current millisecond time is used for two fields.
                        String wterc = mWaterCompany.getCompanyCode();
                        InquirePartnerWaterRequest inquirePartnerWaterRequest = new InquirePartnerWaterRequest(
                                "INQUIRE", "1.0.6", "2380", "32", wterc, edtId.getText().toString(),
                                "1", "", "" + System.currentTimeMillis(), "" + System.currentTimeMillis(),
                                "");
                        mInquireParterWater = new InquireParterWater(inquirePartnerWaterRequest);
                        // The inquiry shows pDialog and reports back in its onPostExecute.
                        mInquireParterWater.execute();
                    }
                }
            });
            // The button starts in the (false, false) state until setButtonContinue runs, which
            // the text watcher triggers on the first edit.
            btnNext.setButtonState(false, false);

            rvRecent = mView.findViewById(R.id.rvRecent);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            // Recent reminders are listed vertically, with a custom divider drawable between rows.
            rvRecent.setLayoutManager(mLayoutManager);
            DividerItemDecoration dividerItemDecoration =
                    new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            Drawable drawableBitmap = getResources().getDrawable(R.drawable.bkg_divide, null);
            dividerItemDecoration.setDrawable(drawableBitmap);
            rvRecent.addItemDecoration(dividerItemDecoration);
            rvRecent.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is off, so the list moves with its parent instead of scrolling on
            // its own.
            rvRecent.setNestedScrollingEnabled(false);

            llRecent = mView.findViewById(R.id.llRecent);
            // The recent section stays hidden until GetListReminderTask finds WATER items.
            llRecent.setVisibility(View.GONE);

            // This session class lives in the auth package and is a different type from the
            // session field. It holds the login state and user identity used by the reminder
            // request.
            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
            if(sessionManager.isLoggedIn()){
                String phoneNumber = sessionManager.getPhoneNumber();
                String email = sessionManager.getEmail();
                String walletId = "" + sessionManager.getWalletId();
                // The reminder request carries only the phone number, email and wallet id; its
                // other fields are empty strings.
                GetRemindRequest getRemindRequest = new GetRemindRequest("", "", phoneNumber, email, walletId,"");
                GetListReminderTask getListReminderTask = new GetListReminderTask(getRemindRequest);
                getListReminderTask.execute();
            }
        }

        return mView;

    }


    /**
     * Runs on every resume and applies whatever the host activity holds. A pending reminder
     * notification wins: it fills the customer code, selects the matching cached company and
     * starts an inquiry at once. Otherwise a preset company from the activity is applied. It
     * relies on onCreateView having created the views, and on the host being a UIV3WaterActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        UIV3WaterActivity activity = (UIV3WaterActivity) getActivity();
        if (activity!= null && activity.getNotificationRemind() != null){
            NotificationRemind notificationRemind = activity.getNotificationRemind();
            String customerId = notificationRemind.customerId;
            edtId.setContent(customerId);
            String serviceProviderId = notificationRemind.serviceProviderId;
            // Companies are matched by code, ignoring case. If none matches, the previous
            // selection stays on screen while the inquiry still uses the notification's provider
            // code.
            for(WaterCompany waterCompany : Constants.LIST_WATER_COMPANIES) {
                if(waterCompany.getCompanyCode().equalsIgnoreCase(serviceProviderId)) {
                    mWaterCompany = waterCompany;
                    tvCompanyName.setText(TextUtils.isEmpty(waterCompany.getCompanyName()) ? "" : mWaterCompany.getCompanyName());
                    edtId.setTextTittle(TextUtils.isEmpty(mWaterCompany.getCompanySearchQuery()) ? "" : mWaterCompany.getCompanySearchQuery());
                    edtId.setHint(TextUtils.isEmpty(mWaterCompany.getCompanySearchQuery()) ? "" : mWaterCompany.getCompanySearchQuery());
                    mServiceProviderId = TextUtils.isEmpty(mWaterCompany.getCompanyCode()) ? "" : mWaterCompany.getCompanyCode();

                    setLogo(mWaterCompany.getCompanyLogo());
                    tvCompanyCode.setText(mWaterCompany.getCompanyCode());

                    if (mWaterCompany.getCompanyType()!= null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")){
                        tvAlert.setVisibility(View.GONE);
                    }else {
                        tvAlert.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }

            // The request uses the notification's own provider code and customer code, not the
            // fields of this fragment.
            InquirePartnerWaterRequest inquirePartnerWaterRequest = new InquirePartnerWaterRequest(
                    "INQUIRE", "1.0.6", "2380", "32", notificationRemind.serviceProviderId, customerId,
                    "1", "", "" + System.currentTimeMillis(), "" + System.currentTimeMillis(),
                    "");
            mInquireParterWater = new InquireParterWater(inquirePartnerWaterRequest);
            mInquireParterWater.execute();
            // Clearing the notification stops the next resume from running the same inquiry again.
            activity.resetNotificationRemind();
        } else if (activity!= null && activity.getWaterCompany() != null){
            mWaterCompany = activity.getWaterCompany();
            WaterCompany waterCompany = mWaterCompany;
            tvCompanyName.setText(TextUtils.isEmpty(waterCompany.getCompanyName()) ? "" : mWaterCompany.getCompanyName());
            edtId.setTextTittle(TextUtils.isEmpty(mWaterCompany.getCompanySearchQuery()) ? "" : mWaterCompany.getCompanySearchQuery());
            edtId.setHint(TextUtils.isEmpty(mWaterCompany.getCompanySearchQuery()) ? "" : mWaterCompany.getCompanySearchQuery());
            mServiceProviderId = TextUtils.isEmpty(mWaterCompany.getCompanyCode()) ? "" : mWaterCompany.getCompanyCode();

            setLogo(mWaterCompany.getCompanyLogo());
            tvCompanyCode.setText(mWaterCompany.getCompanyCode());

            if (mWaterCompany.getCompanyType()!= null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")){
                tvAlert.setVisibility(View.GONE);
            }else {
                tvAlert.setVisibility(View.VISIBLE);
            }
        }

    }



    /**
     * Registers the wallet for automatic payment of one customer code. It is started from
     * CheckBillTask with a prepared request, and on a success reply it sends the user to the
     * autopay screen.
     */
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {

        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;
        /**
         * Each task has its own progress dialog, built from getActivity when the task object is
         * created.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        RegisterMemberListPackageTask(RegisterMemberListPackageRequest packageRequest) {
            mRegisterMemberPackageRequest = packageRequest;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            AutoPayService autoPayService = new AutoPayService();
            String result = autoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);
            RegisterMemberPackageResponse response = null;
            try {
                response = new Gson().fromJson(result, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse packageResponse) {
            mRegisterMemberListPackageTask = null;
            mDialog.hide();

            if (packageResponse != null && packageResponse.getErrorCode() != null) {
                if (packageResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // Registration Success
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Đăng Ký Thành Công")
                            .setContent("Bạn đã đăng ký thanh toán tự động thành công.")
                            .setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent mIntent = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                    startActivity(mIntent);
                                    getActivity().finish();
                                }
                            })
                            .show();
                } else if (packageResponse.getErrorCode().equalsIgnoreCase("112")
                        || packageResponse.getErrorCode().equalsIgnoreCase("111")
                        || packageResponse.getErrorCode().equalsIgnoreCase("102")
                        || packageResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // The login flag is cleared before the dialog appears, so the user counts as
                    // logged out even if the dialog is never confirmed.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    ((BaseActivity) getActivity()).showLogin(100, false);
                                }
                            });
                    awesomeErrorDialog.show();
                } else {
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(packageResponse.getErrorDescription() != null ? packageResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    awesomeErrorDialog.show();
                }
            } else {
                AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                awesomeErrorDialog.show();
            }

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Checks a bill before autopay registration. It holds the package id, receiver code, service
     * id and a fourth value, which its callers fill with the company name. A "00" reply builds and
     * starts RegisterMemberListPackageTask from these fields and the logged-in wallet.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        private long mPackageId;
        private String mReceiver;
        private String mServiceId;
        private String mProvinId;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        CheckBillTask(long packageId, String phoneNumber, String serviceId,String provinceId) {
            mPackageId = packageId;
            mReceiver = phoneNumber;
            mServiceId = serviceId;
            mProvinId = provinceId;
        }

        @Override
        protected CheckBillResponse doInBackground(String... params) {
            AutoPayService autoPayService = new AutoPayService();
            String result = autoPayService.checkBill(mPackageId, mReceiver,
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                response = new Gson().fromJson(result, CheckBillResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        /**
         * Dispatches on the error code. "00" registers at once. "35" asks before registering. The
         * session codes "112", "111", "102" and "900" force login. "34" shows the description and
         * then goes to the autopay screen. Any other code shows the description, and a null reply
         * shows a busy message.
         */
        @Override
        protected void onPostExecute(final CheckBillResponse billResponse) {
            mDialog.hide();
            if (billResponse != null && billResponse.getErrorCode() != null) {
                if (billResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // Check bill Success -> Register Member List Package
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest("" + UUID.randomUUID().toString(),
                            DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").
                                    replaceAll(":", "").trim(),
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber(),
                            "8",
                            "" + com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletId(),
                            1,
                            mReceiver,
                            "APP",
                            0,
                            0,
                            mServiceId,
                            mWaterCompany.getCompanyCode(),
                            mProvinId);
                    mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                    mRegisterMemberListPackageTask.execute();
                }else if (billResponse.getErrorCode().equalsIgnoreCase("35")) {
                    new UIV3AlertDialogTwoButton(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?")
                            .setNegativeTitle("Hủy Bỏ").setBackroundNegative()
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent mIntent = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                    startActivity(mIntent);
                                    getActivity().finish();
                                }
                            }).setPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(""
                                    + UUID.randomUUID().toString(),
                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "")
                                            .replaceAll(" ", "").
                                                    replaceAll(":", "").trim(),
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber(),
                                    "8",
                                    "" + com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletId(),
                                    1,
                                    mReceiver,
                                    "APP",
                                    0,
                                    0,
                                    mServiceId,
                                    mWaterCompany.getCompanyCode(),
                                    mProvinId);
                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                            mRegisterMemberListPackageTask.execute();
                        }
                    })
                            .show();
                } else if (billResponse.getErrorCode().equalsIgnoreCase("112")
                        || billResponse.getErrorCode().equalsIgnoreCase("111")
                        || billResponse.getErrorCode().equalsIgnoreCase("102")
                        || billResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // The user is marked logged out before the login dialog appears, as in the
                    // registration task.
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    ((BaseActivity) getActivity()).showLogin(100, false);
                                }
                            });
                    awesomeErrorDialog.show();
                } else if (billResponse.getErrorCode().equalsIgnoreCase("34")) {
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(billResponse.getErrorDescription() != null ? billResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent mIntent = new Intent(getActivity(), UIV3AutoPayActivity.class);
                                    startActivity(mIntent);
                                    getActivity().finish();
                                }
                            });
                    awesomeErrorDialog.show();
                } else {
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Đóng")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(billResponse.getErrorDescription() != null ? billResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    awesomeErrorDialog.show();
                }
            } else {
                AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
                awesomeErrorDialog.show();
            }

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Asks the core billing service about one customer's water bill and routes the reply. The
     * reply may move to step two, open the autopay confirmation, or show a dialog.
     */
    public class InquireParterWater extends AsyncTask<String, String, String> {
        private InquirePartnerWaterRequest mInquireParterWaterRequest;

        public InquireParterWater(InquirePartnerWaterRequest inquireParterWaterRequest) {
            mInquireParterWaterRequest = inquireParterWaterRequest;
        }

        @Override
        protected String doInBackground(final String... params) {
            // Only the payment code, provider id and service id of the request are passed on; the
            // last argument is an empty string.
            String result = Common.inquireToCoreAppWithMNP(mInquireParterWaterRequest.getPAYMENTCODE(), mInquireParterWaterRequest.getSERVICEPROVIDERID(), mInquireParterWaterRequest.getSERVICEID(),"");
            // The raw reply is logged before it is parsed.
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }


        @Override
        protected void onPostExecute(final String result) {
            // Hides the shared dialog and releases the task field before looking at the result.
            pDialog.hide();
            mInquireParterWater = null;
            boolean resultSuccess = result != null;
            // TextUtils.isEmpty is already true for null, so a null or empty reply both lead to
            // the busy dialog.
            if (TextUtils.isEmpty(result) | !resultSuccess) {
                new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
            } else {
                try {
                    Gson gson = new Gson();
                    // The water reply is parsed into the electric response model, so the two share
                    // the fields read below.
                    final InquirePartnerElectricResponse finalInquireResponse = gson.fromJson(result, InquirePartnerElectricResponse.class);
                    if (finalInquireResponse != null) {
                        // A reply without a response code ends here with no dialog; the progress
                        // dialog is already hidden.
                        if(finalInquireResponse.getResponseCode()==null) return;
                        // On "00" there are three outcomes. Autopay mode opens the confirmation. A
                        // bill amount of exactly "0" shows the nothing-to-pay notice. Anything
                        // else opens step two.
                        if (finalInquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                            if (isAutopay) {
                                HomeBottomHelper.showAutopayDetailConfirmWater(getContext(), "Đăng Ký Thanh Toán Tự Động ", finalInquireResponse.getServiceCode(), mWaterCompany.getCompanyName(), edtId.getText(), finalInquireResponse.getNameCustomer(), mWaterCompany.getCompanySearchQuery(), new HomeBottomHelper.ButtonClickListenner() {
                                    @Override
                                    public void continueClick() {
                                        // The confirmation runs CheckBillTask only for a logged-in
                                        // user, passing package id 8, the typed code, the reply's
                                        // service code and the company name.
                                        if(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                            new CheckBillTask(8, edtId.getText(), finalInquireResponse.getServiceCode(), mWaterCompany.getCompanyName()).execute();
                                        }
                                    }
                                });
                            } else if (finalInquireResponse.getBillAmount() != null && finalInquireResponse.getBillAmount().equals("0")) {
                                new UIV3AlertDialogOneButton(getActivity())
                                        .setTitle("Thông Báo")
                                        .setContent("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (isFromRemind && getActivity() != null) {
                                                    getActivity().finish();
                                                }
                                            }
                                        })
                                        .show();
                            } else {
                                // Step two receives the parsed reply, the company and, when
                                // present, the typed customer code. It replaces the R.id.fragment
                                // container and is added to the back stack so that back returns
                                // here.
                                UIV3WaterFragmentStepTwo uiv3WaterFragmentStepTwo = new UIV3WaterFragmentStepTwo();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("response", finalInquireResponse);
                                bundle.putSerializable("waterCompany", mWaterCompany);
                                if (edtId!= null && !TextUtils.isEmpty(edtId.getText().toString())){
                                    bundle.putString("customerId", edtId.getText().toString());
                                }
                                uiv3WaterFragmentStepTwo.setArguments(bundle);
                                // commitAllowingStateLoss lets the replace run even if the
                                // activity saved its state while the request was in flight.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                        .replace(R.id.fragment, uiv3WaterFragmentStepTwo).commitAllowingStateLoss();
                            }
                        } else {
                            // In autopay mode, codes "08" and "19" still lead to the registration
                            // confirmation instead of an error.
                            if(isAutopay && (finalInquireResponse.getResponseCode().equalsIgnoreCase("08") || finalInquireResponse.getResponseCode().equalsIgnoreCase("19"))) {
                                HomeBottomHelper.showAutopayDetailConfirmWater(getContext(), "Đăng Ký Thanh Toán Tự Động ", finalInquireResponse.getServiceCode(), mWaterCompany.getCompanyName(), edtId.getText(), finalInquireResponse.getNameCustomer(), mWaterCompany.getCompanySearchQuery(), new HomeBottomHelper.ButtonClickListenner() {
                                    @Override
                                    public void continueClick() {
                                        if(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                            new CheckBillTask(8, edtId.getText(), finalInquireResponse.getServiceCode(), mWaterCompany.getCompanyName()).execute();
                                        }
                                    }
                                });
                            }else {
                                // Error description from the response or from the known error table
                                String errorDescription = "";
                                // Code "-99" shows the server's own description. Other codes are
                                // looked up in ERRORS_COLLECTION, and a code with no entry becomes
                                // the company's customer-code label followed by " không tồn tại.".
                                if (finalInquireResponse.getResponseCode().equals("-99")) {
                                    errorDescription = finalInquireResponse.getDescription();
                                } else {
                                    errorDescription = (Constants.ERRORS_COLLECTION.get(finalInquireResponse.getResponseCode()) == null
                                            ? "" + mWaterCompany.getCompanySearchQuery() + " không tồn tại."
                                            : Constants.ERRORS_COLLECTION.get(finalInquireResponse.getResponseCode()));
                                }
                                // Outside autopay, code "08" shows the fixed nothing-to-pay notice
                                // instead of the description computed above.
                                if (finalInquireResponse.getResponseCode().equalsIgnoreCase("08")){
                                    new UIV3AlertDialogOneButton(getActivity())
                                            .setTitle("Thông Báo")
                                            .setContent("Hóa đơn chưa phát sinh cước hoặc đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác")
                                            .setButtonTitle("Đồng Ý")
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (isFromRemind && getActivity() != null) {
                                                        getActivity().finish();
                                                    }
                                                }
                                            })
                                            .show();
                                }else {
                                    new UIV3AlertDialogOneButton(getActivity())
                                            .setTitle("Thông Báo")
                                            .setContent(errorDescription)
                                            .setButtonTitle("Đồng Ý")
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Opened from a reminder, dismissing the error also
                                                    // closes the host activity.
                                                    if (isFromRemind && getActivity() != null) {
                                                        getActivity().finish();
                                                    }
                                                }
                                            })
                                            .show();
                                }

                            }

                        }

                    } else {
                        // A reply that parses to null gets the busy dialog.
                        new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply is logged, and the busy dialog is
                    // shown.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                    // Any exception while handling the reply is logged by message and shows the
                    // same busy dialog.
                    new UIV3AlertDialogOneButton(getActivity())
                            .setTitle("Thông Báo")
                            .setContent("Hệ thống đang bận, vui lòng thử lại.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();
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
     * Loads the user's recent reminders and shows those for water in the recent list. It is
     * started once from onCreateView for a logged-in user.
     */
    public class GetListReminderTask extends AsyncTask<String, String, String> {
        private GetRemindRequest remindRequest;
        GetListReminderTask(GetRemindRequest remindRequest){
            this.remindRequest = remindRequest;
        }

        @Override
        protected String doInBackground(final String... params) {
            // Returns the raw reply string from RemindServiceCommon, and onPostExecute does all of
            // the parsing.
            return RemindServiceCommon.getRecentList(remindRequest);
        }

        @Override
        protected void onCancelled() {
            // Cancellation hides the shared dialog.
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String response) {
            pDialog.hide();
            // An empty reply shows a busy notice and leaves the recent section hidden.
            if (TextUtils.isEmpty(response)) {
                new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng th\u1eed lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();

            } else {
                try {
                    GetRemindResponse reminderResponse = new Gson().fromJson(response, GetRemindResponse.class);
                    if (reminderResponse != null && reminderResponse.getErrorCode() != null) {
                        // On "00", each group whose count parses above zero has its items stamped
                        // with the group's service code, provider code and group name. Only items
                        // whose province id equals "WATER", ignoring case, are kept. A group with
                        // count "2" and items whose province ids are "WATER" and something else
                        // adds one item.
                        if (reminderResponse.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> remindGroupItemsList = reminderResponse.getRemindGroupItems();
                            if (remindGroupItemsList != null && remindGroupItemsList.size() > 0) {
                                for (RemindGroupItems remindGroupItems : remindGroupItemsList) {
                                    String count = remindGroupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            // A count that is not a number throws
                                            // NumberFormatException, which the catch below
                                            // swallows, skipping only that group.
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> listItems = remindGroupItems.getListItems();
                                                if (listItems != null && listItems.size() > 0) {
                                                    for (RemindItem item : listItems) {
                                                        item.setServiceCode(remindGroupItems.getServiceCode());
                                                        item.setServiceProviderCode(remindGroupItems.getServiceProviderCode());
                                                        item.setGroupName(remindGroupItems.getGroupName());
                                                        boolean isElectric = item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER");
                                                        if (isElectric) {
                                                            lstItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        }catch (Exception ex){}
                                    }
                                }
                                // The section appears only if at least one WATER item was
                                // collected, and the adapter gets the accumulated list.
                                if (lstItems != null && lstItems.size() > 0) {
                                    llRecent.setVisibility(View.VISIBLE);
                                    RecentAdapter recentAdapter = new RecentAdapter(getContext(), lstItems);
                                    rvRecent.setAdapter(recentAdapter);
                                } else {
                                    llRecent.setVisibility(View.GONE);
                                }
                            } else {
                                llRecent.setVisibility(View.GONE);
                            }
                        } else if (reminderResponse.getErrorCode().equalsIgnoreCase("112")
                                || reminderResponse.getErrorCode().equalsIgnoreCase("102")
                                || reminderResponse.getErrorCode().equalsIgnoreCase("111")
                                || reminderResponse.getErrorCode().equalsIgnoreCase("900")) {
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                            new UIV3AlertDialogOneButton(getContext())
                                    .setTitle("Thông Báo")
                                    .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ((BaseActivity) getActivity()).showLogin(100, false);
                                        }
                                    })
                                    .show();
                        }
                    }

                } catch (Exception ex) {
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // The shared dialog is hidden first if already showing, then shown again before
            // loading.
            if (pDialog.isShowing()) {
                pDialog.hide();
            }
            pDialog.show();
        }
    }
}
