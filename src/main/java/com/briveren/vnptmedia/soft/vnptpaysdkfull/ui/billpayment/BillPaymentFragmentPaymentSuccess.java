/*
 * Shows the receipt screen after a bill payment or mobile top-up succeeds. onCreate copies the
 * signed-in user's details from SessionManager. onCreateView reads the payment result and inquiry
 * data from the fragment arguments, derives the supplier, customer, service and price labels, and
 * fills the receipt views. The argument reads and label lookups sit in try blocks, so a missing
 * argument or null value leaves the affected label empty instead of stopping the screen. The
 * buttons either restart the home or bill payment activity in a cleared task, or replace this
 * fragment with the autopay registration screen, and the login state decides which buttons are
 * visible.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentFragmentPaymentSuccess extends Fragment {
    /**
     * Formats amounts with thousands grouping and no decimals, using the default locale's
     * separator: 120000 becomes 120,000 in an English locale and 120.000 in a Vietnamese one.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TextView tvSumAmount;
    private TextView tvNguonTien;
    private TextView tvFee;
    private TextView tvPromontion;
    private TextView tvTransactoinId;
    private TextView tvTime;
    private TextView tvSupplier;
    private TextView tvServiceName;
    private TextView tvCustomerId;
    private TextView tvCustomerName;
    private TextView tvPriceInfo;
    private TextView tvPriceInfoAmount;
    private TextView tvMoney;
    private TextView tvDeal;
    private Button mContinue;

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;

    private InquirePartnerResponse inquirePartnerResponse = null;

    long mSumAmount = 0;

    private int channelId = 1;
    private int discountAmount = 0;

    private boolean isConnected = false;

    private String mPaymentSelected = "";
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "";
    private InitResponse mInitResponse = null;
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private String mBank = "";
    private String mTransactionId = "";
    private String bankConnectType = "";
    private AwesomeProgressDialog mDialog = null;
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private String discountAmountId = "0";

    private LinearLayout lnFlowAutopay;
    private LinearLayout lnBackHome;
    private LinearLayout lnAutoPay;
    private LinearLayout lnPayAgain;

    /**
     * Starts as an empty TopupSuccess, so if reading the arguments fails before topupSuccess is
     * assigned, the receipt views still have an object to read from.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    private AwesomeErrorDialog mAwesomeNoticeDialog;
    /**
     * Gift card share of the payment, added to the top-up sum to form the bill price label; it is
     * 0 when the argument is absent.
     */
    private int mSumAmountGiftCard = 0;
    private String bankCode = "";

    /**
     * Copies the session's user name, wallet id, email, phone and balance once, when the fragment
     * is created; later session changes do not reach these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    /**
     * Builds the receipt in order: read the arguments, derive the labels, bind each view, then
     * wire the buttons and the promotion dialog. Views are found on the freshly inflated layout v,
     * because getView() is still null inside this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.bill_payment_fragment_payment_success, container,
                false);
        new Calligrapher(getActivity()).setFont(v, "OpenSans-Regular.ttf");
        // These locals start empty and stay empty whenever the matching lookup below fails; the
        // local supplierName hides the field of the same name, so the field keeps its empty
        // default.
        String supplierName = "";
        String customerName = "";
        String LAN = "";
        String price = "";
        // A missing arguments bundle throws on the first read and is logged. Fields assigned
        // before the failing line keep their new values, and the rest keep their defaults.
        try{
            provinceId = getArguments().getString("provinceId");
            serviceType = getArguments().getString("serviceType");
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        }catch (Exception ex){
            Log.e("====ex", ex.getMessage());
        }

        try {
            // getInt and getString return defaults for missing keys, so absent amounts do not
            // throw; this catch only matters when the arguments bundle itself is null.
            mSumAmount = getArguments().getInt("sumAmount");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
            bankCode = getArguments().getString("bankCode");
        } catch (Exception ex) {

        }



        try {
            // Service type 32 is shown as a Mobifone mobile top-up: the supplier is fixed and the
            // price is the top-up sum alone. A null serviceType throws here, and the outer catch
            // leaves all four labels empty.
            if (serviceType.equalsIgnoreCase("32")) {
                supplierName = "Mobifone";
                LAN = "Điện thoại di động";
                price = nft.format(mTopupSuccess.getSumAmount()) + "đ";
            } else {
                int i = 0; boolean flag = false;
                // Case-insensitive linear search of the cached province list for provinceId; break
                // leaves i on the match, and flag records the hit. With no hit, for example an id
                // missing from the cache, the supplier label stays empty.
                for (i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                        flag = true;
                        break;
                    }
                }
                if(flag) {
                    supplierName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                }

                // If inquireResponse is null the customer name stays empty, but the price is
                // still filled.
                if (inquireResponse != null) {
                    customerName = inquireResponse.getCustomerName();
                }
                try {
                    // The bill price adds the gift card share back to the charged sum. For
                    // example, a sum of 100000 with 20000 from a gift card shows 120,000đ in an
                    // English locale.
                    price = nft.format(mTopupSuccess.getSumAmount() + mSumAmountGiftCard) + "đ";
                    try {
                        // The service label is looked up in Constants.LIST_SERVICES by the inquiry
                        // description; a null inquireResponse throws, the exception is swallowed,
                        // and the label stays empty.
                        LAN = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                    }catch (Exception e){}
                }catch (Exception e){}
            }
        }catch (Exception e){

        }
        ImageView imageView = v.findViewById(R.id.ivBack);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tvSumAmount = v.findViewById(R.id.tvSumAmount);
        // The headline amount is the top-up sum without the gift card share, unlike the bill price
        // label built above.
        tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "Đ");
        tvNguonTien = v.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(mTopupSuccess.getNguonTien());
        tvFee = v.findViewById(R.id.tvFee);
        tvFee.setText(mTopupSuccess.getFee());
        try {
            // A fee string equal to 0 is the one case replaced with the free label in green; any
            // other value is shown as stored, and a null or empty fee keeps the text set just
            // above.
            if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equalsIgnoreCase("") &&
                    mTopupSuccess.getFee().equalsIgnoreCase("0")) {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
            }
        }catch (Exception e){}
        tvPromontion = v.findViewById(R.id.tvPromontion);
        tvTransactoinId = v.findViewById(R.id.tvTransactoinId);
        tvTransactoinId.setText(mTopupSuccess.getTransactionId());
        tvTime = v.findViewById(R.id.tvTime);
        tvTime.setText(mTopupSuccess.getTime());
        tvSupplier = v.findViewById(R.id.tvSupplier);
        tvSupplier.setText(supplierName);
        tvServiceName = v.findViewById(R.id.tvServiceName);
        tvServiceName.setText("Thanh toán cước viễn thông");
        tvCustomerId = v.findViewById(R.id.tvCustomerId);
        String customerInput = "";
        customerInput = mTopupSuccess.getPhoneNumber();
        // The customer id falls back in order: the phone number from the success data, then the
        // inquiry's customer id, then the partner payment code. With none available, the label
        // shows the empty phone value.
        if (TextUtils.isEmpty(customerInput)) {
            if (inquireResponse != null) {
                customerInput = inquireResponse.getCustomerId();
            } else {
                if (inquirePartnerResponse != null) {
                    customerInput = inquirePartnerResponse.getPaymentCode();
                }
            }
        }
        tvCustomerId.setText(customerInput);
        tvCustomerName = v.findViewById(R.id.tvCustomerName);
        tvCustomerName.setText(customerName);
        tvPriceInfo = v.findViewById(R.id.tvPriceInfo);
        tvPriceInfo.setText(LAN);
        tvPriceInfoAmount = v.findViewById(R.id.tvPriceInfoAmount);
        tvPriceInfoAmount.setText(price);
        try {
            tvMoney = v.findViewById(R.id.tvMoney);
            // The face value, deal and voucher rows share one try block, so a failure in any of
            // them leaves the later rows unset.
            tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + "đ");
            tvDeal = v.findViewById(R.id.tvDeal);
            tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + "đ");

            int giftCardValue = mTopupSuccess.getVoucherValue();

            tvPromontion.setText(nft.format(giftCardValue) + "đ");
        }catch (Exception e){

        }

        mContinue = v.findViewById(R.id.continue_button);
        // setOnClickListener on the next call makes the view clickable again, so this call does
        // not stop the button from responding.
        mContinue.setClickable(false);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so
                // pressing Back on the home screen cannot return to this receipt; finish() also
                // ends the host right away.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                getActivity().finish();

            }
        });

        // The promotion dialog gets login-specific content. Signed-in users get a detail button
        // that opens PromotionActivity; others get an OK button whose action is empty.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity());
        mAwesomeNoticeDialog.setTitle(getString(R.string.lucky_draw_poup_title));
        mAwesomeNoticeDialog.setImage(getResources().getDrawable(R.drawable.promotion2));
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            mAwesomeNoticeDialog.setButtonText(getString(R.string.view_detail)).setErrorButtonClick(new Closure() {
                @Override
                public void exec() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body));
            mAwesomeNoticeDialog.setButtonText(getString(R.string.dialog_ok_button)).setErrorButtonClick(new Closure() {
                @Override
                public void exec() {

                }
            });
        }

        // The bottom row's views and listeners share one try block; if a view is absent from the
        // layout, the remaining listeners and the visibility switch at the end are skipped.
        try {
            lnFlowAutopay = v.findViewById(R.id.lnFlowAutopay);
            lnBackHome = v.findViewById(R.id.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(getActivity(), ActivityHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    getActivity().finish();

                }
            });
            lnAutoPay = v.findViewById(R.id.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPayRegisterFragmentV2 autopayFrag = new AutoPayRegisterFragmentV2();
                    Bundle args = new Bundle();
                    // Autopay registration needs an InquireResponse. When none arrived, an empty
                    // one is made, or, if a partner inquiry exists, one built from its response
                    // code, description, payment code and bill amount with the other fields blank.
                    // The result is kept in the field, so later clicks reuse it.
                    if(inquireResponse == null){
                        inquireResponse = new InquireResponse();
                        if(inquirePartnerResponse != null){
                            inquireResponse = new InquireResponse(
                                    inquirePartnerResponse.getResponseCode(),
                                    inquirePartnerResponse.getDescription(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    inquirePartnerResponse.getPaymentCode(),
                                    "",
                                    "",
                                    inquirePartnerResponse.getBillAmount(),
                                    null
                            );
                        }
                    }
                    args.putSerializable("inquireResponse", inquireResponse);
                    args.putSerializable("provinId", provinceId);
                    args.putSerializable("serviceId", serviceType);
                    // customerId is the phone number from the success data, not the fallback value
                    // shown in tvCustomerId.
                    args.putSerializable("customerId", mTopupSuccess.getPhoneNumber());

                    autopayFrag.setArguments(args);
                    // Replaces the host activity's R.id.fragment content and records the change on
                    // the back stack, so Back returns to this receipt. commitAllowingStateLoss
                    // lets the commit run even after the state is saved, at the cost of losing it
                    // on restore.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.fragment, autopayFrag)
                            .commitAllowingStateLoss();
                }
            });


            lnPayAgain = v.findViewById(R.id.lnPayAgain);

            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), BillPaymentActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The fresh BillPaymentActivity receives FROM_SUCCESS set to true, marking
                    // that it was opened from this receipt.
                    i.putExtra("FROM_SUCCESS", true);
                    startActivity(i);
                    getActivity().finish();

                }
            });
            // Signed-in users see the autopay, home and pay-again row; guests see only the
            // continue button, which also goes home.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                mContinue.setVisibility(View.GONE);
                lnFlowAutopay.setVisibility(View.VISIBLE);
            } else {
                mContinue.setVisibility(View.VISIBLE);
                lnFlowAutopay.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

        return v;
    }

    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }
}
