/*
 * Runs the first step of a payment flow: the user types an ID into a filtered edit box, and a tap
 * on Next sends a background inquiry whose parsed reply either moves the flow to
 * UIV3VnEduFragmentStepTwo or shows an alert. When the view is first built, the cached service
 * config supplies the avatar image for service code "VNEDU", and a logged-in user also gets a
 * background reminder fetch whose matching items fill the recent list. Both network tasks share
 * one progress dialog. Each task shows it in onPreExecute and hides it in onPostExecute on the
 * main thread. A local customer-service lookup also starts every time the view is requested.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.RecentAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements View.OnClickListener so that btnNext can pass this fragment as its listener and have
 * taps handled in onClick.
 */
public class UIV3VnEduFragmentStepOne extends Fragment implements View.OnClickListener {
    private static String TAG = UIV3VnEduFragmentStepOne.class.getName();
    private View mView;
    private UIV3Button btnNext;
    private UIV3NavigationBar nbTitle;
    private TextView tvIDError;

    /**
     * Created once, when the view is first built. Both GetListReminderTask and InquireParterWater
     * show and hide this same dialog, so if they overlap, whichever finishes first hides it for
     * both.
     */
    private AwesomeProgressDialog pDialog;
    private UIV3EditTextBoxV2 edtId;

    /**
     * Holds the inquire id from the last successful inquiry with a non-zero bill amount. It goes
     * into the step-two arguments under the same key name.
     */
    private String billingInquireResponse;
    private SessionManager session;

    private RecyclerView rvRecent;
    private View llRecent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        session = new SessionManager(getContext());
        // The view is built only once per fragment instance. When the fragment comes back from the
        // back stack, the cached mView is returned, so listeners, the avatar load and the reminder
        // fetch are not repeated, but the statements after this block run again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vnedu_step_one_uiv3, container, false);
            nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Thu Học Phí");
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            ImageView ivAvatar = mView.findViewById(R.id.ivAvatar);

