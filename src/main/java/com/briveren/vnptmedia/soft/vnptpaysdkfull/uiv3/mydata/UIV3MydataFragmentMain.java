/*
 * Lets the user choose a mobile data package from a grid and enter a 10-digit subscriber number,
 * either typed or taken from the contacts picker, then opens the payment-method screen. Tapping a
 * grid cell sets iSum to that package's discount value. Every phone edit or cell choice reruns
 * setButtonContinue, which enables or disables the continue button. Pressing continue checks the
 * number again, stores the service/number pair in SQLite through InsertSqliteTask, and starts
 * ActivityPaymentMethodSelection with the number, supplier and amount as extras. The contact
 * picker uses request code 1, and onActivityResult sends that code to contactPicked, which fills
 * the phone box.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridItemDataView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewDataAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.HashMap;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MydataFragmentMain extends Fragment {

    private static final String TAG = "UIV3MydataFragmentMain";

    private View view;
    private ImageView ivContact;  //select from contact
    private GuideFragment mGuideFragment;

    // UI
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView uiv3TextView; //text hướng dẫn

    private LinearLayout lnCardSupplier; //select supplier container
    private TextView alertTitle;  //invalid phone number warning
    private TextView tvWarningMobilePhone;  //warning message
    private UIV3EditTextBox mReceivePhone; //receive phone text
    private UIV3Button mContinue; //continue

    //INIT
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";

    //grid
    private GridView gridView;
    /**
     * Position of the selected grid cell. It starts at 0 to match the first package that
     * onCreateView preselects through iSum, and the click handler uses it to find and unhighlight
     * the previous cell.
     */
    private int nPrevSelGridItem = 0;  //mac dinh chon thang dau tien

    private int iCount = 0;  //so luong

    /**
     * Amount of the selected package, taken from getDiscountValue of the chosen CARDS_DATA entry.
     * While it is zero or less, the continue button stays disabled and its click does nothing.
     */
    private int iSum = 0; //tong tien
    private int iPrice = 0;
    /**
     * Filled by checkInputRechargeCard from the number's operator, together with supplierValue
     * below, and sent to the payment screen as extras.
     */
    private String supplierName = "";  //NCC
    private String supplierValue = "";  //ncc

    //Task
    private InsertSqliteTask mInsertSqliteTask = null;
    final DecimalFormat nft = new DecimalFormat("###,###");

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());


    /**
     * Runs at most one InsertSqliteTask at a time, because a call made while mInsertSqliteTask is
     * still set returns without inserting. The field is cleared in onPostExecute or onCancelled.
     * execute().get() waits for doInBackground to finish before returning, and any exception from
     * that wait is only logged.
     */
    private void attemptInsertSql(String service, String customerid, String type) {

        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(service, customerid, type);
        try {
            mInsertSqliteTask.execute().get();
        } catch (Exception e) {
            Log.e("==exception", "insertSqlLite==" + e.getMessage());
        }
    }

    /**
     * Final check before payment. Spaces are removed first, so "091 234 5678" becomes
     * "0912345678". Only an empty number or one shorter than 10 characters is rejected here, with
     * an error dialog and focus on the phone box. The exact-length and operator checks live in
     * setButtonContinue, which controls the button that calls this.
     */
    private void checkInputRechargeCard(int iSum) {

        String receivePhone1 = mReceivePhone.getText().trim();
        String receivePhone = receivePhone1.replaceAll(" ", "");

        String message = "";
        View focusView = null;
        boolean cancel = false;

        //====detect ncc
        String errorSupplier = Util.buildMobileOperator(receivePhone);

        // Only operator code "GPC" maps to supplier value "VP" and name "Vinaphone"; any other
        // result sends empty supplier extras.
        if (errorSupplier.equalsIgnoreCase("GPC")) {
            supplierValue = "VP";
            supplierName = "Vinaphone";
        } else {
            supplierValue = "";
            supplierName = "";
        }
        //==============================

        if (TextUtils.isEmpty(receivePhone)) {
            message = "Bạn vui lòng nhập số thuê bao";
            cancel = true;
            focusView = mReceivePhone;
        } else if (receivePhone.length() < 10) {
            message = "Thuê bao của bạn không đủ điều kiện mua gói data.";
            cancel = true;
            focusView = mReceivePhone;
        }

        if (cancel) {
            focusView.requestFocus();
            // The dialog's button closure is empty, so tapping it just dismisses the dialog.
            new AwesomeErrorDialog(getContext())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(message)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();
        } else {
            //hide keyboard
            if (getView() != null) {
                // The keyboard is hidden only when the fragment currently has a view, since
                // getView can return null.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }

            //INSERT SQLITE
            attemptInsertSql("VNPT", receivePhone, "11");

            // The number is first recorded under service "VNPT" with type "11", and the task skips
            // the insert if that pair is already stored. serviceType "44" and paymentType "MYDATA"
            // tag the purchase for the payment screen, and sumAmount carries iSum as an int.
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            intent.putExtra("serviceType", "44");
            intent.putExtra("paymentType", "MYDATA");
            intent.putExtra("receivePhone", receivePhone);
            intent.putExtra("supplierValue", supplierValue);
            intent.putExtra("supplierName", supplierName);
            intent.putExtra("sumAmount", iSum);
            startActivity(intent);
        }
    }

    /**
     * Reads the row the contact picker returned and puts its number into the phone box. The first
     * query over all contacts only decides whether to go on: when it has no rows, the cursor is
     * closed and nothing is filled. The picked row is then read through the Uri in the result
     * Intent. A null Intent does nothing, and only IndexOutOfBoundsException is caught.
     */
    private void contactPicked(Intent data) {

        if (data != null) {
            Uri uri;
            Cursor cursor1, cursor2;

            try {

                uri = data.getData();
                ContentResolver cr = getActivity().getContentResolver();
                cursor1 = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

                if (cursor1 != null && cursor1.getCount() > 0) {
                    cursor1.moveToFirst();

                    for (String str : cursor1.getColumnNames()) {

                    }
                }
                if (cursor1.getCount() > 0) {
                    cursor1.close();

                    // Reuses cursor1 for the picked row. The picker was opened on the phone data
                    // table, so "data1" holds the phone number and "contact_id" links to the
                    // owning contact.
                    cursor1 = getActivity().getContentResolver().query(uri, null, null, null, null);

                    if (cursor1 != null && cursor1.getCount() > 0) {
                        cursor1.moveToFirst();

                        for (String str : cursor1.getColumnNames()) {

                        }
                    }
                    cursor1.moveToFirst();
                    String id_cl = cursor1.getString(cursor1.getColumnIndex("_id"));
                    String id_dp = cursor1.getString(cursor1.getColumnIndex("contact_id"));
                    String dp_nm = cursor1.getString(cursor1.getColumnIndex("display_name"));
                    String phone_number = cursor1.getString(cursor1.getColumnIndex("data1"));
                    cursor1.close();

                    //get email
                    cursor2 = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id_dp}, null);

                    // Reads email rows for the same contact id, and the cursor is closed whether
                    // or not it has rows.
                    if (cursor2 != null && cursor2.getCount() > 0) {
                        cursor2.moveToFirst();

                        for (String str : cursor2.getColumnNames()) {
                            cursor2.getString(cursor2.getColumnIndex("data1"));
                        }
                    }
                    if (cursor2 != null) cursor2.close();

                    //END -get email


                    //get phone
                    if (phone_number != null) {
                        // Normalises the number by stripping spaces, plus signs, dashes and
                        // hashes, then replaces a leading 84 with 0. For example, "+84
                        // 912-345-678" becomes "84912345678" and then "0912345678". Setting the
                        // content afterwards fires the phone text watcher, which updates the
                        // warning and the button.
                        phone_number = phone_number.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("#", "");
                        if (phone_number.startsWith("84")) {
                            phone_number = "0" + phone_number.substring(2); //number
                        }
                    }
                    //lấy phone number nhét vào đây
                    mReceivePhone.setContent(phone_number);
                } else {
                    cursor1.close();
                }

            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Opens the system picker on phone-number rows. Request code 1 is the code onActivityResult
     * matches to call contactPicked.
     */
    private void selectSingleContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    /**
     * Enables continue only when all of these hold for the space-free number: it is non-empty, it
     * is exactly 10 characters, Util.buildMobileOperator returns a non-empty operator for it, and
     * iSum is above zero. For example, "0912 345 678" is tested as "0912345678". Exceptions from
     * setButtonState are printed and ignored.
     */
    private void setButtonContinue() {
        Log.e("TIENDD", "====SUMCARD " + iSum);
        if (TextUtils.isEmpty(mReceivePhone.getText().trim().replaceAll(" ", ""))
                || mReceivePhone.getText().trim().replaceAll(" ", "").length() != 10
                || Util.buildMobileOperator(mReceivePhone.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")
                || iSum <= 0) {
            try {
                mContinue.setButtonState(false, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                mContinue.setButtonState(true, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //sqlite
    public long addCustomerService(String _service, String _customerid, String _type) {
        // Inserts through CustomerWrapper with an empty fourth argument and returns the wrapper's
        // result, which the task passes on as its own result.
        CustomerWrapper customerWrapper = new CustomerWrapper(getActivity());
        long result;
        result = customerWrapper.addCustomerService(_service, _customerid, _type, "");
        Log.e("tiendd", "===========: " + result);
        return result;
    }

    /**
     * The task treats a non-null return from this lookup as "pair already stored".
     */
    public CustomerService getByServiceCustomerId(String service, String customerid) {
        CustomerWrapper customerWrapper = new CustomerWrapper(getActivity());
        CustomerService customer = customerWrapper.getByServiceCustomerId(service, customerid);
        Log.e("tiendd", "===========: " + customer);
        return customer;
    }

    /**
     * Background insert for attemptInsertSql. Its three values come from the constructor, so
     * execute is called with no parameters.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService, mCustomerid, mType;

        InsertSqliteTask(String service, String customerid, String type) {
            mService = service;
            mCustomerid = customerid;
            mType = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Long doInBackground(String... params) {
            // The result is 0 when the pair already exists, the addCustomerService result when a
            // row was inserted, and -1 when either call throws.
            long existedByServiceCustomerId;
            try {
                existedByServiceCustomerId = -1;
                CustomerService customerService = getByServiceCustomerId(mService, mCustomerid);
                if (customerService != null) {
                    existedByServiceCustomerId = 0;
                } else {
                    existedByServiceCustomerId = addCustomerService(mService, mCustomerid, mType);
                }

            } catch (Exception e) {
                existedByServiceCustomerId = -1;
            }

            long result = existedByServiceCustomerId;
            Log.e("------OUTresult", "" + result);
            return result;

        }

        @Override
        protected void onCancelled() {
            // Clearing the field lets the next attemptInsertSql start a new task.
            mInsertSqliteTask = null;
        }

        @Override
        protected void onPostExecute(final Long result) {
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", "" + result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Copies account data from the session into fields before the view is built.
        super.onCreate(savedInstanceState);
        //get Info account
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so wiring happens only on the first call. Later
        // calls return the same view with its listeners and selection state intact.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.uiv3_mydata_fragment_main, container, false);

            //================create view here================
            //navigation bar
            uiv3NavigationBar = view.findViewById(R.id.navigation);

            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            //tieu de bar
            uiv3NavigationBar.setTittle("Mua Gói 3G/4G");

            //textview policy
            uiv3TextView = view.findViewById(R.id.text_policy);

            //set spannablestring
            setTextPolicyClick();

            //1: layout choose supplier
            lnCardSupplier = view.findViewById(R.id.lnCardSupplier);

            //2: canh bao so thue bao sai
            alertTitle = view.findViewById(R.id.alertTitle);

            //3 warning message
            tvWarningMobilePhone = view.findViewById(R.id.tvWarningMobilePhone);

            //PHNE INPUT
            mReceivePhone = view.findViewById(R.id.tvReceivePhone);
            // Caps input at 12 characters, although setButtonContinue accepts only exactly 10 once
            // spaces are removed.
            mReceivePhone.setFilters(12);  //12 so toi da
            mReceivePhone.setInputType(InputType.TYPE_CLASS_PHONE);
            mReceivePhone.setTextTittle(getString(R.string.text_account));
            mReceivePhone.setHint("Nhập " + getString(R.string.text_account).toLowerCase());

            ivContact = view.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picker only when both account and contact permissions are held.
                    // Otherwise it requests them with code 200, and the picker does not open on
                    // that same tap.
                    if (Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        selectSingleContact();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS},
                                200);
                    }
                }
            });

            //contuibue button
            mContinue = view.findViewById(R.id.continue_button);
            // The button starts disabled until setButtonContinue below works out its state.
            mContinue.setButtonState(false, false);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the amount again here, even though the button state already depends
                    // on iSum.
                    if (iSum > 0) {
                        checkInputRechargeCard(iSum);
                    }
                }
            });

            //3=================GRID
            HashMap<String, String> hmap = new HashMap<String, String>();
            gridView = view.findViewById(R.id.grid);
            ///====mac dinh chon goi dau tien khi moi vao
            iSum = Constants.CARDS_DATA.get(0).getDiscountValue();
            // iSum was just set to the first package's amount to match nPrevSelGridItem 0, so the
            // button can enable as soon as a valid number is typed.
            setButtonContinue(); //ve sencond time
            mReceivePhone.addTextChangedListenerForPhoneNumber(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Hides both warnings when the box is empty after spaces are removed.
                    // Otherwise it shows the invalid-number warning when the operator lookup is
                    // empty or the length is not exactly 10. Exceptions here are swallowed, but
                    // the button state is still recomputed afterwards.
                    try {
                        if (s.toString().trim().replaceAll(" ", "").equals("")) {

                            tvWarningMobilePhone.setVisibility(View.GONE);
                            alertTitle.setVisibility(View.GONE);
                        } else {
                            if (Util.buildMobileOperator(mReceivePhone.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("") ||
                                    s.toString().trim().replaceAll(" ", "").length() != 10) {
                                alertTitle.setVisibility(View.VISIBLE); //sai`
                                alertTitle.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                            } else {
                                alertTitle.setVisibility(View.GONE);  //dug
                            }
                        }
                    } catch (Exception e) {

                    }

                    setButtonContinue();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            final GridViewDataAdapter adapter = new GridViewDataAdapter(Constants.CARDS_DATA, (HashMap) hmap, getActivity());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                    // Hides the keyboard, then moves the highlight from the previous cell to the
                    // tapped one. A cell whose value is a key in hmap, the map handed to the
                    // adapter, is ignored.
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    try {

                        if (!hmap.containsKey(Constants.CARDS_DATA.get(position).getValue())) {

                            if (nPrevSelGridItem != -1) {
                                // getChildAt counts only visible children, so the adapter position
                                // is offset by the first visible position. For example, previous
                                // position 6 with first visible 4 gives child 2. If the previous
                                // cell has scrolled out of view, this yields null and the cell is
                                // not redrawn, but its selected-list entry is still removed.
                                GridItemDataView prevItem = (GridItemDataView) gridView.getChildAt(nPrevSelGridItem - gridView.getFirstVisiblePosition());
                                if (prevItem != null) {
                                    prevItem.display(false, false);
                                }
                                // Expects the adapter's selected list to hold the previous
                                // selection as its first entry; that entry is removed here and the
                                // new position is added below.
                                adapter.getSelectedPositions().remove(adapter.getSelectedPositions().get(0));  //bo chon thang truoc
                            }

                            nPrevSelGridItem = position;

                            if (nPrevSelGridItem == position) {

                                GridItemDataView item = (GridItemDataView) view;
                                item.display(true, false);  //thang tren
                                // Takes the amount from the tapped package, re-checks the button,
                                // and records the position as selected before the grid redraws.
                                iSum = Constants.CARDS_DATA.get(position).getDiscountValue();
                                setButtonContinue(); //ve always
                                adapter.getSelectedPositions().add(position);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    } catch (Exception ex) {
                        Log.e(TAG, "ex==" + ex.getMessage());
                    }

                }
            });
            // Scrolls the grid to position 4.
            gridView.setSelection(4);
        }

        return view;
    }

    /**
     * Makes the agreement sentence tappable from character index 20 to its end, the part starting
     * at "điều khoản". A tap hides the keyboard and shows GuideFragment as a dialog with service
     * "MYDATA". updateDrawState turns the underline off, and the tap highlight is transparent.
     */
    public void setTextPolicyClick() {
        //read more click here ( span text)
        String readMostKey = "Xác nhận đồng ý với điều khoản sử dụng dịch vụ MyData";
        SpannableString spannableString = new SpannableString(readMostKey);

        ClickableSpan clickableSpannabe = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                mGuideFragment = new GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("service", "MYDATA");
                mGuideFragment.setArguments(bundle);
                mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpannabe, 20, readMostKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        uiv3TextView.setText(spannableString);
        uiv3TextView.setMovementMethod(LinkMovementMethod.getInstance());
        uiv3TextView.setHighlightColor(Color.TRANSPARENT); // set clicked state color to transparent
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View view, int i, long l) {

        }
    };

    //events
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply with request code 1 is handled. Any other result code is logged
        // as a failed pick, and other request codes are ignored.
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {

            switch (reqCode) {
                case 1: {

                    contactPicked(data);

                }
                break;
            }

        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }
}
