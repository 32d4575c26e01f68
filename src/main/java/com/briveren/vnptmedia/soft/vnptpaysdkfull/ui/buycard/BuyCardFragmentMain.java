/*
 * Runs the buy-card screen: the user enters a receiving mobile number, picks a supplier and a card
 * value, then continues to payment method selection. onCreate reads the BUYCARD service config
 * saved in the session and builds one card-value list per provider. onCreateView wires the
 * supplier grid, the card grid, the phone field and the contact picker. The phone field is
 * prefilled from the logged-in profile, a network MSISDN lookup, or numbers saved locally. All of
 * these share the selection fields (supplierValue, iSum, the previous-selection indices), which
 * setButtonContinue reads to enable or disable the continue button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.Manifest;
import android.app.Activity;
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
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Fragment that keeps its inflated view in a field, so the listeners set in onCreateView are
 * attached only once and reused if the view is requested again.
 */
public class BuyCardFragmentMain extends Fragment {
    private static final String TAG = "BuyCardFragmentMain";

    private View view;
    private Button mContinue;
    private ImageView ivContact;
    private AutoCompleteTextView mReceivePhone;
    private LinearLayout lnCardSupplier;
    private TextView tvWarningMobilePhone, alertTitle;
    private GridView gridViewSuppier;
    private ExpandableHeightGridView gridView;
    GridViewAdapter adapter;


    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";


    /**
     * Index of the highlighted card value; starts at 4 to match the initial iSum, which is taken
     * from position 4 of the starting card list.
     */
    private int nPrevSelGridItem = 4;
    /**
     * Index of the highlighted supplier; starts at 0 to match the adapter's initial
     * selectedPositions entry and the supplier values read from position 0.
     */
    private int nPrevSelGridSupplierItem = 0;

    private int iCount = 0;
    private int iSum = 0;
    private int iPrice = 0;


    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";

    /**
     * Groups digits by thousands for the total label; for example 100000 formats as "100,000"
     * under a locale whose grouping separator is a comma.
     */
    final DecimalFormat amountFormat = new DecimalFormat("###,###");

    private SessionManager session;
    private BuyCardConfig buyCardConfig;
    private List<CardValue> cardValueList;

    /**
     * Each task field is non-null only while its task runs; every task's onPostExecute and
     * onCancelled set it back to null.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    private GetMsisdn3GTask mGetMsisdn3GTask = null;

    /**
     * Provider ids in the order they were read from the config (or the three defaults); a supplier
     * grid position is used as an index into this list.
     */
    private List<String> lstProvider = new ArrayList<>();

    /**
     * Card-value list for each provider id in lstProvider.
     */
    private Map<String, List<CardValue>> mapCards = new HashMap<>();

    /**
     * Saves a number locally before payment. A second call made while an insert task is still
     * referenced returns at once. get() waits for the background lookup-and-insert to finish, so
     * the row exists before the payment screen starts; exceptions from the wait are logged and
     * swallowed.
     */
    private void attemptInsertSql(String mService, String mCustomerid, String mType) {
        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(mService, mCustomerid, mType);
        try {
            mInsertSqliteTask.execute().get();
        } catch (Exception ex) {
            Log.e("==exception", "insertSqlLite==" + ex.getMessage());
        }
    }


