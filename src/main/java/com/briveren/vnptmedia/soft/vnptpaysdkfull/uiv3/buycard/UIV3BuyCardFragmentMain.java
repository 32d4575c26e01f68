/*
 * Runs the buy-mobile-card-code screen. onCreate reads the signed-in user from the auth session
 * and parses the stored service config JSON into per-provider lists of card face values with a
 * wallet discount. It falls back to a fixed set of three providers when no provider is read.
 * onCreateView wires a supplier grid, a value grid and a recipient phone box. The phone can be
 * filled from arguments, a contact pick, a mobile-data number lookup or numbers saved in the local
 * database. The shared selection fields drive setButtonContinue, and checkInputBuyCard validates,
 * saves the number and opens payment method selection with the choices as extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.GridView;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.SupplierGridItemView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.SupplierGridViewAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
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
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps the selection state in fields shared by the grid click listeners, the phone text watcher,
 * setButtonContinue and checkInputBuyCard, so all of them see the same supplier, value and phone.
 */
public class UIV3BuyCardFragmentMain extends Fragment {

    private static final String TAG = "UIV3BuyCardFragmentMain";
    private View view;

    private ExpandableHeightGridView gridView;
    private GridView gridViewSuppier;
    private LinearLayout lnCardSupplier;
    private TextView alertTitle, tvWarningMobilePhone;
    private UIV3AutocompleteEditTextBox mReceivePhone;
    private ImageView ivContact;
    private UIV3Button mContinue;
    private UIV3NavigationBar uiv3NavigationBar;

    private String userName = "", email = "";
    private String userId = "";
    private String phone = "";
    private String active_balance = "";

    /**
     * Position of the chosen card value in cardValueList. It starts at 4 to match the default iSum
     * read from index 4 in onCreateView, and checkInputBuyCard resets it to 4; the listeners treat
     * -1 as no earlier selection.
     */
    private int nPrevSelGridItem = 4;
    /**
     * Position of the chosen supplier, starting at 0 to match the supplier preselected in
     * onCreateView.
     */
    private int nPrevSelGridSupplierItem = 0;
    private int iCount = 0;
    /**
     * Face value of the chosen card, taken from CardValue.getValue and sent as sumAmount; 0 means
     * no valid value and keeps the continue button disabled.
     */
    private int iSum = 0;
    private int iPrice = 0;
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";

    final DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Each task field is non-null while its task is referenced; the tasks set it back to null in
     * onPostExecute or onCancelled, and attemptInsertSql refuses to start a second insert while it
     * is set.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    private GetMsisdn3GTask mGetMsisdn3GTask = null;
    GridViewAdapter adapter;
    private SessionManager session;

    /**
     * Provider ids in config order. The supplier grid position is used directly as an index here,
     * so this order must line up with Constants.SUPPLIERS_VALUE.
     */
    private List<String> lstProvider = new ArrayList<>();
    private List<CardValue> cardValueList;
    /**
     * Maps each provider id to its card values; cardValueList always points at one of these lists.
     */
    private Map<String, List<CardValue>> mapCards = new HashMap<>();

    private BuyCardConfig buyCardConfig;