            // The config is a JSON string kept in the session. A null or empty string skips the
            // avatar lookup and leaves the layout's own image in place.
            SessionManager sessionManager = new SessionManager(getContext());
            if (sessionManager.getConfigService() != null && !sessionManager.getConfigService().equalsIgnoreCase("")) {
                // Any failure while parsing or walking the config is swallowed. A null service
                // list or a null service code would end the lookup early, and the avatar keeps its
                // default.
                try {
                    ConfigServiceResponse configService = new ConfigServiceResponse();
                    configService = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
                    List<ServiceGroup> listServiceGroup = configService.getListServiceGroup();
                    if (listServiceGroup != null && !listServiceGroup.isEmpty()) {
                        for (int i = 0; i < listServiceGroup.size(); i++) {
                            ServiceGroup group = listServiceGroup.get(i);
                            List<ServiceConfig> lstConfig = group.getListService();
                            // The break leaves only the inner loop. The outer loop goes on through
                            // the remaining groups, so each later group holding a "VNEDU" entry
                            // starts another Glide load into the same ImageView.
                            for (int j = 0; j < lstConfig.size(); j++) {
                                if (lstConfig.get(j).getServiceCode().equalsIgnoreCase("VNEDU")) {
                                    String urlImg = lstConfig.get(j).getImgUrl();
                                    Glide.with(getContext()).load(urlImg).into(ivAvatar);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            edtId = mView.findViewById(R.id.edtId);
            tvIDError = mView.findViewById(R.id.tvIDError);
            // Hidden at first, so an untouched empty box is not flagged. The watcher below shows
            // the error only after text has been entered and then cleared.
            tvIDError.setVisibility(View.GONE);
            btnNext = (UIV3Button) mView.findViewById(R.id.btnNext);
            btnNext.setOnClickListener(this);

            edtId.setTextTittle("Mã học sinh/Sinh viên");
            edtId.setHint("Nhập mã học sinh/sinh viên");
            edtId.setTittleColor(R.color.neural_900);
            edtId.updateBackground();
            edtId.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in array order. mCustomerPattern first removes every character that is
            // not a letter or digit, and then LengthFilter caps the result at 20 characters. For
            // example, pasting "AB-12 34" leaves "AB1234". mCustomerPattern is a field
            // initializer, so it is already set when this line runs.
            edtId.setFilter(new InputFilter[]{mCustomerPattern, new InputFilter.LengthFilter(20)});

            edtId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any non-empty text enables Next and hides the error. Deleting the last
                    // character disables Next and shows the error again, so the button state
                    // always follows whether the box is empty.
                    if (editable.toString().length() > 0) {
                        tvIDError.setVisibility(View.GONE);
                        allowEnableNext(true);
                    } else {
                        allowEnableNext(false);
                        tvIDError.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Next starts disabled because the box starts empty and the watcher has not fired yet.
            allowEnableNext(false);
            pDialog = new AwesomeProgressDialog(getActivity());

            rvRecent = mView.findViewById(R.id.rvRecent);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            rvRecent.setLayoutManager(mLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
            rvRecent.addItemDecoration(dividerItemDecoration);
            rvRecent.setItemAnimator(new DefaultItemAnimator());
            rvRecent.setNestedScrollingEnabled(false);

            llRecent = mView.findViewById(R.id.llRecent);
            // Stays hidden unless the reminder task finds at least one matching item. If the user
            // is not logged in, the task never runs and the section stays hidden.
            llRecent.setVisibility(View.GONE);

            // This is a different SessionManager from the one above. It is the singleton in
            // ui.auth, and it holds the login state checked here and cleared on session-error
            // codes.
            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sm = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
            if (sm.isLoggedIn()) {
                // The login session's phone number, email and wallet id fill the third, fourth and
                // fifth positions of GetRemindRequest. The other three positions get empty
                // strings. Prefixing with "" turns the wallet id into a String whatever its type.
                String accessToken = sm.getPhoneNumber();
                String appId = sm.getEmail();
                String provinceId = "" + sm.getWalletId();
                GetRemindRequest remindRequest = new GetRemindRequest("", "", accessToken, appId, provinceId, "");
                new GetListReminderTask(remindRequest).execute();
            }

        }
        // This sits outside the mView check, so a new lookup starts on every onCreateView,
        // including when the cached view is reused. The field is cleared again when the task
        // finishes or is cancelled.
        mListCustomerServiceTask = new GetListCustomerServiceTask("VNEDU", "32");
        mListCustomerServiceTask.execute();
        return mView;
    }

    private void allowEnableNext(boolean isEnable) {
        // The same flag is passed for both parameters of UIV3Button.setButtonState.
        btnNext.setButtonState(isEnable, isEnable);
    }

    /**
     * Character.isLetter and isDigit accept any Unicode letter or digit, not only ASCII. For
     * example, an accented letter or an Arabic-Indic digit passes the filter.
     */
    private boolean isAllowed(char c) {
        return (Character.isLetter(c) || Character.isDigit(c));
    }

    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    /**
     * Only the most recent inquiry is kept here. A second tap overwrites the reference, so
     * onDestroy can cancel only the latest task.
     */
    private InquireParterWater mInquirePartner;

    @Override
    public void onDestroy() {
        // A bill inquiry still running is cancelled, so its result never reaches a fragment that
        // has left its activity.
        if (mInquirePartner != null) {
            mInquirePartner.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {
            // Network availability is checked before the text. With no network, the network alert
            // appears even if the box is empty.
            if (NetworkUtil.isAvailable(getActivity())) {
                // Next is disabled while the box is empty, so this check mainly guards taps that
                // arrive before the watcher updates the button.
                if (!TextUtils.isEmpty(edtId.getText().toString())) {
                    // The constructor's parameters are (customerId, serviceID, provinceID), so
                    // serviceId becomes "32" and provinceID becomes "VNEDU". doInBackground then
                    // calls inquireToCoreAppWithMNP(id, "VNEDU", "32", "").
                    mInquirePartner = new InquireParterWater(edtId.getText().toString(), "32", "VNEDU");
                    mInquirePartner.execute();
                } else {
                    UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                            .setTitle("Thông Báo")
                            .setContent("Vui lòng nhập mã học sinh.")
                            .setButtonTitle("Đồng Ý");

                    // The button handler is empty, so tapping it only closes the alert, and the
                    // user stays on this step.
                    dialog.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }
            } else {
                UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.str_network))
                        .setButtonTitle("Đồng Ý");

                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }
    }

    /**
     * Filled only by GetListReminderTask, which is started inside the mView == null block and so
     * runs at most once per fragment instance. The list is never cleared.
     */
    private List<RemindItem> lstItems = new ArrayList<>();

    /**
     * Fetches the raw recent-reminder JSON off the main thread through
     * RemindServiceCommon.getRecentList. Parsing and all view updates happen in onPostExecute on
     * the main thread.
     */
    public class GetListReminderTask extends AsyncTask<String, String, String> {
        private GetRemindRequest remindRequest;

        GetListReminderTask(GetRemindRequest remindRequest) {
            this.remindRequest = remindRequest;
        }

        @Override
        protected String doInBackground(String... md) {
            // The md arguments are ignored. All input comes from the request passed to the
            // constructor.
            return RemindServiceCommon.getRecentList(remindRequest);
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String strResponse) {
            pDialog.hide();
            // TextUtils.isEmpty covers both null and "". Either case shows the busy alert and
            // leaves the recent section hidden.
            if (TextUtils.isEmpty(strResponse)) {
                UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý");

                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            } else {
                try {
                    GetRemindResponse mResponse = new Gson().fromJson(strResponse, GetRemindResponse.class);
                    // A null response or a null error code falls through every branch, so nothing
                    // is shown and the recent section stays hidden.
                    if (mResponse != null && mResponse.getErrorCode() != null) {
                        if (mResponse.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> lstGroupItems = mResponse.getRemindGroupItems();
                            if (lstGroupItems != null && lstGroupItems.size() > 0) {
                                for (RemindGroupItems temp : lstGroupItems) {
                                    // A group counts only if its count string parses to a number
                                    // greater than zero. For example, "3" passes, while "0", "" or
                                    // "abc" skip the group. The NumberFormatException from "abc"
                                    // is caught inside the loop, so the remaining groups are still
                                    // processed.
                                    String totalCount = temp.getCount();
                                    if (!TextUtils.isEmpty(totalCount)) {
                                        try {
                                            int intTotal = Integer.valueOf(totalCount);
                                            if (intTotal > 0) {
                                                List<RemindItem> lstTemp = temp.getListItems();
                                                if (lstTemp != null && lstTemp.size() > 0) {
                                                    for (RemindItem item : lstTemp) {
                                                        // Each item takes the group's service code, provider
                                                        // code and name before it is filtered. The test
                                                        // below therefore checks the group's provider code,
                                                        // not any value the item carried itself.
                                                        item.setServiceCode(temp.getServiceCode());
                                                        item.setServiceProviderCode(temp.getServiceProviderCode());
                                                        item.setGroupName(temp.getGroupName());
                                                        boolean isAdd = false;

                                                        // The match is case-insensitive and a substring
                                                        // test. For example, a provider code "vnedu_hn"
                                                        // upper-cases to "VNEDU_HN", which contains "VNEDU",
                                                        // so the item is kept.
                                                        if (item.getServiceProviderCode() != null && item.getServiceProviderCode().toUpperCase().contains("VNEDU")) {
                                                            isAdd = true;
                                                        }

                                                        if (isAdd) {
                                                            lstItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                }

                                // A fresh RecentAdapter is attached only when at least one item
                                // matched. Otherwise the section is hidden, the same as when no
                                // groups came back.
                                if (lstItems != null && lstItems.size() > 0) {
                                    llRecent.setVisibility(View.VISIBLE);
                                    RecentAdapter mAdapter = new RecentAdapter(getContext(), lstItems);
                                    rvRecent.setAdapter(mAdapter);
                                } else {
                                    llRecent.setVisibility(View.GONE);
                                }
                            } else {
                                llRecent.setVisibility(View.GONE);
                            }

                        } else if (mResponse.getErrorCode().equalsIgnoreCase("112") || mResponse.getErrorCode().equalsIgnoreCase("102") || mResponse.getErrorCode().equalsIgnoreCase("111") || mResponse.getErrorCode().equalsIgnoreCase("900")) {
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setLogin(false);
                            UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getContext())
                                    .setTitle("Thông Báo")
                                    .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseActivity) getActivity()).showLogin(100, false);
                                }
                            }).show();
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }


        @Override
        protected void onPreExecute() {
            // Hiding first and then showing restarts the dialog even if the other task already has
            // it open.
            if (pDialog.isShowing()) {
                pDialog.hide();
            }
            pDialog.show();
        }
    }

    /**
     * Runs the bill inquiry for the typed ID. It maps the parsed response code to one of several
     * outcomes: go to step two, a zero-balance alert, a not-found alert, a mapped error message,
     * or a system-error alert.
     */
    public class InquireParterWater extends AsyncTask<String, String, String> {
        private String customerId;
        private String serviceId;
        private String provinceID;

        public InquireParterWater(String customerId, String serviceID, String provinceID) {
            this.customerId = customerId;
            this.serviceId = serviceID;
            this.provinceID = provinceID;
        }

        @Override
        protected String doInBackground(String... md) {
            String OUT = Common.inquireToCoreAppWithMNP(customerId, provinceID, serviceId, "");
            // The raw reply is logged before it is returned, whatever its content.
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + OUT);
            return OUT;
        }

        @Override
        protected void onPostExecute(String strIndentity) {
            pDialog.hide();
            // A null or empty reply skips parsing and shows the system-error alert from the final
            // else branch.
            if (((null != strIndentity)) && !("".equalsIgnoreCase(strIndentity))) {
                try {
                    // Malformed JSON makes Gson throw, and the catch below turns that into the
                    // system-error alert.
                    InquirePartnerElectricResponse mResponse = new Gson().fromJson(strIndentity, InquirePartnerElectricResponse.class);

                    if (mResponse == null) {
                        UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else if (mResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (mResponse.getBillAmount() != null) {
                            // This compares strings, so only the exact text "0" counts as nothing
                            // owed. For example, "0.00" or "00" are treated as an amount due and
                            // lead to step two.
                            if (!mResponse.getBillAmount().equalsIgnoreCase("0")) {
                                pDialog.hide();
                                billingInquireResponse = mResponse.getInquireId();
                                // Copies the parts step two needs into an InquirePartnerResponse,
                                // which travels in the bundle as a Serializable.
                                InquirePartnerResponse response = new InquirePartnerResponse(mResponse.getResponseCode(),
                                        mResponse.getDescription(),
                                        mResponse.getSecureCodeCode(),
                                        mResponse.getTransResponseId(),
                                        mResponse.getTransRequestId(),
                                        mResponse.getOptions(),
                                        mResponse.getServiceId(),
                                        mResponse.getPaymentCode(),
                                        mResponse.getBillAmount());
                                UIV3VnEduFragmentStepTwo fragment = new UIV3VnEduFragmentStepTwo();
                                Bundle bundle = new Bundle();
                                bundle.putString("customerId", customerId);
                                bundle.putSerializable("inquirePartnerResponse", response);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                fragment.setArguments(bundle);
                                // Replacing the fragment in R.id.fragment and adding the
                                // transaction to the back stack lets Back return here, reusing the
                                // cached view. commitAllowingStateLoss lets the commit go through
                                // even if the activity has already saved its state, and in that
                                // case the transaction can be lost on restore.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                                        .setTitle("Thông Báo")
                                        .setContent("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.")
                                        .setButtonTitle("Đồng Ý");

                                dialog.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                            }
                        } else {
                            // A "00" reply without a bill amount is treated as an unknown ID and
                            // gets the same text as a null response.
                            UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                                    .setTitle("Thông Báo")
                                    .setContent("Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.")
                                    .setButtonTitle("Đồng Ý");

                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        }
                    } else if (mResponse.getResponseCode().equalsIgnoreCase("08")) {
                        // Code "08" gets the same alert as a "00" reply whose amount is exactly
                        // "0".
                        UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent("Học sinh không còn nợ cước. Vui lòng nhập mã học sinh khác.")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else {
                        // Any other code is looked up in Constants.ERRORS_COLLECTION. When the
                        // code has no entry, the not-found message is used instead.
                        UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                                .setTitle("Thông Báo")
                                .setContent(Constants.ERRORS_COLLECTION.get(mResponse.getResponseCode()) != null ? Constants.ERRORS_COLLECTION.get(mResponse.getResponseCode()) : "Không tìm thấy mã học sinh trên hệ thống. Vui lòng nhập mã khác hoặc xem lại danh mục các trường hỗ trợ thanh toán.")
                                .setButtonTitle("Đồng Ý");

                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    }
                } catch (Exception E) {
                    UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                            .setTitle("Thông Báo")
                            .setContent(getString(R.string.text_alert_system_error))
                            .setButtonTitle("Đồng Ý");

                    dialog.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }
            } else {
                UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getActivity())
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle("Đồng Ý");

                dialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike the reminder task, this does not hide a dialog that is already showing before
            // it shows one.
            pDialog.show();
        }
    }

    /**
     * Per the InputFilter contract, returning null keeps the incoming text unchanged, while a
     * returned sequence replaces the range from start to end. The builder's capacity is the
     * incoming length, since filtering can only shorten it.
     */
    private final InputFilter mCustomerPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder stringBuilder = new StringBuilder(end - start);
            boolean isModify = false;
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (isAllowed(currentChar)) {
                    stringBuilder.append(currentChar);
                } else {
                    // this character is not allowed
                    isModify = true;
                }
            }
            if (isModify) {
                // When the incoming text carries spans, the filtered text is rebuilt as a
                // SpannableString. Spans from the start of the source range, up to the filtered
                // length, are copied onto it so they are not dropped.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(stringBuilder);
                    TextUtils.copySpansFrom((Spanned) source, start, stringBuilder.length(), null, sp, 0);
                    return sp;
                } else {
                    return stringBuilder;
                }
            } else {
                // Every character passed, so returning null keeps the input as typed.
                return null;
            }
        }
    };

    /**
     * Reads the stored CustomerService records for service "VNEDU" and type "32" through
     * CustomerWrapper on a background thread.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {
        private String mService;
        private String mType;

        GetListCustomerServiceTask(String mService, String mType) {
            this.mService = mService;
            this.mType = mType;
        }

        @Override
        protected List<CustomerService> doInBackground(String... md) {
            return new CustomerWrapper(getContext()).getListByServiceType(mService, mType);
        }


        @Override
        protected void onCancelled() {
            // Clearing the reference on both cancel and completion means a non-null field marks a
            // lookup still in flight.
            mListCustomerServiceTask = null;
        }

        @Override
        protected void onPostExecute(List<CustomerService> mResponse) {
            mListCustomerServiceTask = null;
        }

        @Override
        protected void onPreExecute() {

        }
    }


}
