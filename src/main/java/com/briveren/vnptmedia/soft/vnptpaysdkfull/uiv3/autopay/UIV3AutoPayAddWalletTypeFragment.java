/*
 * Lets the user sign a phone number up for automatic top-up. The number can be typed, passed in as
 * the "receivePhone" argument or picked from contacts, and an amount is chosen from a grid. Each
 * edit to the number runs checkSubType, which starts CheckSubTypeTask once the number has 10
 * digits and stores the service's answer in subType. Continue stays disabled until that answer is
 * the active subtype; its tap opens a confirm sheet, and confirming while logged in sends the
 * registration through RegisterMemberListPackageTask. Both tasks report a missing reply, an ended
 * session or another error in a dialog, and the ended-session case also clears the login and
 * offers the login screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridItemView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogAutoPay;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The host Activity must attach before onCreateView runs, because the layout, the dialogs and the
 * contact queries use the activity field set in onAttach.
 */
public class UIV3AutoPayAddWalletTypeFragment extends Fragment {

    /**
     * Set in onAttach and used afterwards for inflating the layout, building dialogs and querying
     * contacts.
     */
    public Activity activity;
    private static final String TAG = UIV3AutoPayAddWalletTypeFragment.class.getName();
    /**
     * Reference to the running registration task; both of its completion callbacks set it back to
     * null.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    /**
     * Latest number check started by checkSubType; each edit that leaves 10 digits replaces it
     * with a new task, and the task's callbacks clear it.
     */
    private CheckSubTypeTask mCheckSubTypeTask;

    /**
     * The logged-in user's number, read from the session in onCreate and sent in the registration
     * request.
     */
    private String phone = "";
    /**
     * Number passed in through the "receivePhone" argument to pre-fill the input; stays empty when
     * the argument is absent.
     */
    private String receivePhone = "";
    /**
     * Wallet id from the session, sent as text in the registration request.
     */
    private int walletId = 0;
    /**
     * Package read from a request-code-1 result in onActivityResult; null when that result has no
     * readable "apPackage" extra.
     */
    private ApPackage mApPackage = null;
    private UIV3Button mContinueButton;

    /**
     * Taken from SessionManager in the constructor; onCreate reads the phone number and wallet id
     * from it.
     */
    private SessionManager mSessionManager;

    /**
     * Shown whenever the number cannot register, because it is too short or its subtype is not
     * active, and hidden once the check confirms it active.
     */
    private TextView alertTitle;
    /**
     * Amount section; visible only after the check returns the active subtype.
     */
    private LinearLayout lnTopupAutoPay;
    private ImageView ivContact;
    private ExpandableHeightGridView gridView;

    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * The number input; its text with spaces removed is the number that is checked, confirmed and
     * registered.
     */
    private UIV3EditTextBox tvReceivePhone;

    /**
     * The subtype value that CheckSubTypeTask treats as allowing registration: it reveals the
     * amount section and enables Continue.
     */
    private static final String CHECK_SUBTYPE_ACTIVE = "0";
    /**
     * The branch for this value in CheckSubTypeTask adds nothing, so it ends the same way as any
     * other non-active subtype.
     */
    private static final String CHECK_SUBTYPE_INACTIVE = "1";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public UIV3AutoPayAddWalletTypeFragment() {
        mSessionManager = SessionManager.getInstance(activity);
    }

    /**
     * Grid index whose item is shown as selected; the click handler clears the item at this index
     * before marking the tapped one. It starts at 4.
     */
    private int nPrevSelGridItem = 4;
    /**
     * Amounts shown in the grid; a tap stores the value of the item at the tapped index in
     * valueTopup.
     */
    private List<CardValue> cardValueList =  CardsValue.getValuesAutoPay();

    private boolean isChecked5k = true;
    private boolean isGoldenDate = true;

    private String listPackage = "";
    /**
     * Holds the last subtype from the check service, or "-1" when the typed number is not 10
     * digits or its check has not answered yet.
     */
    private String subType = "-1";
    /**
     * Amount sent in the registration request; set to the item at index 1 when the view is built
     * and replaced by each grid tap.
     */
    private int valueTopup = 0;

