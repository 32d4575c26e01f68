package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {

    private LinearLayout lnWallet;

    private TextView tvFee;

    private TextView tvSumAmount;

    private TextView tvDiscountAmount;
    private Button mContinue;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    private LinearLayout lnGiftCode;

    private View viewGiftCode;

    private TextView tvSelectGift;

    private TextView tvUnSelectGift;

    private TextView tvAmountGift;

    private LinearLayout lnCardConnect;

    private TextView tvBankCode;
    private TextView tvBankAccount;
    private ImageView ivBankLogoConnect;
    private LinearLayout lnWarningNote;
    private LinearLayout lnAtm;
    private TextView tvBankNameAtm;

    private LinearLayout lnVisa;

    private LinearLayout lnVisaToken;

    private TextView tvBankAccountVisaToken;

    private TextView tvBankNameVisaToken;

    private ImageView ivBankLogoVisaToken;

    private TextView tvBankNameVisa;

    private ImageView ivBankLogoVisa;

    private ImageView ivBankLogoAtm;

    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private String mBank = "";
    private String mPaymentSelected = "";
    private String paymentType = "";
    long mSumAmount = 0;
    private String serviceType = "";
    private String fee = "";
    private CreateTransactionResponse createTransactionResponse;
    private InquirePartnerResponse mInquirePartnerResponse = null;

    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";
    private int channelId = 1;
    private int discountAmount = 0;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private String mServiceProviderId = "VEXERE";
    private String supplierValue = "";
    private String supplierName = "";
    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;
    private int mSumAmountGiftCard = 0;
    private int iFee = 0;
    private long mSumPromotionAmount = 0;
    private GetListVoucherTask mGetListVoucherTask = null;
    private BusTransactionDetail busTransactionDetail;

    // Whether the gift card from Constants.GIFT_CARD_SELECT has already been applied
    private boolean isAddFromConstant = false;

    /**
     * Shows the panel for the chosen payment method, then sets the fee and total, and for wallet
     * payments applies the pending gift card once.
     */
    private void setupPaymentMethod() {
        // Non-wallet methods never show the gift code row; the wallet branch decides its
        // visibility itself.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnWallet.setVisibility(View.VISIBLE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // A null cache means vouchers are not loaded yet, so they are fetched in the
                // background. Otherwise the cached list is filtered here.
                if (Constants.LIST_MY_VOUCHER == null) {
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mGetListVoucherTask = new GetListVoucherTask();
                        mGetListVoucherTask.execute();
                    } else {
                        lnGiftCode.setVisibility(android.view.View.GONE);
                        viewGiftCode.setVisibility(android.view.View.GONE);
                        mAwesomeErrorDialog
                                .setMessage(getString(R.string.str_network))
                                .show();
                    }
                } else {
                    mListGiftCard = new ArrayList<>();
                    // The sum is reset before the cached list is walked again, so repeated calls
                    // do not accumulate voucher values.
                    mSumPromotionAmount = 0;
                    for (MyVoucherDetail model : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucher = new MyVoucherDetail(model.getId(), model.getAccountId(), model.getAccountType(), model.getVoucherCode(), model.getVoucherConfigId(), model.getServiceCode(),
                                model.getCreateDate(), model.getExpiredDate(), model.getStatus(), model.getVoucherValue(), model.getVoucherShareId(), model.getVoucherConfigDetailId(),
                                model.getVoucherValueFixed(), model.getVoucherValuePercent(), model.getVoucherValueMax(),
                                model.getDescription(),
                                model.getImage(),
                                model.getTitle());

                        // Only vouchers valid for this service type and provider, with status
                        // ACTIVE, are offered and counted.
                        if (Util.checkVoucherValid(myVoucher.getServiceCode(), serviceType, mServiceProviderId) &&
                                myVoucher.getStatus().equalsIgnoreCase("ACTIVE")) {

                            GiftCard giftCard = new GiftCard(model.getId(),
                                    "",
                                    model.getTitle(),
                                    1,
                                    model.getCreateDate(),
                                    model.getExpiredDate(),
                                    model.getVoucherValueFixed(),
                                    model.getTitle(),
                                    model.getDescription());
                            mListGiftCard.add(giftCard);

                            try {
                                mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(android.view.View.VISIBLE);
                        viewGiftCode.setVisibility(android.view.View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(android.view.View.GONE);
                        viewGiftCode.setVisibility(android.view.View.GONE);
                    }


                }


                // A true result shows the warning and disables Continue. The amount passed is the
                // total minus all eligible voucher values, e.g. 200,000 − 50,000 = 150,000.
                if (Utility.isBalanceEnough(getActivity(), mSumAmount - mSumPromotionAmount)) {
                    lnWarningNote.setVisibility(android.view.View.VISIBLE);
                    mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    mContinue.setClickable(false);
                } else {
                    lnWarningNote.setVisibility(android.view.View.GONE);
                    mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    mContinue.setClickable(true);
                }

            }

            lnGiftCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));
            // The bank logo URL is built from the bank code; the placeholder stays if it fails to
            // load.
            String link = "https://bankpay.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
            Glide.with(getActivity()).load(link).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoConnect);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            tvBankNameAtm.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";

            String linkBankLogoAtm = "https://bankpay.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(linkBankLogoAtm).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoAtm);

        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
            tvBankNameVisa.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.VISIBLE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";

            String linkBankLogoVisa = "https://bankpay.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(linkBankLogoVisa).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoVisa);
        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // Constants.PAYMENT_TOKEN must be non-null for this method. The fee is not set here;
            // the fee block below always assigns it.
            tvBankNameVisaToken.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());
            tvBankAccountVisaToken.setText(Constants.PAYMENT_TOKEN.getAccountId());
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.VISIBLE);
            String linkBankLogoVisaToken = "https://bankpay.example/img_app/thumbnail_bank/" + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";
            Glide.with(getActivity()).load(linkBankLogoVisaToken).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoVisaToken);
        }


        // The fee counts as free only while iFee is still 0 and the response carries no fee other
        // than "0". Otherwise the label takes the fee percent text, and a fee that fails to parse
        // leaves iFee at its previous value.
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            fee = "Miễn phí";
            iFee = 0;
        } else {

            fee = createTransactionResponse.getFeePercent();
            try {
                iFee = Integer.parseInt(createTransactionResponse.getFee());

            } catch (Exception ex) {
            }
        }

        tvDiscountAmount.setText(nft.format(discountAmount) + "đ");

        // Only the free label is shown in green.
        if (fee.equalsIgnoreCase("Miễn phí")) {
            tvFee.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }

        // A positive fee is shown as an amount; otherwise the free or percent text is shown.
        if (iFee > 0) {
            tvFee.setText(nft.format(iFee) + "đ");
        } else {
            tvFee.setText(fee);
        }

        // A final amount from the server takes precedence over the local sum, e.g. 200,000 −
        // 10,000 + 5,000 = 195,000 shows "195,000đ". The grouping separator comes from the default
        // locale.
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            tvSumAmount.setText(nft.format(Integer.parseInt(createTransactionResponse.getFinalAmount())) + "đ");
        } else {
            tvSumAmount.setText(nft.format(mSumAmount - discountAmount + iFee) + "đ");
        }

        // The card from Constants.GIFT_CARD_SELECT applies only to wallet payments and only once
        // per fragment instance, so repeated calls do not add its value twice.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) return;
        if (isAddFromConstant) return;

        if (Constants.GIFT_CARD_SELECT != null) { //select voucher tu bottomsheet
            isAddFromConstant = true;
            GiftCard giftCard = Constants.GIFT_CARD_SELECT;
            long valuePromotion = 0;

            // A percentage voucher multiplies the amount after discount by getValuePercent
            // directly and caps the result at getValueMax, e.g. 200,000 × 0.1 = 20,000, capped at
            // 15,000 gives 15,000; the float is truncated by the cast.
            if (giftCard.getValuePercent() > 0) {
                float percentValue = (mSumAmount - discountAmount) * giftCard.getValuePercent();
                if (percentValue > giftCard.getValueMax()) {
                    valuePromotion = giftCard.getValueMax();
                } else
                    valuePromotion = (long) percentValue;
            } else {
                valuePromotion = giftCard.getValue();
            }
            long sumGift = 0;
            // This toggles the card: it is removed and its value subtracted only when it is
            // already in the list and not marked selected; otherwise it is added and its value
            // summed.
            if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                mListGiftCardSelected.remove(giftCard);
                sumGift = mSumAmountGiftCard - valuePromotion;
            } else {
                mListGiftCardSelected.add(giftCard);
                sumGift = mSumAmountGiftCard + valuePromotion;
            }

            // The running gift total is narrowed to int.
            mSumAmountGiftCard = (int) sumGift;

            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                // The total is clamped at zero when vouchers exceed it, e.g. 100,000 − 0 − 120,000
                // shows 0đ.
                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard < 0 ? 0 : mSumAmount - discountAmount - mSumAmountGiftCard) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(android.view.View.VISIBLE);
                tvUnSelectGift.setVisibility(android.view.View.VISIBLE);
                tvSelectGift.setVisibility(android.view.View.GONE);
            } else {
                mSumAmountGiftCard = 0;
                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard < 0 ? 0 : mSumAmount - discountAmount - mSumAmountGiftCard) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(android.view.View.GONE);
                tvUnSelectGift.setVisibility(android.view.View.GONE);
                tvSelectGift.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    /**
     * Opens the payment method sheet, reusing a single instance across calls. activeBalance is
     * added only when non-empty and must then parse as a long.
     */
    private void setupSheetSelection() {
        if (mPaymentDetailBottomSheet == null) {
            mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        if (active_balance != null && !active_balance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(active_balance));
        }
        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        mPaymentDetailBottomSheet.setArguments(bundle); //data being send to our bottom sheet
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String paymentSelected, WalletBankCustom walletBankCustom) {
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();
                // A null bank from the sheet keeps the previously chosen one.
                if (walletBankCustom != null)
                    mWalletBankCustom = walletBankCustom;

                // This bundle is passed on only by the ATM and VISA branches.
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                // The sum is narrowed to int here, while the sheet above receives it as a long.
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                bundle.putInt("fee", iFee);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                bundle.putSerializable("busTransactionDetail", busTransactionDetail);

                // channelId is 1 for the wallet and 2 for every bank-based method.
                switch (paymentSelected) {
                    case "WALLET":
                        mPaymentSelected = paymentSelected;
                        channelId = 1;
                        break;
                    case "CONNECTED":
                        // Without a linked bank (null or id ≤ 0), the bank wallet screen opens and
                        // the current selection stays unchanged.
                        if (mWalletBankCustom == null || mWalletBankCustom.getId() <= 0) {
                            Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(intent);
                            return;
                        } else {
                            mPaymentSelected = paymentSelected;
                            channelId = 2;
                        }
                        break;
                    case "ATM":
                        mPaymentSelected = paymentSelected;
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        // ATM and VISA replace the container with a bank list on the back stack
                        // and return without refreshing this screen. commitAllowingStateLoss lets
                        // the commit run after state is saved, at the cost of losing it on
                        // restore.
                        Fragment fragment = new BankListFragmentPayment();
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, fragment)
                                .commitAllowingStateLoss();
                        return;
                    case "VISA":
                        mPaymentSelected = paymentSelected;
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        Fragment fragmentVisa = new BankListVisaFragmentPayment();
                        fragmentVisa.setArguments(bundle);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, fragmentVisa)
                                .commitAllowingStateLoss();
                        return;
                    // Unknown method keys are ignored.
                    default:
                        return;
                }

                // Only WALLET and a linked CONNECTED bank reach this point.
                clickOnChangeMethod();

            }
        });
    }

    /**
     * Stores the JSON through TransactionHistoryWrapper and returns the id it reports.
     */
    public long addTransactionHistory(String json) {
        TransactionHistoryWrapper wrapper = new TransactionHistoryWrapper(getActivity());
        long id = wrapper.addTransactionHistory(json);
        Log.e("txhistory", "===========: " + id);
        return id;
    }
}
