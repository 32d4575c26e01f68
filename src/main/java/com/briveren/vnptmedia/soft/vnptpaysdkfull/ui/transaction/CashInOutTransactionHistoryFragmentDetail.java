/*
 * Shows the detail screen of a single wallet cash-in, cash-out or transfer record, which is passed
 * in the fragment arguments under "transactionDetail". onCreateView builds the view once and fills
 * amount, time, status, fee, id and service labels from the record. It also turns the record's
 * bank id into a bank code through the shared Constants.BANK_LIST cache. When that cache is empty,
 * GetListBankTask loads the bank list off the main thread, refills the cache and writes the
 * matching code into tvNguonTien. A continue button sends logged-in users to the cash-in or
 * cash-out flow and everyone else to the login screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CashInOutTransactionHistoryFragmentDetail extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private View mView;
    private long mSumAmount = 0;
    /**
     * Session values read in onCreate, once per fragment instance; nothing in this class refreshes
     * them afterwards.
     */
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private AwesomeProgressDialog mDialog = null;
    /**
     * Groups thousands with the default locale's separator and drops decimals, so 1500000 becomes
     * "1,500,000" in an English locale; every amount shown here gets "đ" appended.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private CustomTextView tvNguonTien;
    private TransactionHistory mTransactionDetail = null;
    private Button mContinueButton;
    /**
     * Label for the continue button, chosen by the cash-in or cash-out branch in onCreateView; it
     * stays empty for transfers and for any other type.
     */
    private String mContinueText = "";
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";
    private CustomTextView tvNguon;
    private ImageView ivBack;
    /**
     * The running bank-list task, or null when none is running; the task clears it itself when it
     * finishes or is cancelled.
     */
    private GetListBankTask mAuthTask = null;
    private SessionManager mSessionManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        this.phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        this.active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mSessionManager = SessionManager.getInstance(getActivity());
        // The view is inflated and bound only on the first call; later calls, for example when the
        // fragment comes back from the back stack, return the cached view without reading the
        // arguments again.
        if (this.mView == null) {
            mView = inflater.inflate(R.layout.cashin_history_detail_fragment, container, false);
            UIV3NavigationBar ivNavigationBar = (UIV3NavigationBar) mView.findViewById(R.id.nbTitle);
            ivNavigationBar.setTittle("Chi Tiết Giao Dịch");
            ivNavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ivBack = (ImageView) mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // If the arguments are missing or hold something else, the exception is swallowed,
            // mTransactionDetail stays null and every field keeps its layout text.
            try {
                this.mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {
            }

            final CustomTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            final CustomTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
            final CustomTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
            final CustomTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
            final CustomTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
             tvNguon = (CustomTextView) mView.findViewById(R.id.tvNguon);
            final CustomTextView tvTransactionId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
            final ImageView ivServiceLogo = (ImageView) mView.findViewById(R.id.ivServiceLogo);
            if (this.mTransactionDetail != null) {
                // A final amount of "250000" is shown as "250,000đ".
                tvSumAmount.setText(nft.format(Long.parseLong(this.mTransactionDetail.getFinalAmount())) + "đ");

                tvTime.setText(this.mTransactionDetail.getCreateDate());
                // Status "0" is success in green, "-2" and "-45" are in progress in red, and any
                // other code is shown as failure, also in red.
                if (this.mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (this.mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || this.mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                // Types are matched by substring and in this order, so a type containing both
                // TRANSFER and CASH-IN is shown as a transfer; both hyphen and underscore
                // spellings are accepted. A type that matches none leaves the name, logo and
                // continue text as they are in the layout.
                if (this.mTransactionDetail.getType().indexOf("TRANSFER") >= 0) {
                    tvServiceName.setText("Chuyển tiền từ ví sang ví");
                } else if (this.mTransactionDetail.getType().indexOf("CASH-IN") >= 0 || this.mTransactionDetail.getType().indexOf("CASH_IN") >= 0) {
                    tvServiceName.setText("Nạp tiền vào Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(R.drawable.icon_cashin));
                    mContinueText = "Nạp thêm";
                    tvNguon.setText("Nguồn nạp");

                } else if (this.mTransactionDetail.getType().indexOf("CASH-OUT") >= 0 || this.mTransactionDetail.getType().indexOf("CASH_OUT") >= 0) {
                    tvServiceName.setText("Rút tiền từ Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(R.drawable.icon_cashout));
                    mContinueText = "Rút thêm";
                    tvNguon.setText("Rút về");
                }

                try {
                    // A null or empty fee leaves the layout text, and so does a non-numeric fee,
                    // which throws inside the try; a fee of "0" is first formatted and then
                    // replaced by the free label in green.
                    if (this.mTransactionDetail.getFee() != null && !this.mTransactionDetail.getFee().equalsIgnoreCase("")) {
                        tvFee.setText(nft.format(Long.parseLong(this.mTransactionDetail.getFee())) + "đ");
                        if (this.mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }
                    }
                }catch (Exception ex){

                }
                try {
                    tvTransactionId.setText(this.mTransactionDetail.getTransactionId());
                }catch (Exception ex){

                }
                // Cleared first, so a bank id of 0, an unknown id or a lookup still pending shows
                // nothing instead of leftover layout text.
                tvNguonTien.setText("");
                if(this.mTransactionDetail.getBankId() != 0) {
                    try {

                        // An empty or missing shared cache starts an asynchronous load whose
                        // onPostExecute fills this field later; otherwise the first bank with a
                        // matching id supplies its code at once.
                        if (Constants.BANK_LIST == null || Constants.BANK_LIST.size() <= 0) {
                            mAuthTask = new GetListBankTask(-99);
                            mAuthTask.execute();
                        } else {
                            for (Bank b : Constants.BANK_LIST) {
                                if (b.getId() == this.mTransactionDetail.getBankId()) {
                                    this.tvNguonTien.setText(b.getCode());
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "onCreateView: " + ex.getMessage());
                    }
                }

            }
            this.mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setVisibility(View.GONE);
            this.mContinueButton.setText(this.mContinueText);
            this.mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login state is checked when the button is clicked, not when the view was
                    // built.
                    if (mSessionManager.isLoggedIn()) {

                        Intent intent = null;
                        // Uses the same substring rules as the service name; any other type
                        // returns without starting an activity.
                        if (mTransactionDetail.getType().indexOf("CASH-IN") >= 0 || mTransactionDetail.getType().indexOf("CASH_IN") >= 0) {
                            intent = new Intent(getActivity(), CashInActivity.class);
                        } else if (mTransactionDetail.getType().indexOf("CASH-OUT") >= 0 || mTransactionDetail.getType().indexOf("CASH_OUT") >= 0) {
                            intent = new Intent(getActivity(), CashOutActivity.class);
                        } else {
                            return;// không xử lý đc thì out
                        }
                        // The target starts in a new task and the host activity is finished, so
                        // pressing back does not return to this history screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // When not logged in, the neutral button's closure does nothing, and the
                        // positive button opens WelcomeActivity with loginForView set to true.
                        new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.")
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                        intent.putExtra("loginForView", true);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                }
            });
        }
        return mView;
    }

    /**
     * Loads the bank list while a progress dialog is shown, caches it in Constants.BANK_LIST and
     * writes the bank code matching mTransactionDetail into tvNguonTien. The dialog is built on
     * the activity that is attached when the task is constructed.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {
        private AwesomeProgressDialog mDialog;
        private long mStatus;

        GetListBankTask(long status) {
            mDialog = new AwesomeProgressDialog(getActivity());
            mStatus = status;
        }

        /**
         * Asks BankService for the list with -99 and returns it only when the error code is "00";
         * any other code, or an exception such as one from a null error code, gives null.
         */
        @Override
        protected List<Bank> doInBackground(String... strings) {
            ListBank lb = new ListBank();
            BankService bs = new BankService();
            lb = bs.getListData(-99);
            try {
                if (lb.getErrorCode().equalsIgnoreCase("00")) {
                    return lb.getListBank();
                }
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<Bank> result) {
            // Runs on the main thread, so the views and the shared cache can be touched here.
            mAuthTask = null;
            mDialog.hide();
            // A null or empty result leaves the cache as it was and the source field empty.
            // Otherwise the cache is replaced by a new list holding every returned bank; unlike
            // the lookup in onCreateView this loop has no break, so with duplicate ids the last
            // match's code is shown.
            if (result != null && result.size() > 0) {
                Constants.BANK_LIST = new ArrayList<Bank>();
                for (Bank r : result) {
                    if(r.getId() == mTransactionDetail.getBankId()){
                        tvNguonTien.setText(r.getCode());
                    }
                    Constants.BANK_LIST.add(r);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole network call.
            mDialog.show();
        }
    }
}