    //KIEM TRA THUE BAO DA DANG KY THANH TOAN TU DONG
    private void checkSubType(){
        // Spaces are removed before counting, so "012 345 6789" counts as 10 characters and starts
        // a check for "0123456789". subType is reset first so that Continue stays off until the
        // new answer arrives.
        if (tvReceivePhone.getText().trim().replaceAll(" ","").length() == 10) {
            subType = "-1";
            mCheckSubTypeTask = new CheckSubTypeTask(tvReceivePhone.getText().trim().replaceAll(" ", ""));
            mCheckSubTypeTask.execute();
        }else{
            // Any other length ends without a network call: the amount section hides, the alert
            // shows and Continue is disabled.
            subType = "-1";
            lnTopupAutoPay.setVisibility(View.GONE);
            alertTitle.setVisibility(View.VISIBLE);
            mContinueButton.setButtonState(false, false);
        }
    }

    /**
     * Runs the subtype check off the main thread, with a progress dialog shown from onPreExecute
     * until onPostExecute or onCancelled hides it.
     */
    public class CheckSubTypeTask extends AsyncTask<String, String, CheckSubTypeResponse> {
        /**
         * Built with the activity field, so the task has to be created after onAttach.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(activity);
        private String mPhoneNumber;

        CheckSubTypeTask(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected CheckSubTypeResponse doInBackground(String... param) {
            CheckSubTypeResponse response = null;

            // The service returns the raw reply as text, which Gson maps to CheckSubTypeResponse.
            AutoPayService testService = new AutoPayService();
            String json = testService.checkSubType(mPhoneNumber);
            try {
                // A reply Gson cannot parse is logged and leaves response null, which
                // onPostExecute reports with the busy dialog.
                response = new Gson().fromJson(json, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return response;
        }

        @Override
        protected void onCancelled() {
            mCheckSubTypeTask = null;
            // Hiding here as well keeps the progress dialog from staying on screen after a cancel.
            mDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();

        }

        @Override
        protected void onPostExecute(final CheckSubTypeResponse response) {
            // Clears the field so the fragment no longer refers to a finished task, then hides the
            // progress dialog before any result UI is shown.
            mCheckSubTypeTask = null;
            mDialog.hide();

            AwesomeErrorDialog dialog;
            Closure clickClose = null;

            // A missing reply, or a reply without an error code, gets the generic busy dialog,
            // whose button only closes it.
            if (response == null || (response.getErrorCode() == null)) {
                dialog = new AwesomeErrorDialog(activity)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!");

                clickClose = new Closure() {
                    @Override
                    public void exec() {

                    }
                };
            }
            else {
                // Code "00" is handled entirely in this branch: both of its paths return before
                // the dialog at the end, so a successful check shows no dialog.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    if (response.getData() != null) {
                        if (response.getData().getSubType() != null) {

                            // Only a reply that carries data with a subtype overwrites subType;
                            // otherwise it keeps the "-1" set in checkSubType.
                            subType = response.getData().getSubType();

                            // The active subtype reveals the amount section and enables Continue
                            // right here. setButtonContinue is not called, but its own test would
                            // agree, since subType now equals the active value.
                            if(CHECK_SUBTYPE_ACTIVE.equalsIgnoreCase(response.getData().getSubType())){
                                lnTopupAutoPay.setVisibility(View.VISIBLE);
                                mContinueButton.setButtonState(true, true);
                                alertTitle.setVisibility(View.GONE);
                                return;
                            }else if(CHECK_SUBTYPE_INACTIVE.equalsIgnoreCase(response.getData().getSubType())){

                            }
                        }
                    }

                    // Reached for "1", for any other subtype, or when data is missing:
                    // registration is blocked and the alert is shown.
                    lnTopupAutoPay.setVisibility(View.GONE);
                    mContinueButton.setButtonState(false, false);
                    alertTitle.setVisibility(View.VISIBLE);
                    return;

                }
                else {
                        String err = response.getErrorDescription();
                        // These four codes are treated as an ended session. The login flag is
                        // cleared, and the dialog's button opens the login screen through
                        // BaseActivity.showLogin with request code 100, so the host Activity must
                        // be a BaseActivity.
                        if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                            //Phai dang nhap lai
                            SessionManager.getInstance(activity).setLogin(false);
                            err = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
                            dialog = new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                    .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                    .setMessage(err);

                            clickClose = new Closure() {
                                @Override
                                public void exec() {
                                    ((BaseActivity)getActivity()).showLogin(100, false);
                                }
                            };
                        }
                        else {

                            // Any other error code shows the server's description when there is
                            // one, and the busy message otherwise.
                            dialog = new AwesomeErrorDialog(activity)
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                            clickClose = new Closure() {
                                @Override
                                public void exec() {

                                }
                            };
                        }



                }
            }
            // Every branch that reaches this line has set both dialog and clickClose, so the
            // chosen dialog is shown with its button action.
            dialog.setErrorButtonClick(clickClose).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The dialogs, the inflater and the contact queries use this stored Activity.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The values are read once here, so a later change in the session is not picked up by
        // these fields.
        phone = mSessionManager.getPhoneNumber();
        walletId = mSessionManager.getWalletId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = LayoutInflater.from(activity).inflate(R.layout.uiv3_auto_pay_add_wallet_type_fragment, container, false);

        uiv3NavigationBar = rootView.findViewById(R.id.navigation);
        // Back in the bar acts like the system back key on the host Activity.
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle("Thanh Toán Tự Động");

        // The right-hand info icon opens a notes dialog whose button only closes it.
        uiv3NavigationBar.addRightMenuButton(R.drawable.ic_wallet_information, new View.OnClickListener() {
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
                        }).show();
            }
        });

        alertTitle = rootView.findViewById(R.id.alertTitle);

        mContinueButton = rootView.findViewById(R.id.button_continue);
        // Starts disabled; it is enabled only by a check that returns the active subtype, or by
        // setButtonContinue with a 10-digit number and an active subType.
        mContinueButton.setButtonState(false, false);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm sheet shows the spaces-stripped number and the current valueTopup;
                // registration starts only from its continue callback.
                HomeBottomHelper.showAutopayDetailConfirm(getContext(),
                        "Đăng Ký Thanh Toán Tự Động ",
                        "TOPUP",
                        tvReceivePhone.getText().trim().replaceAll(" ",""),
                        valueTopup,
                        new HomeBottomHelper.ButtonClickListenner() {
                            @Override
                            public void continueClick() {

                                //手机已登录
                                if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                                    // The request is built only when the session is logged in;
                                    // otherwise confirming does nothing. A fresh random UUID gives
                                    // each request its own id, and the timestamp has its dashes,
                                    // spaces and colons removed.
                                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(""+UUID.randomUUID().toString(),
                                            DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(), phone,
                                            "2,3", ""+walletId,
                                            1, tvReceivePhone.getText().trim().replaceAll(" ",""), "APP",
                                            valueTopup,
                                            5000L,
                                            "33", "VNP", "Vinaphone");
                                    // A new task is made for each confirm, since an AsyncTask
                                    // instance can run only once.
                                    mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                    mRegisterMemberListPackageTask.execute();
                                }
                            }
                        }
                );

            }
        });

        lnTopupAutoPay = rootView.findViewById(R.id.lnTopupAutoPay);

        tvReceivePhone = rootView.findViewById(R.id.tvReceivePhone);

        //Input Phone Number
        tvReceivePhone.setFilters(12);
        // The phone input type brings up the phone keypad.
        tvReceivePhone.setInputType(InputType.TYPE_CLASS_PHONE);
        tvReceivePhone.setTextTittle(getString(R.string.text_account));
        tvReceivePhone.setHint("Nhập " + getString(R.string.text_account).toLowerCase());
        tvReceivePhone.addTextChangedListenerForPhoneNumber(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. checkSubType may start a network check. setButtonContinue
                // keeps the button disabled until that check answers with an active subtype.
                checkSubType();
                setButtonContinue();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A non-null "receivePhone" argument pre-fills the number and makes the field not
        // clickable; without it, the field stays clickable and starts empty.
        if (getArguments() != null) {
            if (getArguments().getString("receivePhone") != null) {
                receivePhone = getArguments().getString("receivePhone");
                tvReceivePhone.setClickable(false);
            } else {
                tvReceivePhone.setClickable(true);
            }
        } else {
            tvReceivePhone.setClickable(true);
        }
        tvReceivePhone.setContent(receivePhone);

        ivContact = rootView.findViewById(R.id.ivContact);
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when both the accounts and the contacts permissions are
                // held. Otherwise the code asks for both with request code 200, and this tap does
                // not open the picker.
                if (Utility.checkPermissions(activity, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                    selectSingleContact();
                } else {
                    final String[] permissions = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS};
                    ActivityCompat.requestPermissions(activity, permissions, 200);
                }
            }
        });

        gridView = (ExpandableHeightGridView) rootView.findViewById(R.id.grid);
        gridView.setExpanded(true);

        // Shared with the adapter; a tap on an item whose value is a key in this map is ignored.
        final HashMap hmap = new HashMap<>();
        final GridViewAdapter adapter = new GridViewAdapter(cardValueList, hmap, getActivity(), true, 1);
        gridView.setAdapter(adapter);

        Utility.setGridViewHeightBasedOnChildren(gridView);

        // Single-choice selection: the previous item's look and an entry in the adapter's selected
        // positions are removed before the tapped item is marked.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Select one item at a time if the item is not selected
                if (view != null) {
                    // Hides the soft keyboard left open by the number field.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                try {
                    if (!hmap.containsKey(cardValueList.get(i).getValue())) {
                            // Example: with item 1 selected, tapping item 3 clears the view at
                            // child 1, removes the first entry of the selected positions, sets the
                            // index to 3 and stores list item 3's value in valueTopup.
                            if (nPrevSelGridItem != -1) {
                            ((GridItemView) gridView.getChildAt(nPrevSelGridItem)).display(false, false);
                            adapter.getSelectedPositions().remove(adapter.getSelectedPositions().get(0));
                        }

                        nPrevSelGridItem = i;

                        if (nPrevSelGridItem == i) {
                            ((GridItemView) view).display(true, false);

                            valueTopup = cardValueList.get(nPrevSelGridItem).getValue();
                                // Re-evaluates Continue. The amount does not change the result;
                                // only the number and subType do.
                                setButtonContinue();

                            adapter.getSelectedPositions().add(i);
                        }

                        // Redraws the grid so that it reflects the updated selected positions.
                        adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception ex) {
                    // Any exception, such as a missing child view at the old index, is logged and
                    // the rest of the tap is skipped.
                    Log.e(TAG, "ex==" + ex.getMessage());
                }
            }
        });

        // Index 1 is the starting amount: the grid moves to it and valueTopup takes its value.
        // Continue is then evaluated for any pre-filled number.
        gridView.setSelection(1);
        valueTopup = cardValueList.get(1).getValue();
        setButtonContinue();

        return rootView;
    }


    /**
     * Continue is enabled only when the number, with spaces removed, is exactly 10 characters and
     * the check service confirmed it active. The chosen amount is not checked here.
     */
    private void setButtonContinue(){
        if (
                TextUtils.isEmpty(tvReceivePhone.getText().trim().replaceAll(" ","")) ||
                        tvReceivePhone.getText().trim().replaceAll(" ","").length() != 10 ||
                        !CHECK_SUBTYPE_ACTIVE.equals(subType)) {
            mContinueButton.setButtonState(false, false);
        }
        else {
            mContinueButton.setButtonState(true, true);
        }
    }

