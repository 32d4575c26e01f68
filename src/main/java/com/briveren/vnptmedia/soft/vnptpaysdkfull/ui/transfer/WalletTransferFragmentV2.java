/*
 * Runs the screen where the session's user sends money from their wallet to another wallet
 * identified by phone number. onCreate and onResume load the sender's balance and wallet level
 * from SessionManager, and onCreateView wires the input fields, amount suggestion grids, contact
 * picker and keyboard-aware layout. The continue button calls transfer(), which validates locally
 * and then asks WalletUserController to check the receiver. The controller answers through
 * onComplete, which opens WalletTransferDetailFragment with the collected values, or through
 * onError, which shows a dialog. A nested AsyncTask fetches identification status when the prepaid
 * warning link is tapped, then opens IdentificationFragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridViewCashInAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WalletTransferFragmentV2 extends Fragment implements BaseController.RequestListener {
    /**
     * Log tag built from the fully qualified class name.
     */
    private static final String TAG = WalletTransferFragmentV2.class.getName();

    private String userId = "";
    private String phone = "";
    /**
     * Balance string parsed with Long.parseLong for the balance label and for the upper-amount
     * check in transfer(). For any wallet level other than "5", it holds the balance without
     * prepaid funds when that value exists.
     */
    private String active_balance = "";
    private String name = "";
    private String idNumber = "";
    /**
     * Per-transaction upper limit, taken from the first TRANSACTION_FEE_LIMIT_LIST entry whose
     * wallet level matches the session's. It stays 0 when nothing matches, and transfer() then
     * skips the maximum check.
     */
    private int maxTransferPerTrans = 0;
    /**
     * Groups whole amounts using the default locale's symbols, e.g. 1500000 becomes 1,500,000
     * where the grouping mark is a comma. Used for the balance label and the maximum-limit
     * message.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Preset amounts for the fixed grid; its click handler indexes into this same list, so the two
     * must stay in step.
     */
    private List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    private List<CardValue> cashInValuesFinal = CardsValue.getCashInValues();
    /**
     * The same map is passed to both grid adapters, so they share it.
     */
    final HashMap<Integer, Integer> hmap = new HashMap<>();
    private ExpandableHeightGridView gridView, gridSuggest;
    private GridViewCashInAdapter mCashInValueAdapter, mCashInValueAdapterSuggest;
    /**
     * Initial contents of the suggestion grid; searchDestination and the empty-amount branch of
     * the amount watcher later replace the adapter's list.
     */
    private List<CardValue> cashInValuesSuggest = CardsValue.getCashInValuesFirst();
    private TextView tvSumAmount;
    private ImageView ivQuestion;
    private TextView mWarning;
    private TextView tvAmountTitle;
    private RelativeLayout mPhoneNumberLayout;
    private ErrorAlertDialogFragment mErrorFragment;
    private ImageView mContact;
    private ScrollView scrollView;
    private LinearLayout llContent;
    private EditText mReciveAccount;
    private EditText mAmount;
    /**
     * True while the layout listener considers the keyboard shown, so its one-time setup runs once
     * per keyboard appearance.
     */
    private boolean isShowKeyboard;
    private EditText mDescription;
    private CustomTextView mInvalidAmount;
    private CustomTextView mInvalidReceiveAccount;
    private Button mContinueButton;
    private LinearLayout mAmountLayout;
    private LinearLayout mContentLayout;
    private WalletUserController mWalletController;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * Receiver and amount prefilled from the host activity's intent extras in onCreate, then
     * written into the fields at the end of onCreateView.
     */
    private String receiverPhone = "";
    private String amount = "";

    /**
     * Reads the first row of the picked phone contact and writes its number into the receiver
     * field in local form. Whitespace is removed and a leading 84 or +84 becomes 0, e.g. "+84 912
     * 345 678" becomes "0912345678". Any failure, such as a null cursor or a missing column, is
     * caught and printed, leaving the field unchanged. The cursor is closed in finally either way.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            String phoneNo = null;
            String name = null;
            Uri uri = data.getData();
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            phoneNo = cursor.getString(phoneIndex);
            phoneNo = phoneNo.replaceAll("\\s", "");
            // The plain "84" test runs first; a number starting with "+84" fails it because of the
            // plus sign, so it falls to the second branch.
            if (phoneNo.indexOf("84") == 0) {
                phoneNo = phoneNo.replaceFirst("84", "0");
            } else if (phoneNo.indexOf("+84") == 0) {
                phoneNo = phoneNo.replaceFirst("\\+84", "0");
            }
            name = cursor.getString(nameIndex);
            mReciveAccount.setText(phoneNo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens the system picker over phone-number rows; the choice returns to onActivityResult under
     * request code 1.
     */
    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds three amount suggestions from the typed digits and hands them to the suggestion
     * adapter; null or blank input yields an empty list. Grouping marks and spaces are stripped,
     * and only the first 8 digits are kept, so Long.valueOf never sees more than 8 digits.
     */
    private void searchDestination(String searchText) {
        List<CardValue> dataList = new ArrayList<>();
        if (searchText != null) {
            searchText = searchText.trim();
        }
        if (searchText == null || searchText.length() == 0) {
            dataList = new ArrayList<>();
        } else {
            searchText = searchText.replaceAll("[,. ]", "");
            if (searchText.length() > 8) {
                searchText = searchText.substring(0, 8);
            }
            long amount = Long.valueOf(searchText);
            // The value is multiplied by 10,000, 100,000 and 1,000,000, then divided by 10 to the
            // power of one less than the digit count. For "12" this gives 12000, 120000 and
            // 1200000; for "5" it gives 50000, 500000 and 5000000.
            double amount1 = (amount * 10000) / Math.pow(10, searchText.length() - 1);
            double amount2 = (amount * 100000) / Math.pow(10, searchText.length() - 1);
            double amount3 = (amount * 1000000) / Math.pow(10, searchText.length() - 1);
            CardValue cardValue1 = new CardValue();
            // The int cast drops any fraction, while the label is formatted with the
            // default-locale NumberFormat.
            cardValue1.setValue((int) amount1);
            cardValue1.setName(NumberFormat.getInstance().format(amount1));
            dataList.add(cardValue1);

            CardValue cardValue2 = new CardValue();
            cardValue2.setValue((int) amount2);
            cardValue2.setName(NumberFormat.getInstance().format(amount2));
            dataList.add(cardValue2);

            CardValue cardValue3 = new CardValue();
            cardValue3.setValue((int) amount3);
            cardValue3.setName(NumberFormat.getInstance().format(amount3));
            dataList.add(cardValue3);
        }
        // Exceptions from the adapter update are swallowed, leaving the grid with its previous
        // items.
        try {
            mCashInValueAdapterSuggest.updateDataList(dataList);
        } catch (Exception ignored) {

        }

    }

    /**
     * Swaps only the button background: disabled look while the receiver or amount field is empty,
     * active look otherwise. The click listener stays attached, so transfer() still runs and does
     * the real validation.
     */
    private void setButtonContinue() {
        if (TextUtils.isEmpty(mReciveAccount.getText().toString()) || TextUtils.isEmpty(mAmount.getText().toString())) {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure. The checks are: amount present,
     * at least 10,000, not above active_balance, not above maxTransferPerTrans when that is
     * positive, receiver present, operator recognised, and receiver not the session's own phone.
     * On failure the matching message is shown and that field takes focus. On success, with a
     * network available, it shows the progress dialog and starts the receiver check.
     */
    private void transfer() {
        // Earlier error labels are hidden before re-validating, so only the current failure is
        // visible.
        mInvalidAmount.setVisibility(View.GONE);
        mInvalidReceiveAccount.setVisibility(View.GONE);

        // Reset errors.

        String receiveAccount = mReciveAccount.getText().toString();
        String amount = mAmount.getText().toString();
        // Both dot and comma are removed because the amount watcher formats with the device
        // locale, so either may be the grouping mark; "1.500.000" and "1,500,000" both become
        // "1500000".
        amount = amount.replaceAll("\\.", "");
        amount = amount.replaceAll(",", "");
        String description = mDescription.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(amount)) {
            mInvalidAmount.setText("Vui lòng nhập số tiền");
            mInvalidAmount.setVisibility(View.VISIBLE);
            focusView = mAmount;
            cancel = true;
        } else if (Integer.parseInt(amount) < 10000) {
            // Amounts under 10,000 are rejected here, e.g. 9500.
            mInvalidAmount.setText("Mức chuyển tối thiểu là 10.000đ. Vui lòng nhập số tiền khác");
            mInvalidAmount.setVisibility(View.VISIBLE);
            focusView = mAmount;
            cancel = true;
        } else if (Integer.parseInt(amount) > Long.parseLong(active_balance)) {
            // The cleaned amount is compared against active_balance, e.g. 600000 against a balance
            // of 500000 fails.
            mInvalidAmount.setText("Số tiền trong ví điện tử không đủ để thực hiện giao dịch");
            mInvalidAmount.setVisibility(View.VISIBLE);
            focusView = mAmount;
            cancel = true;
        } else if (maxTransferPerTrans > 0 && Integer.parseInt(amount) > maxTransferPerTrans) {
            mInvalidAmount.setText("Mức chuyển tối đa là " + moneyFormat.format(maxTransferPerTrans) + "đ. Vui lòng nhập số tiền khác");
            mInvalidAmount.setVisibility(View.VISIBLE);
            focusView = mAmount;
            cancel = true;
        } else if (TextUtils.isEmpty(receiveAccount)) {
            mInvalidReceiveAccount.setText("Vui lòng nhập thông tin ví điện tử nhận");
            mInvalidReceiveAccount.setVisibility(View.VISIBLE);
            focusView = mReciveAccount;
            cancel = true;

        } else if (Util.buildMobileOperator(receiveAccount).equalsIgnoreCase("")) {
            // An empty operator string from Util.buildMobileOperator is treated as an invalid
            // phone format.
            mInvalidReceiveAccount.setText("Số điện thoại đăng ký ví không đúng định dạng");
            mInvalidReceiveAccount.setVisibility(View.VISIBLE);
            focusView = mReciveAccount;
            cancel = true;
        } else if (receiveAccount.equals(SessionManager.getInstance(getActivity()).getPhoneNumber())) {
            // Sending to one's own number shows a dialog instead of an inline label, but it still
            // cancels and focuses the receiver field.
            new AwesomeErrorDialog(getContext())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.app_name))
                    .setMessage("Không thể chuyển cho chính mình. Xin vui lòng thử lại.")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();
            focusView = mReciveAccount;
            cancel = true;
        }
        // Every branch that sets cancel also sets focusView, so focusView is non-null here.
        if (cancel) {
            // There was an error; don't attempt transfer and focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // The progress dialog shown here is closed again in onComplete or onError.
            if (NetworkUtil.isAvailable(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                // The receiver text goes to the check exactly as typed; only the amount is
                // cleaned.
                mWalletController.checkPhone(mReciveAccount.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                new AwesomeWarningDialog(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .show();
            }
        }
    }

    /**
     * Request 1 is the contact picker and is handled only on RESULT_OK. Request 2 is the
     * app-settings screen opened from the permission dialog and is checked only when the result is
     * not RESULT_OK. If the permission is now granted, the picker opens directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                contactPicked(data);
            }
        } else if (requestCode == 2) {
            if (Utility.checkPermissions(getActivity(), android.Manifest.permission.GET_ACCOUNTS)) {
                pickContact();
            }
        }
    }

    /**
     * Holds the running verification task so onDestroy can cancel it; the task clears it when it
     * finishes or is cancelled.
     */
    private GetVerifyUserInfoTask mGetVerifyUserInfoTask;
    /**
     * Root view of this fragment, compared with the window root by the keyboard layout listener.
     */
    private View mView;


    /**
     * Receiver-check callback. It first closes the progress dialog and any showing error dialog
     * fragment. Error code "00" builds WalletTransferDetailFragment's arguments from the current
     * field values plus the receiver name from the response data. Any other code is only logged,
     * so the user stays on this screen.
     */
    @Override
    public void onComplete(int requestType, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (mErrorFragment != null && mErrorFragment.isShowing()) {
            mErrorFragment.dismissDialog();
        }
        try {
            if (response != null && response.getErrorCode().equals("00")) {
                Bundle bundle = new Bundle();
                bundle.putString("paymentType", "WALLET");
                bundle.putString("receivePhone", mReciveAccount.getText().toString());
                // The amount is re-read and cleaned the same way as in transfer(); a parse failure
                // lands in the catch and is reported through onError as INVALID_RESPONSE.
                bundle.putInt("sumAmount", Integer.parseInt(mAmount.getText().toString().replaceAll("\\.", "").replaceAll(",", "")));
                bundle.putString("transferFrom", "Tài khoản ví điện tử");
                bundle.putString("walletAccount", SessionManager.getInstance(getActivity()).getPhoneNumber());
                bundle.putString("content", mDescription.getText().toString());
                bundle.putBoolean("isWallet", true);
                bundle.putString("name", response.getData().optString("name"));

                Fragment fragment = new WalletTransferDetailFragment();
                fragment.setArguments(bundle);
                // Replacing R.id.fragment with a back-stack entry lets Back return to this form.
                // commitAllowingStateLoss commits even after the state is saved, at the cost of
                // losing this transaction if the state is restored.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            } else {
                PLog.d(TAG, PLog.LogCategory.UI, "response = null");
            }
        } catch (Exception ex) {
            onError(requestType, BaseController.Error.INVALID_RESPONSE, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read here and again in onResume, so the balance label reflects
        // changes made while another screen was in front.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
        // Wallet level "5" keeps the full balance; any other non-null level switches to the
        // no-prepaid balance when one is stored.
        if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null) {
            if (!SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("5") && SessionManager.getInstance(getActivity()).getBalanceNoPrepaid() != null) {
                active_balance = SessionManager.getInstance(getActivity()).getBalanceNoPrepaid();
            }
        }
        Intent intent = getActivity().getIntent();

        // A missing key yields null, while a missing extras bundle throws; that exception is
        // swallowed, leaving the empty-string defaults.
        try {
            receiverPhone = (String) intent.getExtras().getSerializable("receiver_id");
            amount = (String) intent.getExtras().getSerializable("amount");
        } catch (Exception ex) {

        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view lookup and listener below depends on this inflated layout; fields such as
        // mAmount and gridSuggest are first assigned here, and the watchers use them afterwards.
        View updatePhoneNumber = inflater.inflate(R.layout.wallet_transfer_fragment_v2, container, false);
        mView = updatePhoneNumber;

        Typeface customTypeFaceRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        ImageView ivBack = (ImageView) updatePhoneNumber.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        TextView tvViewFee = (TextView) updatePhoneNumber.findViewById(R.id.tvViewFee);
        tvViewFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                intent.putExtra("action", "FEE");
                intent.putExtra("title", "Biểu phí và hạn mức");
                intent.putExtra("urlRedirect", "https://wallet.example/bill/help/bieuphi#transfer");
                startActivity(intent);
            }
        });

        tvSumAmount = (TextView) updatePhoneNumber.findViewById(R.id.tvSumAmount);
        // Parsed without a guard here, unlike the same call in onResume.
        tvSumAmount.setText(moneyFormat.format(Long.parseLong(active_balance)));

        llContent = updatePhoneNumber.findViewById(R.id.llContent);
        scrollView = updatePhoneNumber.findViewById(R.id.scrollView);


        tvAmountTitle = (TextView) updatePhoneNumber.findViewById(R.id.tvAmountTitle);

        mWarning = (TextView) updatePhoneNumber.findViewById(R.id.tvWarning);
        Spanned result;
        // The two-argument Html.fromHtml exists only from Android N, so older versions use the
        // one-argument form. Both insert the same link text into the tv_prepaid_warning format
        // string, and LinkMovementMethod makes the anchor tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mWarning.setMovementMethod(LinkMovementMethod.getInstance());
            result = Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>"), Html.FROM_HTML_MODE_LEGACY);
        } else {
            mWarning.setMovementMethod(LinkMovementMethod.getInstance());
            result = Html.fromHtml(String.format(getResources().getString(R.string.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>"));
        }
        mWarning.setText(result);
        // Tapping the warning starts the verification task for wallet levels "3" and "4"; any
        // other or missing level opens IdentificationActivity directly.
        mWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Call vào api để xem trạng thái trả trước
                if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                        && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3") ||
                        SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4"))) {
                    mGetVerifyUserInfoTask = new GetVerifyUserInfoTask(SessionManager.getInstance(getActivity()).getWalletId(), SessionManager.getInstance(getActivity()).getWalletUserId(), SessionManager.getInstance(getActivity()).getPhoneNumber());
                    mGetVerifyUserInfoTask.execute();
                } else {
                    Intent intent = new Intent(getActivity(), IdentificationActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The question icon only reveals the warning; nothing in this file hides it again.
        ivQuestion = (ImageView) updatePhoneNumber.findViewById(R.id.ivQuestion);
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWarning.setVisibility(View.VISIBLE);
            }
        });

        // A prepaid type that is non-empty and not "1" shows the question icon and the
        // text_balance4 title. Null, empty or "1", or any exception while reading it, gives the
        // plain balance title with the icon hidden.
        try {
            if (SessionManager.getInstance(getActivity()).getPrepaidType() != null && !SessionManager.getInstance(getActivity()).getPrepaidType().equalsIgnoreCase("")
                    && !SessionManager.getInstance(getActivity()).getPrepaidType().equalsIgnoreCase("1")) {
                ivQuestion.setVisibility(View.VISIBLE);
                tvAmountTitle.setText(getString(R.string.text_balance4));
            } else {
                tvAmountTitle.setText("Số dư");
                ivQuestion.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ivQuestion.setVisibility(View.GONE);
            tvAmountTitle.setText("Số dư");
        }

        // Scans the fee table and takes the limit from the first entry whose wallet level equals
        // the session's; break stops at that first match. If getMaxTransferPerTrans throws, the
        // limit keeps its previous value.
        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
            for (int i = 0; i < Constants.TRANSACTION_FEE_LIMIT_LIST.size(); i++) {
                TransactionFee transaction = Constants.TRANSACTION_FEE_LIMIT_LIST.get(i);
                // Logs every visited entry's bank id at error level, up to the match.
                Log.e("==BANKID", "" + transaction.getBankId());
                if (SessionManager.getInstance(getActivity()).getWalletLevel() != null && SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase(transaction.getWalletLevel())) {
                    try {
                        maxTransferPerTrans = transaction.getMaxTransferPerTrans();
                    } catch (Exception ignored) {
                    }
                    break;
                }
            }
        }

        mReciveAccount = (EditText) updatePhoneNumber.findViewById(R.id.tvReceiveAccount);
        mReciveAccount.setTypeface(customTypeFaceRegular);
        mPhoneNumberLayout = (RelativeLayout) updatePhoneNumber.findViewById(R.id.phoneNumberLayout);
        // The field's container gets the blue background while focused and the main background
        // otherwise; the amount and description fields repeat this pattern.
        mReciveAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                mPhoneNumberLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        // Each receiver edit refreshes the continue button's look.
        mReciveAccount.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonContinue();
            }
        });

        mAmount = (EditText) updatePhoneNumber.findViewById(R.id.tvAmount);
        mAmount.setTypeface(customTypeFaceRegular);
        mAmountLayout = (LinearLayout) updatePhoneNumber.findViewById(R.id.amountLayout);
        mAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                mAmountLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        // Each amount edit refreshes the button look, regroups the digits, and rebuilds the
        // suggestion grid from what was typed.
        mAmount.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Last text this watcher wrote into the field. When setText below re-enters
            // onTextChanged with the same text, this comparison stops a second reformat and an
            // endless loop.
            private String current = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonContinue();
                if (!s.toString().equals("")) {
                    if (!s.toString().equals(current)) {
                        searchDestination(s.toString());
                        gridSuggest.setVisibility(View.VISIBLE);
                        gridSuggest.setExpanded(true);
                        // Example: typing "1234567" gives cleanString "1234567", which is
                        // formatted as "1,234,567" in a comma locale. A ninth digit is dropped by
                        // the 8-digit cut, matching searchDestination.
                        String cleanString = s.toString().replaceAll("[,. ]", "");
                        if (cleanString.length() > 8) {
                            cleanString = cleanString.substring(0, 8);
                        }
                        double parsed = Double.parseDouble(cleanString);
                        String formatted = NumberFormat.getInstance().format((parsed));
                        current = formatted;
                        // current is assigned before setText, because setText fires this watcher
                        // again synchronously.
                        mAmount.setText(formatted);
                        // Moves the cursor to the end, since replacing the text would otherwise
                        // leave it misplaced after the new grouping marks.
                        mAmount.setSelection(formatted.length());

                    }
                } else {
                    List<CardValue> dataList = new ArrayList<>();
                    // Clearing the field restores the initial suggestion list instead of leaving
                    // the last computed one.
                    List<CardValue> cashInValuesFirst = CardsValue.getCashInValuesFirst();
                    try {
                        mCashInValueAdapterSuggest.updateDataList(cashInValuesFirst);
                    } catch (Exception ignored) {

                    }
                }
            }
        });

        gridView = (ExpandableHeightGridView) updatePhoneNumber.findViewById(R.id.grid);
        gridView.setVisibility(View.GONE);
        gridView.setExpanded(true);
        // The fixed grid is made visible immediately after being hidden, so it ends up shown.
        mCashInValueAdapter = new GridViewCashInAdapter(cashInValues, hmap, getActivity());
        gridView.setAdapter(mCashInValueAdapter);
        gridView.setVisibility(View.VISIBLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text fires the amount watcher, which formats the preset value and
                // refreshes the suggestions.
                mAmount.setText("" + cashInValues.get(position).getValue());
            }
        });

        gridSuggest = (ExpandableHeightGridView) updatePhoneNumber.findViewById(R.id.gridSuggest);
        gridSuggest.setVisibility(View.GONE);
        gridSuggest.setExpanded(true);
        mCashInValueAdapterSuggest = new GridViewCashInAdapter(cashInValuesSuggest, hmap, getActivity());
        gridSuggest.setAdapter(mCashInValueAdapterSuggest);

        // Detects the soft keyboard by comparing the window root height with this fragment's view
        // height. When the keyboard is shown, it adjusts padding, scroll and suggestions; when
        // hidden, it resets them.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // With a density of 3, 200dp is 600px, so a 2000px root over a 1200px view (an
                // 800px difference) counts as the keyboard being shown.
                int heightDiff = mView.getRootView().getHeight() - mView.getHeight();
                // getActivity() is checked because layout passes can arrive after the fragment is
                // detached. While the amount field has focus, BaseActivity.setAllowHideKeyboard
                // receives false, and true otherwise. This runs on every layout pass while the
                // keyboard is shown, before the one-time guard below.
                if (getActivity() != null && heightDiff > Util.dpToPx(getActivity(), 200.0F)) {
                    // A large height difference means the soft keyboard is shown.
                    if (mAmount.isFocused()) {
                        ((BaseActivity) getActivity()).setAllowHideKeyboard(false);
                    } else {
                        ((BaseActivity) getActivity()).setAllowHideKeyboard(true);
                    }

                    // Only the first layout pass of each keyboard appearance runs the setup below.
                    if (isShowKeyboard) {
                        return;
                    }

                    isShowKeyboard = true;
                    // The suggestion grid is shown here only when the amount holds exactly one
                    // character; otherwise the amount watcher shows it on the next edit.
                    if (mAmount.length() == 1) {
                        gridSuggest.setVisibility(View.VISIBLE);
                    }
                    // Adds 100px of bottom padding so the lower fields can scroll above the
                    // keyboard.
                    llContent.setPadding(0, 0, 0, 100);
                    if (mReciveAccount.isFocused()) {
                        // The scroll is posted with a 100ms delay, and the focused field's
                        // on-screen position plus 100px is used as the target. Only the receiver
                        // and description fields scroll this way.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int[] location = new int[2];
                                mReciveAccount.getLocationOnScreen(location);
                                scrollView.smoothScrollTo(location[0], location[1] + 100);
                            }
                        }, 100);
                    } else if (mDescription.isFocused()) {
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int[] location = new int[2];
                                mDescription.getLocationOnScreen(location);
                                scrollView.smoothScrollTo(location[0], location[1] + 100);
                            }
                        }, 100);

                    }


                } else {
                    // Keyboard hidden: reset the guard so the next appearance runs the setup
                    // again, hide suggestions, and drop the extra padding.
                    isShowKeyboard = false;
                    gridSuggest.setVisibility(View.GONE);
                    llContent.setPadding(0, 0, 0, 0);
                }
            }
        });


        // Picking a suggestion writes its value into the amount, which the watcher then formats.
        gridSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardValue cardValue = (CardValue) mCashInValueAdapterSuggest.getItem(position);
                mAmount.setText("" + cardValue.getValue());
                // Hiding the keyboard makes the layout listener hide the suggestion grid and
                // remove the padding.
                if (mAmount.isFocused() && getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mAmount.getWindowToken(), 0);
                }
            }
        });

        mDescription = (EditText) updatePhoneNumber.findViewById(R.id.tvDescription);
        mDescription.setTypeface(customTypeFaceRegular);

        try {

            // Prefills the transfer note with the user's name, or with the phone number when the
            // name is empty; a null name also falls to the phone.
            if (name != null && !name.equalsIgnoreCase("")) {
                mDescription.setText("" + name + " chuyen tien");
            } else {
                mDescription.setText("" + phone + " chuyen tien");
            }

        } catch (Exception e) {
        }

        // The clear icon appears on the right only while the note has text.
        mDescription.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    mDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_text, 0);
                }
            }
        });
        // A touch on the right-hand clear icon empties the note and removes the icon; any other
        // touch is left to the EditText.
        mDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns four slots (left, top, right, bottom), so index 2
                // is the right icon, present only while the text is non-empty.
                if (mDescription.getCompoundDrawables() != null
                        && mDescription.getCompoundDrawables().length > 3
                        && mDescription.getCompoundDrawables()[2] != null
                        && mDescription.getCompoundDrawables()[2].getBounds() != null) {
                    final int DRAWABLE_RIGHT = 2;

                    // The touch x is in view coordinates, so any touch in the rightmost strip as
                    // wide as the icon counts; for a 600px field with a 48px icon, that means x of
                    // 552 or more.
                    if (event.getX() >= (mDescription.getWidth() - mDescription.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            mDescription.setText("");
                            mDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            return true;
                        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Consuming the DOWN on the icon keeps the EditText from handling that
                            // press.
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        mContentLayout = (LinearLayout) updatePhoneNumber.findViewById(R.id.contentTransferLayout);
        mDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                mContentLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });


        mInvalidAmount = (CustomTextView) updatePhoneNumber.findViewById(R.id.invalidAmount);
        mInvalidReceiveAccount = (CustomTextView) updatePhoneNumber.findViewById(R.id.invalidReceiveAccount);
        mContinueButton = (Button) updatePhoneNumber.findViewById(R.id.continue_button);
        // The click always reaches transfer(), whatever the button background currently shows.
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });
        // Registers this fragment as the listener, so receiver-check results arrive in onComplete
        // or onError.
        mWalletController = new WalletUserController(getActivity());
        mWalletController.setRequestListener(this);

        mContact = (ImageView) updatePhoneNumber.findViewById(R.id.contact);
        mContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission granted, the picker opens at once. Otherwise a dialog offers
                // to open this app's settings screen under request code 2, which onActivityResult
                // handles on return.
                if (Utility.checkPermissions(getActivity(), android.Manifest.permission.GET_ACCOUNTS)) {
                    pickContact();
                } else {
                    new AwesomeInfoDialog(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Để truy cập vào Danh bạ, hãy chạm CÀI ĐẶT đi đến Thông tin ứng dụng > Quyền.")
                            .setNeutralButtonText("Bỏ qua")
                            .setPositiveButtonText("Đồng Ý")
                            .setNeutralButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uriInfo = Uri.fromParts("package", getActivity().getPackageName(), null);
                                    intent.setData(uriInfo);
                                    startActivityForResult(intent, 2);
                                }
                            })
                            .show();
                }
            }
        });

        // Prefilling fires the text watchers, so the amount is formatted and suggestions are
        // built. The keyboard is then hidden, and any exception here is swallowed.
        try {
            if (receiverPhone != null)
                mReciveAccount.setText(receiverPhone);
            if (amount != null)
                mAmount.setText(amount);

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAmount.getWindowToken(), 0);
        } catch (Exception e) {

        }

        // A single error dialog is built once and reused by onError, which sets its message before
        // each show.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getContext())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.app_name))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        return updatePhoneNumber;
    }

    @Override
    public void onError(int requestType, BaseController.Error error, Response errorResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Like onComplete, it closes the progress dialog and any showing error dialog fragment
        // before reporting.
        if (mErrorFragment != null && mErrorFragment.isShowing()) {
            mErrorFragment.dismissDialog();
        }
        // The generic busy message is used when there is no error response or when the code has no
        // entry in Constants.ERRORS_WALLET.
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        if (errorResponse != null) {
            PLog.d(TAG, PLog.LogCategory.UI, "errorCode = " + errorResponse.getErrorCode());
            // Code "03" gets a dedicated message saying the receiving phone number has no
            // registered wallet.
            if (errorResponse.getErrorCode().equals("03")) {
                mAwesomeErrorDialog.setMessage("Số điện thoại nhận tiền chưa đăng ký\n ví điện tử Example Wallet").show();
            } else {
                mAwesomeErrorDialog.setMessage((Constants.ERRORS_WALLET.get(errorResponse.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(errorResponse.getErrorCode()) : message)).show();
            }
        } else {
            mAwesomeErrorDialog.setMessage(message).show();
        }
    }

    /**
     * Fetches prepaid identification info off the main thread through PrepaidService, then
     * replaces this screen with IdentificationFragment on the matching page. On a failed fetch it
     * shows a busy dialog instead.
     */
    public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;

        GetVerifyUserInfoTask(long walletId, String walletUserId, String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        /**
         * The progress dialog is created when the task is constructed, bound to the fragment's
         * activity at that moment.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        /**
         * The params are unused; the request is built from the values given to the constructor.
         * Any exception from the service yields a null result, which onPostExecute reports as
         * busy.
         */
        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidService prepaidService = new PrepaidService();
            UploadFileRequest request = new UploadFileRequest();
            request.setWalletId(mWalletId);
            request.setWalletUserId("" + mWalletUserId);
            request.setPhoneNumber(mPhoneNumber);
            PrePaidCardInfoResult result = null;

            try {
                result = prepaidService.getVerifyUserInfo(request);
            } catch (Exception ex) {
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult prePaidCardInfoResult) {
            // Clearing the field lets onDestroy skip cancelling a finished task.
            mGetVerifyUserInfoTask = null;
            pDialog.hide();
            // A null result or null error code falls to the busy dialog; any non-null code opens
            // IdentificationFragment, with or without prepaid data.
            if (prePaidCardInfoResult != null && prePaidCardInfoResult.getErrorCode() != null) {
                if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("00")) {
                    FragmentTransaction ft;
                    IdentificationFragment identificationFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    // Page choice: wallet level "1" or "2" gives 0, "3" or "4" keeps 1, and any
                    // other or missing level gives 2. In the else-if condition, && binds tighter
                    // than ||, so it reads as null, or neither "3" nor "4".
                    int fragmentSelected = 1;
                    if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("1") ||
                            SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("2"))) {
                        fragmentSelected = 0;
                    } else if (SessionManager.getInstance(getActivity()) == null || SessionManager.getInstance(getActivity()).getWalletLevel() == null
                            || !SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3")
                            && !SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4")) {
                        fragmentSelected = 2;
                    }

                    // In this branch the page numbers are put only together with non-null data;
                    // with null data the fragment receives an empty bundle.
                    if (prePaidCardInfoResult.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", prePaidCardInfoResult.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", fragmentSelected);
                            bundle.putInt("FRAGMENT_POSITION", fragmentSelected);
                        } catch (Exception ex) {
                        }
                    }
                    identificationFragment.setArguments(bundle);
                    ft = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, identificationFragment);
                    ft.commitAllowingStateLoss();
                } else {
                    // Non-"00" code: same page selection, but no prepaid data is attached.
                    FragmentTransaction ft;
                    IdentificationFragment identificationFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int fragmentSelected = 1;
                    if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null
                            && (SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("1") ||
                            SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("2"))) {
                        fragmentSelected = 0;
                    } else if (SessionManager.getInstance(getActivity()) == null || SessionManager.getInstance(getActivity()).getWalletLevel() == null
                            || !SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("3")
                            && !SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("4")) {
                        fragmentSelected = 2;
                    }
                    bundle.putInt("SELECTED_PAGE_NUMBER", fragmentSelected);
                    bundle.putInt("FRAGMENT_POSITION", fragmentSelected);
                    identificationFragment.setArguments(bundle);
                    ft = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, identificationFragment);
                    ft.commitAllowingStateLoss();
                }
            } else {
                // Shown when the service threw, returned null, or returned no error code.
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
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
            // Clears the reference and hides the dialog when the task is cancelled, e.g. from
            // onDestroy, where onPostExecute will not run.
            mGetVerifyUserInfoTask = null;
            pDialog.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the session reads from onCreate, so returning from another screen shows the
        // current balance.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        name = SessionManager.getInstance(getActivity()).getUsername();
        idNumber = SessionManager.getInstance(getActivity()).getIdNumber();
        if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getWalletLevel() != null) {
            if (!SessionManager.getInstance(getActivity()).getWalletLevel().equalsIgnoreCase("5") && SessionManager.getInstance(getActivity()).getBalanceNoPrepaid() != null) {
                active_balance = SessionManager.getInstance(getActivity()).getBalanceNoPrepaid();
            }
        }
        // Unlike onCreateView, a balance that fails to parse here blanks the label instead of
        // throwing.
        try {
            tvSumAmount.setText(moneyFormat.format(Long.parseLong(active_balance)));
        } catch (Exception e) {
            tvSumAmount.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts the background fetch if it is running, and onCancelled then runs
        // instead of onPostExecute.
        if (mGetVerifyUserInfoTask != null) {
            mGetVerifyUserInfoTask.cancel(true);
        }
        super.onDestroy();
    }
}
