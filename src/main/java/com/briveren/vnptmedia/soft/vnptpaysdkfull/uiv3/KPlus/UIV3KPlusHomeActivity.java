/*
 * Lets the user enter a decoder card number, look it up through the partner inquiry task and open
 * the confirmation screen with the returned bill, and shows recent KPLUS payments to logged-in
 * users. onCreate wires the input field, its filter and watcher, the continue button and the guide
 * button. onResume starts GetListReminderTask at most once per login. The task's onPostExecute
 * either fills the shared lstItems and the recycler, or logs the user out and resets isGetrecent
 * so the next resume asks again. The progress dialog pDialog is shared by the reminder task and
 * onDestroy, which cancels the task before the activity goes away.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.KPlusInquirePartnerTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.RecentAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3KPlusHomeActivity extends BaseActivity{
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button button;
    private UIV3EditTextBox uiv3EditTextBox;
    private ViewGroup root;
    private UIV3GuideFragment mGuideFragment;
    private UIV3GuideFloatButton uiv3GuideFloatButton;
    private RecyclerView recyclerView;
    private RelativeLayout recentContainer;
    private AwesomeProgressDialog pDialog;
    private KPlusInquirePartnerTask mKPlusInquirePartnerTask;
    /**
     * Recent items whose provider code contains KPLUS; onPostExecute appends to it and passes the
     * list itself to RecentAdapter.
     */
    private List<RemindItem> lstItems = new ArrayList<>();
    /**
     * Set when the recent list is requested for a logged-in user and cleared when the session has
     * expired, so the list is requested at most once per login.
     */
    private boolean isGetrecent = false;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private GetListReminderTask mGetListReminderTask;
    /**
     * Sent as the billMonth extra; the confirmation screen shows it only when the inquiry options
     * do not supply a cycle.
     */
    private String monthRenewName ="";
    private String monthRenewValue ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons so they stay visible over the light layout.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_kplus_home);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình K+");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button = findViewById(R.id.button_continue);
        // Starts disabled; afterTextChanged enables it while the field is not empty.
        button.setButtonState(false,false);

        uiv3EditTextBox = findViewById(R.id.edit_text_box);
        uiv3EditTextBox.setTextTittle("Số thẻ giải mã");
        uiv3EditTextBox.setHint("Nhập số thẻ giải mã");
        pDialog = new AwesomeProgressDialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        recentContainer = (RelativeLayout) findViewById(R.id.recentContainer);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The null theme argument resolves the drawable without a theme.
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Hidden until onPostExecute finds at least one matching recent item.
        recentContainer.setVisibility(View.GONE);
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        uiv3EditTextBox.setTittleColor(R.color.neural_900);
        uiv3EditTextBox.updateBackground();

        // The visible-password variation keeps the keyboard from offering suggestions or
        // autocorrect for the card number.
        uiv3EditTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        uiv3EditTextBox.setFilter(new InputFilter[]{ new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // only letters and digits are accepted
                String enteredSmartCard = source.toString();
                // The regex is tested against the whole inserted chunk, so one bad character
                // rejects all of it. When end equals the source length, as in a normal insert, the
                // returned subsequence is empty: pasting "AB-12" inserts nothing, while "AB12"
                // passes through. An empty source, as in a deletion, is always allowed.
                if (!"".equals(enteredSmartCard) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches()) {
                    return source.subSequence(0, source.length() - end);
                }
                // Returning null tells the framework to keep the input as typed.
                return null;
            }
        }});

        uiv3EditTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int textLength = editable.toString().length();
                // Both flags follow whether the field has text, so clearing the field disables the
                // button again.
                button.setButtonState(textLength > 0, textLength > 0);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read at click time and captured by the listener, so the
                // confirmation screen receives the number that was looked up even if the field
                // changes later.
                String reciveAccount = uiv3EditTextBox.getText().toString();
                KPlusInquirePartnerTask.KPlusInquirePartnerListener mListener = new KPlusInquirePartnerTask.KPlusInquirePartnerListener() {
                    @Override
                    public void kPlusInquirePartnerOnComplete(InquirePartnerResponse inquirePartnerResponse) {
                        Intent intent = new Intent(UIV3KPlusHomeActivity.this, UIV3KplusPaymentConfirm.class);
                        // Integer.parseInt throws NumberFormatException if the bill amount is null
                        // or not a plain integer string, such as "150,000".
                        intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
                        intent.putExtra("paymentType", "KPLUS");
                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        intent.putExtra("provinceName", "Dịch vụ K+");
                        // Read from the field, which holds the task from the latest click; a
                        // second click before this callback arrives replaces it.
                        intent.putExtra("provinceId", mKPlusInquirePartnerTask.getServiceProviderId());
                        intent.putExtra("billMonth",monthRenewName);
                        intent.putExtra("serviceType",mKPlusInquirePartnerTask.getServiceId());
                        intent.putExtra("customerId", reciveAccount);
                        startActivity(intent);
                    }

                    @Override
                    public void kPlusInquirePartnerOnError(String stt) {
                        // Shows the task's error text in a one-button dialog; tapping the button
                        // runs no extra code here.
                        UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(UIV3KPlusHomeActivity.this);
                        dialog.setTitle("Thông Báo");
                        dialog.setButtonTitle("Đã Hiểu");
                        dialog.setContent(stt);
                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {}
                        });
                        dialog.show();
                    }
                };
                // A new task is built for each click because an AsyncTask can be executed only
                // once. "32" and "KPLUS" are passed as fixed arguments alongside the account.
                mKPlusInquirePartnerTask = new KPlusInquirePartnerTask("32","KPLUS",reciveAccount,UIV3KPlusHomeActivity.this,mListener);
                mKPlusInquirePartnerTask.execute();
            }
        });

        root = (ViewGroup) findViewById(R.id.root);
        uiv3GuideFloatButton = new UIV3GuideFloatButton(this);
        uiv3GuideFloatButton.setViewGroup(root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the guide sheet opens so the keyboard does not cover
                // it.
                Utility.hideKeyboard(UIV3KPlusHomeActivity.this,getCurrentFocus());
                mGuideFragment = new UIV3GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service","Truyền hình K+");
                mGuideFragment.setArguments(bundle);
                 mGuideFragment.show(getSupportFragmentManager(), "guideFragment");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager sessionManager = SessionManager.getInstance(this);
        // The flag is set only once a request is sent for a logged-in user, so a user who logs in
        // later gets the recent list on the next resume.
        if (!isGetrecent){
            if(sessionManager.isLoggedIn()){
                isGetrecent = true;
                String phoneNumber = sessionManager.getPhoneNumber();
                String email = sessionManager.getEmail();
                // String concatenation turns the wallet id into text whatever its type.
                String walletId = ""+sessionManager.getWalletId();
                // Empty strings fill the other request fields; only the phone number, email and
                // wallet id come from the session.
                GetRemindRequest remind = new GetRemindRequest("","",phoneNumber, email,walletId,"");
                mGetListReminderTask = new UIV3KPlusHomeActivity.GetListReminderTask(remind);
                mGetListReminderTask.execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mGetListReminderTask != null) {
            // Cancelling keeps onPostExecute from running against this finished activity;
            // AsyncTask calls onCancelled in its place, and that hides the dialog.
            mGetListReminderTask.cancel(true);
        }
        if (pDialog != null && pDialog.isShowing()) {
            // Hides a dialog that is still showing so it is not left attached to a destroyed
            // window.
            pDialog.hide();
        }
        super.onDestroy();
    }

    /**
     * Fetches the recent-payment list in the background and builds the recent section on the main
     * thread. It shows pDialog while running and reads and writes the activity's lstItems,
     * recentContainer, recyclerView and isGetrecent.
     */
    public class GetListReminderTask extends AsyncTask<String, String, String> {
        private GetRemindRequest remindRequest;

        GetListReminderTask(GetRemindRequest remindRequest) {
            this.remindRequest = remindRequest;
        }

        @Override
        protected String doInBackground(String... mPassword) {
            // Returns the raw JSON text; onPostExecute treats a null or empty result as a
            // busy-system error.
            return RemindServiceCommon.getRecentList(this.remindRequest);
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            if (pDialog.isShowing()) {
                pDialog.hide();
            }
            pDialog.show();
        }

        @Override
        protected void onPostExecute(String stt) {
            pDialog.hide();
            // TextUtils.isEmpty covers both null and "", so either case ends in the busy-system
            // dialog.
            if (TextUtils.isEmpty(stt)) {
                UIV3AlertDialogOneButton mDialog = new UIV3AlertDialogOneButton(UIV3KPlusHomeActivity.this);
                mDialog.setTitle("Thông Báo");
                mDialog.setContent("Hệ thống đang bận, vui lòng thử lại!");
                mDialog.setButtonTitle("Đồng Ý");
                mDialog.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                mDialog.show();
            } else {
                // JSON parse failures and any other exception reach the outer catch and leave the
                // screen unchanged, with no message.
                try {
                    Gson gson = new Gson();
                    GetRemindResponse obj = gson.fromJson(stt, GetRemindResponse.class);
                    if(obj!=null){
                        if(obj.getErrorCode()!=null){
                            // "00" is the success code, compared without regard to case.
                            if(obj.getErrorCode().equalsIgnoreCase("00")){
                                List<RemindGroupItems> lists = obj.getRemindGroupItems();
                                if(lists!=null&&lists.size()>0){
                                    for (RemindGroupItems remindGroupItems:lists){
                                        String recentCount = remindGroupItems.getCount();
                                        if(!TextUtils.isEmpty(recentCount)){
                                            // Integer.valueOf throws on a non-numeric count; the
                                            // inner catch then skips only that group and the loop
                                            // goes on. A count of 0 or less also skips the group.
                                            try {
                                                int count = Integer.valueOf(recentCount);
                                                if(count>0){
                                                    List<RemindItem> recentList = remindGroupItems.getListItems();
                                                    if(recentList!=null&&recentList.size()>0){
                                                        for (RemindItem item:recentList) {
                                                            // Each item takes its group's service code, provider
                                                            // code and group name before filtering, because the
                                                            // filter reads the provider code copied in here.
                                                            item.setServiceCode(remindGroupItems.getServiceCode());
                                                            item.setServiceProviderCode(remindGroupItems.getServiceProviderCode());
                                                            item.setGroupName(remindGroupItems.getGroupName());
                                                            // Provider codes are upper-cased before the KPLUS
                                                            // test, so "kplus_tv" matches; a null code, or one
                                                            // without those letters, does not.
                                                            boolean iKPlusService = (item.getServiceProviderCode()!=null&&item.getServiceProviderCode().toUpperCase().contains("KPLUS"))?true:false;
                                                            if(iKPlusService){
                                                                // Items are appended to the activity's list, so
                                                                // entries from earlier responses stay in it.
                                                                lstItems.add(item);
                                                            }

                                                        }
                                                    }
                                                }
                                            }catch (Exception ex){
                                            }
                                        }
                                    }
                                     // The section is shown only when at least one matching item
                                     // was found, and a new adapter is set each time.
                                     if(lstItems!=null&&lstItems.size()>0){
                                        recentContainer.setVisibility(View.VISIBLE);
                                        RecentAdapter adapter = new RecentAdapter(UIV3KPlusHomeActivity.this, lstItems);
                                        recyclerView.setAdapter(adapter);
                                    }else {
                                       recentContainer.setVisibility(View.GONE);
                                    }

                                }else {
                                    // A null or empty group list hides the section.
                                    recentContainer.setVisibility(View.GONE);
                                }

                            }else if(obj.getErrorCode().equalsIgnoreCase("112")||
                                    obj.getErrorCode().equalsIgnoreCase("102")||
                                    obj.getErrorCode().equalsIgnoreCase("111")||
                                    obj.getErrorCode().equalsIgnoreCase("900")){
                                // These codes end the session: the user is marked logged out, and
                                // isGetrecent is reset so the next onResume after login requests
                                // the list again. Any other error code leaves the screen
                                // unchanged.
                                SessionManager mSessionManager = SessionManager.getInstance(UIV3KPlusHomeActivity.this);
                                mSessionManager.setLogin(false);
                                isGetrecent = false;
                                UIV3AlertDialogOneButton mDialog = new UIV3AlertDialogOneButton(UIV3KPlusHomeActivity.this);
                                mDialog.setTitle("Thông Báo");
                                mDialog.setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                mDialog.setButtonTitle("Đồng Ý");
                                mDialog.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Calls BaseActivity's showLogin with 100 and false once
                                        // the user confirms the dialog.
                                        showLogin(100, false);
                                    }
                                });
                                mDialog.show();
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }
    }
}
