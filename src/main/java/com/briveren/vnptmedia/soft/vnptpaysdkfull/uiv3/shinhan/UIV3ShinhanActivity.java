/*
 * Screen where the user enters a contract number and an amount, then moves on to payment method
 * selection. onCreate sets up two text boxes whose watchers enable the continue button only while
 * both are non-empty. onResume loads the user's recent reminders once and lists those whose
 * provider code contains KPLUS. On continue, attemptChangePass parses the amount and records the
 * contract number in the local customer table through InsertSqliteTask, waiting for that to
 * finish. It then starts ActivityPaymentMethodSelection with the amount and an
 * InquirePartnerResponse built from the typed values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ShinhanActivity extends BaseActivity {
    private static final String TAG = UIV3ShinhanActivity.class.getName();
    private UIV3Button buttonContinue;
    private ViewGroup root;
    private UIV3EditTextBox textBox1;
    private UIV3EditTextBox textBox2;
    private UIV3GuideFragment mGuideFragment;
    private UIV3GuideFloatButton uiv3GuideFloatButton;
    private AwesomeProgressDialog pDialog;
    private UIV3NavigationBar uiv3NavigationBar;
    private RelativeLayout recentContainer;
    private RecyclerView recyclerView;
    /**
     * Recent items shown in the list. Only GetListReminderTask fills it and nothing clears it, so
     * it holds the single load this instance performs.
     */
    private List<RemindItem> lstItems = new ArrayList<>();
    /**
     * Non-null while an insert task exists. attemptInsertSql returns early while it is set, and
     * the task clears it in onPostExecute or onCancelled.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
/**
 * Set on the first onResume even when the user is not logged in, so the recent list is requested
 * at most once per activity instance.
 */
