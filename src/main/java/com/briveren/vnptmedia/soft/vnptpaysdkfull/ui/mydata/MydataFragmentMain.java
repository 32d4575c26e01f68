/*
 * Runs a screen for buying a mobile data package: the user types or picks a receiving number,
 * chooses a package from a grid built from Constants.CARDS_DATA, and continues to
 * PaymentMethodSelectionActivity. A text watcher on the phone field checks the number through
 * Util.buildMobileOperator and shows or hides the supplier panel and total, then calls
 * setButtonContinue to enable or disable the continue button. Grid clicks set iSum, which becomes
 * the sumAmount extra. On continue the number is saved to the local customer store, and on start a
 * background task reads saved numbers back to prefill the field and fill its dropdown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import android.app.Activity;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.GuideFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MydataFragmentMain extends Fragment {
    /**
     * The inflated root, kept across calls so onCreateView builds the layout and listeners only
     * once.
     */
    private View view;
    private GridView gridView;
    private LinearLayout lnCardSupplier;
    private TextView alertTitle;
    private TextView tvWarningMobilePhone;
    private AutoCompleteTextView mReceivePhone;
    private ImageView ivContact;
    private Button mContinue;
    private TextView mAgreementTextview;
    private GuideFragment mGuideFragment;

    /**
     * Copied from the session in onCreate; phone is later the fallback default number when no
     * saved number is found.
     */
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    /**
     * Position of the selected grid item. It starts at 0 to match the first package, whose price
     * seeds iSum in onCreateView.
     */
    private int nPrevSelGridItem = 0;
    private int iCount = 0;
    /**
     * Price of the selected package, read from getDiscountValue. The continue button and click
     * handler both require it to be above zero.
     */
    private int iSum = 0;
    private int iPrice = 0;
    private String supplierName = "";
    private String supplierValue = "";
    /**
     * Non-null while an insert is pending; attemptInsertSql uses this to skip a second insert, and
     * the task clears it when it finishes or is cancelled.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    /**
     * Groups thousands with the default locale's separator, so 50000 shows as "50,000đ" in an
     * English locale.
     */
    final DecimalFormat nft = new DecimalFormat("###,###");
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private static final String TAG = "MydataFragmentMain";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These getters run on each fragment creation, so a changed session is picked up the next
        // time the screen is created.
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned as is, so the listeners below are attached once and the typed
        // number and selection survive a view rebuild.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.mydata_fragment_main, container, false);
            Typeface typeRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
            ImageView backButton = view.findViewById(R.id.ivBack);
            backButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    getActivity().onBackPressed();
                }
            });

            final TextView tvSumAmount = view.findViewById(R.id.tvSumAmount);

            lnCardSupplier = view.findViewById(R.id.lnCardSupplier);

            alertTitle = view.findViewById(R.id.alertTitle);
            tvWarningMobilePhone = view.findViewById(R.id.tvWarningMobilePhone);

            mReceivePhone = view.findViewById(R.id.tvReceivePhone);
            mReceivePhone.setTypeface(typeRegular);

            ivContact = view.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both permissions are requested together with request code 200 if either is
                    // missing; otherwise the contact picker opens at once.
                    if (!Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    } else {
                        selectSingleContact();
                    }
                }

            });

            mAgreementTextview = view.findViewById(R.id.agreementTextview);

            // Android N and later take the FROM_HTML_MODE_LEGACY flag; older versions use the
            // one-argument fromHtml. Both paths build the same text, with the terms string wrapped
            // in a coloured link inside the agreement template.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup1), "<font color=#057aff><a href=''>" + getResources().getString(R.string.term_of_service_mydata)) + "</a></font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup1), "<font color=#057aff><a href=''>" + getResources().getString(R.string.term_of_service_mydata)) + "</a></font>"));
            }

            // Tapping anywhere on the agreement text opens the guide dialog, with "MYDATA" passed
            // as the service argument.
            mAgreementTextview.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick( View v ) {
                    mGuideFragment = new GuideFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("service","MYDATA");
                    mGuideFragment.setArguments(bundle);

                    mGuideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
                }
            });

            mContinue = view.findViewById(R.id.continue_button);

            mContinue.setOnClickListener( new View.OnClickListener() {
                public void onClick( View v ) {
                    // Clicks with no package price are ignored; the remaining input checks run in
                    // checkInputRechargeCard.
                    if( iSum > 0 ) {
                        checkInputRechargeCard(iSum);
                    }
                }
            } );
            // setOnClickListener makes a view clickable, so this call must come after it to start
            // the button disabled until setButtonContinue finds valid input.
            mContinue.setClickable(false);

            final HashMap hmap;
            hmap = new HashMap();

            gridView = view.findViewById(R.id.grid);
            // Seeds the total with the first package, matching nPrevSelGridItem = 0 and the first
            // entry the adapter marks as selected.
            iSum = Constants.CARDS_DATA.get(0).getDiscountValue();
            setButtonContinue();

            tvSumAmount.setText(nft.format(iSum) + "đ");
            // The label stays at 0đ until the watcher accepts a number; only then does it show the
            // formatted iSum.
            tvSumAmount.setText("0đ");

            mReceivePhone.addTextChangedListener( new TextWatcher() {
                @Override
                public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

                }

                @Override
                public void onTextChanged( CharSequence s, int start, int before, int count ) {
                    // A non-empty entry shorter than 10 characters, or one the operator lookup
                    // returns "" for, hides the supplier panel, zeroes the total and shows the
                    // alert. A recognised number of 10 or more characters shows the panel and the
                    // current total. An empty field hides the total, alert, warning and panel.
                    try {
                        if (!s.toString().equals("")) {
                            if( Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("") || s.toString().length() < 10 ) {
                                tvSumAmount.setText("0đ");

                                lnCardSupplier.setVisibility(View.GONE);

                                alertTitle.setVisibility(View.VISIBLE);
                                alertTitle.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                            } else {
                                tvSumAmount.setText(nft.format(iSum) + "đ");

                                lnCardSupplier.setVisibility(View.VISIBLE);

                                alertTitle.setVisibility(View.GONE);
                            }
                        } else {
                            tvWarningMobilePhone.setVisibility(View.GONE);

                            tvSumAmount.setText("0đ");

                            alertTitle.setVisibility(View.GONE);

                            lnCardSupplier.setVisibility(View.GONE);
                        }
                    } catch( Exception e ) {
                        //nothing
                    }
                    // Runs after every edit, even if the block above threw, so the button state
                    // always follows the current text and iSum.
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged( Editable s ) {

                }
            });

            mReceivePhone.setOnItemClickListener(onItemClickListener);
            // Loads numbers saved under service "VNPT" and type "11", the same pair
            // attemptInsertSql stores, so numbers used before come back as suggestions.
            mListCustomerServiceTask = new MydataFragmentMain.GetListCustomerServiceTask("VNPT", "11");
            mListCustomerServiceTask.execute();

            final GridViewDataAdapter adapter = new GridViewDataAdapter(Constants.CARDS_DATA, hmap, getActivity());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView<?> parent, View v, int position, long id ) {
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    try {
                        // Only packages whose value is not a key in hmap are selectable; the map
                        // is shared with the adapter.
                        if (!hmap.containsKey(Constants.CARDS_DATA.get(position).getValue())) {
                            // Clears the previous item's highlight and drops the first entry of
                            // the adapter's selected list, so at most one position stays selected.
                            if (nPrevSelGridItem != -1) {
                                ((GridItemDataView) gridView.getChildAt(nPrevSelGridItem)).display(false, false);
                                adapter.getSelectedPositions().remove(adapter.getSelectedPositions().get(0));
                            }

                            nPrevSelGridItem = position;

                            // The clicked item is highlighted, its price becomes iSum, the button
                            // is re-evaluated and the total label is updated.
                            if (nPrevSelGridItem == position) {
                                ((GridItemDataView) v).display(true, false);
                                iSum = Constants.CARDS_DATA.get(position).getDiscountValue();
                                setButtonContinue();
                                adapter.getSelectedPositions().add(position);
                                tvSumAmount.setText(nft.format(iSum) + "đ");
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Any failure while switching the highlight is only logged; the selection
                        // and total then stay as they were before the failure.
                        Log.e(TAG, "ex==" + e.getMessage());
                    }

                }
            } );
            gridView.setSelection(4);
        }

        return view;
    }

    private void setButtonContinue() {
        Log.e("DEVTAG", "====SUMCARD " + iSum);
        // The button is enabled only when the text is exactly 10 characters long, the operator
        // lookup returns a non-empty code, and iSum is positive. A recognised 10-digit number with
        // iSum 50000 enables it; an 11-character entry keeps it disabled even though the watcher
        // accepts it.
        if( TextUtils.isEmpty(mReceivePhone.getText().toString()) || mReceivePhone.getText().toString().length() != 10 || Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("") || iSum <= 0) {
            try {
                mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            } catch( Exception e ) {
                e.printStackTrace();
            }
            mContinue.setClickable(false);
        } else {
            try {
                mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            } catch( Exception e ) {
                e.printStackTrace();
            }
            mContinue.setClickable(true);
        }
    }

    private void checkInputRechargeCard(int sumAmount) {
        mReceivePhone.setError(null);
        boolean cancel = false;
        View focusView = null;

        String receivePhone = mReceivePhone.getText().toString();
        String mobileOperator = Util.buildMobileOperator(receivePhone);

        // Only the "GPC" operator code gets supplier "VP" / "Vinaphone"; any other code sends
        // empty supplier extras to the payment screen.
        if( mobileOperator.equalsIgnoreCase("GPC" ) ) {
            supplierValue = "VP";
            supplierName = "Vinaphone";
        } else {
            supplierValue = "";
            supplierName = "";
        }

        String strMsg = "";

        // An empty entry and one shorter than 10 characters get separate messages; both focus the
        // phone field and show an error dialog instead of continuing.
        if( TextUtils.isEmpty( receivePhone ) ) {
            strMsg = "Bạn vui lòng nhập số thuê bao";
            focusView = mReceivePhone;
            cancel = true;
        } else if( receivePhone.length() < 10 ) {
            strMsg = "Thuê bao của bạn không đủ điều kiện mua gói data.";
            focusView = mReceivePhone;
            cancel = true;
        }

        if( cancel ) {
            focusView.requestFocus();
            new AwesomeErrorDialog( getContext() ).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.error_dialog_title)).setMessage(strMsg).setErrorButtonClick(new Closure() {
                        public void exec() {
                        }
                    }).show();
        } else {
            // The keyboard is hidden only while the fragment still has a view, since its window
            // token is needed.
            if (MydataFragmentMain.this.getView() != null) {
                InputMethodManager imm = (InputMethodManager) MydataFragmentMain.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MydataFragmentMain.this.getView().getWindowToken(), 0);
            }

            // The number is saved before the payment screen opens. attemptInsertSql waits for the
            // save to finish, so the activity starts only after the store has been checked and
            // updated.
            attemptInsertSql("VNPT", receivePhone, "11");
            Intent mIntent = new Intent(getActivity(), PaymentMethodSelectionActivity.class);
            mIntent.putExtra("serviceType", "44");
            mIntent.putExtra("paymentType", "MYDATA");
            mIntent.putExtra("receivePhone", receivePhone);
            mIntent.putExtra("supplierValue", supplierValue);
            mIntent.putExtra("supplierName", supplierName);
            mIntent.putExtra( "sumAmount", sumAmount );
            startActivity( mIntent );
        }
    }

    private void selectSingleContact() {
        // Picks from phone-number rows, so the returned URI points to one phone data row, which
        // contactPicked reads. Request code 1 is matched in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        getActivity();
        // Only an OK result with request code 1 is handled; cancelled or failed picks are just
        // logged.
        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 1) {
                contactPicked(data);
            }
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }

    }

    private void contactPicked(Intent data) {
        if (data != null) {
            try {
                Uri uri = data.getData();
                ContentResolver cr = getActivity().getContentResolver();
                // This query over all contacts only checks that at least one contact exists before
                // the picked row is read.
                Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, (String[]) null, (String) null, (String[]) null, (String) null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    for (String col : cursor.getColumnNames()) {
                    }
                }

                if (cursor.getCount() > 0) {
                    ContentResolver rr = getActivity().getContentResolver();
                    Cursor pickedCursor = rr.query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
                    if (pickedCursor != null && pickedCursor.getCount() > 0) {
                        pickedCursor.moveToFirst();
                        for (String col : pickedCursor.getColumnNames()) {
                        }
                    }

                    pickedCursor.moveToFirst();
                    // Reads the picked phone row: "contact_id" links it to its contact for the
                    // email query, and "data1" holds the raw phone number.
                    String id = pickedCursor.getString(pickedCursor.getColumnIndex("_id"));
                    String id1 = pickedCursor.getString(pickedCursor.getColumnIndex("contact_id"));
                    String name = pickedCursor.getString(pickedCursor.getColumnIndex("display_name"));
                    String phoneNumber = pickedCursor.getString(pickedCursor.getColumnIndex("data1"));
                    pickedCursor.close();
                    Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, (String[]) null, "contact_id = ?", new String[]{id1}, (String) null);
                    if (emailCursor != null && emailCursor.getCount() > 0) {
                        emailCursor.moveToFirst();
                        for (String col : emailCursor.getColumnNames()) {
                            emailCursor.getString(emailCursor.getColumnIndex("data1"));
                        }
                    }
                    if (emailCursor != null) emailCursor.close();

                    String number = phoneNumber;
                    if (phoneNumber != null) {
                        // xu ly data
                        number = phoneNumber.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("#", "");
                        if (number.startsWith("84")) {
                            number = "0" + number.substring(2);
                        }

                    }

                    // setText fires the text watcher, so the picked number is checked and the
                    // button state updated as if it had been typed.
                    mReceivePhone.setText(number);
                }
                cursor.close();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private void attemptInsertSql(String mService, String mCustomerId, String mType) {
        // While a previous insert is still pending, the call is skipped and nothing new is saved.
        if (mInsertSqliteTask != null) return;
        mInsertSqliteTask = new InsertSqliteTask(mService, mCustomerId, mType);
        try {
            // get() blocks the calling thread until doInBackground returns, so the caller
            // continues only after the insert has finished.
            mInsertSqliteTask.execute().get();
        } catch (Exception e) {
            Log.e("==exception", "insertSqlLite==" + e.getMessage());
        }
    }

    /**
     * Each call opens a new CustomerWrapper; InsertSqliteTask runs it off the main thread to check
     * whether the number is already stored.
     */
    public CustomerService getByServiceCustomerId(String service, String customerid) {
        CustomerService customerService = new CustomerWrapper(getActivity()).getByServiceCustomerId(service, customerid);
        Log.e("devtag", "===========: " + customerService);
        return customerService;
    }

    /**
     * Stores the number with an empty fourth field and returns the wrapper's result, which becomes
     * the insert task's result.
     */
    public long addCustomerService(String service, String customerid, String type) {
        long result = new CustomerWrapper(getActivity()).addCustomerService(service, customerid, type, "");
        Log.e("devtag", "===========: " + result);
        return result;
    }

    public void setDefaultPhoneNumber(String toBeDefaultPhoneNumber) {
        // Null or empty input is ignored, as is any number whose operator code is not GPC, VMS,
        // VIETEL or HTC. An accepted number is written to the field, which runs the text watcher
        // and the button check.
        if(toBeDefaultPhoneNumber != null && !toBeDefaultPhoneNumber.equalsIgnoreCase("")) {
            boolean bValidNumb = false;
            if(Util.buildMobileOperator(toBeDefaultPhoneNumber).equalsIgnoreCase("GPC") || Util.buildMobileOperator(toBeDefaultPhoneNumber).equalsIgnoreCase("VMS")
                    || Util.buildMobileOperator(toBeDefaultPhoneNumber).equalsIgnoreCase("VIETEL") || Util.buildMobileOperator(toBeDefaultPhoneNumber).equalsIgnoreCase("HTC")) {
                bValidNumb = true;
            }

            if(bValidNumb) {
                mReceivePhone.setText(toBeDefaultPhoneNumber);
            }

        }
    }

    /**
     * Attached to the dropdown of saved numbers; choosing a suggestion already fills the field
     * through AutoCompleteTextView, which fires the text watcher.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    /**
     * Saves a service/customer pair unless it already exists. The result is 0 for an existing
     * record, the wrapper's result for a new one, or -1 if the lookup or insert threw.
     */
    private class InsertSqliteTask extends AsyncTask<String, String,Long> {

        private final String mService;
        private final String mCustomerid;
        private final String mType;

        InsertSqliteTask(String mService, String mCustomerId, String mType) {
            this.mService = mService;
            this.mCustomerid = mCustomerId;
            this.mType = mType;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Long doInBackground(String... params) {

            long result = -1;
            try {
                if(getByServiceCustomerId(mService, mCustomerid) != null) {
                    result = 0;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }

            } catch (Exception e) {

            }
            Log.e("------OUTresult",""+result);
            return result;
        }

        @Override
        protected void onCancelled() {
            // Clearing the field on both cancel and completion lets attemptInsertSql start a new
            // insert later.
            mInsertSqliteTask = null;
        }

        @Override
        protected void onPostExecute(Long obj) {
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", "" + obj);
            if(obj > 0) {

            } else {

            }
        }
    }

    /**
     * Reads saved customer ids for one service and type. It prefills the phone field with the
     * first one and uses all of them as dropdown suggestions.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {
        private String mService;
        private String mType;

        GetListCustomerServiceTask(String service, String type) {
            mService = service;
            mType = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<CustomerService> doInBackground(String... params) {
            // Runs off the main thread but uses getActivity for the wrapper's context, so it
            // depends on the fragment still being attached.
            List<CustomerService> listCustomerService = new CustomerWrapper(getActivity()).getListByServiceType(mService,mType);
            return listCustomerService;
        }

        @Override
        protected void onCancelled() {
            mListCustomerServiceTask = null;
        }

        @Override
        protected void onPostExecute(List<CustomerService> obj) {
            // Cleared first so a later load is not blocked by a finished task.
            mListCustomerServiceTask = null;
            if(obj != null) {
                if(obj.size() > 0) {
                    // send default is the 1st account
                    try {
                        // The first saved record becomes the default number; setDefaultPhoneNumber
                        // ignores it if its operator code is not one of the four accepted.
                        setDefaultPhoneNumber(obj.get(0).getCustomerid());
                    } catch (Exception e){

                    }
                    List<String> allNames = new ArrayList<String>();
                    for (CustomerService customerService:obj ) {
                        allNames.add(customerService.getCustomerid());
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_dropdown_item_1line,allNames.toArray(new String[0]));
                    mReceivePhone.setAdapter(adapter);
                    // Returns early so the session phone fallback below is not applied once saved
                    // numbers exist.
                    return;
                } else {
                    // With no saved numbers, the session phone is kept only for a logged-in user
                    // and is otherwise cleared; a null phone becomes "".
                    if(mSessionManager.isLoggedIn()) {
                        if(phone != null) {
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
                    }
                }

            } else {
                if(mSessionManager.isLoggedIn()) {
                    if(phone != null) {
                    } else {
                        phone = "";
                    }
                } else {
                    phone = "";
                }
            }

            // Reached when no saved numbers were found; an empty phone leaves the field untouched,
            // because setDefaultPhoneNumber ignores empty input.
            setDefaultPhoneNumber(phone);
        }
    }
}
