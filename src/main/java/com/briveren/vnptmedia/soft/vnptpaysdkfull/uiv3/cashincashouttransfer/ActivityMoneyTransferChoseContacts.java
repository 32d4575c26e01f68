/*
 * Lets the user choose a money-transfer recipient in one of three ways: by typing a phone number,
 * by tapping a recent recipient, or by tapping a device contact. Every path writes the number into
 * inputPhone and sends it to walletUserController.checkPhone, and the answer comes back in
 * onComplete or onError. onCreate wires the views, loads the recent list from the session as JSON
 * and asks for READ_CONTACTS. Once that permission is granted, ChoseContackTask reads the contacts
 * and builds the filterable adapter, so contactAdapter stays null until then. A successful check
 * saves the recipient to the front of the recent list and finishes with it as JSON under
 * "UIV3_CHOSE_CONTACT".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.moneytransfer.AdapterChoseContacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.moneytransfer.AdapterChoseRecentContact;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.moneytransfer.EndlessRecyclerViewScrollListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityMoneyTransferChoseContacts extends BaseActivity implements BaseController.RequestListener {

    private final static String TAG = ActivityMoneyTransferChoseContacts.class.getName();

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button buttonTransfer;
    private NestedScrollView scrollView;
    private UIV3InputNormalView inputPhone;
    private RecyclerView listHistory, listContacts;
    private AdapterChoseRecentContact historyAdapter;
    private AdapterChoseContacts contactAdapter;
    /**
     * Recent recipients, newest first. addRecent keeps it in order and saves it to the session
     * after each successful check.
     */
    private ArrayList<UIV3Contacts> historyArrayList = new ArrayList<>();


    private RelativeLayout root, historyContainer;

    private AdapterChoseContacts.ContactClick contactClick;
    private WalletUserController walletUserController;
    private AwesomeProgressDialog loading;
    private ArrayList<UIV3Contacts> contactsArrayList = new ArrayList<>();
    private UIV3TextView textWarning, textSearchWarning;
    private UIV3SearchView searchView;
    private SessionManager sessionManager;
    private Gson gson = new Gson();
    /**
     * Updated on every global layout pass. Only the comparison against screen height in the layout
     * listener reads it.
     */
    private int keypadHeight = 0;
    /**
     * Holds the last known keyboard state, so onKeyboardVisibilityChanged runs only when the state
     * flips and not on every layout pass.
     */
    boolean isKeyboardShowing = false;
    private String recentlyString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_chose_contacts);

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // light status bar

        uiv3NavigationBar = findViewById(R.id.navigation);
        loading = new AwesomeProgressDialog(this);

        uiv3NavigationBar.setTittle("Chọn Người Nhận Tiền");

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buttonTransfer = findViewById(R.id.button_transfer);
        // The button starts disabled and is enabled only once the phone field holds 10 digits.
        buttonTransfer.setButtonState(false, false);

        inputPhone = findViewById(R.id.input_phone_number);
        inputPhone.setTextStyle(UIV3EditText.FontType.BOLD, 18, R.color.neural_900);
        inputPhone.setHintText("Nhập Số Điện Thoại");
        inputPhone.setFilters(12);
        inputPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPhone.applyStyle(4);

        scrollView = findViewById(R.id.scroll);

        root = findViewById(R.id.root);

        // detect the soft keyboard from the height of the visible window frame
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // One Rect is reused on every layout pass rather than being allocated on each
            // callback.
            Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                // Whatever the keyboard covers lies below the visible frame. For example, a 2000
                // px root view with the visible bottom at 1200 gives keypadHeight 800.
                keypadHeight = screenHeight - r.bottom;
                Log.d("Cashin", "keypadHeight = " + keypadHeight);

                // The 15% threshold keeps small gaps such as a navigation bar from counting as a
                // keyboard. With a 2000 px screen the limit is 300, so 800 means the keyboard is
                // showing and 100 means it is not.
                if (keypadHeight > screenHeight * 0.15) {
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(isKeyboardShowing);
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(isKeyboardShowing);
                    }
                }
            }

        });

        // enable the button once a 10-digit phone number is entered
        inputPhone.setOnTextChangeListennerForPhoneNumber(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hides the warning from the previous check as soon as the number is edited.
                textWarning.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed before counting, so "091 234 5678" counts as 10 digits and
                // enables the button.
                if (inputPhone.getText().trim().replaceAll(" ", "").length() == 10) {
                    buttonTransfer.setButtonState(true, true);
                } else {
                    // This compares the raw text with spaces included, so text of 10 or more
                    // characters that does not hold exactly 10 digits leaves the button as it was.
                    if (s.toString().length() < 10) {
                        buttonTransfer.setButtonState(false, false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Ấn nút tiếp tục, truyen vao so phone
        buttonTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(true);
                // Spaces are stripped so the number sent matches the 10 digits that enabled the
                // button.
                String phone = inputPhone.getText().trim().replaceAll(" ", "");
                // The reply arrives asynchronously in onComplete or onError, and both of them
                // close the progress dialog opened above.
                walletUserController.checkPhone(phone, WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
            }
        });

        // load the recent contacts list from the session
        sessionManager = new SessionManager(this);
        Type dataType = new TypeToken<ArrayList<UIV3Contacts>>() {
        }.getType();
        // Gson gives null when no recent list is stored. That null is replaced below with an empty
        // list, so later size and add calls work.
        historyArrayList = gson.fromJson(sessionManager.getRecentContacts(), dataType);
        if (historyArrayList == null) {
            historyArrayList = new ArrayList<>();
        }
        // The controller must exist before any click handler can call checkPhone. Results go back
        // to this activity through RequestListener.
        walletUserController = new WalletUserController(this);
        walletUserController.setRequestListener(this);
        contactsArrayList = new ArrayList<>();

        //Recently trans
        historyAdapter = new AdapterChoseRecentContact(this, historyArrayList, new AdapterChoseRecentContact.ContactRecentClick() {
            @Override
            public void contactRecentClick(UIV3Contacts contacts) {
                // The number is written into the field first because onComplete reads it back from
                // inputPhone when it saves the recent entry.
                inputPhone.setText(contacts.getContactPhoneNumber());
                showProgressDialog(true);
                String phone = inputPhone.getText().trim().replaceAll(" ", "");
                walletUserController.checkPhone(contacts.getContactPhoneNumber(), WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
            }
        });

        //Contact trans
        contactClick = new AdapterChoseContacts.ContactClick() {
            @Override
            public void contactClick(UIV3Contacts contacts) {
                // Scrolls back to the top so the phone field and any warning are visible while the
                // check runs.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                inputPhone.setText(contacts.getContactPhoneNumber());
                showProgressDialog(true);
                walletUserController.checkPhone(contacts.getContactPhoneNumber(), WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
            }
        };


        listHistory = findViewById(R.id.recycle_recent);
        listContacts = findViewById(R.id.recycle_contacts);

        LinearLayoutManager horizontalManager
                = new LinearLayoutManager(ActivityMoneyTransferChoseContacts.this, LinearLayoutManager.HORIZONTAL, false);
        listHistory.setLayoutManager(horizontalManager);
        listHistory.setAdapter(historyAdapter);

        LinearLayoutManager verticalManager
                = new LinearLayoutManager(ActivityMoneyTransferChoseContacts.this);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(verticalManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Lists shorter than 30 items never ask the adapter for more. From 30 items on,
                // each load-more event calls updateData.
                if (totalItemsCount < 30) {
                    return;
                }

                if (contactAdapter != null) {
                    contactAdapter.updateData();
                }
            }
        };

        listContacts.addOnScrollListener(scrollListener);


        listContacts.setLayoutManager(verticalManager);
        listContacts.setItemAnimator(new DefaultItemAnimator());

        // The list's size does not depend on its content, so RecyclerView can skip relayout of the
        // parent when items change.
        listContacts.setHasFixedSize(true);

        textWarning = findViewById(R.id.text_warning);
        historyContainer = findViewById(R.id.container_history);

        textSearchWarning = findViewById(R.id.text_search_warning);

        // Request code 1 is matched in onRequestPermissionsResult. Contacts load only after the
        // grant, so search and the contact list stay empty until then.
        ActivityCompat.requestPermissions(ActivityMoneyTransferChoseContacts.this,
                new String[]{Manifest.permission.READ_CONTACTS}, 1);


        // The recent section is shown only when at least one recent recipient was loaded from the
        // session.
        if (historyArrayList.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.GONE);
        }

        searchView = findViewById(R.id.search_view);
        searchView.setHintText("Nhập tên bạn bè");
        searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the contact list again with the full current text.
                contactFilter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchView.setImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon filters with an empty key.
                contactFilter("");
            }
        });
    }

    /**
     * When the keyboard opens while search has focus, the search view scrolls up so it stays above
     * the keyboard. When the keyboard closes, the view returns to the top.
     */
    void onKeyboardVisibilityChanged(boolean open) {
        if (open) {
            if (searchView.isFocused()) {
                scrollView.smoothScrollTo(0, searchView.getTop());
            }
        } else {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * Any earlier entry with the same phone number is removed (case-insensitive match), and the
     * new contact is put first. For example, adding B to [A, B] gives [B, A], while adding C gives
     * [C, A, B]. There is no size limit.
     */
    public void addRecent(UIV3Contacts contacts) {
        if (!historyArrayList.isEmpty()) {

            int i = -1;

            for (int j = 0; j < historyArrayList.size(); j++) {
                if (historyArrayList.get(j).getContactPhoneNumber().equalsIgnoreCase(contacts.getContactPhoneNumber())) {
                    i = j;
                    break;
                }
            }

            if (i >= 0) {
                historyArrayList.remove(i);
            }
            historyArrayList.add(0, contacts);
        } else {
            historyArrayList.add(contacts);
        }
        // The whole list is written back to the session each time, replacing what was stored
        // before.
        sessionManager.setRecentContacts(gson.toJson(historyArrayList));
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        // The dialog is closed first so that every return path below leaves it hidden.
        showProgressDialog(false);
        try {
            // A null response or any code other than "00" returns without a warning and leaves the
            // button state unchanged.
            if (response == null || !response.getErrorCode().equals("00")) {
                PLog.d(TAG, PLog.LogCategory.UI, "response = null");
                return;
            }
            JSONObject jsonObject = response.getData();
            // only a type 1 account whose status is not 1 is rejected
            boolean isValid = true;
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("listAccount");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Gson gson = new Gson();
                        WalletAccount walletAccount = gson.fromJson(jsonArray.getString(i), WalletAccount.class);
                        // Only the first account of type 1 decides. Any later accounts are not
                        // checked.
                        if (walletAccount.getAccountType() == 1) {
                            isValid = walletAccount.getStatus() == 1;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {

            }

            if (!isValid) {
                textWarning.setVisibility(View.VISIBLE);
                textWarning.setText("Số điện thoại này chưa được kích hoạt tài khoản ví VNPT Pay.");
                buttonTransfer.setButtonState(false, false);
                return;
            }

            // The name comes from the response data and is empty when absent.
            String contactName = response.getData().optString("name");
            // The number comes from the input field rather than the response, which works because
            // every entry point sets the field before calling checkPhone.
            String contactNumber = inputPhone.getText().trim().replaceAll(" ", "");
            UIV3Contacts contacts = new UIV3Contacts(null, contactName, contactNumber);
            addRecent(contacts);

            Intent intent = new Intent();
            // The caller gets the chosen recipient as JSON under this key, along with RESULT_OK.
            intent.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contacts));
            setResult(Activity.RESULT_OK, intent);
            finish();

        } catch (Exception e) {
            // Any exception while handling the reply is passed on as INVALID_RESPONSE with a null
            // response, so onError only closes the dialog.
            onError(requestId, BaseController.Error.INVALID_RESPONSE, null);
        }
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        showProgressDialog(false);
        // Without a response, the only effect is that the dialog closes: no warning is shown and
        // the button keeps its state.
        if (response != null) {
            PLog.d(TAG, PLog.LogCategory.UI, "errorCode = " + response.getErrorCode());
            // Code "03" means the number has no wallet. Codes "12", "725" and "726" show the same
            // not-activated message as the status check in onComplete.
            if (response.getErrorCode().equals("03")) {
                textWarning.setVisibility(View.VISIBLE);
                textWarning.setText("Số điện thoại này chưa đăng ký ví VNPT Pay");
            } else if (response.getErrorCode().equalsIgnoreCase("12") || response.getErrorCode().equalsIgnoreCase("725")
                    || response.getErrorCode().equalsIgnoreCase("726")) {
                textWarning.setVisibility(View.VISIBLE);
                textWarning.setText("Số điện thoại này chưa được kích hoạt tài khoản ví VNPT Pay.");
            } else {
                // The message is chosen in this order: the mapped text in ERRORS_WALLET, then the
                // server's description, then the generic system error string.
                String message = TextUtils.isEmpty(Constants.ERRORS_WALLET.get(response.getErrorCode())) ? response.getErrorDescription() : Constants.ERRORS_WALLET.get(response.getErrorCode());
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.text_alert_system_error);
                }
                textWarning.setVisibility(View.VISIBLE);
                textWarning.setText(message);
            }
            // Every error that carries a response disables the button until the number is edited
            // again.
            buttonTransfer.setButtonState(false, false);
        }
    }

    /**
     * Runs on the background thread of ChoseContactTask. It reads every phone row sorted by
     * display name and keeps only numbers that normalize to 10 digits with a non-empty result from
     * Util.buildMobileOperator.
     */
    private ArrayList<UIV3Contacts> getContactList() {
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null,
                null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        ArrayList<UIV3Contacts> contactsArrayList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                String phones = "";
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Removing whitespace and dashes here turns "+84 912-345-678" into
                    // "+84912345678".
                    phoneNo = phoneNo.replaceAll("\\s", "");
                    phoneNo = phoneNo.replaceAll("-", "");

                    String originCountryCode = "84", destCountryCode = "0";
                    // A leading "84" or "+84" becomes "0", so "84912345678" and "+84912345678"
                    // both become "0912345678". A number starting with "+" does not match the
                    // first test and falls through to the second.
                    if (phoneNo.indexOf(originCountryCode) == 0) {
                        phoneNo = phoneNo.replaceFirst(originCountryCode, destCountryCode);
                    } else if (phoneNo.indexOf("+" + originCountryCode) == 0) {
                        phoneNo = phoneNo.replaceFirst("\\+" + originCountryCode, destCountryCode);
                    }

                    // The same 10-digit length rule gates the manual entry button.
                    if (phoneNo.length() == 10 && !"".equalsIgnoreCase(Util.buildMobileOperator(phoneNo))) {
                        UIV3Contacts contactsModel = new UIV3Contacts("", name, phoneNo);
                        phones += cursor.isLast() ? phoneNo : phoneNo + ",";
                        contactsArrayList.add(contactsModel);
                        Log.d("name>>", name + "  " + phoneNo);
                    }
                }
            }

            // The cursor is closed after the loop, whether or not any rows were read.
            cursor.close();
        }


        return contactsArrayList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // grantResults is empty when the request is interrupted, which is treated as a
                // denial. On denial no adapter is built, so contactFilter does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new ChoseContackTask().execute();
                } else {
                    Toast.makeText(ActivityMoneyTransferChoseContacts.this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Shows the loading dialog, reads contacts off the main thread, then builds and attaches the
     * contact adapter on the main thread.
     */
    class ChoseContackTask extends AsyncTask<Void, Void, ArrayList<UIV3Contacts>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading.show();
        }

        @Override
        protected ArrayList<UIV3Contacts> doInBackground(Void... values) {
            return getContactList();
        }

        @Override
        protected void onPostExecute(ArrayList<UIV3Contacts> dataList) {
            // A fresh list replaces the field, so the adapter owns a list that only this task
            // fills.
            contactsArrayList = new ArrayList<>();
            contactsArrayList.addAll(dataList);
            contactAdapter = new AdapterChoseContacts(ActivityMoneyTransferChoseContacts.this, contactsArrayList, contactClick, new AdapterChoseContacts.OnDataChange() {
                @Override
                public void onData(int size) {
                    if (size > 0) {
                        textSearchWarning.setVisibility(View.GONE);
                        listContacts.setVisibility(View.VISIBLE);
                    } else {
                        textSearchWarning.setVisibility(View.VISIBLE);
                        listContacts.setVisibility(View.GONE);
                    }
                }
            });
            // Stable ids must be set before the adapter is attached to the RecyclerView.
            contactAdapter.setHasStableIds(true);
            listContacts.setAdapter(contactAdapter);

            loading.hide();
        }
    }


    public void contactFilter(String key) {
        // the adapter only exists once the contacts have been loaded
        if (contactAdapter == null) {
            return;
        }
        // Filtering goes through the adapter's filter, and results are shown by the OnDataChange
        // callback set in ChoseContactTask.
        contactAdapter.getFilter().filter(key);
    }
}