    /**
     * Validates the form in order (number present, number length and operator, supplier chosen,
     * price above zero) and stops at the first failure, which focuses the offending view and shows
     * an error dialog. On success it saves the number and opens payment selection.
     */
    private void checkInputBuyCard(int iPrice) {
        mReceivePhone.setError(null);
        String mobilePhone = mReceivePhone.getText().toString().trim();
        // Spaces are removed before checking, so "091 234 5678" is validated and sent as
        // "0912345678".
        mobilePhone = mobilePhone.replaceAll(" ", "");
        View focusView = null;
        boolean cancel = false;
        String message = "";

        if (TextUtils.isEmpty(mobilePhone)) {
            cancel = true;
            message = "Bạn vui lòng nhập số thuê bao";
            focusView = mReceivePhone;
        } else {
            // Only 10 or 11 digit numbers pass, and Util.buildMobileOperator must return a
            // non-empty value for them.
            if (mobilePhone.length() < 10 || mobilePhone.length() > 11 || Util.buildMobileOperator(mobilePhone).equalsIgnoreCase("")) {
                cancel = true;
                message = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
                focusView = mReceivePhone;
            } else {
                if (supplierValue.equalsIgnoreCase("")) {
                    cancel = true;
                    message = "Vui lòng chọn nhà mạng.";
                    focusView = gridViewSuppier;
                } else {
                    if (iPrice <= 0) {
                        cancel = true;
                        message = "Vui lòng chọn mệnh giá.";
                        focusView = gridView;
                    }
                }
            }
        }

        // focusView is set in every branch that sets cancel, so it is never null here.
        if (cancel) {
            focusView.requestFocus();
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
            // The keyboard is hidden only when the fragment still has a view to take a window
            // token from.
            if (this.getView() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
            }
            // Resets the selection indices to the same defaults the fields start with.
            nPrevSelGridItem = 4;
            nPrevSelGridSupplierItem = 0;
            try {
                // The "VNPT"/"10" pair is the same key GetListCustomerServiceTask reads, so saved
                // numbers appear in the phone field's dropdown next time.
                attemptInsertSql("VNPT", mobilePhone, "10");
            } catch (Exception ex) {

            }
            // The payment screen receives the cleaned number, the chosen supplier value and name,
            // and the card price as sumAmount.
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            intent.putExtra("serviceType", "37");
            intent.putExtra("paymentType", "BUYCARD");
            intent.putExtra("receivePhone", mobilePhone);
            intent.putExtra("supplierValue", supplierValue);
            intent.putExtra("supplierName", supplierName);
            intent.putExtra("sumAmount", iPrice);
            startActivity(intent);
        }
    }

