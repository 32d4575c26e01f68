/*
 * Hosts the bill payment screen: it reads the "ma_tinh", "so_thue_bao", FROM_SUCCESS, AUTOPAY,
 * FROM_REMIND and REMIND_OBJECT extras from the launching intent and puts some of them into a
 * bundle for a single UIV3BillPaymentFragment. If no reminder object was passed and the session is
 * logged in, GetListReminderTask fetches the reminder list in the background. It sorts the items
 * into two lists in map and then calls the fragment's updateReminder. The fragment reads those
 * lists back through getRemindBill, getRemindBillSup and getNotificationRemind. Back press at the
 * root of the back stack goes through ManagerClassUtil when the screen was opened with
 * FROM_SUCCESS.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BillPaymentActivity extends BaseActivity {
    Bundle bundle;
    private boolean isFromSuccess;
    public boolean isFromRemind;
    public boolean isRemindNotification = false;

    private AwesomeProgressDialog pDialog;

    /**
     * Key 0 holds reminders with service code "1". Key 1 holds service code "2", plus code "32"
     * with provider "MBP". onCreate seeds both keys with empty lists, so the getters return an
     * empty list, not null, until the fetch fills them.
     */
    private Map<Integer, List<RemindItem>> map;
    private UIV3BillPaymentFragment fragment;


    private NotificationRemind notificationRemind;

    /**
     * Is true when the container holds any fragment, whatever its type.
     */
    private boolean isSignupFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null ? true : false;
    }

    /**
     * A new fragment is created only when the container is empty. When the fragment manager has
     * restored one, that instance is reused, so the fragment field points at the displayed page
     * and updateReminder reaches it. If the container holds some other type, the field stays null.
     */
    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            fragment = new UIV3BillPaymentFragment();
            fragment.setArguments(bundle);
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved.
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        } else if (mFragmentManager.findFragmentById(R.id.fragment) instanceof UIV3BillPaymentFragment) {
            fragment = (UIV3BillPaymentFragment) mFragmentManager.findFragmentById(R.id.fragment);
        }
    }

    public NotificationRemind getNotificationRemind() {
        return notificationRemind;
    }

    /**
     * Returns the live list, which stays empty until onPostExecute has run.
     */
    public List<RemindItem> getRemindBill() {
        return map.get(0);
    }

    public List<RemindItem> getRemindBillSup() {
        return map.get(1);
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Fragment back stack entries are popped first; the FROM_SUCCESS routing applies only once
        // the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            if (isFromSuccess) {
                // finish() follows, so this activity leaves the stack after handing off.
                ManagerClassUtil.goToCurrentActivity(this);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        pDialog = new AwesomeProgressDialog(this);
        String maTinh = getIntent().getStringExtra("ma_tinh");
        String soThueBao = getIntent().getStringExtra("so_thue_bao");
        map = new HashMap<>();
        map.put(0, new ArrayList<>());
        map.put(1, new ArrayList<>());

        Intent intent = getIntent();
        // The bundle receives "ma_tinh" and "so_thue_bao" here, while FROM_SUCCESS and AUTOPAY are
        // added only in the next blocks.
        bundle = new Bundle();
        bundle.putString("ma_tinh", maTinh);
        bundle.putString("so_thue_bao", soThueBao);

        try {
            if (getIntent() != null) {
                isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            }
        } catch (Exception e) {

        }
        try {
            bundle.putBoolean("FROM_SUCCESS", isFromSuccess);
            // If AUTOPAY is missing, unboxing the null result throws. The same happens when there
            // are no extras at all. The catch then leaves AUTOPAY out of the bundle, and the
            // fragment's getBoolean reads false. FROM_SUCCESS has already been stored by then.
            boolean dataSet = (boolean) intent.getExtras().getSerializable("AUTOPAY");
            bundle.putBoolean("AUTOPAY", dataSet);
        } catch (Exception ex) {
            Log.e("exxx", "====" + ex.getMessage());
        }

        try {
            if (getIntent() != null) {
                isFromRemind = getIntent().getBooleanExtra("FROM_REMIND", false);
            }
        } catch (Exception e) {

        }
        try {
            if (getIntent() != null) {
                if(getIntent().getExtras() != null) {
                    // A value of another type throws ClassCastException, which is swallowed,
                    // leaving notificationRemind null.
                    notificationRemind = (NotificationRemind) getIntent().getExtras().getSerializable("REMIND_OBJECT");
                }
            }
        } catch (Exception e) {

        }

        // The fragment is attached before the fetch starts, so the fragment field is normally set
        // by the time onPostExecute calls updateReminder.
        setSignupFragmentFirstStep();

        // Load thông tin nhắc nhở
        if (notificationRemind == null) {
            SessionManager sessionManager = SessionManager.getInstance(this);
            if (sessionManager.isLoggedIn()) {
                String phone = sessionManager.getPhoneNumber();
                String email = sessionManager.getEmail();
                // Prefixing with "" turns the wallet id into a string whatever its type.
                String walletId = "" + sessionManager.getWalletId();
                GetRemindRequest obj = new GetRemindRequest("", "", phone, email, walletId, "");
                new GetListReminderTask(obj).execute();
            }

        }
    }


    /**
     * Order of calls: onPreExecute shows the dialog, doInBackground fetches the raw JSON string,
     * and onPostExecute parses it and fills map on the main thread before notifying the fragment.
     * onCancelled also hides the dialog and notifies the fragment.
     */
    public class GetListReminderTask extends AsyncTask<String, String, String> {

        private GetRemindRequest remindRequest;

        GetListReminderTask(GetRemindRequest obj) {
            this.remindRequest = obj;
        }

        @Override
        protected String doInBackground(String... params) {

            return RemindServiceCommon.getRecentList(remindRequest);
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
            if (fragment != null) {
                fragment.updateReminder();
            }
        }

        @Override
        protected void onPostExecute(final String result) {
            pDialog.hide();
            // A null or empty result skips parsing, but the fragment is still told to refresh.
            if (!TextUtils.isEmpty(result)) {
                try {
                    GetRemindResponse getNotification = new Gson().fromJson(result, GetRemindResponse.class);
                    // Only errorCode "00", compared without case, is treated as success; any other
                    // response leaves map unchanged.
                    if (getNotification != null && getNotification.getErrorCode() != null && getNotification.getErrorCode().equalsIgnoreCase("00")) {
                        List<RemindGroupItems> remindGroupItems = getNotification.getRemindGroupItems();
                        if (remindGroupItems != null && remindGroupItems.size() > 0) {
                            for (RemindGroupItems item : remindGroupItems) {
                                String count = item.getCount();
                                if (!TextUtils.isEmpty(count)) {
                                    try {
                                        // A non-numeric count throws NumberFormatException, which
                                        // the inner catch swallows, skipping just this group. A
                                        // count of 0 or less also skips the group, even if it has
                                        // items.
                                        int itemCount = Integer.valueOf(count);
                                        if (itemCount > 0) {
                                            List<RemindItem> list = item.getListItems();
                                            if (list != null && list.size() > 0) {
                                                for (RemindItem remindItem : list) {
                                                    // The group's service code, provider code and group
                                                    // name are copied onto each item so the item can be
                                                    // sorted and shown on its own.
                                                    remindItem.setServiceCode(item.getServiceCode());
                                                    remindItem.setServiceProviderCode(item.getServiceProviderCode());
                                                    remindItem.setGroupName(item.getGroupName());
                                                    // Example: an item in a group with service code "2"
                                                    // goes to key 1, as does "32" with provider "MBP". A
                                                    // "32" item with another provider, or any other
                                                    // code, is dropped. A null service code throws, and
                                                    // the inner catch abandons the rest of that group.
                                                    if (remindItem.getServiceCode().equalsIgnoreCase("1")) {
                                                        List<RemindItem> item1 = map.get(0);
                                                        if(item1 == null) {
                                                            item1 = new ArrayList<>();
                                                            map.put(0, item1);

                                                        }
                                                        item1.add(remindItem);
                                                    } else if (remindItem.getServiceCode().equalsIgnoreCase("2")) {
                                                        List<RemindItem> item1 = map.get(1);
                                                        if(item1 == null) {
                                                            item1 = new ArrayList<>();
                                                            map.put(1, item1);

                                                        }
                                                        item1.add(remindItem);

                                                    } else if (remindItem.getServiceCode().equalsIgnoreCase("32") && remindItem.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                                                        List<RemindItem> item1 = map.get(1);
                                                        if(item1 == null) {
                                                            item1 = new ArrayList<>();
                                                            map.put(1, item1);

                                                        }
                                                        item1.add(remindItem);

                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            // This runs whether or not parsing succeeded, so the fragment refreshes from whatever
            // map holds.
            if (fragment != null) {
                fragment.updateReminder();
            }
        }


        // Before starting background thread show Progress Dialog
        @Override
        protected void onPreExecute() {
            // Any dialog already showing is hidden first, then shown again for this task.
            if (pDialog.isShowing()) {
                pDialog.hide();
            }
            pDialog.show();
        }

    }

    /**
     * After this, getNotificationRemind returns null. The fragment reads it only on its first
     * onResume, so a reset does not move its tab.
     */
    public void resetNotificationRemind() {
        notificationRemind = null;
    }
}
