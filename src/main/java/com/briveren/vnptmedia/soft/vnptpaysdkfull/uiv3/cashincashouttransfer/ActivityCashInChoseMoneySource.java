/*
 * Lets the user pick where cash-in money comes from: either the wallet's currently linked bank
 * account or another bank. Two bank lists arrive as serializable intent extras and are read once
 * in onCreate. Each onResume starts GetListBankAccountTask. If the server returns linked accounts,
 * the first one is shown as a card whose button returns it to the caller; if it returns none, a
 * grid of banks the user can link is shown. The user can also unlink through UnRegisterBankTask or
 * a bank web page, or start a link through LinkByInternetBankingAccount. The caller gets its
 * choice through setResult(RESULT_OK), with "bankType" set to BANKCONNECTED or BANKOTHER and the
 * chosen WalletBankCustom under "walletBankConnected".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.ListLocalBankGridAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.cashin.AdapterListBankIcon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityBankAccountAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityWebviewLoadBankConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.UIV3ActivityGuideToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogImageOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityUpdateInforForPrepaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodWalletCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityCashInChoseMoneySource extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private String userId = "";
    /**
     * Session phone number. LinkByInternetBankingAccount also uses it as the customer code.
     */
    private String phone = "";
    /**
     * name and idNumber start from the session in onCreate and are read again on every bank tap in
     * choseConnectBank.
     */
    private String name = "";
    private String idNumber = "";
    /**
     * Comes from the "bankListOther" extra. It fills the bottom grid, and a tap there returns the
     * bank to the caller at once without linking anything.
     */
    private List<Bank> bankListOther;
    /**
     * Comes from the "bankListConnected" extra. It feeds both the linkable-bank grid, shown when
     * no account is linked, and the icon strip under the linked-account card.
     */
    private List<Bank> bankListConnected;
    private UIV3TextView textConnectBankTittle;
    private RelativeLayout bankConnectContainer;
    private RelativeLayout bankNotConnectContainer;
    private UIV3PaymentMethodWalletCard paymentMethodWalletCard;
    private RecyclerView listBankICon;
    private UIV3TextTransparentButton buttonConnectOtherBank;
    private ListLocalBankGridAdapter adapterOtherBank;
    private ListLocalBankGridAdapter adapterBankConnect;
    private RecyclerView listOtherBank;
    private RecyclerView bankNotConnectList;
    private ListLocalBankGridAdapter.ChoseLocalBank choseConnectBank;
    private ListLocalBankGridAdapter.ChoseLocalBank choseOtherBank;
    /**
     * Holds the first account from the latest fetch; both result paths send this object back to
     * the caller. choseOtherBank overwrites it with a fresh object that has only a code and a bank
     * id, so whichever path set it last decides what is returned.
     */
    private WalletBankCustom mWalletBankConnected;
    /**
     * Kept so onDestroy can cancel the fetch and hide its progress dialog. onCancelled sets it
     * back to null.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    /**
     * Written by GetListBankAccountTask and LinkByInternetBankingAccount when the server returns
     * one of the session codes, then passed to Utility.retryTimeOut.
     */
    private String errorCode = "";
    private UnRegisterBankTask mUnRegisterTask = null;
    /**
     * Never set in the code shown, so LinkByInternetBankingAccount always forwards false. The
     * linkType 1 branch passes a literal true instead.
     */
    private boolean processingPayment = false;
    private LinkByInternetBankingAccount mLinkByInternetBankingAccount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_in_chose_money_source);
        // Requests dark status-bar icons to suit the layout's light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Chọn Nguồn Tiền");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Session values are loaded once here; only name and idNumber are refreshed later.
        userId = SessionManager.getInstance(this).getWalletUserId();
        phone = SessionManager.getInstance(this).getPhoneNumber();
        name = SessionManager.getInstance(this).getUsername();
        idNumber = SessionManager.getInstance(this).getIdNumber();
        //get data intent
        getDataIntent();

        textConnectBankTittle = (UIV3TextView) findViewById(R.id.text_bank_connect_tittle);
        bankNotConnectContainer = (RelativeLayout) findViewById(R.id.bank_not_connected_container);
        bankNotConnectList = (RecyclerView) findViewById(R.id.list_bank_not_connected);
        bankConnectContainer = (RelativeLayout) findViewById(R.id.bank_connected_container);
        paymentMethodWalletCard = (UIV3PaymentMethodWalletCard) findViewById(R.id.payment_card);
        listBankICon = (RecyclerView) findViewById(R.id.icon_bank_list);
        buttonConnectOtherBank = (UIV3TextTransparentButton) findViewById(R.id.button);
        listOtherBank = (RecyclerView) findViewById(R.id.list_other_bank);


        // Gives the "connect another bank" button a dashed outline and its continue colours.
        buttonConnectOtherBank.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        buttonConnectOtherBank.setColorsContinue();

        // Handles a tap in the linkable-bank grid through three gates in order: a complete
        // profile, then verified identity, then routing by bank code and link type. Every screen
        // it opens with a result uses request code 1.
        choseConnectBank = new ListLocalBankGridAdapter.ChoseLocalBank() {
            @Override
            public void clickBank(final Bank bank) {
                // name and idNumber are read again here so values saved by the update screen
                // are seen when it returns.
                name = SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getUsername();
                idNumber = SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getIdNumber();
                // A null or empty id number or name sends the user to the prepaid profile update
                // screen. For example, idNumber "" opens UIV3ActivityUpdateInforForPrepaid with
                // IS_UPDATE=true, and nothing about the bank is used.
                if (idNumber == null || "".equalsIgnoreCase(idNumber) || name == null || "".equalsIgnoreCase(name)) {
                    Constants.SHOW_UPDATE_INFO = false;
                    Intent intentUpdate = new Intent(ActivityCashInChoseMoneySource.this, UIV3ActivityUpdateInforForPrepaid.class);
                    intentUpdate.putExtra("IS_UPDATE", true);
                    startActivityForResult(intentUpdate, 1);
                } else {
                    // Identity counts as verified if any one of three session facts holds: a
                    // customer info id above 0, eKYC success, or KYC status 1.
                    if (SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getCustomerInfoId() > 0 || SessionManager.getInstance(ActivityCashInChoseMoneySource.this).isEkycSuccess() || SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getKycStatus() == 1) {
                        // AGRIBANK always goes to the connection guide, whatever its link type,
                        // and no result is requested.
                        if (bank.getCode().equalsIgnoreCase("AGRIBANK")) {
                            startActivity(new Intent(ActivityCashInChoseMoneySource.this, UIV3ActivityGuideToConnect.class).putExtra("bank_code", "AGRIBANK"));
                        } else {
                            Intent intentConnect;
                            // Link type 1 opens the bank's mapping URL in WebviewBankActivity,
                            // link type 2 asks the server for a redirect first, and any other
                            // value, including 0, opens the account-entry form.
                            if (bank.getLinkType() == 1) {
                                intentConnect = new Intent(ActivityCashInChoseMoneySource.this, WebviewBankActivity.class);
                                intentConnect.putExtra("action", "CONNECTBANK");
                                intentConnect.putExtra("processingPayment", true);
                                intentConnect.putExtra("urlRedirect", bank.getUrlMapping());
                            } else if (bank.getLinkType() == 2) {
                                TempBankObject tempBankObject = new TempBankObject();
                                tempBankObject.setBank(bank);
                                // No screen is opened here. The task opens
                                // ActivityWebviewLoadBankConnect only if the server answers "00"
                                // with a non-empty redirect URL, which is why the method returns
                                // before startActivityForResult.
                                mLinkByInternetBankingAccount = new LinkByInternetBankingAccount(phone, tempBankObject);
                                mLinkByInternetBankingAccount.execute();
                                return;
                            } else {
                                intentConnect = new Intent(ActivityCashInChoseMoneySource.this, ActivityBankAccountAdd.class);
                                intentConnect.putExtra("action", "CONNECTBANK");
                                intentConnect.putExtra("processingPayment", true);
                                intentConnect.putExtra("isCashIn", true);
                                // The form gets the bank's own TempBankObject. The link-type-2
                                // path instead wraps the Bank in a new TempBankObject.
                                intentConnect.putExtra("bank", bank.getTempBankObject());
                            }
                            startActivityForResult(intentConnect, 1);
                        }
                    } else {
                        // Shown when the profile is complete but identity is not verified.
                        new UIV3AlertDialogOneButton(ActivityCashInChoseMoneySource.this)
                                .setTitle("Thông Báo")
                                .setContent("B\u1EA1n vui lòng đ\u1ECBnh danh tài kho\u1EA3n tr\u01B0\u1EDBc khi liên kết ngân hàng để đảm b\u1EA3o an toàn cho thanh toán điện tử.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // KYC status 0 only shows an image dialog whose button
                                        // does nothing. Any other status opens
                                        // IdentificationActivity so the user can verify.
                                        if (SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getKycStatus() == 0) {
                                            new UIV3AlertDialogImageOneButton(ActivityCashInChoseMoneySource.this)
                                                    .setTitle("Gửi Hồ Sơ")
                                                    .setContent("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.")
                                                    .setButtonTitle("Đồng Ý")
                                                    .setButtonBackground(R.drawable.bkg_uiv3_one_button_blue)
                                                    .setImage(R.drawable.fly)
                                                    .setButtonClick(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                        }
                                                    }).show();
                                        } else {
                                            Intent intent = new Intent(ActivityCashInChoseMoneySource.this, IdentificationActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }).show();
                    }
                }
            }
        };

        // A tap in the other-bank grid ends this screen right away with bankType BANKOTHER. The
        // returned WalletBankCustom carries only the bank code and id, with no card number.
        choseOtherBank = new ListLocalBankGridAdapter.ChoseLocalBank() {
            @Override
            public void clickBank(Bank bank) {
                mWalletBankConnected = new WalletBankCustom();
                mWalletBankConnected.setCode(bank.getCode());
                mWalletBankConnected.setBankId(bank.getId());
                Intent intent = new Intent();
                intent.putExtra("bankType", "BANKOTHER");
                intent.putExtra("walletBankConnected", mWalletBankConnected);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };

        // Three columns with scrolling turned off and auto-measure on, so the grid grows to the
        // height of all its rows instead of scrolling by itself. The other two grids below are set
        // up the same way.
        GridLayoutManager layoutManagerOtherBank = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        // Built once from the intent list. It is not rebuilt when onResume fetches again.
        adapterOtherBank = new ListLocalBankGridAdapter(this, bankListOther, choseOtherBank);
        listOtherBank.setNestedScrollingEnabled(false);
        listOtherBank.setLayoutManager(layoutManagerOtherBank);
        listOtherBank.setAdapter(adapterOtherBank);

        GridLayoutManager layoutManagerNotConnected = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        // This grid only gets its adapter in showBankNotConnected, after a fetch finds no linked
        // account.
        bankNotConnectList.setNestedScrollingEnabled(false);
        bankNotConnectList.setLayoutManager(layoutManagerNotConnected);

        // Six columns for the small bank-icon strip under the linked-account card. Its adapter is
        // set in showBankConnected.
        GridLayoutManager layoutManagerIcons = new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        listBankICon.setNestedScrollingEnabled(false);
        listBankICon.setLayoutManager(layoutManagerIcons);

    }

    private void getDataIntent() {
        // The launching intent must carry both extras. If it has no extras at all, getExtras
        // returns null and this line throws; a missing key leaves that list null.
        Bundle bundle = getIntent().getExtras();
        bankListConnected = (List<Bank>) bundle.getSerializable("bankListConnected");
        bankListOther = (List<Bank>) bundle.getSerializable("bankListOther");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is made each time because an AsyncTask can run only once. Running it in
        // onResume means that returning from any screen started here (update, link, unlink, OTP)
        // reloads the linked account and swaps the view if needed.
        mGetListBankAccount = new GetListBankAccountTask();
        mGetListBankAccount.execute();
    }

    @Override
    protected void onDestroy() {
        // Cancels the fetch and hides its dialog so the dialog does not outlive the activity.
        if (mGetListBankAccount != null) {
            mGetListBankAccount.cancel(true);
            mGetListBankAccount.pDialog.hide();
        }
        super.onDestroy();
    }

    /**
     * Loads the wallet's linked bank accounts in the background and, on the UI thread, chooses
     * between the linked-account card, the linkable-bank grid and a forced logout.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityCashInChoseMoneySource.this);
        /**
         * Set true only when the server returns one of the session codes. In that case
         * onPostExecute logs out instead of showing the grid.
         */
        boolean isValidToken = false;

        GetListBankAccountTask() {

        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            // The wallet id comes from the session; the other three arguments are fixed for this
            // screen.
            ListWalletBankCustom listWalletBank = service.getListWalletData(SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getWalletId(), 0L, "", 3);
            // A null response makes onPostExecute show the linkable-bank grid, because
            // isValidToken is still false.
            if (listWalletBank == null) {
                return null;
            }
            // Codes 112, 111 and 900 are handled as an ended session, here and in both other
            // tasks. The code is kept in errorCode for onPostExecute.
            if (listWalletBank.getErrorCode() != null
                    && (listWalletBank.getErrorCode().equalsIgnoreCase("112")
                    || listWalletBank.getErrorCode().equalsIgnoreCase("111")
                    || listWalletBank.getErrorCode().equalsIgnoreCase("900"))) {
                isValidToken = true;
                errorCode = listWalletBank.getErrorCode();
                return null;
            }
            // A null or empty list here also leads to the linkable-bank grid.
            return listWalletBank.getListWalletBankAccount();
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> listWalletBank) {
            pDialog.hide();
            // Only the first account is shown, even if the server returns several.
            if (listWalletBank != null && listWalletBank.size() > 0) {
                try {
                    mWalletBankConnected = listWalletBank.get(0);
                    // The label is the bank code, a space, and the card number as returned by
                    // Util.endcodeBankAccount.
                    String bankName = mWalletBankConnected.getCode() + " " +
                            Util.endcodeBankAccount(mWalletBankConnected.getCardNumber());
                    // The icon URL is a fixed template whose BANK_CODE placeholder is replaced
                    // with the account's bank code.
                    String iconBank = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", mWalletBankConnected.getCode());
                    // The first listener returns the linked account as BANKCONNECTED. The second
                    // runs when the user asks to link another bank, which first requires unlinking
                    // this one. The intent's connected list supplies the icon strip.
                    showBankConnected(bankName, "Tài khoản ngân hàng li\u00EAn kết mặc định dùng để thanh toán.", "Sử dụng", iconBank, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("bankType", "BANKCONNECTED");
                            intent.putExtra("walletBankConnected", mWalletBankConnected);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The message puts the bank code right after a fixed prefix.
                            Spannable wordtoSpan = new SpannableString("Để liên kết với ngân hàng khác, Bạn ph\u1EA3i hủy liên kết với ngân hàng " + mWalletBankConnected.getCode() + " trước. \nB\u1EA1n có muốn huỷ liên kết không?");
                            // The colour span starts at index 68 and is as long as the bank code,
                            // so it depends on the prefix being exactly 68 characters. Editing
                            // that text moves the highlighted range.
                            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), 68, 68 + mWalletBankConnected.getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            new UIV3AlertDialogTwoButton(ActivityCashInChoseMoneySource.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(wordtoSpan)
                                    .setNegativeTitle("Không")
                                    .setPositiveTitle("Hủy Liên Kết")
                                    .setBackroundPositive(R.drawable.bkg_uiv3_one_button_red)
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Connectivity is checked before any unlink step; with
                                            // no network, only a notice is shown.
                                            if (Util.isInternetOn(ActivityCashInChoseMoneySource.this)) {
                                                if (mWalletBankConnected != null) {
                                                    Intent intent;
                                                    String urlRedirect;
                                                    // VIETCOMBANK and EXIMBANK are unlinked in
                                                    // WebviewBankActivity at a fixed bank web address
                                                    // with action UNCONNECTBANK. Every other bank is
                                                    // unlinked by UnRegisterBankTask through a server
                                                    // call.
                                                    if (mWalletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                                                        intent = new Intent(ActivityCashInChoseMoneySource.this, WebviewBankActivity.class);
                                                        intent.putExtra("action", "UNCONNECTBANK");
                                                        urlRedirect = "https://www.vietcombank.com.vn/IBanking2015/";
                                                    } else if (mWalletBankConnected.getCode().equalsIgnoreCase("EXIMBANK")) {
                                                        intent = new Intent(ActivityCashInChoseMoneySource.this, WebviewBankActivity.class);
                                                        intent.putExtra("action", "UNCONNECTBANK");
                                                        urlRedirect = "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx";
                                                    } else {
                                                        mUnRegisterTask = new UnRegisterBankTask(mWalletBankConnected);
                                                        mUnRegisterTask.execute();
                                                        return;
                                                    }
                                                    intent.putExtra("urlRedirect", urlRedirect);
                                                    startActivityForResult(intent, 1);
                                                }
                                            } else {
                                                new UIV3AlertDialogOneButton(ActivityCashInChoseMoneySource.this)
                                                        .setTitle("Thông Báo")
                                                        .setContent(getString(R.string.str_network))
                                                        .setButtonTitle(getString(R.string.dialog_ok_button))
                                                        .setButtonClick(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                            }
                                                        }).show();
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }, bankListConnected);
                } catch (Exception ex) {
                    // Any exception while building the card or its listeners ends in this generic
                    // busy dialog, and neither view is shown.
                    new AwesomeErrorDialog(ActivityCashInChoseMoneySource.this)
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.error_dialog_title))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                }

            } else {
                // Session codes clear the login flag and hand off to Utility.retryTimeOut. Any
                // other empty result shows the linkable-bank grid.
                if (isValidToken) {
                    SessionManager.getInstance(ActivityCashInChoseMoneySource.this).setLogin(false);
                    Utility.retryTimeOut(ActivityCashInChoseMoneySource.this, errorCode);
                } else {
                    showBankNotConnected(bankListConnected, choseConnectBank);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Asks the server to remove one wallet-bank link. Then it either continues to OTP
     * confirmation, reloads the screen, or reports the error.
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {
        private final WalletBankCustom mWalletBank;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityCashInChoseMoneySource.this);

        UnRegisterBankTask(WalletBankCustom walletBank) {
            this.mWalletBank = walletBank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            // Uses the phone number read from the session at call time, not the phone field.
            return service.unRegister(mWalletBank, SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getPhoneNumber());
        }

        @Override
        protected void onCancelled() {
            mUnRegisterTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult result) {
            mUnRegisterTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // When the server says CHECK_OTP, the OTP screen gets the phone number and the
                    // account. For VIETBANK and MB it also gets the full server result, type
                    // REMOVE and linkOther=true. A success without that step reloads instead.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ActivityCashInChoseMoneySource.this, ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(ActivityCashInChoseMoneySource.this).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        if (mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("linkOther", true);
                        }
                        startActivityForResult(intent, 1);
                    } else {
                        // Calling onResume directly starts a fresh GetListBankAccountTask, so the
                        // screen shows the linkable-bank grid once the link is gone.
                        onResume();
                    }
                } else {
                    pDialog.hide();
                    // Session codes end the login here too, using the result's own code rather
                    // than the shared errorCode field.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityCashInChoseMoneySource.this).setLogin(false);
                        Utility.retryTimeOut(ActivityCashInChoseMoneySource.this, result.getErrorCode());
                    } else {
                        // The message comes from Constants.ERRORS_WALLET for this code, and falls
                        // back to the busy text when there is no entry.
                        new AwesomeErrorDialog(ActivityCashInChoseMoneySource.this)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(result.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                    }
                }
            } else {
                // A null server result gets only the generic busy dialog.
                pDialog.hide();
                new AwesomeErrorDialog(ActivityCashInChoseMoneySource.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Hides the linkable-bank container, shows the linked-account container, binds the card and
     * the outline button, and builds a new icon adapter on every call. The listBankICon parameter
     * hides the field of the same name, which is why the field is reached through this.
     */
    public void showBankConnected(String bankName, String describeText, String buttonTitle, String iconUrl, View.OnClickListener clickListener, View.OnClickListener clickListenerOtherBank, List<Bank> listBankICon) {
        bankNotConnectContainer.setVisibility(View.GONE);
        bankConnectContainer.setVisibility(View.VISIBLE);

        paymentMethodWalletCard.setData(bankName, describeText, iconUrl, buttonTitle, clickListener);
        buttonConnectOtherBank.setOnClickListener(clickListenerOtherBank);
        AdapterListBankIcon adapterListBankIcon = new AdapterListBankIcon(listBankICon, this);
        this.listBankICon.setAdapter(adapterListBankIcon);

    }

    /**
     * Shows the linkable-bank grid with a new adapter on every call, wired to the given click
     * handler.
     */
    public void showBankNotConnected(final List<Bank> listBank, ListLocalBankGridAdapter.ChoseLocalBank choseLocalBank) {
        bankNotConnectContainer.setVisibility(View.VISIBLE);
        bankConnectContainer.setVisibility(View.GONE);

        adapterBankConnect = new ListLocalBankGridAdapter(this, listBank, choseLocalBank);
        bankNotConnectList.setAdapter(adapterBankConnect);

    }

    /**
     * Asks the server to start an internet-banking link for one bank. On success it opens the
     * returned redirect URL in ActivityWebviewLoadBankConnect with request code 1.
     */
    public class LinkByInternetBankingAccount extends AsyncTask<String, String, WalletBankAccountResult> {
        private String mCustomerCode;
        private TempBankObject mBank;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityCashInChoseMoneySource.this);

        LinkByInternetBankingAccount(String customerCode, TempBankObject bank) {
            mCustomerCode = customerCode;
            mBank = bank;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            // mCustomerCode is the phone number passed in from choseConnectBank.
            return walletBankCustomService.linkByInternetBankingAccount(mCustomerCode, mBank);
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(WalletBankAccountResult walletBankAccountResult) {
            mDialog.hide();
            if (walletBankAccountResult != null) {
                // Session codes are also copied into the shared errorCode before the logout
                // hand-off.
                if (walletBankAccountResult.getErrorCode().equals("111") || walletBankAccountResult.getErrorCode().equals("112") || walletBankAccountResult.getErrorCode().equals("900")) {
                    SessionManager.getInstance(ActivityCashInChoseMoneySource.this).setLogin(false);
                    errorCode = walletBankAccountResult.getErrorCode();
                    Utility.retryTimeOut(ActivityCashInChoseMoneySource.this, errorCode);
                } else if (walletBankAccountResult.getErrorCode().equals("00")) {
                    // Success without a redirect URL only hides the dialog; no screen is opened.
                    if (walletBankAccountResult.getRedirectUrl() != null && !walletBankAccountResult.getRedirectUrl().equalsIgnoreCase("")) {
                        // redirect to url
                        Intent intent = new Intent(ActivityCashInChoseMoneySource.this, ActivityWebviewLoadBankConnect.class);
                        intent.putExtra("action", "CONNECTBANK");
                        // This forwards the field value, false, unlike the linkType 1 path, which
                        // passes true.
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("bank", mBank);
                        intent.putExtra("urlRedirect", walletBankAccountResult.getRedirectUrl());
                        intent.putExtra("isFromListBank", true);
                        startActivityForResult(intent, 1);

                    }
                } else {
                    // Any other code shows the ERRORS_WALLET message or the busy text. A null
                    // result only hides the progress dialog.
                    new AwesomeErrorDialog(ActivityCashInChoseMoneySource.this)
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }
}