    /**
     * Fills the phone field from the contact returned by the picker. Any failure, such as an empty
     * cursor or a missing column, is printed and leaves the field unchanged; the cursor is closed
     * in every case.
     */
    private void contactPicked(Intent data) {
        String phoneNo = "";
        String name = "";
        Cursor cursor = null;
        try {
            if (data != null) {
                Uri uri = data.getData();
                Context mContext = getActivity();
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                // Only the first row of the result is read.
                cursor.moveToFirst();

                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                // Whitespace is stripped, then a leading country code becomes a leading zero:
                // "84912345678" and "+84 91 234 5678" both become "0912345678". The "84" test runs
                // first, and a "+84" number does not start with "84", so it reaches the second
                // branch.
                phoneNo = cursor.getString(phoneIndex).replaceAll("\\s", "");
                if (phoneNo.indexOf("84") == 0) {
                    phoneNo = phoneNo.replaceFirst("84", "0");
                } else if (phoneNo.indexOf("+84") == 0) {
                    phoneNo = phoneNo.replaceFirst("\\+84", "0");
                }
                name = cursor.getString(nameIndex);
                mReceivePhone.setText(phoneNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Request code 1 ties the picker's result to the contactPicked branch in onActivityResult.
     */
    private void selectSingleContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    /**
     * Loads user details from the auth session, then parses the stored service config into
     * per-provider card lists. If nothing usable is found it falls back to three default
     * providers. The initial card list is chosen at the end.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userName = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getUsername();
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        email = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getEmail();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        session = new SessionManager(getContext());
        ConfigServiceResponse result = new ConfigServiceResponse();
        // The config is a JSON string of service groups; a null or empty string yields null from
        // Gson, which skips the loops below.
        String config = session.getConfigService();
        result = new Gson().fromJson(config, ConfigServiceResponse.class);
        if (result != null && result.getListServiceGroup() != null && result.getListServiceGroup().size() > 0) {
            for (ServiceGroup group : result.getListServiceGroup()) {
                if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : group.getListService()) {
                        // The break below stops scanning this group's services after its BUYCARD
                        // entry; later groups are still scanned.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("BUYCARD")) {
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    buyCardConfig = new Gson().fromJson(serviceConfig.getConfig(), BuyCardConfig.class);
                                    if (buyCardConfig != null && buyCardConfig.listProvider != null && !buyCardConfig.listProvider.isEmpty()) {
                                        for (BuyCardProvider buyCardProvider : buyCardConfig.listProvider) {
                                            List<CardValue> cardValueList = new ArrayList<>();
                                            // Discount percentage for this provider. A null or
                                            // non-numeric value throws, and the catch below
                                            // silently drops the rest of the provider loop.
                                            float promoValue = Float.valueOf(buyCardProvider.promotion_wallet);

                                            for(String str : buyCardProvider.listPrice) {
                                                int value = Integer.valueOf(str);
                                                CardValue cardValue = new CardValue();
                                                cardValue.setValue(value);
                                                // Price after the wallet promotion, truncated to
                                                // int: a value of 100000 with promotion 5 gives
                                                // 100000 - 5000 = 95000.
                                                int discountValue = (int) ((value) - (value * promoValue/100));
                                                cardValue.setDiscountValue(discountValue);
                                                cardValueList.add(cardValue);
                                            }
                                            lstProvider.add(buyCardProvider.providerId);
                                            mapCards.put(buyCardProvider.providerId, cardValueList);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // Leaves this group's service loop once the BUYCARD entry has been
                            // handled, whether or not its config parsed.
                            break;
                        }
                    }
                }
            }
        }
        // Used only when no provider was loaded, so the supplier grid still has lists to show. All
        // three keys share Constants.CARDS_VALUE.
        if (mapCards.size() <= 0) {
            mapCards.put("VNP", Constants.CARDS_VALUE);
            mapCards.put("MB", Constants.CARDS_VALUE);
            mapCards.put("VTL", Constants.CARDS_VALUE);

            lstProvider.add("VNP");
            lstProvider.add("MB");
            lstProvider.add("VTL");
        }
        // The card grid starts with the "VNP" list, or the first provider's list when the config has no "VNP".
        cardValueList = mapCards.get("VNP");
        if (cardValueList == null && !lstProvider.isEmpty()) {
            cardValueList = mapCards.get(lstProvider.get(0));
        }
    }

    /**
     * Request code 1 delivers a picked contact. If the result is not OK but the code is 2 and
     * GET_ACCOUNTS is now granted, the picker is opened instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    contactPicked(data);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 2 && Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS)) {
            selectSingleContact();
        }
    }

    /**
     * Code 2 is the request made by the contact button; the picker opens only when both contact
     * permissions are held afterwards.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2 && Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CONTACTS)) {
            selectSingleContact();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the cached view, whose
        // listeners already exist.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.buycard_fragment_main, container, false);
            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ImageView iv_back = (ImageView) view.findViewById(R.id.ivBack);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            lnCardSupplier = (LinearLayout) view.findViewById(R.id.lnCardSupplier);

            alertTitle = (TextView) view.findViewById(R.id.alertTitle);
            TextView tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
            mReceivePhone = (AutoCompleteTextView) view.findViewById(R.id.tvReceivePhone);
            mReceivePhone.setTypeface(custom_font);
            tvWarningMobilePhone = (TextView) view.findViewById(R.id.tvWarningMobilePhone);
            // set event for contact button.
            ivContact = (ImageView) view.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picker directly when both permissions are held; otherwise it asks
                    // for them with code 2, which onRequestPermissionsResult handles.
                    if (Utility.checkPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.READ_CONTACTS)) {
                        selectSingleContact();
                    } else {
                        requestPermissions(
                                new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 2);
                    }
                }
            });

            mContinue = (Button) view.findViewById(R.id.continue_button);
            // The click re-validates through checkInputBuyCard. It passes iSum, the value of the
            // selected card, not the iPrice field.
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // check inputs
                    checkInputBuyCard(iSum);
                }
            });
            // The button starts unclickable; setButtonContinue at the end of setup decides its
            // real state.
            mContinue.setClickable(false);

            // Supplier values present as keys in this map are ignored on click; the map is shared
            // with the supplier adapter.
            HashMap<Integer, Integer> hmapSupplier = new HashMap<Integer, Integer>();
            gridViewSuppier = (GridView) view.findViewById(R.id.gridSupplier);
            List<Integer> selectedPositions = new ArrayList<>();
            selectedPositions.add(0);
            // The first supplier is preselected, matching selectedPositions [0] and
            // nPrevSelGridSupplierItem = 0.
            supplierValue = Constants.SUPPLIERS_VALUE.get(0).getValue();
            supplierName = Constants.SUPPLIERS_VALUE.get(0).getSupplier();
            final SupplierGridViewAdapter adapterSupplier = new SupplierGridViewAdapter(Constants.SUPPLIERS_VALUE,
                    hmapSupplier, getActivity(), selectedPositions);
            gridViewSuppier.setAdapter(adapterSupplier);

            gridViewSuppier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View views, final int position, long id) {
                    if (views != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
                    }
                    try {
                        // On a supplier click: un-highlight the previous child and drop its
                        // selected position, highlight the clicked one, record its value and name,
                        // and then swap in that provider's card list. Any exception, for example a
                        // position beyond lstProvider, is caught and logged.
                        if (!hmapSupplier.containsKey(Constants.SUPPLIERS_VALUE.get(position).getValue())) {
                            if (nPrevSelGridSupplierItem != -1) {
                                ((SupplierGridItemView) gridViewSuppier.getChildAt(nPrevSelGridSupplierItem)).display(false, false);
                                adapterSupplier.getSelectedPositions().remove(adapterSupplier.getSelectedPositions().get(0));
                            }
                            nPrevSelGridSupplierItem = position;
                            if (nPrevSelGridSupplierItem == position) {
                                ((SupplierGridItemView) views).display(true, false);
                                adapterSupplier.getSelectedPositions().add(position);
                                setButtonContinue();
                                supplierValue = Constants.SUPPLIERS_VALUE.get(position).getValue();
                                supplierName = Constants.SUPPLIERS_VALUE.get(position).getSupplier();
                            }
                            adapterSupplier.notifyDataSetChanged();

                            // Supplier grid positions and lstProvider must share their order,
                            // since the clicked position picks the provider id.
                            cardValueList = mapCards.get(lstProvider.get(position));
                            adapter.updateCardList(cardValueList);
                            // The same card index stays selected across providers: with index 4
                            // and a six-entry list, iSum is that list's fifth value; with a
                            // three-entry list, it is 0 and the button is disabled.
                            iSum = (nPrevSelGridItem >= 0 && nPrevSelGridItem < cardValueList.size())
                                    ? cardValueList.get(nPrevSelGridItem).getValue() : 0;
                            tvSumAmount.setText(amountFormat.format(iSum) + "đ");
                            setButtonContinue();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "ex==" + e.getMessage());
                    }
                }
            });

            gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid);

            // init data
            iSum = (cardValueList != null && cardValueList.size() > 4) ? cardValueList.get(4).getValue() : 0;
            tvSumAmount.setText(amountFormat.format(iSum) + "đ");
            // The label starts at zero even though iSum may hold a value; the text watcher shows
            // iSum once a valid number is entered.
            tvSumAmount.setText("0đ");
            // Re-evaluated on each edit: the supplier section and total appear only for a
            // non-empty number of at least 10 characters with a recognised operator, and the
            // continue button state is refreshed every time.
            mReceivePhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        if (!s.toString().equals("")) {
                            if (Util.buildMobileOperator(s.toString()).equalsIgnoreCase("") || s.toString().length() < 10) {
                                lnCardSupplier.setVisibility(View.GONE);
                                tvSumAmount.setText("0đ");
                                alertTitle.setVisibility(View.VISIBLE);
                            } else {
                                lnCardSupplier.setVisibility(View.VISIBLE);
                                tvSumAmount.setText(amountFormat.format(iSum) + "đ");
                                alertTitle.setVisibility(View.GONE);
                            }
                        } else {
                            tvSumAmount.setText("0đ");
                            lnCardSupplier.setVisibility(View.GONE);
                            tvWarningMobilePhone.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Prefill order: the logged-in user's phone; otherwise a network MSISDN lookup on
            // mobile data; otherwise the first locally saved number.
            if (this.phone != null && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
                mReceivePhone.setText(this.phone);
            } else if (Util.checkStatusInternet(getActivity()).equalsIgnoreCase("MOBILE")) {
                mGetMsisdn3GTask = new GetMsisdn3GTask();
                try {
                    mGetMsisdn3GTask.execute();
                    // thuc hien sau 5s khong tra ket qua thi kill task lai --> ko hien dialog nua.
                    new CountDownTimer(5000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // nothing
                        }

                        // If the lookup is still referenced after 5 seconds it is cancelled and
                        // its onCancelled is run here, which hides the progress dialog and clears
                        // the field. A finished task has already cleared the field, so nothing
                        // happens then.
                        public void onFinish() {
                            if (mGetMsisdn3GTask != null) {
                                mGetMsisdn3GTask.cancel(true);
                                mGetMsisdn3GTask.onCancelled();
                            }
                        }

                    }.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Reads numbers saved under the same "VNPT"/"10" key that checkInputBuyCard
                // writes.
                mListCustomerServiceTask = new GetListCustomerServiceTask("VNPT", "10");
                mListCustomerServiceTask.execute();
            }
            final TextView promotionTV = (TextView) view.findViewById(R.id.tvPromotion);

            // Card values present as keys in this map are ignored on click; the map is shared with
            // the card adapter.
            HashMap<Integer, Integer> hmapCardValue = new HashMap<Integer, Integer>();
            adapter = new GridViewAdapter(cardValueList, hmapCardValue,
                    getActivity(), true);
            gridView.setAdapter(adapter);
            gridView.setExpanded(true);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    try {
                        // On a card click: un-highlight the previous child and drop its selected
                        // position, highlight the clicked one, and set iSum to that card's value.
                        // Exceptions are logged.
                        if (!hmapCardValue.containsKey(cardValueList.get(position).getValue())) {
                            // getChildAt takes a laid-out child index, which here is taken to be
                            // the same as the adapter position stored in nPrevSelGridItem.
                            if (nPrevSelGridItem != -1) {
                                ((GridItemView) gridView.getChildAt(nPrevSelGridItem)).display(false, false);
                                adapter.getSelectedPositions().remove(
                                        adapter.getSelectedPositions().get(0));

                            }
                            nPrevSelGridItem = position;
                            if (nPrevSelGridItem == position) {
                                ((GridItemView) view).display(true, false);
                                iSum = cardValueList.get(position).getValue();
                                setButtonContinue();
                                tvSumAmount.setText(amountFormat.format(iSum) + "Đ");
                                adapter.getSelectedPositions().add(position);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "ex==" + e.getMessage());
                    }
                }
            });
            setButtonContinue();
        }
        return view;
    }

    /**
     * Fills the phone field only when the number is non-empty and Util.buildMobileOperator returns
     * "GPC", "VMS", "VIETEL" or "HTC"; any other number, including "", leaves the field as it is.
     */
    public void setDefaultPhoneNumber(String msisdn) {
        if (msisdn != null && !msisdn.equalsIgnoreCase("")) {
            boolean flag = false;
            if (
                    Util.buildMobileOperator(msisdn).equalsIgnoreCase("GPC") ||
                            Util.buildMobileOperator(msisdn).equalsIgnoreCase("VMS") ||
                            Util.buildMobileOperator(msisdn).equalsIgnoreCase("VIETEL") ||
                            Util.buildMobileOperator(msisdn).equalsIgnoreCase("HTC")
                    ) {
                flag = true;
            }
            if (flag) {
                mReceivePhone.setText(msisdn);
            }
        }
    }

    /**
     * Enables the continue button only when the raw field text is 10 to 11 characters long with a
     * recognised operator, a card value above zero is chosen, and a supplier is set. Spaces are
     * counted here, unlike in checkInputBuyCard. Disabling swaps the background and makes the
     * button unclickable.
     */
    private void setButtonContinue() {
        if (TextUtils.isEmpty(mReceivePhone.getText().toString())
                || mReceivePhone.getText().toString().length() < 10 || mReceivePhone.getText().toString().length() > 11
                || iSum <= 0 || "".equalsIgnoreCase(supplierValue)
                || Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("")) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        }
    }

    /**
     * Inserts a customer-service row through a new CustomerWrapper, passing "" as the fourth
     * argument, and returns the wrapper's result. It is called from InsertSqliteTask's background
     * thread.
     */
    public long addCustomerService(String service, String customerid, String type) {
        CustomerWrapper customerWrapper = new CustomerWrapper(getActivity());
        long result = customerWrapper.addCustomerService(service, customerid, type, "");
        Log.e("devlog", "===========: " + result);
        return result;
    }

    /**
     * Looks up a saved row by service, customer id and type; InsertSqliteTask treats a non-null
     * result as already saved.
     */
    public CustomerService getByServiceCustomerIdType(String service, String customerid, String type) {
        CustomerWrapper customerWrapper = new CustomerWrapper(getActivity());
        CustomerService cus = customerWrapper.getByServiceCustomerIdType(service, customerid, type);
        Log.e("devlog", "===========: " + cus);
        return cus;
    }

    /**
     * Loads locally saved numbers for a service and type in the background, then fills the phone
     * field and its autocomplete dropdown on the UI thread.
     */
    public class GetListCustomerServiceTask extends AsyncTask<String, String, List<CustomerService>> {

        private String mService = "";
        private String mType = "";

        GetListCustomerServiceTask(String service, String type) {
            mService = service;
            mType = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<CustomerService> doInBackground(String... params) {

            // The wrapper is built from getActivity() on the background thread, so the fragment
            // must still be attached when the task runs.
            CustomerWrapper customerWrapper = new CustomerWrapper(getActivity());
            return customerWrapper.getListByServiceType(mService, mType);
        }

        /**
         * With saved numbers, the first becomes the default (if its operator qualifies) and all of
         * them feed the dropdown, then it returns. Otherwise the profile phone is tried, blanked
         * first when the user is not logged in or it is null.
         */
        @Override
        protected void onPostExecute(final List<CustomerService> listCus) {
            mListCustomerServiceTask = null;
            if (listCus != null) {
                if (listCus.size() > 0) {
                    try {
                        setDefaultPhoneNumber(listCus.get(0).getCustomerid());
                    } catch (Exception e) {

                    }
                    List<String> arrListCustomer = new ArrayList<String>();
                    for (CustomerService customer : listCus
                            ) {
                        arrListCustomer.add(customer.getCustomerid());
                    }

                    ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line, arrListCustomer.toArray(new String[0]));
                    mReceivePhone.setAdapter(arrAdapter);
                    return;
                } else {
                    if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn() || phone == null) {
                        phone = "";
                    }
                }
            } else {
                if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn() || phone == null) {
                    phone = "";
                }
            }
            // An empty phone is ignored by setDefaultPhoneNumber, so the field stays untouched.
            setDefaultPhoneNumber(phone);
        }

        @Override
        protected void onCancelled() {
            mListCustomerServiceTask = null;
        }
    }

    /**
     * Saves a number once: the background step returns 0 when the row already exists, the insert
     * result otherwise, and -1 if the lookup or insert throws.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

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
            long result = -1;
            try {
                if (getByServiceCustomerIdType(mService, mCustomerid, mType) != null) {
                    result = 0;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }
            } catch (Exception e) {

            }
            Log.e("------OUTresult", result + "");
            return result;
        }

        @Override
        protected void onPostExecute(final Long result) {
            // Clearing the field lets attemptInsertSql start another insert.
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", result + "");
            if (result <= 0) {
                result.longValue();
            }
        }

        @Override
        protected void onCancelled() {
            mInsertSqliteTask = null;
        }
    }

    /**
     * Asks a remote endpoint for the device's MSISDN while a progress dialog is shown. Failures
     * give an empty response, which leaves the phone field unchanged.
     */
    public class GetMsisdn3GTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog;

        GetMsisdn3GTask() {
            pDialog = new AwesomeProgressDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        /**
         * Network errors are printed and the empty string is returned in their place.
         */
        @Override
        protected String doInBackground(String... param) {
            String response = "";
            try {
                response = Util.readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("------OUT MSISDN", "day====" + response);
            return response;
        }

        /**
         * The dialog is hidden and the field cleared before the response is checked, so the view
         * is reset even for an empty reply.
         */
        @Override
        protected void onPostExecute(final String response) {
            mGetMsisdn3GTask = null;
            pDialog.hide();
            // Empty responses and the literal text "null" are ignored.
            if (response != null && !"".equalsIgnoreCase(response) && !"null".equalsIgnoreCase(response)) {
                // Only responses starting with "84" are used: " 84912345678 " is trimmed and
                // becomes "0912345678", then passes the operator check in setDefaultPhoneNumber.
                if (response.trim().startsWith("84")) {
                    setDefaultPhoneNumber("0" + response.trim().substring(2));
                }
            }
        }

        /**
         * Also called directly by the 5-second timer, so hiding the dialog and clearing the field
         * happen even when cancel has no effect.
         */
        @Override
        protected void onCancelled() {
            mGetMsisdn3GTask = null;
            pDialog.hide();
        }
    }
}
