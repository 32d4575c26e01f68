/*
 * Lets a user register automatic top-up for a 10-character receiving phone number, paid from the
 * logged-in wallet. Each edit of the receiving number re-runs validation. Once the number has 10
 * characters, a background CheckSubTypeTask asks AutoPayService for the subscriber type, stores it
 * in subType, and shows or hides the top-up option group. The number can be typed, passed in
 * arguments, or picked from contacts through onActivityResult. The grid sets the amount in
 * valueTopup and two option buttons shape the package list; transfer() checks both and hands
 * amount, number and package list to AutoPayRegisterFragmentV2.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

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
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.rey.material.widget.LinearLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridItemView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewAutoPayAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AutoPayAddWalletTypeFragmentV2 extends Fragment {
    /**
     * Log tag used by the grid click handler when a selection step throws.
     */
    private static final String TAG = AutoPayAddWalletTypeFragmentV2.class.getCanonicalName();

    /**
     * Host activity set in onAttach; dialogs, the content resolver and back navigation all use it,
     * so it must be set before onCreateView runs.
     */
    public Activity activity;

    /**
     * Wallet owner's phone, read from the session in onCreate and shown in tvWalletPhone.
     */
    private String phone = "";
    /**
     * Receiving number taken from the "receivePhone" argument; stays empty when none is passed.
     */
    private String receivePhone="";
    /**
     * Wallet id read from the session in onCreate.
     */
    private int walletId = 0;


    /**
     * Subtype lookup in flight; set in checkSubType and cleared to null when the task finishes or
     * is cancelled.
     */
    private CheckSubTypeTask mCheckSubTypeTask;
    /**
     * Package returned under request code 1; null when nothing valid came back.
     */
    private ApPackage mApPackage = null;

    private SessionManager mSessionManager = SessionManager.getInstance(activity);

    private GridView gridView;

    /**
     * Index of the grid cell currently drawn as selected; it is passed to getChildAt, so it counts
     * child views of the grid. It starts at 4.
     */
    private int nPrevSelGridItem = 4;

    /**
     * Top-up amounts shown in the grid; grid positions index straight into this list.
     */
    private List<CardValue> cardValueList = CardsValue.getValuesAutoPay();
    private Button mContinueButton;
    private TextView tvPackageName;
    private AutoCompleteTextView tvWalletPhone;
    private AutoCompleteTextView tvReceivePhone;
    private ImageView ivContact;
    private RadioButton rbTopup5k;
    private RadioButton rbTopupGoldenDate;
    /**
     * Both top-up options start selected and are flipped by their own click handlers, not by a
     * radio group, so both can be on at once.
     */
    private boolean isChecked5k = true;
    private boolean isGoldenDate = true;
    /**
     * Comma-separated package codes built in transfer() from subType and the two option flags.
     */
    private String listPackage = "";
    private TextView alertTitle;
    /**
     * Subscriber type from the last successful lookup. "0" or "1" lets transfer() continue, "-1"
     * means no 10-character number has been checked, and any other value is rejected in
     * transfer().
     */
    private String subType = "-1";
    private LinearLayout lnTopupAutoPay;
    /**
     * Amount sent as "amount"; defaults to grid item 1 in onCreateView and changes on each new
     * grid selection.
     */
    private int valueTopup = 0;
    private TextView mAgreementTextview;

    /**
     * Looks up the receiving number's subscriber type off the UI thread, with a progress dialog
     * shown from onPreExecute until the result or a cancel arrives.
     */
    public class CheckSubTypeTask extends AsyncTask<String, String, CheckSubTypeResponse> {
        private AwesomeProgressDialog mDialog;
        private String mPhoneNumber;

        /**
         * The dialog is built on the host activity, so the task must be created after onAttach.
         */
        CheckSubTypeTask(String phoneNumber) {
            mDialog = new AwesomeProgressDialog(activity);
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected CheckSubTypeResponse doInBackground(String... voids) {
            AutoPayService autoPayService = new AutoPayService();
            // Blocking service call, run on the background thread; the raw string is parsed below.
            String response = autoPayService.checkSubType(mPhoneNumber);

            // parsing response result
            CheckSubTypeResponse result;
            // Any parse failure is logged and becomes a null result, which onPostExecute reports
            // with the generic busy dialog.
            try {
                result = new Gson().fromJson(response, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(final CheckSubTypeResponse response) {
            // Clearing the field first marks the lookup as finished before any dialog is shown.
            mCheckSubTypeTask = null;
            mDialog.hide();


            // A null response, or one without an error code, falls through to the generic busy
            // message at the end.
            if (response != null && response.getErrorCode() != null) {

                // Only the "00" success code overwrites subType. Only "0" and "1" change the
                // visibility of the top-up options. A success with another subtype still stores
                // the value, so transfer() later rejects it.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData() != null && response.getData().getSubType() != null) {
                        subType = response.getData().getSubType();
                        if ("0".equalsIgnoreCase(response.getData().getSubType())) {
                            lnTopupAutoPay.setVisibility(View.VISIBLE);
                        } else if ("1".equalsIgnoreCase(response.getData().getSubType())) {
                            lnTopupAutoPay.setVisibility(View.GONE);
                        }
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        ||response.getErrorCode().equalsIgnoreCase("111")
                        ||response.getErrorCode().equalsIgnoreCase("102")
                        ||response.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes end the session: the login flag is cleared, and the dialog
                    // button opens ActivityHome with the "sessionTimeOut" extra set to true.
                    SessionManager.getInstance(activity).setLogin(false);
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent= new Intent(getActivity(),ActivityHome.class);
                                    intent.putExtra("sessionTimeOut",true);
                                    getActivity().startActivity(intent);
                                }
                            })
                            .show();
                } else  new AwesomeErrorDialog(activity)
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            // For error codes not listed above, the server's description is shown,
                            // or a fixed busy message when it has none. Dismissing takes no
                            // action, so the user stays on the form.
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            } else {
                // Reached when the body could not be fetched or parsed, or carried no error code.
                new AwesomeErrorDialog(activity)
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

        @Override
        protected void onCancelled() {
            // Cancelling also clears the task reference and hides the progress dialog, matching
            // the normal completion path.
            mCheckSubTypeTask = null;
            mDialog.hide();
        }

    }

    /**
     * Called from the text watcher on every edit. For example, typing the tenth digit of
     * "0912345678" starts a lookup. Deleting one digit resets subType to "-1" and hides the top-up
     * options, so the type found for the earlier number is dropped.
     */
    private void checkSubType() {
        if (tvReceivePhone.getText().toString().length() == 10) {
            mCheckSubTypeTask = new CheckSubTypeTask(tvReceivePhone.getText().toString());
            mCheckSubTypeTask.execute();
        } else {
            subType = "-1";
            lnTopupAutoPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 2 comes from selectSingleContact and is handled whatever the result code,
        // since contactPicked itself skips a null Intent. Request code 1 brings back a package and
        // needs RESULT_OK. Any other code returns before the button is restyled.
        switch (reqCode) {
            // Get phone number from contact
            case (2):
                contactPicked(data);
                break;

            // Get package selected
            case 1:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                ApPackage apPackage = null;
                // A missing bundle or an extra of another type is caught here and leaves apPackage
                // null, which resets the label below.
                try {
                    Bundle bundle = data.getExtras();
                    apPackage = (ApPackage) bundle.getSerializable("apPackage");
                } catch (Exception e) {
                }

                if (apPackage != null) {
                    mApPackage = new ApPackage();
                    tvPackageName.setText(apPackage.getName());
                    mApPackage = apPackage;
                } else {
                    tvPackageName.setText("Chọn gói cước");
                    mApPackage = null;
                }
                break;

            default:
                return;
        }
        // Runs after either handled code so the button style matches the current receiving number.
        setButtonContinue();
    }

    /**
     * Reads the phone number of the picked row in three steps. A first query over all contacts
     * only checks that the address book is not empty. The returned Uri is then queried for the
     * contact id and number. Finally, email rows for that contact id are queried and closed.
     */
    private void contactPicked(Intent data) {
        if (data != null) {
            try {
                Uri result = data.getData();
                ContentResolver cr = activity.getContentResolver();
                // Only the row count of this query is used below; the cursor is closed before the
                // picked Uri is read.
                Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    for (String s : cursor.getColumnNames()) {
                    }
                }

                String phoneNoFromDB = ""; // Phone Book Display Phone Number.
                boolean hasContacts = cursor.getCount() > 0;
                cursor.close();
                if (hasContacts) {
                    cursor = activity.getContentResolver().query(result, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        for (String s : cursor.getColumnNames()) {
                        }
                    }
                    cursor.moveToFirst();

                    // Column lookups use the CommonDataKinds.Phone names, matching the phone Uri
                    // that selectSingleContact gives the picker.
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    String contactIdFromDB = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phoneNoFromDB = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    cursor.close();

                    // Queries email rows for the contact id read above; the cursor is closed
                    // whether or not rows were found.
                    Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactIdFromDB}, null);
                    if (emailCursor != null && emailCursor.getCount() > 0) {
                        emailCursor.moveToFirst();
                        for (String s : emailCursor.getColumnNames()) {
                            emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        }
                    }
                    if (emailCursor != null) {
                        emailCursor.close();
                    }

                    // Normalize the number to the local 0-prefixed form
                    if (phoneNoFromDB != null) {
                        // Example: "+84 912-345-678" loses spaces, plus signs, dashes and hashes
                        // to become "84912345678". The leading "84" is then replaced by "0",
                        // giving "0912345678", the 10-character form checkSubType and transfer()
                        // expect.
                        phoneNoFromDB = phoneNoFromDB.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("#", "");
                        if (phoneNoFromDB.startsWith("84")) {
                            phoneNoFromDB = "0" + phoneNoFromDB.substring(2);
                        }
                    }

                    // Setting the text fires the receiving-number watcher, which starts the
                    // subtype lookup and restyles the button.
                    tvReceivePhone.setText(phoneNoFromDB);
                }

            } catch (IndexOutOfBoundsException e) {
                // Only IndexOutOfBoundsException is caught here; when it occurs the number field
                // keeps its earlier text.
                e.printStackTrace();
            }


        }
    }

    /**
     * Opens the system picker limited to phone-number rows; its result arrives in onActivityResult
     * under request code 2.
     */
    private void selectSingleContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 2);

    }

    /**
     * Keeps the host activity for later use by dialogs, the content resolver and back navigation.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    /**
     * Reads the wallet phone and id from the session before the view is built, so onCreateView can
     * show the phone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = mSessionManager.getPhoneNumber();
        walletId = mSessionManager.getWalletId();
    }

    /**
     * Builds the form and wires its listeners. The continue button and top-up group are looked up
     * before the watcher is added and before any text is set, because setting text runs
     * checkSubType and setButtonContinue at once and both touch those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(activity).inflate(R.layout.auto_pay_add_wallet_type_fragment, container, false);
        ImageView back = (ImageView) view.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        alertTitle = (TextView) view.findViewById(R.id.alertTitle);
        // Change package charge
        tvPackageName = (TextView) view.findViewById(R.id.tvPackageName);


        // Continue button

        mContinueButton = (Button) view.findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });

        lnTopupAutoPay = (LinearLayout) view.findViewById(R.id.lnTopupAutoPay);

        rbTopupGoldenDate = (RadioButton) view.findViewById(R.id.rbTopupGoldenDate);
        rbTopupGoldenDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        rbTopup5k = (RadioButton) view.findViewById(R.id.rbTopup5k);
        rbTopup5k.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        rbTopup5k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the flag and forces the button to match. The option therefore
                // toggles like a checkbox instead of staying checked as a radio button normally
                // would.
                isChecked5k = isChecked5k ? false : true;
                rbTopup5k.setChecked(isChecked5k);
            }
        });

        rbTopupGoldenDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the other option; transfer() reads both flags.
                isGoldenDate = isGoldenDate ? false : true;
                rbTopupGoldenDate.setChecked(isGoldenDate);
            }
        });

        tvWalletPhone = (AutoCompleteTextView) view.findViewById(R.id.tvWalletPhone);
        tvReceivePhone = (AutoCompleteTextView) view.findViewById(R.id.tvReceivePhone);
        tvReceivePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubType();
                setButtonContinue();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A receiving number passed in arguments is shown and the field is made non-clickable;
        // otherwise the field starts empty and clickable.
        if (getArguments() != null && getArguments().getString("receivePhone") != null) {
            receivePhone = getArguments().getString("receivePhone");
            tvReceivePhone.setClickable(false);
        } else {
            tvReceivePhone.setClickable(true);
        }
        // This setText fires the watcher, so a passed-in 10-character number triggers the subtype
        // lookup right away.
        tvReceivePhone.setText(receivePhone);
        if (phone != null) {
            tvWalletPhone.setText(phone);
        } else {
            tvWalletPhone.setText("");
        }
        ivContact = (ImageView) view.findViewById(R.id.ivContact);
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when both contact permissions are already granted.
                // Otherwise both are requested under code 200, and this click opens nothing.
                if (Utility.checkPermissions(activity, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS))
                    selectSingleContact();
                else
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.READ_CONTACTS}, 200);
            }
        });

        // Initialize data

        gridView = (GridView) view.findViewById(R.id.grid);

        // Raw map shared with the adapter. The click handler checks it for the tapped amount and
        // ignores the tap when that amount is a key.
        final HashMap selMapGridItem = new HashMap<>();

        // The adapter renders cardValueList and exposes the list of selected positions that the
        // click handler edits.
        final GridViewAutoPayAdapter gridViewAdapter = new GridViewAutoPayAdapter(cardValueList, selMapGridItem, getActivity());

        gridView.setAdapter(gridViewAdapter);

        // Sizes the grid to the height of its children.
        Utility.setGridViewHeightBasedOnChildren(gridView);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard when an amount is tapped.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                try {
                    if (!selMapGridItem.containsKey(cardValueList.get(position).getValue())) {

                        // Example: with the starting nPrevSelGridItem of 4, tapping position 2
                        // redraws child 4 as unselected and removes the first entry of the
                        // selected-positions list. It then records 2, draws the tapped cell as
                        // selected, sets valueTopup to the amount at index 2 and adds 2 to the
                        // list.
                        if (nPrevSelGridItem != -1) {
                            GridItemView itemOld = ((GridItemView) gridView.getChildAt(nPrevSelGridItem));
                            itemOld.display(false, false); // unselect

                            // Remove old item in HashMap data
                            gridViewAdapter.getSelectedPositions().remove(gridViewAdapter.getSelectedPositions().get(0));
                        }
                        nPrevSelGridItem = position;
                        if (nPrevSelGridItem == position) {

                            // Add new Item selected
                            GridItemView itemNew = ((GridItemView) view);
                            itemNew.display(true, false); // select
                            valueTopup = cardValueList.get(position).getValue();
                            setButtonContinue();

                            // Add to HashMap data
                            gridViewAdapter.getSelectedPositions().add(position);
                        }

                        gridViewAdapter.notifyDataSetChanged();

                    }
                } catch (Exception ex) {
                    // A failure at any step, such as a missing child view, is logged and ends the
                    // tap handling there.
                    Log.e(TAG, "ex==" + ex.getMessage());
                }
            }
        });
        // The default amount is grid item 1, set without any click. This needs cardValueList to
        // hold at least two values.
        gridView.setSelection(1);
        valueTopup = cardValueList.get(1).getValue();
        //tvAgreement
        mAgreementTextview = (TextView) view.findViewById(R.id.agreementTextview);
        // Android N and later pass the FROM_HTML_MODE_LEGACY flag; older versions use the
        // single-argument fromHtml. Both wrap the terms and privacy strings as links inside
        // R.string.agreement_signup, and LinkMovementMethod makes them tappable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup), "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của VNPT PAY", Html.FROM_HTML_MODE_LEGACY));
        } else {
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup), "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='fenbeno://fenbeno.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của VNPT PAY"));
        }

        // Styles the button for the starting receiving number.
        setButtonContinue();
        return view;
    }

    /**
     * Only changes the button's background: a 10-character number gets the active style, anything
     * else the disabled style. The button stays clickable, so transfer() runs its own checks.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(tvReceivePhone.getText().toString())
                && tvReceivePhone.getText().toString().length() == 10 ) {
                mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            }else {
                mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            }
    }


    /**
     * Validates the receiving number and derives listPackage from subType and the option flags. It
     * opens the registration screen only for subtype "0" or "1".
     */
    private void transfer() {


        View focusView = null;
        boolean cancel = false;
        String phoneNumber = tvReceivePhone.getText().toString();

        String msgErr = "";

        // Check for a valid receiving phone number.
        if (TextUtils.isEmpty(phoneNumber)) {
            msgErr = "Vui lòng nhập số thuê bao nhận";
            focusView = tvReceivePhone;
            cancel = true;
        } else if (phoneNumber.length() != 10) {
            focusView = tvReceivePhone;
            cancel = true;
        }

        // An empty number and a number of any length other than 10 both set cancel, focus the
        // field and show alertTitle.
        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
            if (phoneNumber.length() != 10) {
                alertTitle.setVisibility(View.VISIBLE);
            } else {
                alertTitle.setVisibility(View.GONE);
                new AwesomeErrorDialog(activity)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(msgErr)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }

        } else {
            alertTitle.setVisibility(View.GONE);
            // Example: subType "0" with only the rbTopup5k option on gives "2", both on gives
            // "2,3", and neither gives an empty list. Subtype "1" always gives "5" and ignores the
            // flags.
            if ("0".equalsIgnoreCase(subType)) {
                if (isChecked5k && isGoldenDate ) {
                    listPackage = "2,3";
                } else if (isChecked5k) {
                    listPackage = "2";
                } else if (isGoldenDate) {
                    listPackage = "3";
                } else {
                    listPackage = "";
                }
            } else if ("1".equalsIgnoreCase(subType)) {
                listPackage = "5";
            } else {
                // Any subtype other than "0" or "1", including "-1" when no lookup succeeded,
                // shows this message, and the check below skips navigation.
                new AwesomeErrorDialog(activity)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Bạn vui lòng nhập lại, tính năng Auto Pay chỉ áp dụng cho thuê bao của Vinaphone.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
            // Values go in as Serializable extras under the keys serviceId, amount, phoneNumber
            // and listPackage; amount is the boxed int valueTopup.
            if ("0".equalsIgnoreCase(subType) || "1".equalsIgnoreCase(subType)) {
                Fragment fragment = new AutoPayRegisterFragmentV2();
                Bundle bundle = new Bundle();
                bundle.putSerializable("serviceId", "33");
                bundle.putSerializable("amount", valueTopup);
                bundle.putSerializable("phoneNumber",phoneNumber);
                bundle.putSerializable("listPackage", listPackage);
                fragment.setArguments(bundle);
                // Replaces the R.id.fragment container and adds to the back stack, so back returns
                // to this form. commitAllowingStateLoss lets the commit run even after the
                // activity has saved its state, though the transaction may then be lost on
                // restore.
                getActivity()
                        .getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, fragment)
                        .commitAllowingStateLoss();
            }


        }

    }
}
