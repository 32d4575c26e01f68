/*
 * Runs the phone top-up screen. onCreate copies the user's session details and builds the list of
 * top-up amounts from the stored service config, taking the wallet promotion percentage off each
 * price. onCreateView builds the number field, contact button, amount grid and continue button
 * once and keeps that view for reuse. When there is no logged-in user or no session phone, the
 * number is prefilled from an MSISDN lookup (connection status MOBILE) or from the saved numbers
 * in the local database, which also become autocomplete suggestions. The continue button is
 * enabled only for a ten-digit number with a known operator and a positive amount; pressing it
 * validates again, saves the number locally and opens the payment method screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3AutocompleteEditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TopupFragmentMain extends Fragment {
    private static final String TAG = UIV3TopupFragmentMain.class.getSimpleName();
    private View view;
    /**
     * Copied from the session in onCreate; phone also decides whether a default number is looked
     * up and is the last fallback in GetListCustomerServiceTask.
     */
    private String userId = "", userName = "", email = "", phone = "", active_balance = "";
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3AutocompleteEditTextBox mReceivePhone;
    private ImageView ivContact;
    private UIV3Button mContinue;
    /**
     * nPrevSelGridItem is the grid position drawn as selected, starting at 4 to match the
     * preselected fifth amount; iSum is the chosen face value that the continue button checks and
     * passes on.
     */
    private int nPrevSelGridItem = 4, iCount = 0, iSum = 0, iPrice = 0;
    private LinearLayout lnCardSupplier;
    private ExpandableHeightGridView gridView;
    private TextView alertTitle;
    private TextView tvWarningMobilePhone;
    private String supplierName = "";
    private String supplierValue = "";
    /**
     * Each task field is non-null only while its task runs, because onPostExecute and onCancelled
     * set it back to null; attemptInsertSql relies on this to refuse a second insert.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    final DecimalFormat nft = new DecimalFormat("###,###");
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    GridViewAdapter adapter;
    private GetMsisdn3GTask mGetMsisdn3GTask = null;
    /**
     * Amounts shown in the grid, set in onCreate from the config or from Constants.CARDS_VALUE;
     * the grid click handler indexes it by adapter position.
     */
    private List<CardValue> cardValueList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();
        // This local session object, of a different class that shadows the field's name, is the
        // one that holds the service config as a JSON string.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager mSessionManager =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());
        ConfigServiceResponse mConfigServiceResponse = new ConfigServiceResponse();
        mConfigServiceResponse = new Gson().fromJson(mSessionManager.getConfigService(), ConfigServiceResponse.class);
        // Every service group and service is scanned for the TOPUP code, compared
        // case-insensitively; a missing config, no groups or empty service lists leave
        // cardValueList null so the fallback below applies.
        if( mConfigServiceResponse != null && mConfigServiceResponse.getListServiceGroup() != null && mConfigServiceResponse.getListServiceGroup().size() > 0){
            for (ServiceGroup mServiceGroup : mConfigServiceResponse.getListServiceGroup()){
                if(mServiceGroup!= null&& mServiceGroup.getListService() != null && mServiceGroup.getListService().size() > 0){
                    for (ServiceConfig config : mServiceGroup.getListService()){
                        if(config.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            try {
                                if (config.getConfig() != null) {
                                    // The service's config string is itself JSON for the provider,
                                    // giving its list of prices and its wallet promotion
                                    // percentage.
                                    BuyCardProvider provider = new Gson().fromJson(config.getConfig(), BuyCardProvider.class);
                                    if(provider != null && provider.listPrice != null){
                                        List<CardValue> cardValueList = new ArrayList<>();
                                        // Float.valueOf throws on null or non-numeric text; the
                                        // empty catch below swallows that and the list is left
                                        // unset.
                                        float fDiscount = Float.valueOf(provider.promotion_wallet);
                                        for(String s_Price:provider.listPrice){
                                            int value = Integer.valueOf(s_Price);
                                            CardValue cardValue = new CardValue();
                                            cardValue.setValue(value);
                                            // Discounted price is the value less the percentage,
                                            // cut down to int: value 50000 with promotion 3 gives
                                            // 50000 - 3*50000/100 = 48500, and value 10000 with
                                            // promotion 2.5 gives 10000 - 250 = 9750.
                                            cardValue.setDiscountValue((int)(value - fDiscount*value/100));
                                            cardValueList.add(cardValue);
                                        }
                                        // The field is set only after every price parsed; a bad
                                        // price makes Integer.valueOf throw first, so the field
                                        // keeps its earlier value.
                                        this.cardValueList = cardValueList;
                                    }
                                }
                            }catch(Exception ex){}
                            // Leaves this group's service loop at the first TOPUP entry, whether
                            // or not its config parsed; later groups are still scanned, so a later
                            // TOPUP entry can replace the list.
                            break;
                        }
                    }
                }
            }
        }
        // Fall back to the built-in card values when the config has none
        if(cardValueList == null || cardValueList.isEmpty()){
            this.cardValueList = Constants.CARDS_VALUE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building only when view is null means a fragment returning from the back stack keeps the
        // same widgets, listeners and grid selection instead of inflating again.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.uiv3_topup_fragment_main, container, false);
            Typeface fontFamily = Typeface.createFromAsset(getActivity().getAssets(), "iCielHelveticaNowText-Regular.otf");
            uiv3NavigationBar = view.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            uiv3NavigationBar.setTittle("Nạp Tiền Điện Thoại");

            lnCardSupplier = view.findViewById(R.id.lnCardSupplier);
            tvWarningMobilePhone = view.findViewById(R.id.tvWarningMobilePhone);
            alertTitle = view.findViewById(R.id.alertTitle);
            mReceivePhone = view.findViewById(R.id.tvReceivePhone);
            mReceivePhone.setFilters(12);
            mReceivePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            mReceivePhone.setTextTittle(getString(R.string.text_account));
            mReceivePhone.setHint("Nhập "+getString(R.string.text_account).toLowerCase());

            ivContact = view.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the accounts and contacts permissions must be held to open the picker;
                    // otherwise they are requested with request code 200 and this click does not
                    // open the picker.
                    boolean readStatePermission = Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS);
                    if (readStatePermission) {
                        selectSingleContact();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    }
                }
            });

            mContinue = view.findViewById(R.id.button_continue);
            // Starts disabled; setButtonContinue re-evaluates it after each edit of the number and
            // each amount choice.
            mContinue.setButtonState(false ,false);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // iSum is already set to the preselected amount below, so this guard only
                    // blocks a click when that amount is zero or less.
                    if(iSum>0) {
                        checkInputRechargeCard(iSum);
                    }
                }
            });
            // Raw map handed to the adapter; the click handler ignores a tap whose face value is a
            // key of this map.
            final HashMap selectedValues = new HashMap<>();

            gridView = view.findViewById(R.id.grid);
            gridView.setExpanded(true);
            // This preselects the fifth value of the shown list, matching nPrevSelGridItem = 4 and
            // setSelection(4); a list shorter than five keeps the fifth built-in value. The button
            // stays off here because the number field is still empty.
            iSum = (cardValueList.size() > 4 ? cardValueList : Constants.CARDS_VALUE).get(4).getValue();
            setButtonContinue();
            mReceivePhone.addTextChangedListenerForPhoneNumber(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Spaces are removed before every check, so a number typed with spaces is
                        // measured by its digits alone; an empty field hides both warnings.
                        if (s.toString().trim().replaceAll(" ", "").equals("")) {
                            tvWarningMobilePhone.setVisibility(View.GONE);
                            alertTitle.setVisibility(View.GONE);
                        }
                        else{
                            // The warning shows when Util.buildMobileOperator returns an empty
                            // code or there are fewer than ten digits, and hides again as soon as
                            // both checks pass.
                            if (Util.buildMobileOperator(s.toString().trim().replaceAll(" ", "")).equalsIgnoreCase("")
                                    || s.toString().trim().replaceAll(" ", "").length() < 10){
                                alertTitle.setVisibility(View.VISIBLE);
                                alertTitle.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                            }else {
                                alertTitle.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Placed after the catch so the button state follows every edit, even one
                    // whose warning check threw.
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // A number passed in the arguments under myvnpt_phone prefills the field; the
            // arguments bundle is read without a null check, so the fragment is expected to be
            // created with one.
            String myvnptPhone = getArguments().getString("myvnpt_phone");
            if(myvnptPhone != null && !myvnptPhone.isEmpty()){
                mReceivePhone.setContent(myvnptPhone);
            }

            // Either lookup started here can later overwrite a number prefilled from the
            // arguments, through setDefaultPhoneNumber.
            if (!mSessionManager.isLoggedIn() || phone == null) {
                String status = Util.checkStatusInternet(getActivity());
                if(status.equalsIgnoreCase("MOBILE")) {
                    mGetMsisdn3GTask = new GetMsisdn3GTask();
                    try {
                        mGetMsisdn3GTask.execute();
                        // Give up on the MSISDN lookup after five seconds
                        new CountDownTimer(5*1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {
                                // If the reply already arrived, onPostExecute has nulled the field
                                // and the timer does nothing.
                                if (mGetMsisdn3GTask != null) {
                                    // The task is cancelled so a late reply does not reach
                                    // onPostExecute, and the callback hides the dialog and clears
                                    // the field right away.
                                    mGetMsisdn3GTask.cancel(true);
                                    mGetMsisdn3GTask.onCancelled();
                                }
                            }
                        }.start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    // These are the same service and type strings that checkInputRechargeCard
                    // saves with, so this reads back numbers used in earlier top-ups.
                    mListCustomerServiceTask = new GetListCustomerServiceTask("VNPT","3");
                    mListCustomerServiceTask.execute();
                }
            }
            TextView tvPromotion = this.view.findViewById(R.id.tvPromotion);

            // The adapter shows the same list the click handler indexes, so a grid position and a
            // cardValueList position name the same amount.
            adapter = new GridViewAdapter(cardValueList, selectedValues, getActivity(),true);
            gridView.setAdapter(adapter);
            Utility.setGridViewHeightBasedOnChildren(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if(v != null) {
                        // Tapping an amount hides the keyboard left open by the number field.
                        InputMethodManager iim = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        iim.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    try {
                        boolean checkValues = (selectedValues.containsKey(cardValueList.get(position).getValue()));
                        if (!checkValues) {
                            // Before the new cell is drawn, the previously selected cell is
                            // redrawn unselected and the first of the adapter's selected positions
                            // is removed.
                            if (nPrevSelGridItem != -1) {
                                ((GridItemView) gridView.getChildAt(nPrevSelGridItem)).display(false, false);
                                adapter.getSelectedPositions().remove(adapter.getSelectedPositions().get(0));
                            }
                            nPrevSelGridItem = position;
                            if (nPrevSelGridItem == position) {
                                ((GridItemView) v).display(true, false);
                                // iSum takes the face value, not the discounted one, so choosing
                                // 100000 sends 100000 as sumAmount to the payment screen.
                                iSum = cardValueList.get(position).getValue();
                                setButtonContinue();
                                adapter.getSelectedPositions().add(Integer.valueOf(position));
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }catch (Exception  ex){
                        Log.e(TAG,"ex=="+ex.getMessage());
                    }
                }

            });

            // Moves the grid to position 4, the same cell that nPrevSelGridItem and iSum already
            // treat as chosen.
            gridView.setSelection(4);

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, its class name is pushed onto the host's step record, but
        // only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(UIV3TopupFragmentMain.class.getSimpleName());
        }
    }


    /**
     * Fills the field only when the operator code is GPC, VMS, VIETEL or HTC; null, empty, unknown
     * numbers and GMOBILE numbers, which checkInputRechargeCard would accept, are not prefilled.
     */
    public void setDefaultPhoneNumber(String phone) {
        if (phone != null && !phone.equalsIgnoreCase("")) {
            boolean isPhoneNumber = (Util.buildMobileOperator(phone).equalsIgnoreCase("GPC")
                    || Util.buildMobileOperator(phone).equalsIgnoreCase("VMS")
                    || Util.buildMobileOperator(phone).equalsIgnoreCase("VIETEL")
                    || Util.buildMobileOperator(phone).equalsIgnoreCase("HTC"));
            if(isPhoneNumber){
                mReceivePhone.setContent(phone);
            }
        }
    }
    /**
     * Fetches the device's MSISDN as plain text from Constants.urlGetMsisdn3G off the main thread,
     * showing a progress dialog until it replies or is cancelled.
     */
    public class GetMsisdn3GTask extends AsyncTask<String, String, String> {
        /**
         * Shown in onPreExecute and hidden in both onPostExecute and onCancelled, so it closes
         * whether the reply arrives or the five-second timer cancels the task.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());
        GetMsisdn3GTask() { }
        @Override
        protected String doInBackground(String... params) {
            // A failed read leaves this empty string, which onPostExecute treats as no number.
            String aPIResponse = "";
            try {
                aPIResponse = Util.readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("------OUT MSISDN", "day====" + aPIResponse);
            return aPIResponse;
        }
        @Override
        protected void onCancelled() {
            mGetMsisdn3GTask = null;
            pDialog.hide();
        }
        @Override
        protected void onPostExecute(String result) {
            mGetMsisdn3GTask = null;
            pDialog.hide();
            // Accepts only replies that start with the 84 country code after trimming, and also
            // rejects the text null; 84 followed by nine digits becomes 0 followed by those nine
            // digits, ten digits in all.
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result)
                    && result.trim().startsWith("84")) {

                setDefaultPhoneNumber("0"+result.trim().substring(2));

            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Loads the saved numbers for one service and type from the local customer table off the main
     * thread, then offers them as suggestions and picks a default.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {
        private String mService, mType;
        GetListCustomerServiceTask(String mService, String mType) {
            this.mService = mService;
            this.mType = mType;
        }
        @Override
        protected List<CustomerService> doInBackground(String... params) {
            return new CustomerWrapper(getActivity()).getListByServiceType(mService, mType);
        }
        @Override
        protected void onCancelled() {
            mListCustomerServiceTask = null;
        }
        @Override
        protected void onPostExecute(List<CustomerService> result) {
            mListCustomerServiceTask = null;
            if(result!= null ) {
                if(result.size() > 0) {
                    try {
                        // The first row becomes the default number, still subject to the operator
                        // check in setDefaultPhoneNumber; its exceptions are swallowed so the
                        // suggestions are still set.
                        setDefaultPhoneNumber(result.get(0).getCustomerid());
                    } catch (Exception ex) {
                    }
                    ArrayList<String> lstPhones = new ArrayList<String>();
                    for (CustomerService customerService : result) {
                        lstPhones.add(customerService.getCustomerid());
                    }
                    // Every returned id becomes a suggestion, including the one just prefilled;
                    // the return skips the session-phone fallback at the end.
                    mReceivePhone.setAutoCompleteList(lstPhones);
                    return;
                }else{
                    // This is the condition that started the task, so here phone becomes empty and
                    // the final call leaves the field as it is.
                    if (!mSessionManager.isLoggedIn() || phone == null) {
                        phone = "";
                    }
                }
            }else{
                if (!mSessionManager.isLoggedIn() || phone == null) {
                    phone = "";
                }
            }
            // Reached only when no saved rows came back; a non-empty phone here still has to pass
            // the operator check.
            setDefaultPhoneNumber(phone);
        }
        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Saves one number in the background unless a row with the same service, number and type
     * already exists.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService, mCustomerid, mType;
        InsertSqliteTask(String mService, String mCustomerid, String mType) {
            this.mService = mService;
            this.mCustomerid = mCustomerid;
            this.mType = mType;
        }
        @Override
        protected Long doInBackground(String... params) {
            // Result is 0 when the row already existed, the value returned by addCustomerService
            // after an insert, and stays -1 if anything threw.
            long result = -1;
            try {
                CustomerService customerService = getByServiceCustomerIdType(mService, mCustomerid, mType);
                if (customerService != null) {
                    result = 0;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }
            }catch(Exception ex){}
            Log.e("------OUTresult", "" + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            mInsertSqliteTask = null;
        }

        @Override
        protected void onPostExecute(final Long result) {
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", "" + result);
            if (result > 0) {

            } else if (result == 0) {

            } else {

            }
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Adds a row through CustomerWrapper with an empty fourth argument and returns its result;
     * InsertSqliteTask calls it on its worker thread.
     */
    public long addCustomerService(String Service, String customerid, String Type) {
        long idAdd = new CustomerWrapper(getActivity()).addCustomerService(Service, customerid, Type, "");
        Log.e("jdoe", "===========: " + idAdd);
        return idAdd;
    }


    /**
     * A null result means no matching row, which is what makes InsertSqliteTask insert.
     */
    public CustomerService getByServiceCustomerIdType(String Service, String customerid, String Type) {
        CustomerService customerService = new CustomerWrapper(getActivity()).getByServiceCustomerIdType(Service, customerid, Type);
        Log.e("jdoe", "===========: " + customerService);
        return customerService;
    }

    /**
     * Enables the button, with both state flags true, only when the field is non-empty, an amount
     * is set, the number has exactly ten digits once spaces are removed and the operator code is
     * non-empty; nine digits or an unknown prefix keep it off.
     */
    private void setButtonContinue() {
        if (TextUtils.isEmpty(mReceivePhone.getText().trim().toString())
                || iSum <= 0 || mReceivePhone.getText().trim().toString().replaceAll(" ", "").length() != 10
                || Util.buildMobileOperator(mReceivePhone.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")
                ) {
            mContinue.setButtonState(false, false);
        } else
            mContinue.setButtonState(true, true);
    }

    /**
     * Validates the number again on click, maps its operator code to the supplier code and name
     * the payment screen needs, then either shows an error dialog or saves the number and opens
     * payment.
     */
    private void checkInputRechargeCard(int iTotal) {
        boolean bCancel = false;
        View focusView = null;
        String mUnitePhone = mReceivePhone.getText().trim().toString();
        String sError= "";
        mUnitePhone = mUnitePhone.replaceAll(" ", "");
        // Each of GPC, VMS, HTC, VIETEL and GMOBILE maps to a short supplier code and a display
        // name; any other code leaves both empty, which fails the check below.
        if (Util.buildMobileOperator(mUnitePhone).equalsIgnoreCase("GPC")) {
            supplierValue = "VP";
            supplierName = "Vinaphone";
        } else if (Util.buildMobileOperator(mUnitePhone).equalsIgnoreCase("VMS")) {
            supplierValue = "MB";
            supplierName = "Mobifone";
        } else if (Util.buildMobileOperator(mUnitePhone).equalsIgnoreCase("HTC")) {
            supplierValue = "VNM";
            supplierName = "Vietnamobile";
        } else if (Util.buildMobileOperator(mUnitePhone).equalsIgnoreCase("VIETEL")) {
            supplierValue = "VT";
            supplierName = "Viettel";
        } else if (Util.buildMobileOperator(mUnitePhone).equalsIgnoreCase("GMOBILE")) {
            supplierValue = "GM";
            supplierName = "Gmobile";
        } else{
            supplierValue = "";
            supplierName = "";
        }

        if (TextUtils.isEmpty(mUnitePhone)) {
            sError = "Bạn vui lòng nhập số thuê bao";
            focusView = mReceivePhone;
            bCancel = true;
        }
        else if ((mUnitePhone.length() >= 10 && mUnitePhone.length() <= 11)
                && !supplierValue.equalsIgnoreCase("")
                ) {
            bCancel = false;
        } else {
            sError = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
            focusView = mReceivePhone;
            bCancel = true;
        }
        if (bCancel) {
            // Both error branches set focusView, so it is non-null whenever bCancel is true.
            focusView.requestFocus();
            new AwesomeErrorDialog(getContext())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(sError)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .show();
        } else {

            // getView() is null once the fragment's view is gone, so the keyboard is hidden only
            // while the view exists.
            if(getView() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }

            // attemptInsertSql waits for the insert to finish, so the number is saved before the
            // payment screen is started.
            attemptInsertSql("VNPT", mUnitePhone, "3");
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            // serviceType 33 and paymentType TOPUP are fixed for this screen; sumAmount is the
            // undiscounted face value from iSum.
            intent.putExtra("serviceType", "33");
            intent.putExtra("sumAmount", iTotal);
            intent.putExtra("receivePhone", mUnitePhone);
            intent.putExtra("supplierValue", supplierValue);
            intent.putExtra("supplierName", supplierName);
            intent.putExtra("paymentType", "TOPUP");
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, used by selectSingleContact, is handled; any result other than OK,
        // including a cancelled pick, is only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    contactPicked(data);
                    break;
            }

        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    /**
     * Reads the picked phone row from the returned URI, takes its data1 column as the number,
     * looks up the contact's email, then normalises the number and puts it in the field.
     */
    private void contactPicked(Intent data) {
        if (data != null) {
            try {
                Uri contactUri = data.getData();
                String phoneNo = null;
                String email = null;
                ContentResolver cr = getActivity().getContentResolver();
                // The picked row is read only when this query over all contacts returns at least
                // one row.
                Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    for (String column : cursor.getColumnNames()) {
                    }
                }
                if (cursor != null && cursor.getCount() > 0) {
                    // The picker was started on the phone-data URI, so the returned row carries
                    // contact_id, display_name and data1, the last holding the number.
                    Cursor cursor2 = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                    if (cursor2 != null && cursor2.getCount() > 0) {
                        cursor2.moveToFirst();
                        for (String column2 : cursor2.getColumnNames()) {
                        }
                    }
                    cursor2.moveToFirst();
                    String contactId = cursor2.getString(cursor2.getColumnIndex("_id"));
                    int columnIndex1 = cursor2.getColumnIndex("contact_id");
                    String id = cursor2.getString(columnIndex1);
                    String name = cursor2.getString(cursor2.getColumnIndex("display_name"));
                    phoneNo = cursor2.getString(cursor2.getColumnIndex("data1"));
                    // Email rows are matched by the contact id from the picked row; the email of
                    // the first matching row is read into a local.
                    Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                    if (emails != null && emails.getCount() > 0) {
                        emails.moveToFirst();
                        String[] emailColumnNames = emails.getColumnNames();
                        for (String columnName : emailColumnNames) {
                            int columnIndex = emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

                            email = emails.getString(columnIndex);
                        }
                    }
                    if (emails != null) {
                        emails.close();
                    }
                    cursor2.close();
                    // Strip formatting characters and turn the 84 country prefix into a leading 0
                    phoneNo = phoneNo!=null? phoneNo.trim().replaceAll(" ","").replaceAll("\\+","").replaceAll("-","").replaceAll("#",""):phoneNo;

                    // For example, +84 91-234 5678 becomes 84912345678 after stripping and then
                    // 0912345678.
                    if (phoneNo!=null && phoneNo.startsWith("84")) {
                        phoneNo = "0" + phoneNo.substring(2);
                    }
                    this.mReceivePhone.setContent(phoneNo);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system picker over phone numbers with request code 1, which onActivityResult
     * routes to contactPicked.
     */
    private void selectSingleContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * Starts at most one insert at a time: a non-null task field means one is still running, and
     * the call returns without saving. execute().get() waits for the result, and any failure is
     * only logged.
     */
    private void attemptInsertSql(String mService, String mCustomerid, String mType) {

        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(mService, mCustomerid, mType);
        try {
            mInsertSqliteTask.execute().get();
        } catch (Exception ex) {
            Log.e("==exception","insertSqlLite=="+ex.getMessage());
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        }
    };
}