    /**
     * Process data select contact
     *
     * @param data result of the contact picker
     */
    private void contactPicked(Intent data) {
        // Only the first row of the picked URI is read, and only the number is passed on to the
        // phone box.
        String phoneNumber = null;
        String name = null;
        Uri uri = null;
        Cursor cursor = null;
        try {
            if (data != null) {
                uri = data.getData();
                cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                // Moves to the one row the picker returned; if the cursor is empty the getString
                // below throws and the catch leaves the phone box unchanged.
                cursor.moveToFirst();
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                phoneNumber = cursor.getString(phoneIndex);
                //just remove all whitespace characters using regex
                phoneNumber = phoneNumber.replaceAll("\\s", "");
                // Turns the country prefix into a leading zero: "84912345678" becomes
                // "0912345678". A "+84..." number does not start with "84", so it reaches the
                // second branch: "+84912345678" also becomes "0912345678".
                if (phoneNumber.indexOf("84") == 0) {
                    phoneNumber = phoneNumber.replaceFirst("84", "0");
                } else if (phoneNumber.indexOf("+84") == 0) {
                    phoneNumber = phoneNumber.replaceFirst("\\+84", "0");
                }
                name = cursor.getString(nameIndex);

                mReceivePhone.setContent(phoneNumber);
            }

        } catch (Exception e) {
            // Any failure, such as a null URI or a failed query, is only printed.
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally so it is released even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Select single contact
     */
    private void selectSingleContact() {
        // Picking from Phone.CONTENT_URI returns a phone data row, which is why contactPicked can
        // read the NUMBER and DISPLAY_NAME columns directly.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Request code 1 is the one onActivityResult routes to contactPicked.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 1) {
                contactPicked(data);
            }
        } else if (reqCode == 2 && Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS)) {
            selectSingleContact();
        }
    }

    /**
     * Inserts a service, customer id and type record with an empty fourth field through
     * CustomerWrapper and returns the id it gives back. InsertSqliteTask calls it off the main
     * thread.
     */
    public long addCustomerService(String service, String customerid, String type) {
        long testId;
        CustomerWrapper cw = new CustomerWrapper(getActivity());
        testId = cw.addCustomerService(service, customerid, type, "");
        Log.e("dev_user", "===========: " + testId);
        return testId;
    }

    /**
     * Looks up an existing record with the same service, customer id and type; InsertSqliteTask
     * uses this to avoid storing duplicates.
     */
    public CustomerService getByServiceCustomerIdType(String service, String customerid, String type) {
        CustomerService test;
        CustomerWrapper cw = new CustomerWrapper(getActivity());
        test = cw.getByServiceCustomerIdType(service, customerid, type);
        Log.e("dev_user", "===========: " + test);
        return test;
    }

    /**
     * Class insert customer
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        /**
         * Values captured when the task is built, so the background thread does not read fragment
         * fields.
         */
        private final String mService;
        private final String mCustomerid;
        private final String mType;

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
            // -1 remains when the lookup or insert throws, 0 means the record already existed, and
            // otherwise it is the id returned by addCustomerService.
            long result = -1;
            try {
                // Checking first means repeated purchases for the same number store one record,
                // which GetListCustomerServiceTask later lists as one entry.
                CustomerService test = UIV3BuyCardFragmentMain.this.getByServiceCustomerIdType(mService, mCustomerid, mType);
                if (test != null) {
                    result = 0;
                } else {
                    result = UIV3BuyCardFragmentMain.this.addCustomerService(mService, mCustomerid, mType);
                }
            } catch (Exception e) {
            }
            Log.e("------OUTresult", result + "");
            return result;
        }

        @Override
        protected void onCancelled() {
            // Clearing the field allows attemptInsertSql to start a new insert.
            mInsertSqliteTask = null;
        }

        @Override
        protected void onPostExecute(final Long success) {
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", success + "");
            if (success > 0) {

            } else {

            }
        }
    }

    private void attemptInsertSql(String service, String customerid, String type) {
        // A still-referenced task makes this call a no-op, so the number is not written twice at
        // once.
        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(service, customerid, type);
        try {
            // get() makes the caller wait until doInBackground finishes, so the record is stored
            // before checkInputBuyCard starts the payment activity. onPostExecute runs later on
            // the main thread, and only then is the field cleared.
            mInsertSqliteTask.execute().get();
        } catch (Exception ie) {
            Log.e("==exception","insertSqlLite=="+ie.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // User details come from the auth SessionManager singleton; the separate session-package
        // SessionManager below only supplies the config JSON.
        userName = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getUsername();

        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();

        email = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getEmail();

        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();

        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();

        session = new SessionManager(getContext());

        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        Gson gson = new Gson();
        // Gson returns null for a null config string, which the null check below handles by going
        // straight to the fallback providers.
        configServiceResponse = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);
        List<ServiceGroup> serviceGroupList;
        List<ServiceConfig> serviceConfigList;
        if (configServiceResponse != null) {
            serviceGroupList = configServiceResponse.getListServiceGroup();
            if (serviceGroupList != null && serviceGroupList.size() > 0) {
                for (ServiceGroup gr : serviceGroupList) {
                    if (gr != null) {
                        serviceConfigList = gr.getListService();
                        if (serviceConfigList != null && serviceConfigList.size() > 0) {
                            for (ServiceConfig sc : serviceConfigList) {
                                // Only the service whose code matches BUYCARD, ignoring case, is
                                // parsed. The break ends the scan of the current group only, so a
                                // BUYCARD entry in a later group adds its providers too.
                                if (sc.getServiceCode().equalsIgnoreCase("BUYCARD")) {
                                    try {
                                        if (sc.getConfig() != null) {
                                            buyCardConfig = new Gson().fromJson(sc.getConfig(), BuyCardConfig.class);
                                            if (buyCardConfig != null && buyCardConfig.listProvider != null && !buyCardConfig.listProvider.isEmpty()) {
                                                for (BuyCardProvider provider : buyCardConfig.listProvider) {
                                                    List<CardValue> cardValues = new ArrayList<>();
                                                    // promotion_wallet is read as a percentage discount.
                                                    // A non-numeric value throws here, and the catch
                                                    // below clears everything so the fallback is used.
                                                    float discount = Float.valueOf(provider.promotion_wallet);

                                                    int value;
                                                    for (String string : provider.listPrice) {
                                                        // Each price string must be an integer; a bad one
                                                        // throws NumberFormatException, handled by the same
                                                        // catch.
                                                        value = Integer.valueOf(string);
                                                        CardValue cardValue = new CardValue();
                                                        cardValue.setValue(value);
                                                        // Discounted value = value minus value times percent
                                                        // over 100, truncated by the int cast. For example
                                                        // 50000 at 2.5 gives 50000 - 1250 = 48750, and 10000
                                                        // at 3.3 gives 10000 - 330 = 9670.
                                                        cardValue.setDiscountValue((int) (value - value * discount / 100F));
                                                        cardValues.add(cardValue);
                                                    }
                                                    lstProvider.add(provider.providerId);
                                                    // A repeated providerId replaces the earlier list in
                                                    // the map but is added to lstProvider again.
                                                    mapCards.put(provider.providerId, cardValues);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Clearing both collections on any parse error keeps
                                        // lstProvider and mapCards consistent and forces the
                                        // fallback below.
                                        mapCards.clear();
                                        lstProvider.clear();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Used only when the config gave no providers or one of them could not be read. All three codes then share the same
        // Constants.CARDS_VALUE list.
        if (mapCards.size() <= 0) {
            // The fallback order VNP, MB, VTL defines which supplier grid position maps to which
            // list.
            mapCards.put("VNP", Constants.CARDS_VALUE);
            mapCards.put("MB", Constants.CARDS_VALUE);
            mapCards.put("VTL", Constants.CARDS_VALUE);
            lstProvider.add("VNP");
            lstProvider.add("MB");
            lstProvider.add("VTL");
        }
        // The screen opens on the VNP list. If the config has no VNP provider this is null, and
        // the default iSum below handles that by becoming 0.
        cardValueList = mapCards.get("VNP");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so returning to this fragment reuses the same
        // layout, listeners and selection state instead of building them again.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.uiv3_buycard_fragment_main, container, false);
            uiv3NavigationBar = view.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            uiv3NavigationBar.setTittle("Mua Mã Thẻ Di Động ");
            lnCardSupplier = view.findViewById(R.id.lnCardSupplier);
            alertTitle = view.findViewById(R.id.alertTitle);
            mReceivePhone = view.findViewById(R.id.tvReceivePhone);
            mReceivePhone.setFilters(12);
            mReceivePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            mReceivePhone.setTextTittle(getString(R.string.text_account));
            mReceivePhone.setHint("Nhập " + getString(R.string.text_account).toLowerCase());
            tvWarningMobilePhone = view.findViewById(R.id.tvWarningMobilePhone);

            ivContact = view.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is opened only when both contact permissions are held; otherwise
                    // they are requested with code 200 and nothing opens on this tap.
                    if (Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                        selectSingleContact();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                    }
                }
            });
            mContinue = view.findViewById(R.id.button_continue);
            // Starts disabled; setButtonContinue at the end of setup decides the real state.
            mContinue.setButtonState(false, false);
            mContinue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the current iSum so checkInputBuyCard validates the value actually
                    // chosen.
                    checkInputBuyCard(iSum);
                }
            });
            // Shared with the supplier adapter; a supplier whose value is a key here is ignored by
            // the click listener below.
            final HashMap<Integer, String> hmapSupplier = new HashMap<>();

            gridViewSuppier = (GridView) view.findViewById(R.id.gridSupplier);
            List<Integer> listSelectedSuppliers = new ArrayList<>();
            // Preselects position 0 and its value and name, matching nPrevSelGridSupplierItem = 0,
            // so a supplier is set before any click.
            listSelectedSuppliers.add(0);
            supplierValue = Constants.SUPPLIERS_VALUE.get(0).getValue();
            supplierName = Constants.SUPPLIERS_VALUE.get(0).getSupplier();
            final SupplierGridViewAdapter supplierAdapter = new SupplierGridViewAdapter(Constants.SUPPLIERS_VALUE, (HashMap) hmapSupplier, getActivity(), listSelectedSuppliers);
            gridViewSuppier.setAdapter(supplierAdapter);

            gridViewSuppier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {

                    if (view != null) {
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {

                        if (!hmapSupplier.containsKey(Constants.SUPPLIERS_VALUE.get(position).getValue())) {
                            // Removes the highlight from the previous cell and drops the single
                            // stored position, so at most one supplier stays selected.
                            if (nPrevSelGridSupplierItem != -1) {

                                ((SupplierGridItemView) (gridViewSuppier.getChildAt(nPrevSelGridSupplierItem))).display(false, false);
                                supplierAdapter.getSelectedPositions().remove(supplierAdapter.getSelectedPositions().get(0));

                            }
                            nPrevSelGridSupplierItem = position;

                            // nPrevSelGridSupplierItem was just set to position, so this branch
                            // always runs after it.
                            if (nPrevSelGridSupplierItem == position) {
                                ((SupplierGridItemView) view).display(true, false);
                                supplierAdapter.getSelectedPositions().add(position);

                                setButtonContinue();

                                supplierValue = Constants.SUPPLIERS_VALUE.get(position).getValue();
                                supplierName = Constants.SUPPLIERS_VALUE.get(position).getSupplier();
                            }
                            supplierAdapter.notifyDataSetChanged();

                            // The clicked position indexes lstProvider. In the fallback setup,
                            // position 1 selects "MB" and its list.
                            cardValueList = mapCards.get(lstProvider.get(position));
                            adapter.updateCardList(cardValueList);
                            // Keeps the same value position across suppliers. If the new list is
                            // shorter, for example position 4 in a three-item list, iSum becomes 0
                            // and the button is disabled until a value is picked.
                            iSum = (nPrevSelGridItem >= 0 && nPrevSelGridItem < cardValueList.size())
                                    ? cardValueList.get(nPrevSelGridItem).getValue() : 0;
                            setButtonContinue();

                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "ex==" + ex.getMessage());
                    }
                }
            });
            gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid);
            // Default value is the fifth card, matching nPrevSelGridItem = 4; a list of four or
            // fewer gives 0.
            iSum = (cardValueList != null && cardValueList.size() > 4) ? cardValueList.get(4).getValue() : 0;
            mReceivePhone.addTextChangedListenerForPhoneNumber(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (s.toString().equals("")) {
                            tvWarningMobilePhone.setVisibility(View.GONE);
                        } else if (!Util.buildMobileOperator(s.toString().trim().replaceAll(" ", "")).equalsIgnoreCase("") && s.toString().trim().replaceAll(" ", "").length() == 10) {
                            alertTitle.setVisibility(View.GONE);
                        } else {
                            alertTitle.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                    }
                    // Runs after every edit so the button tracks the phone box, even when the
                    // checks above throw.
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // getArguments must be non-null here; a non-empty myvnpt_phone is placed in the box
            // before any automatic lookup.
            String myvnpt_phone = getArguments().getString("myvnpt_phone");
            if (myvnpt_phone != null && !myvnpt_phone.isEmpty()) {
                mReceivePhone.setContent(myvnpt_phone);
            }
            // With no session phone or no login, the number is fetched over mobile data when that
            // is the connection; otherwise saved numbers are read from the database.
            if (phone == null || !com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
                if (Util.checkStatusInternet(getActivity()).equalsIgnoreCase("MOBILE")) {
                    mGetMsisdn3GTask = new GetMsisdn3GTask();
                    try {
                        mGetMsisdn3GTask.execute();
                        // After 5 seconds onCancelled is called directly. It hides the dialog and
                        // clears the field, but the task itself keeps running, and its
                        // onPostExecute may still fill in the number later.
                        new CountDownTimer(5000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {

                                if (mGetMsisdn3GTask != null) {
                                    mGetMsisdn3GTask.onCancelled();
                                }
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Uses the same "VNPT" and "10" values that checkInputBuyCard stores, so
                    // numbers bought for before are offered here.
                    mListCustomerServiceTask = new GetListCustomerServiceTask("VNPT", "10");
                    mListCustomerServiceTask.execute();
                }
            }

            TextView tvPromotion = view.findViewById(R.id.tvPromotion);
            HashMap<String, String> hmapCardValue = new HashMap<>();
            adapter = new GridViewAdapter(cardValueList, (HashMap) hmapCardValue, getActivity(), true);

            gridView.setAdapter(adapter);
            gridView.setExpanded(true);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    if (view != null) {
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {

                        // A card value whose value is a key in hmapCardValue is ignored on click.
                        if (!hmapCardValue.containsKey(cardValueList.get(position).getValue())) {
                            if (nPrevSelGridItem != -1) {

                                ((GridItemView) (gridView.getChildAt(nPrevSelGridItem))).display(false, false);
                                adapter.getSelectedPositions().remove(adapter.getSelectedPositions().get(0));

                            }
                            nPrevSelGridItem = position;

                            if (nPrevSelGridItem == position) {
                                ((GridItemView) view).display(true, false);

                                // iSum follows the tapped card's face value, not its discounted
                                // value.
                                iSum = cardValueList.get(position).getValue();
                                setButtonContinue();
                                adapter.getSelectedPositions().add(position);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "ex==" + ex.getMessage());
                    }
                }
            });

            // Sets the initial button state from the preselected supplier, the default value and
            // any prefilled number.
            setButtonContinue();

        }
        return view;
    }

    private void setButtonContinue() {
        // Enables the button only when all of these hold: 10 digits after removing spaces, a
        // recognised operator, a positive iSum and a non-empty supplierValue. For example "0912
        // 345 678" passes the length check as "0912345678".
        if (TextUtils.isEmpty(mReceivePhone.getText().trim().replaceAll(" ", "")) || mReceivePhone.getText().trim().replaceAll(" ", "").length() != 10
                || iSum <= 0 || "".equalsIgnoreCase(supplierValue)
                || Util.buildMobileOperator(mReceivePhone.getText().trim().replaceAll(" ", "")).equalsIgnoreCase("")) {

            // The disabled background is set here explicitly; the enabled branch leaves styling to
            // setButtonState.
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setButtonState(false, false);

        } else {
            mContinue.setButtonState(true, true);
        }
    }

    /**
     * Checks run in order: empty phone, phone shorter than 10 digits or unknown operator, no
     * supplier, no value. Only the first failure is reported.
     */
    private void checkInputBuyCard(int iSum) {
        String strPhone = mReceivePhone.getText().trim().replaceAll(" ", "");
        String error_mess = "";
        View view = null;
        boolean cancel = false;
        if (TextUtils.isEmpty(strPhone)) {
            error_mess = "Bạn vui lòng nhập số thuê bao";
            view = mReceivePhone;
            cancel = true;

        } else if (strPhone.length() < 10 || Util.buildMobileOperator(strPhone).equalsIgnoreCase("")) {
            error_mess = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
            view = mReceivePhone;
            cancel = true;
        } else if (supplierValue.equalsIgnoreCase("")) {
            error_mess = "Vui lòng chọn nhà mạng.";
            view = gridViewSuppier;
            cancel = true;
        } else if (iSum <= 0) {
            error_mess = "Vui lòng chọn mệnh giá.";
            view = gridView;
            cancel = true;
        }
        // On failure the offending view gets focus and an error dialog shows the message; nothing
        // is saved or started.
        if (cancel && view != null) {
            if (view != null) {
                view.requestFocus();
            }
            new AwesomeErrorDialog(getContext())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(error_mess)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    }).show();

        } else {
            View vv = getView();
            if (getView() != null) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(vv.getWindowToken(), 0);
            }
            // Resets the stored positions to their starting defaults before leaving the screen.
            nPrevSelGridItem = 4;
            nPrevSelGridSupplierItem = 0;
            try {
                // Saves the number before starting the payment activity; attemptInsertSql waits
                // for the background insert.
                attemptInsertSql("VNPT", strPhone, "10");
            }catch (Exception ex){

            }
            // Extras passed on: service type "37", payment type BUYCARD, the phone, supplier value
            // and name, and the undiscounted face value as an int.
            Intent activity = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            activity.putExtra("serviceType", "37");
            activity.putExtra("paymentType", "BUYCARD");
            activity.putExtra("receivePhone", strPhone);
            activity.putExtra("supplierValue", supplierValue);
            activity.putExtra("supplierName", supplierName);
            activity.putExtra("sumAmount", iSum);
            startActivity(activity);
        }
    }

    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {

        private String mService, mType;

        GetListCustomerServiceTask(String service, String type) {
            mService = service;
            mType = type;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<CustomerService> doInBackground(String... params) {
            List<CustomerService> test;
            CustomerWrapper cw = new CustomerWrapper(getActivity());
            test = cw.getListByServiceType(mService, mType);
            return test;
        }

        @Override
        protected void onCancelled() {
            mListCustomerServiceTask = null;
        }

        @Override
        protected void onPostExecute(final List<CustomerService> listCS) {
            mListCustomerServiceTask = null;

            // With saved records, the first one becomes the default number if its operator is
            // accepted, and all of them feed the autocomplete list; the return skips the
            // session-phone fallback.
            if (listCS != null) {
                if (listCS.size() > 0) {
                    try {
                        setDefaultPhoneNumber(listCS.get(0).getCustomerid());
                    } catch (Exception ex) {

                    }
                    ArrayList<String> data = new ArrayList<String>();
                    for (CustomerService cs : listCS) {
                        data.add(cs.getCustomerid());
                    }

                    mReceivePhone.setAutoCompleteList(data);
                    return;
                } else {
                    // With no records, the session phone is kept only for a logged-in user with a
                    // non-null phone; otherwise it is blanked, which setDefaultPhoneNumber then
                    // ignores.
                    if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn() || phone == null) {
                        phone = "";
                    }
                }
            } else {
                if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn() || phone == null) {
                    phone = "";
                }
            }
            setDefaultPhoneNumber(phone);
        }
    }

    /**
     * Fills the phone box only when content is non-empty and Util.buildMobileOperator returns one
     * of GPC, VMS, VIETEL or HTC, ignoring case; anything else leaves the box as it was.
     */
    public void setDefaultPhoneNumber(String content) {

        if (content != null && !content.equalsIgnoreCase("")) {
            boolean valiated = false;
            if (Util.buildMobileOperator(content).equalsIgnoreCase("GPC") || Util.buildMobileOperator(content).equalsIgnoreCase("VMS")
                    || Util.buildMobileOperator(content).equalsIgnoreCase("VIETEL") || Util.buildMobileOperator(content).equalsIgnoreCase("HTC")) {
                valiated = true;
            }
            if (valiated) {
                mReceivePhone.setContent(content);
            }
        }
    }

    public class GetMsisdn3GTask extends AsyncTask<String, String, String> {

        private AwesomeProgressDialog pDialog = null;

        GetMsisdn3GTask() {
            // The progress dialog is built when the task is constructed and shown in onPreExecute,
            // before the request starts.
            pDialog = new AwesomeProgressDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // Any failure reading the URL leaves the result empty, which onPostExecute
                // ignores.
                result = Util.readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("------OUT MSISDN", "day====" + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            mGetMsisdn3GTask = null;
            if (pDialog != null) {
                // Hiding here lets the five-second timer remove the dialog even when the request
                // has not returned.
                pDialog.hide();
            }

        }

        @Override
        protected void onPostExecute(final String result) {
            mGetMsisdn3GTask = null;
            if (pDialog != null) {
                pDialog.hide();
            }
            // Only a result starting with "84" after trimming is used. The prefix is swapped for a
            // leading zero, so "84912345678" becomes "0912345678", and setDefaultPhoneNumber still
            // checks the operator.
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result) && result.trim().startsWith("84")) {
                setDefaultPhoneNumber("0" + result.trim().substring(2));
            }
        }
    }
}
