/*
 * Shows a phone top-up screen: the user enters or picks a subscriber number, chooses an amount
 * from a grid and continues to payment selection. onCreate builds the amount list from a TOPUP
 * entry in the stored service config JSON, falling back to Constants.CARDS_VALUE, and onCreateView
 * inflates the layout once and wires the text watcher, contact picker, grid and continue button.
 * The selection lives in iSum, nPrevSelGridItem and the adapter's selected-position list, which
 * the grid handler, setButtonContinue and checkInputRechargeCard all read or change. A default
 * number comes from the session, from a background lookup over mobile data, or from the first
 * number saved in the local database. After validation the number is saved through
 * InsertSqliteTask and the payment screen is started with the amount, number and supplier extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TopupFragmentMain extends Fragment {

    private static final String TAG = "TopupFragmentMain";

    /**
     * Non-null while a save is running; attemptInsertSql returns early while it is set, and the
     * task clears it in onPostExecute or onCancelled.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    private ExpandableHeightGridView gridView;

    private Button mContinue;
    /**
     * Inflated once and kept, so a later onCreateView call on this instance returns the same view
     * tree and the listeners are not wired a second time.
     */
    private View view;

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";

    /**
     * Grid position whose cell was last shown as selected. It starts at 4 to match the default
     * amount, and the grid handler uses it to unhighlight the old cell before marking the new one.
     */
    private int nPrevSelGridItem = 4;
    private int iCount = 0;
    /**
     * Chosen amount as a face value, with 0 meaning none. setButtonContinue requires it to be
     * positive, and the continue click passes it on as sumAmount.
     */
    private int iSum = 0;
    private int iPrice = 0;
    /**
     * Filled by checkInputRechargeCard from the number's operator code and sent to the payment
     * screen. Both are empty when the code is not one of the four mapped ones.
     */
    private String supplierName = "";
    private String supplierValue = "";
    private TextView tvWarningMobilePhone;
    /**
     * Receive-number field. Its text drives the watcher, setButtonContinue and
     * checkInputRechargeCard, and it is set by the contact picker, the number lookup and the
     * saved-number task.
     */
    private AutoCompleteTextView mReceivePhone;
    private ImageView ivContact;
    /**
     * Shown only while the typed number is accepted; alertTitle takes its place with a message
     * otherwise.
     */
    private LinearLayout lnCardSupplier;
    private TextView alertTitle;

    /**
     * Amounts shown in the grid, each with a face value and a discounted value. onCreate sets it
     * and replaces it with Constants.CARDS_VALUE when the config yields none.
     */
    private List<CardValue> cardValueList;
    GridViewAdapter adapter;

    private GetListCustomerServiceTask mListCustomerServiceTask = null;
    /**
     * Groups thousands and shows no decimals; for example 50000 formats as 50,000 where the
     * locale's grouping separator is a comma.
     */
    final DecimalFormat amountFormat = new DecimalFormat("###,###");
    private SessionManager mSessionManager;

    /**
     * Set while the number lookup over mobile data runs; the five-second timer checks it to decide
     * whether to call onCancelled.
     */
    private GetMsisdn3GTask mGetMsisdn3GTask = null;

    /**
     * Runs before the fragment is attached, when getActivity() returns null.
     */
    public TopupFragmentMain() {
        mSessionManager = SessionManager.getInstance(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the session user's details once. phone later seeds the receive-number field, and
        // GetListCustomerServiceTask clears it when no one is logged in.
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();


        // A second SessionManager class, from the session package, holds the service configuration
        // as a JSON string.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager sessionManager = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());
        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and the check below handles that.
        configServiceResponse = gson.fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0)
        {
            // Walks every group and service looking for the code TOPUP, compared without case.
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup())
            {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0)
                {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService())
                    {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP"))
                        {
                            try
                            {
                                if (serviceConfig.getConfig() != null)
                                {
                                    // The service's config field is itself a JSON string carrying
                                    // the price list and the wallet promotion percent.
                                    BuyCardProvider buyCardProvider = gson.fromJson(serviceConfig.getConfig(), BuyCardProvider.class);
                                    if (buyCardProvider != null && buyCardProvider.listPrice != null)
                                    {
                                        List<CardValue> cardValues = new ArrayList<>();
                                        // promotion_wallet is a percent held as a string.
                                        // Float.valueOf throws on null or a non-number, which
                                        // lands in the catch and leaves the built-in list in
                                        // place.
                                        float discount = Float.valueOf(buyCardProvider.promotion_wallet);
                                        for (String faceValue : buyCardProvider.listPrice)
                                        {
                                            int intFaceValue = Integer.valueOf(faceValue);
                                            CardValue cardValue = new CardValue();
                                            cardValue.setValue(intFaceValue);
                                            // Discounted value is the face value minus the
                                            // percent, cut toward zero. Face 50000 with promotion
                                            // 3 gives 50000 - 1500 = 48500; face 10000 with 2.5
                                            // gives 10000 - 250 = 9750.
                                            cardValue.setDiscountValue((int)(intFaceValue - intFaceValue * discount/100));
                                            cardValues.add(cardValue);
                                        }
                                        // Published only after every price has parsed, so one bad
                                        // price leaves cardValueList unset rather than half
                                        // filled.
                                        cardValueList = cardValues;
                                    }
                                }
                                // Leaves the inner loop at the first TOPUP service in this group,
                                // whether or not its config was usable. The outer loop still goes
                                // on to later groups.
                                break;
                            }
                            catch (Exception e)
                            {
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Falls back to the built-in amounts when a missing config, a missing TOPUP entry, a
        // failed parse or an empty price list produced nothing.
        if (cardValueList == null || cardValueList.isEmpty()) {
            cardValueList = Constants.CARDS_VALUE;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {

            view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_main, container, false);

            // Loads the regular font from the app's assets for the phone field.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");

            ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);

            ivBack.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The back arrow hands over to the hosting activity's back handling.
                    getActivity().onBackPressed();
                }
            });


            final TextView tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
            lnCardSupplier = (LinearLayout) view.findViewById(R.id.lnCardSupplier);
            alertTitle = (TextView) view.findViewById(R.id.alertTitle);
            tvWarningMobilePhone = (TextView) view.findViewById(R.id.tvWarningMobilePhone);

            mReceivePhone = (AutoCompleteTextView) view.findViewById(R.id.tvReceivePhone);
            mReceivePhone.setTypeface(typeface);

            ivContact = (ImageView) view.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both permissions must be granted before the picker opens. Otherwise they are
                    // requested from the activity with code 200, and the picker is not opened on
                    // this tap.
                    if (Utility.checkPermissions(getActivity() , new String[]{android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.READ_CONTACTS})) {
                        selectSingleContact();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.READ_CONTACTS}, 200);
                    }
                }
            });

            mContinue = (Button) view.findViewById(R.id.continue_button);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps with no amount are ignored. setButtonContinue also makes the button
                    // unclickable whenever the form is incomplete.
                    if (iSum > 0) {

                        checkInputRechargeCard(iSum);

                    }
                }
            });
            // Starts disabled; setButtonContinue, called below and on every text change, decides
            // its real state.
            mContinue.setClickable(false);



            // Handed to the adapter. The grid handler checks it for the tapped amount's value
            // before changing the selection.
            HashMap<Integer,Integer> selectedWordPositions = new HashMap<>();

            gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid);
            gridView.setExpanded(true);

            // Index 4 matches nPrevSelGridItem = 4 and setSelection(4) below. With fewer amounts
            // no default is taken and the user must pick one.
            int defaultSum = cardValueList.size() > 4 ? cardValueList.get(4).getValue() : 0;
            String iSumStr = amountFormat.format(defaultSum);
            // iSum takes the default amount, but the total label is set to 0đ just below. The text
            // watcher shows the amount once a supported number is typed.
            iSum = defaultSum;

            // Called before any number is entered, so the button stays disabled here unless the
            // field already has text.
            setButtonContinue();


            tvSumAmount.setText(iSumStr + "đ");

            tvSumAmount.setText("0đ");
            mReceivePhone.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        // Empty text hides the warning, the alert and the supplier block, and
                        // resets the total to 0đ.
                        if (!s.toString().equals("")) {

                            // A number is accepted only when its operator code is GPC, VMS, HTC or
                            // VIETEL and it has at least 10 characters; then the supplier block
                            // and the current iSum are shown. A 10-digit VMS number shows the
                            // total, while the same number cut to 9 digits falls to the else
                            // branch. setButtonContinue further limits the length to 10 or 11, so
                            // a 12-character number shows the total but leaves the button
                            // disabled.
                            if (Util.buildMobileOperator(s.toString()).equalsIgnoreCase("GPC") && s.toString().length() >= 10) {
                                lnCardSupplier.setVisibility(View.VISIBLE);
                                alertTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(iSum) + "đ");

                            } else if (Util.buildMobileOperator(s.toString()).equalsIgnoreCase("VMS") && s.toString().length() >= 10) {
                                lnCardSupplier.setVisibility(View.VISIBLE);
                                alertTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(iSum) + "đ");

                            } else if (Util.buildMobileOperator(s.toString()).equalsIgnoreCase("HTC") && s.toString().length() >= 10) {
                                lnCardSupplier.setVisibility(View.VISIBLE);
                                alertTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(iSum) + "đ");

                            } else if (Util.buildMobileOperator(s.toString()).equalsIgnoreCase("VIETEL") && s.toString().length() >= 10) {
                                lnCardSupplier.setVisibility(View.VISIBLE);
                                alertTitle.setVisibility(View.GONE);
                                tvSumAmount.setText(amountFormat.format(iSum) + "đ");

                            } else {
                                // This one operator code gets its own not-supported message; any
                                // other code, or a number that is too short, gets the generic
                                // invalid-number message.
                                if (Util.buildMobileOperator(s.toString()).equalsIgnoreCase("GMOBILE")) {
                                    tvSumAmount.setText("0đ");
                                    lnCardSupplier.setVisibility(View.GONE);
                                    alertTitle.setVisibility(View.VISIBLE);
                                    alertTitle.setText("VNPT Pay không hỗ trợ nạp tiền điện thoại cho thuê bao Gmobile");
                                } else {
                                    tvSumAmount.setText("0đ");
                                    lnCardSupplier.setVisibility(View.GONE);
                                    alertTitle.setVisibility(View.VISIBLE);

                                    alertTitle.setText("Số thuê bao không đúng. Bạn vui lòng kiểm tra lại");
                                }
                            }
                        }
                        else {
                            tvWarningMobilePhone.setVisibility(View.GONE);
                            tvSumAmount.setText("0đ");
                            alertTitle.setVisibility(View.GONE);
                            lnCardSupplier.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                    // Runs after every change, even when the checks above threw, so the button
                    // follows the current text.
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Suggestions come from GetListCustomerServiceTask. Picking one puts its text into the
            // field, which then goes through the text watcher.
            mReceivePhone.setOnItemClickListener(onItemClickListener);

            // Sources for the default number, in order: the logged-in user's phone; otherwise, on
            // mobile data, the number lookup; otherwise the numbers saved in the local database.
            if (mSessionManager.isLoggedIn() && phone != null) {
                setDefaultPhoneNumber(phone);
            } else {
                if (Util.checkStatusInternet(getActivity()).equalsIgnoreCase("MOBILE")) {
                    mGetMsisdn3GTask = new GetMsisdn3GTask();
                    try {
                        mGetMsisdn3GTask.execute();
                        // Give up on the MSISDN lookup after five seconds
                        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                if (mGetMsisdn3GTask != null) {
                                    // Calls the task's own onCancelled hook directly, which hides
                                    // the progress dialog and clears the field. The task itself is
                                    // not cancelled, so its onPostExecute can still fill the
                                    // number later. If the lookup finished first, the field is
                                    // already null and nothing happens.
                                    mGetMsisdn3GTask.onCancelled();
                                }
                            }
                        };
                        countDownTimer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reads numbers saved under the same service string and type 3 that
                    // attemptInsertSql writes with, so earlier recipients are offered.
                    mListCustomerServiceTask = new GetListCustomerServiceTask("VNPT", "3");
                    mListCustomerServiceTask.execute();
                }
            }

            final TextView tvPromotion = (TextView) view.findViewById(R.id.tvPromotion);

            // The adapter gets the same list the click handler indexes by position.
            adapter = new GridViewAdapter(cardValueList, selectedWordPositions, getActivity(), true);
            gridView.setAdapter(adapter);
            Utility.setGridViewHeightBasedOnChildren(gridView);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    if (v != null) {
                        // Hides the keyboard when an amount is tapped.
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    try {

                        // Acts only when the tapped amount's value is not a key of the map;
                        // otherwise the selection is left as it is.
                        if (!selectedWordPositions.containsKey(cardValueList.get(position).getValue())) {
                            // Unhighlights the previous cell and drops the first entry of the
                            // adapter's selected list. getChildAt counts from the first visible
                            // child, and a null result only skips the unhighlight. If anything
                            // here throws, the catch logs it and the new selection is not applied.
                            if (nPrevSelGridItem != -1) {
                                GridItemView oldView = (GridItemView) gridView.getChildAt(nPrevSelGridItem);
                                if (oldView != null) {
                                    oldView.display(false, false);
                                }
                                adapter.getSelectedPositions().remove(adapter.getSelectedPositions().get(0));
                            }
                            nPrevSelGridItem = position;

                            if (nPrevSelGridItem == position) {

                                // Marks the tapped cell, stores its face value (not the discounted
                                // one) as iSum, and updates the button, the adapter's selected
                                // list and the total label.
                                GridItemView newView = (GridItemView) v;
                                newView.display(true, false);

                                iSum = cardValueList.get(position).getValue();
                                setButtonContinue();

                                adapter.getSelectedPositions().add(position);

                                String iSumStr = amountFormat.format(iSum);
                                tvSumAmount.setText(iSumStr + "đ");
                            }

                            // Redraws the grid so every cell reflects the adapter's selected list.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "ex==" + ex.getMessage());
                    }
                }
            });

            // Asks the grid to select position 4, the same index as the default amount.
            gridView.setSelection(4);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's name with a BaseActivity host each time the fragment resumes;
        // other hosts are skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(TopupFragmentMain.class.getSimpleName());
        }
    }




    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        }
    };


    /**
     * Fills the field only for a non-empty number whose operator code is GPC, VMS, VIETEL or HTC;
     * anything else leaves the field untouched. Setting the text fires the watcher, which updates
     * the supplier block, the total and the button.
     */
    public void setDefaultPhoneNumber(String phone) {
        boolean isLogined = false;
        if (phone != null && !phone.equalsIgnoreCase("") && (Util.buildMobileOperator(phone).equalsIgnoreCase("GPC")
                || Util.buildMobileOperator(phone).equalsIgnoreCase("VMS")
                || Util.buildMobileOperator(phone).equalsIgnoreCase("VIETEL")
                || Util.buildMobileOperator(phone).equalsIgnoreCase("HTC"))) {

            isLogined = true;
        }

        if (isLogined) {

            mReceivePhone.setText(phone);

        }
    }

    /**
     * Enables the button only when the number is 10 or 11 characters long, has one of the four
     * supported operator codes and an amount is chosen; otherwise it shows the disabled background
     * and ignores taps. A 10-digit GPC number with iSum 50000 enables it, while the same number
     * with iSum 0 keeps it disabled.
     */
    private void setButtonContinue() {
        Log.e("TIENDD", "====SUMCARD " + iSum);
        if (!TextUtils.isEmpty(mReceivePhone.getText().toString()) && (mReceivePhone.getText().toString().length() == 10 || mReceivePhone.getText().toString().length() == 11) && !Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("")
                && iSum > 0
                && (Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("GPC")
                || Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("VMS")
                || Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("HTC")
                || Util.buildMobileOperator(mReceivePhone.getText().toString()).equalsIgnoreCase("VIETEL")))
        {
            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
            mContinue.setClickable(true);
        } else {
            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            mContinue.setClickable(false);
        }
    }

    /**
     * Checks the number again when continue is tapped. It maps the operator code to a supplier,
     * shows an error dialog for an empty, wrongly sized or unmapped number, and otherwise saves
     * the number and opens the payment screen.
     */
    private void checkInputRechargeCard(final int sumAmount) {
        // Reset errors.
        mReceivePhone.setError(null);
        final String receivePhone = mReceivePhone.getText().toString();


        // Supplier values passed to payment come from this mapping: GPC to VP, VMS to MB, HTC to
        // VNM and VIETEL to VT.
        if (Util.buildMobileOperator(receivePhone).equalsIgnoreCase("GPC")) {
            supplierValue = "VP";
            supplierName = "Vinaphone";
        } else if (Util.buildMobileOperator(receivePhone).equalsIgnoreCase("VMS")) {
            supplierValue = "MB";
            supplierName = "Mobifone";

        } else if (Util.buildMobileOperator(receivePhone).equalsIgnoreCase("HTC")) {
            supplierValue = "VNM";
            supplierName = "Vietnamobile";

        } else if (Util.buildMobileOperator(receivePhone).equalsIgnoreCase("VIETEL")) {
            supplierValue = "VT";
            supplierName = "Viettel";
        } else {
            supplierValue = "";
            supplierName = "";
        }

        boolean cancel = false;
        View focusView = null;
        String messageError = "";
        // Check for a valid subscriber number.
        if (TextUtils.isEmpty(receivePhone)) {
            messageError = "Bạn vui lòng nhập số thuê bao";
            focusView = mReceivePhone;
            cancel = true;
        } else if (receivePhone.length() < 10 || receivePhone.length() > 11) {
            focusView = mReceivePhone;
            messageError = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
            cancel = true;
        } else if (supplierValue.equalsIgnoreCase("")) {
            cancel = true;
            focusView = mReceivePhone;

            if (Util.buildMobileOperator(receivePhone).equalsIgnoreCase("GMOBILE")) {
                messageError = "VNPT Pay không hỗ trợ nạp tiền điện thoại cho thuê bao " + "Gmobile";

            } else if (Util.buildMobileOperator(receivePhone).equalsIgnoreCase("")) {
                messageError = "Số thuê bao không đúng.\nBạn vui lòng kiểm tra lại";
            } else {
                messageError = "VNPT Pay không hỗ trợ nạp tiền điện thoại cho thuê bao " + "Gmobile";
            }
        }

        // Every error branch sets focusView, so it is non-null here.
        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();
            new AwesomeErrorDialog(getContext())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(messageError)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .show();
        } else {

            // The keyboard is hidden only when the fragment still has a view.
            if (getView() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }

            // Saves the number before leaving. attemptInsertSql waits for the save to finish, so
            // the payment screen opens only after it; if a save is already pending, it returns at
            // once.
            attemptInsertSql("VNPT", receivePhone, "3");


            Intent dataTransfer = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            // Extras read by the payment screen: service type 33, the face amount, the number, the
            // supplier value and name, and payment type TOPUP.
            dataTransfer.putExtra("serviceType", "33");
            dataTransfer.putExtra("sumAmount", sumAmount);
            dataTransfer.putExtra("receivePhone", receivePhone);

            dataTransfer.putExtra("supplierValue", supplierValue);
            dataTransfer.putExtra("supplierName", supplierName);

            dataTransfer.putExtra("paymentType", "TOPUP");

            startActivity(dataTransfer);


        }
    }

    /**
     * Runs the save on the thread pool and blocks the calling thread in get() until it completes.
     * A call made while a save is pending returns at once without saving, and errors from the wait
     * are only logged.
     */
    private void attemptInsertSql(String mService, String mCustomerid, String mType) {
        if (mInsertSqliteTask != null) {
            return;
        }

        mInsertSqliteTask = new InsertSqliteTask(mService, mCustomerid, mType);

        try {
            mInsertSqliteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        } catch (Exception ex) {
            Log.e("==exception", "insertSqlLite==" + ex.getMessage());
        }
    }


    /**
     * Stores the recharged subscriber number in the local database unless it is already there.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        private final String mService;
        private final String mCustomerid;
        private final String mType;

        InsertSqliteTask(String mService, String mCustomerid, String mType) {
            this.mService = mService;
            this.mCustomerid = mCustomerid;
            this.mType = mType;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Returns 0 when the service, number and type triple already exists, and otherwise the
         * value addCustomerService returns. The result stays -1 if the lookup or the insert
         * throws.
         */
        @Override
        protected Long doInBackground(String... strings) {

            long result = -1;
            try {
                CustomerService object = getByServiceCustomerIdType(mService, mCustomerid, mType);

                if (object != null) {
                    result = 0;
                } else {
                    result = addCustomerService(mService, mCustomerid, mType);
                }
            } catch (Exception ex) {

            }

            Log.e("------OUTresult", result + "");

            return result;
        }

        @Override
        protected void onPostExecute(final Long result) {
            // Clears the guard so the next continue tap can save again.
            mInsertSqliteTask = null;
            Log.e("------OUTresult-----", result + "");
        }

        @Override
        protected void onCancelled() {
            mInsertSqliteTask = null;
        }
    }

    /**
     * Runs on the InsertSqliteTask worker thread and uses the hosting activity as context for a
     * new CustomerWrapper, passing an empty string as the fourth argument.
     */
    public long addCustomerService(String service, String customerid, String type) {
        CustomerWrapper pw = new CustomerWrapper(getActivity());

        long customerId = pw.addCustomerService(service, customerid, type, "");
        Log.e("tiendd", "===========: " + customerId);
        return customerId;
    }

    /**
     * Returns whatever CustomerWrapper finds for the triple; InsertSqliteTask treats a non-null
     * result as already saved.
     */
    public CustomerService getByServiceCustomerIdType(String service, String customeid, String type) {
        CustomerWrapper pw = new CustomerWrapper(getActivity());
        CustomerService customerService = pw.getByServiceCustomerIdType(service, customeid, type);

        Log.e("tiendd", "===========: " + customerService);

        return customerService;
    }

    /**
     * Opens the system picker limited to phone-number rows; the choice comes back through
     * onActivityResult with request code 1.
     */
    private void selectSingleContact() {

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Any non-OK result, including a cancelled pick, is only logged, whatever the request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 1) {
                contactPicked(data);
            }
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    /**
     * Reads the picked phone row from the returned URI and puts its number into the field in local
     * form; a null intent does nothing.
     */
    private void contactPicked(Intent data) {
        if (data == null)
            return;

        try {

            Uri uri = data.getData();
            String phoneNo = null;
            String name = null;

            // Getting CotentResolver to query the database
            ContentResolver cr = getActivity().getContentResolver();

            // Query to the contact database
            Cursor contactsCursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (contactsCursor != null && contactsCursor.getCount() > 0) {

                // Moves the cursor to first row
                contactsCursor.moveToFirst();

                // Accessible columns for a Contact
                String[] columns = contactsCursor.getColumnNames();

                for (String column : columns) {
                }

            }
            // The picked row is read only when the device has at least one contact. The count is
            // taken before the cursor is closed.
            boolean hasContacts = contactsCursor != null && contactsCursor.getCount() > 0;
            if (contactsCursor != null) {
                contactsCursor.close();
            }
            if (hasContacts) {

                // Query the Phone Number Content Uri
                Cursor phoneCursor = getActivity().getContentResolver().query(uri, null, null, null, null);

                if (phoneCursor != null && phoneCursor.getCount() > 0) {
                    // Moves the cursor to first row
                    phoneCursor.moveToFirst();

                    // Accessible columns for a Phone Number
                    String[] columns = phoneCursor.getColumnNames();

                    for (String column : columns) {
                    }
                }

                phoneCursor.moveToFirst();

                // Fetch the first Phone number for the contact. There could be
                // multiple.
                String id = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                name = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Of these values, only NUMBER reaches the field; contactId is used to look up the
                // contact's emails.
                phoneNo = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneCursor.close();


                // Get emails

                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (emailCursor != null && emailCursor.getCount() > 0) {

                    // Moves the cursor to first row
                    emailCursor.moveToFirst();

                    // Accessible columns for a Contact
                    String[] columns = emailCursor.getColumnNames();

                    for (String column : columns) {
                        String email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
                    }

                }
                if (emailCursor != null) {
                    emailCursor.close();
                }


                // Strips spaces, plus signs, dashes and hashes, then rewrites a leading 84 as 0.
                // For example "+84 912-345-678" becomes "84912345678" and then "0912345678".
                if (phoneNo != null) {
                    phoneNo = phoneNo.trim();
                    phoneNo = phoneNo.replaceAll(" ", "");
                    phoneNo = phoneNo.replaceAll("\\+", "");
                    phoneNo = phoneNo.replaceAll("-", "");
                    phoneNo = phoneNo.replaceAll("#", "");

                    // Convert the international prefix to the local one
                    if (phoneNo.startsWith("84")) {
                        phoneNo = "0" + phoneNo.substring(2);
                    }
                }
                // A null number clears the field; setting the text drives the watcher and the
                // continue button.
                mReceivePhone.setText(phoneNo);

            }

        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Loads saved numbers for a service and type in the background, offers them as suggestions and
     * tries the first as the default.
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

            List<CustomerService> objs = null;


            // Runs off the main thread and uses the hosting activity as context.
            CustomerWrapper pw = new CustomerWrapper(getActivity());
            objs = pw.getListByServiceType(mService, mType);

            return objs;
        }

        @Override
        protected void onPostExecute(final List<CustomerService> result) {
            mListCustomerServiceTask = null;

            // With saved numbers, the first is tried as the default and all of them become
            // dropdown suggestions, then the method returns. setDefaultPhoneNumber leaves the
            // field alone if that number's code is unsupported.
            if (result != null) {


                if (result != null && result.size() > 0) {

                    try {

                        setDefaultPhoneNumber(result.get(0).getCustomerid());
                    } catch (Exception e) {

                    }

                    List<String> customers = new ArrayList<>();

                    for (CustomerService customerService : result) {
                        customers.add(customerService.getCustomerid());
                    }

                    ArrayAdapter<String> adapter =
                            new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                                    customers.toArray(new String[0]));
                    mReceivePhone.setAdapter(adapter);
                    return;
                } else {
                    // With no saved numbers, or a null result, phone is kept only for a logged-in
                    // user. Otherwise it is cleared, so the call below leaves the field as it is.
                    if (mSessionManager.isLoggedIn() && phone != null) {
                        // do nothing
                    } else {
                        phone = "";
                    }
                }
            } else {
                if (mSessionManager.isLoggedIn() && phone != null) {
                    // do nothing
                } else {
                    phone = "";
                }
            }

            setDefaultPhoneNumber(phone);
        }

        @Override
        protected void onCancelled() {
            mListCustomerServiceTask = null;
        }
    }

    /**
     * Asks a remote service for the device's own number while a progress dialog shows, and fills
     * the field when the reply starts with 84.
     */
    public class GetMsisdn3GTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog;

        GetMsisdn3GTask() {
            // The dialog is built when the task is constructed and shown in onPreExecute.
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
                // Any failure is printed and leaves the result empty, so onPostExecute fills
                // nothing.
                result = Util.readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Log.e("------OUT MSISDN", "day====" + result);


            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            mGetMsisdn3GTask = null;
            pDialog.hide();

            // Accepts only a non-empty reply, other than the text null, that starts with 84 after
            // trimming; for example 84912345678 becomes 0912345678.
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result) && result.trim().startsWith("84")) {
                setDefaultPhoneNumber("0" + result.trim().substring(2));
            }

        }

        @Override
        protected void onCancelled() {
            // Called directly by the five-second timer as well as by AsyncTask; it hides the
            // dialog and clears the field that the timer checks.
            mGetMsisdn3GTask = null;
            pDialog.hide();
        }
    }
}
