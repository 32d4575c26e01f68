/*
 * Lets the user pick a payment method (wallet, Visa, saved Visa token, connected bank card, ATM)
 * from a bottom sheet. onCreateView reads the amount, balance, a preselected bank record and a
 * payment type from the arguments. It then hides rows according to the payment type, the amount
 * thresholds, whether a global payment token exists and the login state. For logged-in users it
 * starts GetListBankConnectTask, which fetches linked banks off the main thread and fills the
 * connected-card row, possibly replacing mWalletBankCustom. Each row tap sends a fixed method code
 * and the current bank record to the listener given to setRequestListener. onDestroyView cancels
 * any pending fetch and hides its dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PaymentDetailBottomSheetFragment extends BottomSheetDialogFragment {

    public interface OnChangePaymentListener {
        void onPaymentChange(String paymentName, WalletBankCustom walletBankCustom);
    }

    /**
     * When null, row taps do nothing, so setRequestListener must be called before the user can
     * choose.
     */
    private OnChangePaymentListener mListener;

    public void setRequestListener(OnChangePaymentListener listener) {
        mListener = listener;
    }

    // Khai báo thông tin
    private LinearLayout lnWallet1, lnVisa1, lnVisaToken1, lnCardConnect1, lnBankConnectDetail1, lnConnectNow1, lnAtm1;
    private ImageView ivBankVisaTokenLogo1, ivBankLogo1;
    private TextView tvConnectNow1, tvBankAccount1, tvBankName1, tvBankVisaTokenName1, tvBankVisaTokenAccount1;
    private CustomTextView tvActiveBalance1;
    private CustomTextView textNotLogin;
    /**
     * The pending fetch, or null; it is cleared by onPostExecute, onCancelled and onDestroyView,
     * so a non-null value means a fetch may still be running.
     */
    private GetListBankConnectTask mGetListBankAccount = null;

    // khai báo biến
    private long mSumAmount = 0;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private long active_balance = 0;
    private String paymentType;
    /**
     * The bank record sent with every choice; it starts from the arguments and is replaced by the
     * first linked bank once the fetch returns.
     */
    private WalletBankCustom mWalletBankCustom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.payment_detail_bottom_sheet_selection, container, false);

        // Without arguments the amount stays 0, so the under-30000 rule below leaves only the
        // wallet row.
        if (getArguments() != null) {
            mSumAmount = getArguments().getLong("sumAmount");
            active_balance = getArguments().getLong("activeBalance");
            mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            paymentType = getArguments().getString("paymentType");
        }

        // Khởi tạo
        lnWallet1 = (LinearLayout) view.findViewById(R.id.lnWallet1);
        lnCardConnect1 = (LinearLayout) view.findViewById(R.id.lnCardConnect1);
        lnBankConnectDetail1 = (LinearLayout) view.findViewById(R.id.lnBankConnectDetail1);
        lnConnectNow1 = (LinearLayout) view.findViewById(R.id.lnConnectNow1);
        lnAtm1 = (LinearLayout) view.findViewById(R.id.lnAtm1);
        lnVisaToken1 = (LinearLayout) view.findViewById(R.id.lnVisaToken1);
        tvBankVisaTokenName1 = (TextView) view.findViewById(R.id.tvBankVisaTokenName1);
        tvBankVisaTokenAccount1 = (TextView) view.findViewById(R.id.tvBankVisaTokenAccount1);
        ivBankVisaTokenLogo1 = (ImageView) view.findViewById(R.id.ivBankVisaTokenLogo1);

        /* kiểm tra visa token */
        if (Constants.PAYMENT_TOKEN != null && Constants.PAYMENT_TOKEN.getPaymentMethod() != null) {
            tvBankVisaTokenName1.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());
            tvBankVisaTokenAccount1.setText(Constants.PAYMENT_TOKEN.getAccountId());
            String tokenIcon = "https://payments.example/img_app/thumbnail_bank/" + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";
            Glide.with(getActivity())
                    .load(tokenIcon)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankVisaTokenLogo1);
        } else {
            lnVisaToken1.setVisibility(View.GONE);
        }

        lnVisa1 = (LinearLayout) view.findViewById(R.id.lnVisa1);
        // For these payment types the Visa row is hidden whatever the amount; any other or empty
        // type leaves it to the amount check below.
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("WATER")) {
            lnVisa1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("ELECTRIC")) {
            lnVisa1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("ELECTRIC_V2")) {
            lnVisa1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("BILLORDER")) {
            lnVisa1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("OLALA")) {
            lnVisa1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("QRCODE_TYPE1")) {
            lnVisa1.setVisibility(View.GONE);
        }
        tvActiveBalance1 = (CustomTextView) view.findViewById(R.id.active_balance1);
        tvBankName1 = (CustomTextView) view.findViewById(R.id.tvBankName1);
        tvBankAccount1 = (CustomTextView) view.findViewById(R.id.tvBankAccount1);
        tvConnectNow1 = (CustomTextView) view.findViewById(R.id.tvConnectNow1);
        ivBankLogo1 = (ImageView) view.findViewById(R.id.ivBankLogo1);
        textNotLogin = (CustomTextView) view.findViewById(R.id.textNotLogin);
        // A tap opens ActivityHome with the sessionTimeOut extra set, which is used as the sign-in
        // path for users who are not logged in.
        textNotLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nếu chưa đăng nhập khởi động Modul ActivityHome.class
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }
        });

        // From API 24 the overload of fromHtml that takes a flag is used, and older devices use
        // the single-argument form. Both insert coloured link text into the text_requie_login
        // format string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textNotLogin.setMovementMethod(LinkMovementMethod.getInstance());
            textNotLogin.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_requie_login), "<font color=" + '#' + "057aff" + ">Đăng ký/Đăng nhập</font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            textNotLogin.setMovementMethod(LinkMovementMethod.getInstance());
            textNotLogin.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_requie_login), "<font color=" + '#' + "057aff" + ">Đăng ký/Đăng nhập</font>")));
        }

        // kiễm tra điều kiện thanh toán
        if (mSumAmount < 30000) {
            lnWallet1.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
            lnCardConnect1.setVisibility(View.GONE);
            lnAtm1.setVisibility(View.GONE);
            lnVisa1.setVisibility(View.GONE);
            lnVisaToken1.setVisibility(View.GONE);
        } else if (mSumAmount < 100000 && mSumAmount >= 30000) {
            lnVisa1.setVisibility(View.GONE);
            lnVisaToken1.setVisibility(View.GONE);
        }
        // When logged in, the balance is formatted with the default locale's grouping, for example
        // 1234567 gives "1,234,567đ" in an English locale, and the bank fetch starts; any
        // exception here is swallowed. When logged out, the wallet and connected-card rows are
        // hidden.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            try {
                // Hiện số dư
                tvActiveBalance1.setText(nft.format(active_balance) + "đ");
                // kiểm tra danh sách ngân hàng
                mGetListBankAccount = new GetListBankConnectTask("", "", "");
                mGetListBankAccount.execute();
            } catch (Exception e) {
            }
        } else {
            lnCardConnect1.setVisibility(View.GONE);
            lnWallet1.setVisibility(View.GONE);
        }


        // mWalletBankCustom is read when the row is tapped, so a tap after the fetch finishes
        // sends the fetched bank rather than the one from the arguments.
        lnWallet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPaymentChange("WALLET",mWalletBankCustom);
                }
            }
        });

        lnVisa1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPaymentChange("VISA",mWalletBankCustom);
                }
            }
        });

        lnCardConnect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPaymentChange("CONNECTED",mWalletBankCustom);
                }
            }
        });

        lnAtm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPaymentChange("ATM",mWalletBankCustom);
                }
            }
        });

        lnVisaToken1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPaymentChange("VISATOKEN",mWalletBankCustom);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Hiding the dialog and cancelling here keeps a late result from touching this fragment's
        // released views; onCancelled runs afterwards and nulls the field again.
        if (mGetListBankAccount != null) {
            mGetListBankAccount.hideLoading();
            mGetListBankAccount.cancel(true);
            mGetListBankAccount = null;
        }
        super.onDestroyView();
    }

    /**
     * An inner (non-static) class, so its callbacks reach the fragment's views and fields directly
     * and update them on the main thread.
     */
    public class GetListBankConnectTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        /**
         * Built when the task is constructed, using the fragment's context at that moment.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());
        private final String mBankId;
        private final String mBankName;
        private final String mBankLogo;

        /**
         * Only the id takes part in the query; the name and logo are stored but not read in this
         * class.
         */
        GetListBankConnectTask(final String id, final String bankName, final String bankLogo) {
            mBankId = id;
            mBankName = bankName;
            mBankLogo = bankLogo;
        }

        @Override
        protected void onPreExecute() {
            showLoading();
        }


        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {

            long mCards = 0;
            int mWalletServiceType = 3;
            WalletBankCustomService mWalletBankCustomService = new WalletBankCustomService();
            // Runs on a background thread. It queries with the session's wallet id, a card count
            // of 0, the bank id and service type 3, and returns the service's list unchanged.
            return mWalletBankCustomService.getListData(SessionManager.getInstance(getActivity()).getWalletId(),
                    mCards,
                    mBankId,
                    mWalletServiceType);
        }

        @Override
        protected void onCancelled() {
            // Releases the field so the fragment no longer treats a fetch as pending.
            mGetListBankAccount = null;
            hideLoading();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> walletBankCustomList) {
            mGetListBankAccount = null;
            hideLoading();
            // Three outcomes: a null or empty list shows the connect-now prompt; two or more
            // entries show the first one; exactly one entry is shown unless its code is in the
            // excluded set below.
            if (walletBankCustomList != null && walletBankCustomList.size() > 0) {
                //danh sach tai khoan ngan hang connect
                if (walletBankCustomList.size() > 1) {
                    try {
                        // Below 30000 the row stays hidden, matching the earlier amount check;
                        // otherwise the fetched bank makes it visible.
                        lnCardConnect1.setVisibility(mSumAmount < 30000 ? View.GONE : View.VISIBLE);
                        lnBankConnectDetail1.setVisibility(View.VISIBLE);
                        lnConnectNow1.setVisibility(View.GONE);
                        tvBankName1.setText(walletBankCustomList.get(0).getCode());
                        // The card number is passed through Util.endcodeBankAccount before
                        // display, and the bank code doubles as the logo file name.
                        tvBankAccount1.setText(Util.endcodeBankAccount(walletBankCustomList.get(0).getCardNumber()));
                        // From here on, row taps send this first linked bank.
                        mWalletBankCustom = walletBankCustomList.get(0);
                        String mSourceImage = "https://payments.example/img_app/thumbnail_bank/" + walletBankCustomList.get(0).getCode() + ".png";
                        Glide.with(getActivity())
                                .load(mSourceImage)
                                .placeholder(R.drawable.icon_nobank)
                                .centerCrop()
                                .fitCenter()
                                .into(ivBankLogo1);

                    } catch (Exception ex) {
                        // Any failure while filling the row hides it, so the user is never shown a
                        // half-filled bank entry.
                        lnCardConnect1.setVisibility(View.GONE);
                    }
                } else {
                    // The code is lowercased and then compared without regard to case, so any
                    // casing of these five codes hides the connected-card row.
                    String mBankConnectCode = walletBankCustomList.get(0).getCode().toLowerCase();
                    //check ngan hang vietcom, bidv, tp, seabank, scb.
                    if (mBankConnectCode.equalsIgnoreCase("vietcombank") ||
                            mBankConnectCode.equalsIgnoreCase("bidv") ||
                            mBankConnectCode.equalsIgnoreCase("tpbank") ||
                            mBankConnectCode.equalsIgnoreCase("seabank") ||
                            mBankConnectCode.equalsIgnoreCase("SCB")) {
                        //không hiển thị
                        lnCardConnect1.setVisibility(View.GONE);
                    } else {
                        //có thì xổ ra
                        try {
                            // Same 30000 threshold as the multi-bank branch; this branch does not
                            // change lnBankConnectDetail1's visibility.
                            lnCardConnect1.setVisibility(mSumAmount < 30000 ? View.GONE : View.VISIBLE);
                            lnConnectNow1.setVisibility(View.GONE);
                            tvBankName1.setText(walletBankCustomList.get(0).getCode());
                            tvBankAccount1.setText(Util.endcodeBankAccount(walletBankCustomList.get(0).getCardNumber()));
                            mWalletBankCustom = walletBankCustomList.get(0);
                            String mSourceImage = "https://payments.example/img_app/thumbnail_bank/" + walletBankCustomList.get(0).getCode() + ".png";
                            Glide.with(getActivity())
                                    .load(mSourceImage)
                                    .placeholder(R.drawable.icon_nobank)
                                    .centerCrop()
                                    .fitCenter()
                                    .into(ivBankLogo1);
                        } catch (Exception ex) {
                            lnCardConnect1.setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                //nếu chưa có kết nối ngân hàng nào
                try {
                    // No linked bank: the detail block is swapped for the connect-now prompt, and
                    // tapping it opens ListBankWalletActivity to add a bank.
                    lnBankConnectDetail1.setVisibility(View.GONE);
                    lnConnectNow1.setVisibility(View.VISIBLE);
                    tvConnectNow1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(intent);
                        }
                    });
                    // The placeholder bank icon is set as the background, since no logo URL exists
                    // without a linked bank.
                    ivBankLogo1.setBackground(getResources().getDrawable(R.drawable.icon_nobank));
                } catch (Exception ex) {
                }
            }
        }


        private void showLoading() {
            // Called from onPreExecute, so the dialog covers the whole fetch until onPostExecute,
            // onCancelled or onDestroyView hides it.
            pDialog.show();
        }

        private void hideLoading() {
            pDialog.hide();
        }
    }
}