private boolean isGetrecent=false;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag draws dark status bar icons, suited to a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_shinhan);
        pDialog = new AwesomeProgressDialog(this);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Shinhan Finance");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textBox1 = findViewById(R.id.edit_text_box);
        textBox2 = findViewById(R.id.edit_text_box1);
        textBox1.setTextTittle("Số hợp đồng");
        textBox1.setHint("Nhập số hợp đồng");
        textBox2.setTextTittle("Số tiền muốn nạp");
        textBox2.setHint("Nhập số tiền muốn nạp");
        buttonContinue = findViewById(R.id.button_continue);
        recentContainer = findViewById(R.id.recentContainer);
        // Stays hidden unless the recent list load finds at least one matching item.
        recentContainer.setVisibility(View.GONE);
        // The button starts disabled because both fields start empty.
        buttonContinue.setButtonState(false, false);
        root = findViewById(R.id.root);

        uiv3GuideFloatButton = new UIV3GuideFloatButton(this);
        // The guide button hides the keyboard and opens a guide dialog with "Shinhan Finance" as
        // its service argument. The fragment is kept in mGuideFragment so attemptChangePass can
        // dismiss it before leaving.
        uiv3GuideFloatButton.setViewGroup(root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(UIV3ShinhanActivity.this, getCurrentFocus());
                mGuideFragment = new UIV3GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service", "Shinhan Finance");
                mGuideFragment.setArguments(bundle);
                mGuideFragment.show(getSupportFragmentManager(), "guideFragment");
            }
        });

        recyclerView = findViewById(R.id.recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.bkg_divide, null);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // by itself.
        recyclerView.setNestedScrollingEnabled(false);

        textBox1.setTittleColor(R.color.neural_900);
        textBox1.updateBackground();
        textBox1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Empty source, as in a deletion, skips the check and returns null, which keeps
                // the edit.
                if (!"".equals(source.toString())) {
                    Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
                    Matcher ms = ps.matcher(source);
                    boolean status = ms.matches();
                    // If the inserted text is not entirely letters and digits, the filter returns
                    // source shortened by end characters. For one typed character (start 0, end 1)
                    // that is subSequence(0, 0), an empty string, so the character is dropped.
                    // Returning null keeps the input as typed.
                    if (!status) {
                        return source.subSequence(0, source.length() - end);
                    }
                }
                return null;
            }
        };
        textBox1.setFilter(new InputFilter[]{filter});

        textBox1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Each watcher also checks the other box, so the button follows the pair: typing
                // "A1" into the contract box while the amount box is empty leaves it disabled.
                if (editable.toString().length() > 0 && textBox2.getText().length() > 0) {
                    buttonContinue.setButtonState(true, true);
                } else {
                    buttonContinue.setButtonState(false, false);
                }

            }
        });

        textBox2.setTittleColor(R.color.neural_900);
        textBox2.updateBackground();
        textBox2.setInputType(InputType.TYPE_CLASS_NUMBER);
        textBox2.addTextChangedListenerForPhoneMoney(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Mirror of the contract box watcher; the last edit in either box decides the
                // button state.
                if (editable.toString().length() > 0 && textBox1.getText().length() > 0) {
                    buttonContinue.setButtonState(true, true);
                } else {
                    buttonContinue.setButtonState(false, false);
                }
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptChangePass();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager session = SessionManager.getInstance(UIV3ShinhanActivity.this);
        if (!isGetrecent) {
            isGetrecent = true;
            // The request is sent only for a logged-in session; otherwise the recent container
            // stays hidden.
            if (session.isLoggedIn()) {
                String phone = session.getPhoneNumber();
                String email = session.getEmail();
                String wallet = "" + session.getWalletId();
                // The request carries the session's phone, email and wallet id, with the other
                // fields as empty strings. The wallet id is turned into a string by concatenation.
                GetRemindRequest mGetRemindRequest = new GetRemindRequest("", "", phone, email, wallet, "");
                GetListReminderTask listTask = new GetListReminderTask(mGetRemindRequest);
                listTask.execute();
            }
        }
    }

    /**
     * Fetches the recent reminder list as a raw JSON string in doInBackground. onPreExecute shows
     * pDialog, and onPostExecute hides it before parsing. onPostExecute fills lstItems and the
     * list, or shows a busy or session-expired dialog.
     */
    public class GetListReminderTask extends AsyncTask<String, String, String> {

        private GetRemindRequest mGetRemindRequest;

        GetListReminderTask(GetRemindRequest mGetRemindRequest) {
            this.mGetRemindRequest = mGetRemindRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            return RemindServiceCommon.getRecentList(this.mGetRemindRequest);
        }


        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.hide();

            // A null or empty reply is treated as the server being busy; the dialog's button only
            // closes it.
            if (TextUtils.isEmpty(result)) {
                UIV3AlertDialogOneButton uiv3DialogConfirm = new UIV3AlertDialogOneButton(UIV3ShinhanActivity.this);
                uiv3DialogConfirm.setTitle("Thông Báo").setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            } else {
                try {
                    Gson gson = new Gson();
                    // Any exception while parsing or handling the reply is caught by the outer
                    // catch, which leaves the screen unchanged.
                    GetRemindResponse mGetRemindResponse = gson.fromJson(result, GetRemindResponse.class);
                    if (mGetRemindResponse != null) {
                        if (mGetRemindResponse.getErrorCode() != null) {
                            // "00" marks success. Each group's count text must parse to a positive
                            // int, or the group is skipped; a count such as "abc" throws and is
                            // caught by the inner catch.
                            if (mGetRemindResponse.getErrorCode().equalsIgnoreCase("00")) {
                                List<RemindGroupItems> remindGroupItems = mGetRemindResponse.getRemindGroupItems();
                                if (remindGroupItems != null) {
                                    if (remindGroupItems.size() > 0) {
                                        // co du lieu
                                        for (RemindGroupItems items : remindGroupItems) {
                                            String count = items.getCount();
                                            if (!TextUtils.isEmpty(count)) {
                                                try {
                                                    int pos = Integer.valueOf(count);
                                                    if (pos > 0) {
                                                        List<RemindItem> listItems = items.getListItems();
                                                        if (listItems != null) {
                                                            if (listItems.size() > 0) {
                                                                // co du lieu la dich vu can lay
                                                                for (RemindItem item : listItems) {
                                                                    // Each item gets its group's service code, provider
                                                                    // code and group name before filtering, so the items
                                                                    // kept in lstItems carry their group's codes.
                                                                    item.setServiceCode(items.getServiceCode());
                                                                    item.setServiceProviderCode(items.getServiceProviderCode());
                                                                    item.setGroupName(items.getGroupName());
                                                                    // The match ignores case: a provider code such as
                                                                    // "kplus_tv" becomes "KPLUS_TV" and is kept. An item
                                                                    // with a null provider code is skipped.
                                                                    if ((item.getServiceProviderCode() != null && item.getServiceProviderCode().toUpperCase().contains("KPLUS") )) {
                                                                        lstItems.add(item);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        // neu danh sach lon hon 0 thi show ra
                                        if (lstItems != null) {
                                            // The container is shown only when at least one item
                                            // matched; otherwise it stays hidden.
                                            if (lstItems.size() > 0) {
                                                recentContainer.setVisibility(View.VISIBLE);
                                                RecentAdapter adapter = new RecentAdapter(UIV3ShinhanActivity.this, lstItems);
                                                recyclerView.setAdapter(adapter);
                                            } else {
                                                recentContainer.setVisibility(View.GONE);
                                            }
                                        } else {
                                            recentContainer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        recentContainer.setVisibility(View.GONE);
                                    }
                                } else {
                                    recentContainer.setVisibility(View.GONE);
                                }
                            } else if (mGetRemindResponse.getErrorCode().equalsIgnoreCase("112")
                                    || mGetRemindResponse.getErrorCode().equalsIgnoreCase("102")
                                    || mGetRemindResponse.getErrorCode().equalsIgnoreCase("111")
                                    || mGetRemindResponse.getErrorCode().equalsIgnoreCase("900")) {
                                SessionManager.getInstance(UIV3ShinhanActivity.this).setLogin(false);
                                // Dang xuat do het phien lam viec
                                UIV3AlertDialogOneButton uiv3DialogConfirm = new UIV3AlertDialogOneButton(UIV3ShinhanActivity.this);
                                uiv3DialogConfirm.setTitle("Thông Báo").setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                        .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLogin(100, false);
                                    }
                                }).show();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // If the dialog is already showing, it is hidden first and then shown again for this
            // request.
            if (pDialog.isShowing()) {
                pDialog.hide();
            }
            pDialog.show();
        }
    }

    /**
     * Strips "." and "," from the amount, so "1.500.000" becomes "1500000" before parsing. An
     * amount above 2147483647 makes Integer.parseInt throw NumberFormatException, which is caught
     * here and shows the over-limit message instead of opening payment.
     */
    private void attemptChangePass() {
        String customerNumber = textBox1.getText().toString();
        String billedAmount = textBox2.getText().toString();
        billedAmount = billedAmount.replaceAll("\\.", "");
        billedAmount = billedAmount.replaceAll(",", "");
        int sumAmount;
        try {
            sumAmount = Integer.parseInt(billedAmount);
        } catch (NumberFormatException e) {
            // Text that is empty after stripping also lands here, as does any non-numeric text.
            // For example, "." becomes "" and shows the same over-limit message.
            new UIV3AlertDialogOneButton(UIV3ShinhanActivity.this).setTitle("Thông Báo")
                    .setContent("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.")
                    .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
            return;
        }
        String serviceType = "6";
        // Records the contract number under service "VNPT" with type "6". attemptInsertSql waits
        // for the task, so the record exists before payment opens.
        attemptInsertSql("VNPT", customerNumber, serviceType);
        if (mGuideFragment != null) {
            mGuideFragment.dismiss();
        }

        // The response is built locally rather than fetched. billAmount is the stripped text, for
        // example "1500000", and the fields not set from input are empty strings.
        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
        inquirePartnerResponse.setPaymentCode(customerNumber);
        inquirePartnerResponse.setBillAmount(billedAmount);
        inquirePartnerResponse.setTransResponseId("");
        inquirePartnerResponse.setResponseCode("");
        inquirePartnerResponse.setOptions("");
        inquirePartnerResponse.setTransRequestId("");
        inquirePartnerResponse.setServiceId("");
        inquirePartnerResponse.setDescription("");

        // The payment selection screen receives the amount both as the int extra sumAmount and
        // inside inquirePartnerResponse as text, along with fixed values for paymentType,
        // provinceId and serviceType.
        Intent intent = new Intent(UIV3ShinhanActivity.this, ActivityPaymentMethodSelection.class);
        intent.putExtra("sumAmount", sumAmount);
        intent.putExtra("paymentType", "PRUDENTIAL");
        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
        intent.putExtra("provinceId", "PFE");
        intent.putExtra("serviceType", "32");
        startActivity(intent);
    }

    /**
     * Looks up the service and customer pair in the local table and inserts it only when absent,
     * showing its own progress dialog meanwhile. The result is 0 when the pair already exists, the
     * wrapper's insert result otherwise, and -1 when anything throws.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        private final String mService;
        private final String mCustomerid;
        private final String mType;
        private AwesomeProgressDialog mDialog;

        InsertSqliteTask(String mService, String mCustomerid, String mType) {
            this.mService = mService;
            this.mCustomerid = mCustomerid;
            this.mType = mType;
            mDialog = new AwesomeProgressDialog(UIV3ShinhanActivity.this);
        }

        @Override
        protected Long doInBackground(String... params) {
            long result = -1;
            try {
                CustomerService service = getByServiceCustomerId(mService, mCustomerid);
                if (service != null) {
                    // 0 marks an existing pair, so the same contract number is not inserted twice.
                    result = 0;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }
            } catch (Exception e) {
                result = -1;
            }
            PLog.e(TAG, PLog.LogCategory.UI, "------OUTresult= " + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            // Clearing the field lets the next attemptInsertSql call start a new task.
            mInsertSqliteTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(Long result) {
            mDialog.hide();
            mInsertSqliteTask = null;
            PLog.e(TAG, PLog.LogCategory.UI, "------OUTresult----- " + result);
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Starts the insert task unless one is already set. get() blocks the calling thread until
     * doInBackground returns, so the lookup and insert finish before attemptChangePass goes on. An
     * exception from get() is only logged, and the payment flow continues.
     */
    private void attemptInsertSql(String mService, String mCustomerid, String mType) {
        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(mService, mCustomerid, mType);
        try {
            mInsertSqliteTask.execute().get();
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "insertSqlLite== " + e.getMessage());
        }
    }

    /**
     * Creates a new CustomerWrapper on each call and stores the row with "PFE" as the fourth
     * value. It returns and logs the wrapper's result.
     */
    public long addCustomerService(String service, String customerId, String type) {
        CustomerWrapper wrapper = new CustomerWrapper(this);
        long result = wrapper.addCustomerService(service, customerId, type, "PFE");
        PLog.e(TAG, PLog.LogCategory.UI, "===========: " + result);
        return result;
    }

    /**
     * Creates a new CustomerWrapper on each call. InsertSqliteTask treats any non-null return as
     * an existing row and inserts only when this returns null.
     */
    public CustomerService getByServiceCustomerId(String service, String customerId) {
        CustomerWrapper wrapper = new CustomerWrapper(this);
        CustomerService customerService = wrapper.getByServiceCustomerId(service, customerId);
        PLog.e(TAG, PLog.LogCategory.UI, "===========: " + customerService);
        return customerService;
    }
}