    private void selectSingleContact() {
        // Picks from phone-number rows; request code 2 routes the result to contactPicked in
        // onActivityResult.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 fills the number from a picked contact, and code 1 stores the returned package
        // only on RESULT_OK. Any other code returns without touching the button.
        switch (requestCode) {
            case 2:
                contactPicked(data);
                break;
            case 1:
                if (resultCode != Activity.RESULT_OK) return;

                ApPackage apPackage = null;
                try {
                    // A missing extras bundle, or an object of another type, lands in the empty
                    // catch and leaves apPackage null.
                    apPackage = (ApPackage) data.getExtras().getSerializable("apPackage");
                } catch (Exception e) {
                }
                if (apPackage != null) {
                    mApPackage = new ApPackage();
                    // The returned object replaces the one created on the line above, so
                    // mApPackage refers to the result's package.
                    mApPackage = apPackage;
                } else {
                    mApPackage = null;
                }
                break;
            default:
                return;
        }
        // Runs after codes 1 and 2 so that Continue matches the current number and subType.
        setButtonContinue();
    }

    private void contactPicked(Intent data) {
        // A cancelled picker delivers no Intent, so nothing changes.
        if (data == null) return;

        try {
            Uri contactData = data.getData();
            ContentResolver cr = activity.getContentResolver();
            // Queries every contact; the steps below only use it to require that the count is
            // above zero.
            Cursor contactCursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            if (contactCursor != null && contactCursor.getCount() > 0) {
                contactCursor.moveToFirst();
                for (String col : contactCursor.getColumnNames()) {
                }
            }

            if (contactCursor.getCount() > 0) {
                // The picked Uri points at one phone row, from which the ids, the name and the
                // number are read.
                Cursor someItemCursor = activity.getContentResolver().query(contactData, null, null, null, null);
                if (someItemCursor != null && someItemCursor.getCount() > 0) {
                    someItemCursor.moveToFirst();
                    for (String col : someItemCursor.getColumnNames()) {
                    }
                }

                someItemCursor.moveToFirst();
                String phoneId = someItemCursor.getString(someItemCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String contactId = someItemCursor.getString(someItemCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String display_name = someItemCursor.getString(someItemCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String phoneNumber = someItemCursor.getString(someItemCursor.getColumnIndex(ContactsContract.Contacts.Data.DATA1));
                someItemCursor.close();
                String email = null;

                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (emailCursor != null && emailCursor.getCount() > 0) {
                    emailCursor.moveToFirst();
                    for (String col : emailCursor.getColumnNames()) {
                        email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.Contacts.Data.DATA1));
                    }
                }
                if (emailCursor != null) emailCursor.close();

                // Normalises to the local form. "+84 123-456-789" loses its spaces, "+" and "-" to
                // become "84123456789", and the leading "84" turns into "0", giving "0123456789".
                if (phoneNumber != null) {
                    String phone = phoneNumber.trim().replaceAll(" ","");
                    phone = phone.replaceAll("\\+", "");
                    phone = phone.replaceAll("-", "");
                    phone = phone.replaceAll("#", "");

                    if (phone.startsWith("84")) {
                        phone = "0" + phone.substring(2);
                    }
                    phoneNumber = phone;
                }

                // If the row had no number, null is passed to setContent unchanged.
                tvReceivePhone.setContent(phoneNumber);

            }
            contactCursor.close();
        } catch(IndexOutOfBoundsException ie) {
            // Only IndexOutOfBoundsException, which includes the cursor's out-of-bounds error, is
            // caught; it is printed and the rest of the method is skipped.
            ie.printStackTrace();
        }
    }

    /**
     * Sends the registration off the main thread, with the same progress-dialog and reply handling
     * as CheckSubTypeTask.
     */
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        /**
         * Uses getActivity(), so the fragment must be attached when the task is created.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());
        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;

        RegisterMemberListPackageTask(RegisterMemberListPackageRequest registerMemberPackageRequest) {
            mRegisterMemberPackageRequest = registerMemberPackageRequest;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... param) {
            RegisterMemberPackageResponse response = null;
            AutoPayService autoPayService = new AutoPayService();
            // The V2 registration call returns raw text that Gson maps to
            // RegisterMemberPackageResponse. A parse failure is logged and yields null.
            String json = autoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);
            try {
                response = new Gson().fromJson(json, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return response;
        }

        @Override
        protected void onCancelled() {
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();

        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            // Clears the field and hides the progress dialog before a result dialog is chosen.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();

            UIV3AlertDialogOneButton dialog;
            View.OnClickListener clickClose = null;

            // A missing reply, or one without an error code, shows the busy message, and its
            // button only closes the dialog.
            if (response == null || (response.getErrorCode() == null)) {
                dialog = new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red);

                clickClose = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                };
            }
            else {
                // Success shows a green dialog whose button goes back on the host Activity and
                // leaves this screen.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    dialog = new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Đăng Ký Thành Công")
                            .setContent("Bạn đã đăng ký thanh toán tự động thành công.")
                            .setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                            ;

                    clickClose = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().onBackPressed();
                        }
                    };

                }
                else {

                    // Default message, replaced by the server's description when it has one; the
                    // ended-session branch below overrides it again.
                    String err = "Hệ thống đang bận, vui lòng thử lại!";
                    if (response.getErrorDescription() != null)
                        err = response.getErrorDescription();

                    // The same four ended-session codes as in the check task: the login flag is
                    // cleared and the button opens login with request code 100.
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") ||
                            response.getErrorCode().equalsIgnoreCase("900")) {
                        //Phai dang nhap lai
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        err = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
                        dialog = new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent(err)
                                .setButtonTitle("Đồng Ý")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                                ;

                        clickClose = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((BaseActivity)getActivity()).showLogin(100, false);
                            }
                        };
                    }
                    else {

                        dialog = new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent(err)
                                .setButtonTitle("Đồng Ý")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                                ;

                        clickClose = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        };
                    }

                }
            }
            // Every branch has assigned both dialog and clickClose before this point.
            dialog.setButtonClick(clickClose).show();
        }
    }
}
