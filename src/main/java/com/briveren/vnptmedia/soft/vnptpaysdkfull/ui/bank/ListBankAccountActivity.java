/*
 * Shows the user's linked bank account and lets them either unlink it or hand control back to a
 * payment flow. onCreate fills up to four label/value rows, first from an Input array passed with
 * the card fields and then from a passed WalletBankCustom, loads the bank logo with Glide, and may
 * show a one-time gift-card promotion built from a static cached list or a fresh request. The
 * lower button either returns RESULT_OK to a waiting payment screen or, after confirmation,
 * unlinks through WebviewBankActivity for two bank codes and through UnRegisterBankTask for the
 * rest. GetUserInfoTask refreshes session data when the ID number is not verified. onResume runs
 * GetListBankAccountTask to find an account whenever none was passed in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListBankAccountActivity extends BaseActivity implements BaseController.RequestListener {
    private static final String TAG = ListBankAccountActivity.class.getName();
    /**
     * Field descriptors handed in by the caller; each hint becomes a row title, and the array
     * length sets how many rows the first loop in onCreate fills.
     */
    private Input[] mInputList;
    /**
     * The three arrays are sized to four in onCreate, and slot i maps to the views whose ids end
     * in i + 1.
     */
    private RelativeLayout[] mResultLayout;
    private CustomTextView[] mTitles;
    private CustomTextView[] mValues;
    private String mCardId;
    private String mCardName;
    private String mCardExpire;
    private String mLogo;
    private ImageView ivBankLogo;
    private Button mOtherBankButton;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Account currently shown. When it is null, onResume fetches the account list and takes the
     * first entry. Its code also picks the logo and the unlink route.
     */
    private WalletBankCustom mWalletBankCustom;
    /**
     * Read by onBackPressed to choose between a normal back and opening ActivityHome.
     */
    private boolean mIsFromListBank;
    /**
     * Together with the session's connect-popup flag, this decides whether the gift-card check
     * runs in onCreate.
     */
    private boolean isConnected;
    private WalletBankController mWalletBankController;
    private SessionManager mSessionManager;
    /**
     * Each task reference is cleared when that task finishes or is cancelled.
     */
    private UnRegisterBankTask mUnRegisterTask = null;
    private GetUserInfoTask mGetUserInfoTask;
    /**
     * When true, the lower button becomes a continue action that returns to the caller instead of
     * unlinking.
     */
    private boolean processingPayment = false;
    private GetListBankAccountTask mGetListBankAccount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_bank_account_activity);
        // The phone number read here is the one sent with the gift-card request further down.
        mSessionManager = SessionManager.getInstance(this);
        final String phoneNumber = mSessionManager.getPhoneNumber();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The card fields arrive as a serialized Input array, while the displayed values come
            // from separate string extras.
            this.mInputList = (Input[]) bundle.getSerializable("inputList");
            this.mCardId = getIntent().getStringExtra("cardId");
            this.mCardName = getIntent().getStringExtra("cardName");
            this.mCardExpire = getIntent().getStringExtra("expireDate");
            this.mLogo = getIntent().getStringExtra("logo");
            this.mWalletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("listBankAccount");
            this.mIsFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
            this.isConnected = getIntent().getBooleanExtra("isConnected", false);
            this.processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        }

        ivBankLogo = findViewById(R.id.ivLogoBank);
        // By default the logo path is built from the logo extra. A passed account replaces it with
        // a thumbnail path named after the account's bank code plus ".png".
        String mBankLogo = "https://wallet.example/img_app/bank/" + mLogo;
        if (mWalletBankCustom != null) {
            mBankLogo = "https://wallet.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
        }

        // Glide shows the placeholder icon until the remote image loads, and keeps it if the load
        // fails.
        Glide.with(this)
                .load(mBankLogo)
                .placeholder(R.drawable.icon_bank_noname) // optional
                .centerCrop().fitCenter()
                .into(ivBankLogo);


        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The layout offers four rows, so at most four inputs or account fields can be shown.
        mResultLayout = new RelativeLayout[4];
        mTitles = new CustomTextView[4];
        mValues = new CustomTextView[4];

        if (this.mInputList != null) {
            String mEncodeCardId;

            // A null or empty card id shows as an empty string. Any other value goes through
            // Util.endcodeBankAccount before display.
            if (this.mCardId == null || this.mCardId.length() <= 0) {
                mEncodeCardId = "";
            } else {
                mEncodeCardId = Util.endcodeBankAccount(this.mCardId);
            }
            // View ids are looked up by name at runtime. For i = 0 these are resultLayout1,
            // textView1 and value1, for i = 1 resultLayout2, and so on. Each matched row is made
            // visible before its value is chosen.
            for (int i = 0; i < this.mInputList.length; i++) {
                String strLayout = "resultLayout" + (i + 1);
                int nId = getResources().getIdentifier(strLayout, "id", getPackageName());
                this.mResultLayout[i] = (RelativeLayout) findViewById(nId);
                this.mResultLayout[i].setVisibility(View.VISIBLE);
                String strTitle = "textView" + (i + 1);
                int nIdTitle = getResources().getIdentifier(strTitle, "id", getPackageName());
                this.mTitles[i] = (CustomTextView) findViewById(nIdTitle);
                this.mTitles[i].setText(this.mInputList[i].getHint());
                String strValue = "value" + (i + 1);
                int nIdValue = getResources().getIdentifier(strValue, "id", getPackageName());
                this.mValues[i] = (CustomTextView) findViewById(nIdValue);
                // The title text set from the input hint decides what the row shows. Three titles
                // get the encoded card id, and the holder-name titles get mCardName. One of those
                // holder-name titles matches by contains rather than equality.
                if (this.mTitles[i].getText().toString().equalsIgnoreCase("Số thẻ")
                        || this.mTitles[i].getText().toString().equalsIgnoreCase("Số tài khoản")
                        || this.mTitles[i].getText().toString().equalsIgnoreCase("Tên đăng nhập")) {
                    this.mValues[i].setText(mEncodeCardId);
                } else if (this.mTitles[i].getText().toString().equalsIgnoreCase("Tên chủ thẻ")
                        || this.mTitles[i].getText().toString().equalsIgnoreCase("Tên chủ tài khoản")
                        || this.mTitles[i].getText().toString().contains("Họ và tên")) {
                    this.mValues[i].setText(mCardName);
                } else if (this.mTitles[i].getText().toString().equalsIgnoreCase("Ngày phát hành")) {
                    try {
                        // For the one bank code checked here the issue-date row is hidden rather
                        // than filled.
                        if (mWalletBankCustom != null && mWalletBankCustom.getCode().equalsIgnoreCase("SHB")) {
                            this.mResultLayout[i].setVisibility(View.GONE);
                        } else {
                            // mCardExpire must be in yyyy-MM-dd form. It is parsed and rewritten
                            // through DateProc into day-month-year order. A parse failure is only
                            // logged, so the value text stays as the layout left it.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = simpleDateFormat.parse(mCardExpire);
                            String mDateStr = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date));
                            this.mValues[i].setText(mDateStr);
                        }

                    } catch (Exception e) {
                        // The catch also covers a passed account whose code is null, which leaves
                        // the row unchanged.
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                    }
                } else if (this.mTitles[i].getText().toString().equalsIgnoreCase("cmnd/HC/CCCD")
                        || this.mTitles[i].getText().toString().equalsIgnoreCase("Số cmnd/HC/CCCD")) {
                    try {
                        this.mResultLayout[i].setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // These blocks run after the input loop, so any row they set replaces what the loop wrote
        // in slots 0 to 2.
        if (this.mWalletBankCustom != null) {
            // A missing, empty or "0" card number leaves row one alone.
            if (this.mWalletBankCustom.getCardNumber() != null
                    && !this.mWalletBankCustom.getCardNumber().equalsIgnoreCase("0")
                    && this.mWalletBankCustom.getCardNumber().length() > 0) {
                // Only the second half of the number is kept, after a five-asterisk prefix. For
                // "12345678" (length 8) substring(4) gives "*****5678". A 9-digit number keeps its
                // last five digits, because 9 / 2 = 4.
                String mCardNumber = "*****"
                        + this.mWalletBankCustom.getCardNumber()
                        .substring(this.mWalletBankCustom.getCardNumber().length() / 2);
                findViewById(R.id.resultLayout1).setVisibility(View.VISIBLE);
                // The views are looked up again here because the slots are still null when no
                // Input array was passed.
                mTitles[0] = (CustomTextView) findViewById(R.id.textView1);
                mTitles[0].setText("Số thẻ/tài khoản");
                mValues[0] = (CustomTextView) findViewById(R.id.value1);
                mValues[0].setText(mCardNumber);
            }

            // A non-empty account name fills row two, replacing the holder name from the inputs.
            if (this.mWalletBankCustom.getAccountName() != null
                    && !this.mWalletBankCustom.getAccountName().equals("")) {
                findViewById(R.id.resultLayout2).setVisibility(View.VISIBLE);
                mTitles[1] = (CustomTextView) findViewById(R.id.textView2);
                mTitles[1].setText("Tên chủ thẻ/tài khoản");
                mValues[1] = (CustomTextView) findViewById(R.id.value2);
                mValues[1].setText(this.mWalletBankCustom.getAccountName());
            }

            if (this.mWalletBankCustom.getIssueDate() != null
                    && !this.mWalletBankCustom.getIssueDate().equals("")) {
                // The same bank code that hides the issue date in the input loop also hides row
                // three here.
                if (mWalletBankCustom.getCode().equalsIgnoreCase("SHB")) {
                    findViewById(R.id.resultLayout3).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.resultLayout3).setVisibility(View.VISIBLE);
                    mTitles[2] = (CustomTextView) findViewById(R.id.textView3);
                    mTitles[2].setText("Ngày phát hành");
                    mValues[2] = (CustomTextView) findViewById(R.id.value3);
                    if (!TextUtils.isEmpty(this.mWalletBankCustom.getIssueDate())) {
                        // The limit of -1 keeps trailing empty parts. "2019-05-20" splits into
                        // year "2019" and month "05", and 2019 % 2000 = 19 gives "05/19". A year
                        // below 2000 such as 1999 stays whole, giving "05/1999".
                        String[] array = this.mWalletBankCustom.getIssueDate().split("-", -1);
                        if (array != null && array.length >= 2) {
                            String year = array[0];
                            String month = array[1];
                            this.mValues[2].setText(month + "/" + Integer.parseInt(year) % 2000);
                        } else {
                            this.mValues[2].setText("");
                        }
                    }
                }
            }

            // get List Gift card again
            boolean isShowDialog = mSessionManager.isShowConnectPopup();
            if (this.isConnected && !isShowDialog) {

                // Constants.LIST_GIFT_CARD is a process-wide cache that onComplete fills. While it
                // is null the list is requested, and the result arrives in onComplete or onError,
                // both of which hide the progress dialog shown here.
                if (Constants.LIST_GIFT_CARD == null) {
                    mWalletBankController = new WalletBankController(this);
                    mWalletBankController.setRequestListener(this);
                    if (NetworkUtil.isAvailable(this) && Constants.LIST_GIFT_CARD == null) {
                        showProgressDialog(true);
                        mWalletBankController.getListGiftCard(phoneNumber, WalletUser.API_GET_LIST_GIFT_CARD);
                    } else {
                        // Without a network connection the request is not sent. A plain error
                        // dialog with a no-op button is shown, and the cache stays null so a later
                        // visit tries again.
                        new AwesomeErrorDialog(this)
                                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                .setMessage(getResources().getString(R.string.str_network))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setButtonText(getResources().getString(R.string.dialog_ok_button))
                                .show();
                    }

                } else {
                    // shown only when every gift card still has status 0
                    boolean showCardGift = true;
                    // For the cached list the same rule as onComplete applies: the promotion
                    // appears only when exactly two cards were kept and both have status 0. For
                    // statuses [0, 0] it shows, and for [0, 1] it does not.
                    if (Constants.LIST_GIFT_CARD.size() == 2) {
                        for (int i = 0; i < Constants.LIST_GIFT_CARD.size(); i++) {
                            if (Constants.LIST_GIFT_CARD.get(i).getStatus() != 0) {
                                showCardGift = false;
                                break;
                            }
                        }

                        if (showCardGift) {
                            new AwesomeNoticeDialog(this)
                                    .setImage(getResources().getDrawable(R.drawable.promotion))
                                    .setTitle(getResources().getString(R.string.gift_code_congratulation_title))
                                    .setMessage(
                                            "gift code congratulation"
                                    )
                                    .setNeutralButtonText("Chi tiết")
                                    .setPositiveButtonText("Nạp tiền")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                            // The neutral button opens the promotion screen, and
                                            // the positive button opens the cash-in screen.
                                            Intent intent = new Intent(ListBankAccountActivity.this, PromotionActivity.class);
                                            startActivity(intent);

                                        }
                                    })
                                    .setPositiveButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(ListBankAccountActivity.this, CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();

                            // Setting the flag right after show() keeps this dialog from appearing
                            // again on the next visit.
                            mSessionManager.setShowConnectPopup(true);


                        }
                    }


                }
            }
        }

        mOtherBankButton = (Button) findViewById(R.id.otherBankButton);
        // In payment mode the button is restyled and relabelled before its listener is attached,
        // so the listener's check of processingPayment always matches what the user sees.
        if (processingPayment) {
            mOtherBankButton.setBackground(getDrawable(R.drawable.ripple_effect_button_share));
            mOtherBankButton.setTextColor(getResources().getColor(R.color.white));
            mOtherBankButton.setText("Tiếp tục");
        }

        mOtherBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment mode returns RESULT_OK carrying the processingPayment flag and closes
                // this screen. No unlinking happens on this path.
                if (processingPayment) {
                    Intent intent = new Intent();
                    intent.putExtra("processingPayment", processingPayment);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Outside payment mode, unlinking is only confirmed through this dialog. The
                    // neutral button just dismisses it.
                    new AwesomeInfoDialog(ListBankAccountActivity.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác")
                            .setNeutralButtonText("Quay lại")
                            .setPositiveButtonText("Đồng Ý")
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // The connectivity check runs at the moment of confirmation,
                                    // not when the screen opened.
                                    if (Util.isInternetOn(ListBankAccountActivity.this)) {
                                        // Without a loaded account, confirming does nothing. This
                                        // can happen while GetListBankAccountTask is still running
                                        // or if it found no accounts.
                                        if (mWalletBankCustom != null) {
                                            final Intent intent;
                                            // Two bank codes unlink inside WebviewBankActivity,
                                            // opened on that bank's site with action UNCONNECTBANK
                                            // and request code 1, and onActivityResult closes this
                                            // screen on success. Every other code unlinks through
                                            // the background task.
                                            if (mWalletBankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                                intent = new Intent(ListBankAccountActivity.this, WebviewBankActivity.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                                startActivityForResult(intent, 1);
                                            } else if (mWalletBankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
                                                intent = new Intent(ListBankAccountActivity.this, WebviewBankActivity.class);
                                                intent.putExtra("action", "UNCONNECTBANK");
                                                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                                startActivityForResult(intent, 1);
                                            } else {
                                                mUnRegisterTask = new UnRegisterBankTask(mWalletBankCustom);
                                                mUnRegisterTask.execute();
                                            }

                                        }
                                    } else {
                                        new AwesomeWarningDialog(ListBankAccountActivity.this)
                                                .setTitle(getString(R.string.app_name))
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
                            })
                            .setNeutralButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }


            }
        });


        // A single error dialog is built once and reused. GetUserInfoTask sets a new message on it
        // before each show.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this)
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // nothing
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        // User info is refreshed only while the stored verify value is not 1. A successful refresh
        // stores the new value, so later visits can skip the call.
        if (mSessionManager.getVerifyIdNumber() != 1) {
            mGetUserInfoTask = new GetUserInfoTask(mSessionManager.getPhoneNumber());
            mGetUserInfoTask.execute();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is handled the same way, because requestCode is not checked. Both the
        // web-view unlink and the OTP screen use request code 1.
        if (resultCode == RESULT_OK) {
            try {
                // Only the two web-view bank codes pass the result back and finish. For other
                // codes a successful OTP return leaves this screen open. Any exception, for
                // example from a null account or code, is swallowed.
                if (mWalletBankCustom.getCode().equalsIgnoreCase("VIETCOMBANK") ||
                        mWalletBankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from the bank list, back behaves normally. Otherwise it starts ActivityHome
        // and this activity is not finished.
        if (mIsFromListBank) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(ListBankAccountActivity.this, ActivityHome.class);
            startActivity(intent);
        }
    }

    @Override
    public void onComplete(int tag, Url url, Response response) {
        // The progress dialog is hidden for every response, including URLs this screen does not
        // handle.
        showProgressDialog(false);
        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                // The response data is turned into a string and parsed as JSON into ListGiftCard.
                ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                if (listGiftCard != null && listGiftCard.getListGiftCard() != null
                        && listGiftCard.getListGiftCard().size() > 0) {
                    PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                    // The cache is rebuilt from scratch and keeps only cards with status 0 or 1.
                    // Statuses [0, 1, 2] leave two cards. An empty or missing list leaves the
                    // cache untouched, so a null cache is fetched again on the next visit.
                    Constants.LIST_GIFT_CARD = new ArrayList<>();
                    for (GiftCard item : listGiftCard.getListGiftCard()) {

                        if (item.getStatus() == 0 || item.getStatus() == 1) {
                            Constants.LIST_GIFT_CARD.add(item);
                        }
                    }
                    // show dialog only when every gift card still has status 0
                    boolean showCardGift = true;
                    // The dialog needs exactly two kept cards, both still at status 0. This is the
                    // same rule used for the cached list in onCreate.
                    if (Constants.LIST_GIFT_CARD.size() == 2) {
                        for (int i = 0; i < Constants.LIST_GIFT_CARD.size(); i++) {
                            if (Constants.LIST_GIFT_CARD.get(i).getStatus() != 0) {
                                showCardGift = false;
                                break;
                            }
                        }

                        if (showCardGift == true) {
                            new AwesomeNoticeDialog(this)
                                    .setImage(getResources().getDrawable(R.drawable.promotion))
                                    .setTitle(getResources().getString(R.string.gift_code_congratulation_title))
                                    .setMessage(
                                            "gift code congratulation"
                                    )
                                    .setNeutralButtonText("Chi tiết")
                                    .setPositiveButtonText("Nạp tiền")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                            Intent intent = new Intent(ListBankAccountActivity.this, PromotionActivity.class);
                                            startActivity(intent);

                                        }
                                    })
                                    .setPositiveButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(ListBankAccountActivity.this, CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();

                            // The flag is set so that onCreate skips the gift-card check from then
                            // on.
                            mSessionManager.setShowConnectPopup(true);

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(int tag, BaseController.Error err, Response response) {
        // Failures only hide the progress dialog. The gift-card cache stays as it was and nothing
        // is shown to the user.
        showProgressDialog(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // get list bank account
        if (mWalletBankCustom == null) {
            mGetListBankAccount = new GetListBankAccountTask();
            mGetListBankAccount.execute();
        }
    }

    /**
     * Fetches the user's wallet profile on a background thread through WalletUserService. The
     * result is applied on the main thread: the session token and the login data are updated, and
     * failures are shown in the shared error dialog.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {
        private final String mPhoneNumber;

        GetUserInfoTask(final String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            final WalletUserService userService = new WalletUserService();
            final WalletUserResponse value = userService.getUserInfo(mPhoneNumber);
            return value;

        }

        @Override
        protected void onPostExecute(final WalletUserResponse resultData) {
            // The reference is cleared before the result is examined, so it is null whether the
            // call succeeded or failed.
            mGetUserInfoTask = null;
            if (resultData != null) {
                // A refreshed token is saved whenever the response carries one, including on error
                // codes.
                if (!TextUtils.isEmpty(resultData.getTokenRefresh())) {
                    mSessionManager.setToken(resultData.getTokenRefresh());
                }
                // "00" is the success code. The codes 112, 111 and 900 go to Utility.retryTimeOut,
                // and any other code is looked up in Constants.ERRORS_WALLET.
                if (!resultData.getErrorCode().equalsIgnoreCase("00")) {
                    if (resultData.getErrorCode().equalsIgnoreCase("112")
                            || resultData.getErrorCode().equalsIgnoreCase("111")
                            || resultData.getErrorCode().equalsIgnoreCase("900")) {
                        Utility.retryTimeOut(ListBankAccountActivity.this, resultData.getErrorCode());
                    } else {
                        String mErrDes = Constants.ERRORS_WALLET.get(resultData.getErrorCode());
                        // Codes missing from the error map fall back to a fixed "system busy"
                        // message.
                        if (mErrDes == null) {
                            mErrDes = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                        mAwesomeErrorDialog.setMessage(mErrDes).show();
                    }
                } else {
                    if (resultData.getData().getWalletUser() != null) {
                        // On success the verify value is stored before the login session is
                        // rebuilt with the new user data, the refreshed token and the stored
                        // password.
                        mSessionManager.setVerifyIdNumber(resultData.getData().getWalletUser().getVerifyIdNumber());
                        mSessionManager.createLoginSession(resultData.getData().getWalletUser(), resultData.getData(), resultData.getTokenRefresh(), mSessionManager.getPassword());

                    } else {
                        mAwesomeErrorDialog
                                .setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.")
                                .show();
                    }
                }
            } else {
                // A null result, meaning the service produced no response, shows the same fallback
                // busy message.
                mAwesomeErrorDialog
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            mGetUserInfoTask = null;
        }
    }

    /**
     * Asks the wallet service to unlink the given account for the session's phone number. It then
     * either continues to OTP confirmation or returns to the bank list. The progress dialog is
     * created with the task, shown before the call, and hidden in every outcome.
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {
        private final WalletBankCustom mWalletBank;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ListBankAccountActivity.this);

        UnRegisterBankTask(final WalletBankCustom walletBank) {
            mWalletBank = walletBank;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... params) {
            final WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            final SessionManager sessionManager = SessionManager.getInstance(ListBankAccountActivity.this);
            final String phoneNumber = sessionManager.getPhoneNumber();
            // The phone number is read from the session at run time, not passed in from the
            // caller.
            final WalletBankAccountResult value = walletBankCustomService.unRegister(mWalletBank, phoneNumber);
            return value;

        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult resultData) {
            mUnRegisterTask = null;
            if (resultData != null) {
                if (resultData.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // A next step of "CHECK_OTP" means the unlink must be confirmed by OTP. The
                    // confirm screen gets the phone number and account and is started with request
                    // code 1, which onActivityResult handles.
                    if (resultData.getNextStep() != null && resultData.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ListBankAccountActivity.this, ConfirmOtpConnectBankActivity.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(ListBankAccountActivity.this).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        // Only these two bank codes also receive the raw result, type REMOVE and
                        // the linkOther flag.
                        if (mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", resultData);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("linkOther", true);
                        }
                        startActivityForResult(intent, 1);

                    } else {
                        // Without an OTP step the unlink is complete, and the bank list is opened
                        // with isBackHome set. This screen is not finished.
                        Intent intent = new Intent(ListBankAccountActivity.this, ListBankWalletActivity.class);
                        intent.putExtra("isBackHome", true);
                        startActivity(intent);
                    }
                } else {
                    pDialog.hide();
                    // The codes 112, 111 and 900 also mark the session as logged out before
                    // retryTimeOut runs. GetUserInfoTask does not do this.
                    if (resultData.getErrorCode().equalsIgnoreCase("112")
                            || resultData.getErrorCode().equalsIgnoreCase("111")
                            || resultData.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ListBankAccountActivity.this).setLogin(false);
                        Utility.retryTimeOut(ListBankAccountActivity.this, resultData.getErrorCode());
                    } else {
                        // Other error codes are mapped through Constants.ERRORS_WALLET, with the
                        // same busy-message fallback, and shown in a fresh error dialog.
                        String mErrDes = Constants.ERRORS_WALLET.get(resultData.getErrorCode());
                        if (mErrDes == null) {
                            mErrDes = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                        new AwesomeErrorDialog(ListBankAccountActivity.this)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage(mErrDes)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }
            } else {
                // A null result hides the progress dialog and shows the generic busy message.
                pDialog.hide();
                new AwesomeErrorDialog(ListBankAccountActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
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
            // Cancelling clears the reference and hides the progress dialog, just as onPostExecute
            // does.
            mUnRegisterTask = null;
            pDialog.hide();
        }
    }

    /**
     * Loads the wallet's linked bank accounts in the background and adopts the first one as the
     * displayed account. A progress dialog covers the call.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private AwesomeProgressDialog pDialog;
        /**
         * Set when the list call returns one of the codes 112, 111 or 900. In that case
         * doInBackground returns null.
         */
        boolean isValidToken = false;

        GetListBankAccountTask() {
            this.pDialog = new AwesomeProgressDialog(ListBankAccountActivity.this);
        }

        protected void onPreExecute() {
            this.pDialog.show();
        }

        protected List<WalletBankCustom> doInBackground(String... params) {
            // The wallet id comes from the session. The other arguments are fixed values passed to
            // WalletBankCustomService.
            ListWalletBankCustom listWalletData = new WalletBankCustomService().getListWalletData(SessionManager.getInstance(ListBankAccountActivity.this).getWalletId(), 0L, "", 3);
            // Both a null response and any of the three listed codes yield null, which
            // onPostExecute treats as having no accounts.
            if (listWalletData != null) {
                if (listWalletData.getErrorCode().equalsIgnoreCase("112") || listWalletData.getErrorCode().equalsIgnoreCase("111")
                        || listWalletData.getErrorCode().equalsIgnoreCase("900")) {
                    this.isValidToken = true;
                    return null;
                }
            } else {
                return null;
            }
            return listWalletData.getListWalletBankAccount();
        }

        protected void onPostExecute(List<WalletBankCustom> resultData) {
            this.pDialog.hide();
            // Only a non-empty list changes state. Its first entry becomes mWalletBankCustom,
            // which stops onResume from starting this task again and enables the unlink path.
            if (resultData != null && resultData.size() > 0) {
                mWalletBankCustom = resultData.get(0);
                ivBankLogo = findViewById(R.id.ivLogoBank);
                // The logo is rebuilt with the same rule as in onCreate, so the bank-code
                // thumbnail replaces the logo-extra path.
                String mBankLogo = "https://wallet.example/img_app/bank/" + mLogo;
                if (mWalletBankCustom != null) {
                    mBankLogo = "https://wallet.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
                }

                Glide.with(ListBankAccountActivity.this)
                        .load(mBankLogo)
                        .placeholder(R.drawable.icon_bank_noname) // optional
                        .centerCrop().fitCenter()
                        .into(ivBankLogo);
            }
        }

        /**
         * On cancel the reference is cleared and the progress dialog hidden. onPostExecute leaves
         * the reference set.
         */
        protected void onCancelled() {
            mGetListBankAccount = null;
            this.pDialog.hide();
        }
    }
}
