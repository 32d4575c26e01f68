/*
 * Lists the device's phone contacts and marks which of them hold a wallet account, so the user can
 * pick a transfer recipient. Contacts are read from the contacts provider and normalized to
 * 10-digit local numbers. If the session already stores contact data as JSON, that cached list is
 * shown instead, and no lookup runs until the user swipes to refresh. refreshDataContact splits
 * the list into batches of ten and starts one GetUserInfoByListPhoneNumberTask per batch. Each
 * finished batch sets wallet flags on its contacts, appends them to mContactsDataFinal and
 * rewrites the session cache, while the filter button sorts the shown list by that flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.ContactAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.ListUserInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.ShortUserInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectContactsTransferActivity extends BaseActivity {
    /**
     * Holds the cached contact JSON read in onCreate and rewritten after each finished batch.
     */
    private SessionManager session;

    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeLayout;
    private ContactAdapter mContactAdapter;
    /**
     * Only the most recently started lookup task; mLookupTasks keeps all of them for cancelling.
     */
    private GetUserInfoByListPhoneNumberTask mGetUserInfoByListPhoneNumberTask;
    /**
     * Every lookup task started by this activity, cancelled together in onDestroy.
     */
    private final List<GetUserInfoByListPhoneNumberTask> mLookupTasks = new ArrayList<>();
    /**
     * True while the list is sorted with COMPARE_BY_ISVNPTPAY_DESC; each filter tap flips it.
     */
    private boolean isFilter = false;
    private ImageView ivFilter;

    /**
     * Contacts currently shown; replaced by a fresh read of the device or by the cached list.
     */
    List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> mContactsData = new ArrayList<>();
    /**
     * Accumulates looked-up contacts batch by batch; its JSON is what the session cache stores.
     */
    List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> mContactsDataFinal = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_contact_activity);
        session = new SessionManager(this);
        ImageView btback = (ImageView)findViewById(R.id.ivBack);
        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ivFilter=findViewById(R.id.ivFilter);


        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(recyclerViewLayoutManager);

        try {
            // Read first so that a refresh has data; a failure is logged and shown as a toast, and
            // the list stays empty.
            mContactsData = getListPhoneNumberContacts();
        } catch (Exception ex) {
            Log.e("SelectContacts", "Cannot read contacts", ex);
            Toast.makeText(this, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        }

        // With no cached data, lookups run over the device contacts; otherwise the cached list, as
        // saved by earlier lookups, replaces them.
        if (session.getContactData() == null || session.getContactData().equalsIgnoreCase("")) {
            refreshDataContact  ();
        } else {
            Type contactList = new TypeToken<List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact>>() {
            }.getType();
            String json = session.getContactData();
            Gson gson = new Gson();
            mContactsData = gson.fromJson(json, contactList);

            mContactAdapter = new ContactAdapter(this, this, mContactsData);
            mRecyclerView.setAdapter(mContactAdapter);

            setClickFilter();
        }

        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is stopped at once; each batch shows its own progress
                        // dialog instead.
                        swipeLayout.setRefreshing(false);
                        try {
                            // Re-reads the device so that new contacts are included; on failure
                            // the previous list is looked up again.
                            mContactsData = getListPhoneNumberContacts();
                        } catch (Exception ex) {
                            Log.e("SelectContacts", "Cannot read contacts", ex);
                        }
                        refreshDataContact();
                    }
                }
        );
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling every pending lookup makes AsyncTask run onCancelled instead of
        // onPostExecute, so no batch writes to the list or the session after the activity is gone.
        for (GetUserInfoByListPhoneNumberTask task : mLookupTasks) {
            task.cancel(true);
        }
        mLookupTasks.clear();
        super.onDestroy();
    }

    /**
     * Does nothing for a null or empty list. Otherwise it resets mContactsDataFinal, shows the
     * contacts at once without wallet flags and starts the batch lookups.
     */
    private void refreshDataContact() {
        if (mContactsData != null && mContactsData.size() > 0) {
            mContactsDataFinal.clear();
            mContactAdapter = new ContactAdapter(this, this, mContactsData);
            mRecyclerView.setAdapter(mContactAdapter);

            // look up wallet users in batches of 10 phone numbers
            int i = 0;
            int count = 0;
            int remain = 0;
            // Works out the batch count: 7 contacts give 7/10 = 0, so one batch; 20 give two full
            // batches with remain 0; 25 give 25/10 + 1 = 3 batches with remain 1.
            if (mContactsData.size() / 10 == 0) {
                remain = 1;
                count = 1;
            } else {
                if (mContactsData.size() % 10 == 0) {
                    count = mContactsData.size() / 10;
                } else {
                    remain = 1;
                    count = mContactsData.size() / 10 + 1;
                }
            }

            while (i < count) {
                int a = i * 10;
                int b = a + 10;
                // Only the last batch of an uneven split is cut short: for 25 contacts the third
                // batch covers indexes 20 to 24 instead of 20 to 29.
                if (i == count - 1 && remain != 0) {
                    b = mContactsData.size();
                }

                List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> ctList = new ArrayList<>();
                String phoneList = "";
                // Joins the batch's numbers with commas and no comma after the last, giving A,B,C.
                while (a < b) {
                    ctList.add(mContactsData.get(a));
                    if (a == b - 1) {
                        phoneList += mContactsData.get(a).getPhoneNumber();
                    } else {
                        phoneList += mContactsData.get(a).getPhoneNumber() + ",";
                    }
                    a++;
                }

                // Strips the leading or trailing comma that an empty phone number at the start or
                // end of the batch would leave.
                if (phoneList.indexOf(",") == 0) {
                    phoneList = phoneList.replaceFirst(",", "");
                }

                if (phoneList.substring(phoneList.length() - 1).equalsIgnoreCase(",")) {
                    phoneList = phoneList.substring(0, phoneList.length() - 1);
                }

                // Each batch task gets the same Contact objects held by mContactsData, so the
                // flags it sets appear in the displayed list.
                mGetUserInfoByListPhoneNumberTask = new GetUserInfoByListPhoneNumberTask(phoneList, ctList);
                mLookupTasks.add(mGetUserInfoByListPhoneNumberTask);
                mGetUserInfoByListPhoneNumberTask.execute();
                i++;
            }

            // The filter listener is set only once there is a non-empty list to sort.
            setClickFilter();
        }
    }

    /**
     * Each tap flips isFilter, swaps the icon and sorts mContactsData in place by the wallet flag.
     * The sort is descending when the filter turns on and ascending when it turns off.
     */
    private void setClickFilter(){
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFilter == true) {
                    isFilter = false;
                    ivFilter.setBackground(getDrawable(R.drawable.icon_filter));
                    Collections.sort(mContactsData, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact.COMPARE_BY_ISVNPTPAY_ASC);
                } else {
                    isFilter = true;
                    ivFilter.setBackground(getDrawable(R.drawable.clear_filter));
                    Collections.sort(mContactsData, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact.COMPARE_BY_ISVNPTPAY_DESC);
                }
                mContactAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up one comma-separated batch of phone numbers with the wallet service and writes the
     * results back to that batch's contacts.
     */
    public class GetUserInfoByListPhoneNumberTask extends AsyncTask<String, String, ListUserInfoResponse> {
        /**
         * Each batch has its own progress dialog, so several can be open while batches run.
         */
        private AwesomeProgressDialog pDialog;
        private String mPhoneNumber = "";

        private List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> mContactList = null;

        GetUserInfoByListPhoneNumberTask(String phoneNumber, List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> contactList) {
            pDialog = new AwesomeProgressDialog(SelectContactsTransferActivity.this);
            try {
                // An exception here leaves mPhoneNumber empty and mContactList null.
                mPhoneNumber = Unicode2Nosign.convert(phoneNumber.trim());
                mContactList = contactList;
            } catch (Exception ex) {

            }
        }

        @Override
        protected ListUserInfoResponse doInBackground(String... params) {
            WalletUserService mWalletUserService = new WalletUserService();
            ListUserInfoResponse userInfoResponse = null;

            // Any exception yields null, which onPostExecute handles like an empty result.
            try {
                userInfoResponse = mWalletUserService
                        .getUserInfoByListPhoneNumber(mPhoneNumber);
            } catch (Exception ex) {

            }
            return userInfoResponse;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final ListUserInfoResponse response) {
            mGetUserInfoByListPhoneNumberTask = null;
            pDialog.hide();

            // If the response is missing or empty, this batch is still added to
            // mContactsDataFinal and saved, without wallet flags.
            if (response != null && response.getData() != null && response.getData().getListUserInfo() != null
                    && response.getData().getListUserInfo().size() > 0) {

                List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> wUserMapList = new ArrayList<>();

                for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact contact : mContactList) {
                    // Normalizes the number the same way as when reading contacts so it can match
                    // the server's numbers: 84xxxxxxxxx and +84xxxxxxxxx both become 0xxxxxxxxx.
                    String phoneNumber = contact.getPhoneNumber().replaceAll("\\s", "");
                    if (phoneNumber.indexOf("84") == 0) {
                        phoneNumber = phoneNumber.replaceFirst("84", "0");
                    } else {
                        if (phoneNumber.indexOf("+84") == 0) {
                            phoneNumber = phoneNumber.replaceFirst("\\+84", "0");
                        }
                    }

                    for (ShortUserInfo shortUserInfo : response.getData().getListUserInfo()) {
                        // A contact counts as a wallet user only if a returned entry has the same
                        // number, status 1 and a positive walletUserId. The flag is only ever set
                        // to true here.
                        if (phoneNumber.equalsIgnoreCase((shortUserInfo.getPhoneNumber()))
                                && shortUserInfo.getStatus() == 1
                                && shortUserInfo.getWalletUserId() > 0) {
                            contact.setWalletFenbeNo(true);
                        }
                    }
                    // Every contact of the batch is added, whether flagged or not.
                    wUserMapList.add(contact);
                }

                if (wUserMapList != null && wUserMapList.size() > 0) {
                    mContactsDataFinal.addAll(wUserMapList);
                    Gson gson = new Gson();
                    // The whole accumulated list is saved after each batch, so the cache holds the
                    // batches that have finished so far.
                    String json = gson.toJson(mContactsDataFinal);
                    session.createContactDataSession(json);
                    mContactAdapter.notifyDataSetChanged();
                }
            } else if (mContactList != null) {
                mContactsDataFinal.addAll(mContactList);
                Gson gson = new Gson();
                session.createContactDataSession(gson.toJson(mContactsDataFinal));
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled batch adds nothing to mContactsDataFinal or to the cache.
            mGetUserInfoByListPhoneNumberTask = null;
            pDialog.hide();
        }
    }

    /**
     * getColumnIndex can return -1 when a column is missing, which the Range lint check flags; the
     * warning is suppressed here.
     */
    @SuppressLint("Range")
    private List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> getListPhoneNumberContacts() {
        ContentResolver cr = getContentResolver();
        // Queries every phone entry, sorted by display name, so a contact with several valid
        // numbers appears once per number.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact> contactList = new ArrayList<>();
        String phoneNumbers = "";
        while (cur.moveToNext()) {
            String name = cur.getString(cur.getColumnIndex(ContactsContract.
                    CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.
                    CommonDataKinds.Phone.NUMBER)).replaceAll("\\s", "").replaceAll("-", "");
            // Spaces and dashes are already removed, and a leading 84 or +84 becomes 0:
            // +84xxxxxxxxx gives 0xxxxxxxxx.
            if (phoneNumber.indexOf("84") == 0) {
                phoneNumber = phoneNumber.replaceFirst("84", "0");
            } else {
                if (phoneNumber.indexOf("+84") == 0) {
                    phoneNumber = phoneNumber.replaceFirst("\\+84", "0");
                }
            }

            // Keeps only 10-digit numbers for which Util.buildMobileOperator returns a non-empty
            // result; other numbers are dropped.
            if (phoneNumber.length() == 10 && !"".equalsIgnoreCase(Util.buildMobileOperator(phoneNumber))) {
                Contact contact = new Contact(name, phoneNumber, "");

                if (cur.isLast()) {
                    phoneNumbers += phoneNumber;
                } else {
                    phoneNumbers += phoneNumber + ",";
                }
                contactList.add(contact);
                Log.d("name>>", name + "  " + phoneNumber);
            }
        }

        cur.close();
        return contactList;
    }
}
