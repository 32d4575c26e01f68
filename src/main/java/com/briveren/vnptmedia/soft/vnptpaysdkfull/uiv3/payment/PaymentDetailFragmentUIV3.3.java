package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Shows a payment's money source, fee, voucher choice and the resulting total on the continue
 * button.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {
    public static final String TAG;

    private String historyDetail = "";
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private String customerId = "";
    private String customerIdVoucher = "";
    private String paymentType = "";
    private String receivePhone = "";
    private View llSelectGiftCode, viewGiftCode;
    private LinearLayout lnGiftCode;
    private ArrayList<GiftCard> mListGiftCard;
    private ArrayList<GiftCard> mListGiftCardSelected;
    private int mSumAmountGiftCard = 0;
    private GetListVoucherTask mGetListVoucherTask = null;
    private String mPaymentSelected = "";
    private String mServiceProviderId = "";
    private String mBank = "";
    long mSumAmount = 0;
    private CreateTransactionResponse createTransactionResponse;
    private String fee = "0";
    private UIV3MoneySourceCard moneySourceCard;
    private QrVnPayContent mQrVnPayContent;
    private SearchTrain searchTrain;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private UIV3GuideWarningWith2Button uiv3GuideWarningWith2Button;

    /**
     * Fills the money source card for the selected method and picks the voucher-matching customer
     * id for the payment type. For wallet payments it loads vouchers. It then sets the fee and the
     * button total.
     */
    private void setupPaymentMethod() {
        moneySourceCard.setVisibility(View.VISIBLE);

        if (createTransactionResponse != null && createTransactionResponse.getServiceProviderCode() != null) {
            supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
            supplierName = Util.getServiceProviderName(supplierValue);
        }

        // Gift codes apply only to wallet payments, so their views are hidden for every other
        // source.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            llSelectGiftCode.setVisibility(View.GONE);
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

        // Pick the customer identifier used to match vouchers for this payment type
        if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("MYDATA") || paymentType.equalsIgnoreCase("BUYCARD")) {
            customerIdVoucher = receivePhone;
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            customerIdVoucher = customerId;
        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
            try {
                // Takes the second '#'-separated field. Input such as "abc#" has no second field,
                // so the exception is swallowed and the previous identifier stays.
                if (historyDetail.contains("#")) {
                    customerIdVoucher = historyDetail.split("#")[1];
                }
            } catch (Exception e) {

            }
        } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            customerIdVoucher = inquirePartnerMainResponse.getPaymentCode();
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            // Keeps an identifier that was already set and only falls back to the payment code
            // when it is empty.
            if (TextUtils.isEmpty(customerIdVoucher)) {
                customerIdVoucher = inquirePartnerMainResponse.getPaymentCode();
            }
        } else if (paymentType.equalsIgnoreCase("WATER")) {
            customerIdVoucher = inquirePartnerMainResponse.getPaymentCode();
        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            try {
                // For these service types a receiving phone, when present, takes precedence over
                // the customer id.
                if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3") || serviceType.equalsIgnoreCase("32")) {
                    customerIdVoucher = !TextUtils.isEmpty(receivePhone) ? receivePhone : customerId;
                } else {
                    customerIdVoucher = customerId;
                }
            } catch (Exception e) {

            }
        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            customerIdVoucher = customerId;
            try {
                // Defaults to customerId and is replaced by the third '#' field only when that
                // field exists.
                customerIdVoucher = mQrVnPayContent.getMoreInfor().split("#")[2];
            } catch (Exception e) {

            }
        } else if (paymentType.equalsIgnoreCase("VIMO")) {
            customerIdVoucher = searchTrain.getBookingCode();
        }

        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            moneySourceCard.setData("Ví Example Pay ", "Số dư : ", nft.format(Long.parseLong(active_balance)) + " đ", null, R.drawable.ic_vnpt_home);
            if (mSessionManager.isLoggedIn()) {
                // Clearing the shared voucher list makes the check below true, so vouchers are
                // loaded through GetListVoucherTask whenever the network is available.
                Constants.LIST_MY_VOUCHER = null;
                if (Constants.LIST_MY_VOUCHER == null) {
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mGetListVoucherTask = new GetListVoucherTask();
                        mGetListVoucherTask.execute();
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        llSelectGiftCode.setVisibility(View.GONE);
                        mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                    }
                } else {
                    mListGiftCard = new ArrayList<>();
                    mSumPromotionAmount = 0;
                    for (MyVoucherDetail item : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail obj = new MyVoucherDetail(item.getId(), item.getAccountId(),
                                item.getAccountType(), item.getVoucherCode(), item.getVoucherConfigId(),
                                item.getServiceCode(), item.getCreateDate(), item.getExpiredDate(),
                                item.getStatus(), item.getVoucherValue(), item.getVoucherShareId(),
                                item.getVoucherConfigDetailId(), item.getVoucherValueFixed(), item.getVoucherValuePercent(),
                                item.getVoucherValueMax(), item.getDescription(), item.getImage(), item.getTitle());

                        // Only vouchers that match this service and provider and have status
                        // ACTIVE become selectable cards. mSumPromotionAmount totals their values.
                        if (Util.checkVoucherValid(obj.getServiceCode(), serviceType, mServiceProviderId) && obj.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(item.getId(), "",
                                    item.getTitle(), 1, item.getCreateDate(), item.getExpiredDate(),
                                    item.getVoucherValueFixed(), item.getTitle(), item.getDescription(),
                                    item.getVoucherValuePercent(), item.getVoucherValueMax(), item.getVoucherValue());
                            giftCard.setImageUrl(item.getImage());
                            mListGiftCard.add(giftCard);
                            try {
                                mSumPromotionAmount += giftCard.getValue();
                            } catch (Exception e) {

                            }
                        }
                    }

                    // The voucher section is shown only if at least one card passed the filter.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        llSelectGiftCode.setVisibility(View.VISIBLE);
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        llSelectGiftCode.setVisibility(View.GONE);
                    }
                }

                if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
                    uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                } else {
                    uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                }
            } else {
                llSelectGiftCode.setVisibility(View.GONE);
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // replaceAll treats its first argument as a regex and its replacement as a pattern, so
            // a code containing '$' or '\' would change the result.
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", mWalletBankCustom.getCode());
            String endCodeValue = mWalletBankCustom.getCode() + " " + Util.endcodeBankAccount(mWalletBankCustom.getCardNumber());
            moneySourceCard.setData(endCodeValue, "", "Ngân hàng đã liên kết", image, -1);
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", mBank);
            moneySourceCard.setData(mBank, "", "Thẻ / Tài khoản nội địa", image, -1);
        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", mBank);
            moneySourceCard.setData(mBank, "", "Thẻ quốc tế", image, -1);
        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", Constants.PAYMENT_TOKEN.getPaymentMethod());
            moneySourceCard.setData(Constants.PAYMENT_TOKEN.getPaymentMethod(), "", "Thẻ quốc tế", image, -1);
        }
        moneySourceCard.setBottom("Lưu nguồn tiền mặc định cho lần sau");
        moneySourceCard.setcheck(true);

        // The fee reads "Miễn phí" only when no fee has been parsed yet and the response gives no
        // fee or "0". Otherwise the label shows the fee percent. A fee that fails to parse leaves
        // iFee at its previous value.
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            fee = "Miễn phí";
            iFee = 0;
        } else {
            if (createTransactionResponse != null) {
                fee = createTransactionResponse.getFeePercent();
                try {
                    iFee = Integer.parseInt(createTransactionResponse.getFee());
                } catch (Exception e) {

                }
            }
        }

        // Gift cards are not subtracted here. The button is updated again once a voucher is
        // selected.
        setButtonContinue(nft.format((mSumAmount - discountAmount) + iFee) + " đ");
        setUIDetail();
    }
    /**
     * Groups thousands with no fraction digits. 1234567 formats as "1,234,567", using the default
     * locale's separator.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private int discountAmount = 0;
    private int iFee = 0;
    private long mSumPromotionAmount = 0;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Opens the voucher picker with the current selection pre-marked, then applies the pick to the
     * gift card sum, the total and the balance warning.
     */
    private void showSelectGiftFragment() {
        SelectGiftFragment selectGiftFragment = new SelectGiftFragment();
        Bundle bundle = new Bundle();

        // Flags are reset before matching, so cards that were deselected earlier do not stay
        // marked when the picker reopens.
        for (GiftCard giftCard : mListGiftCard) {
            giftCard.setSelected(false);
            for (GiftCard giftCardSelected : mListGiftCardSelected) {
                if (giftCard.getId() == giftCardSelected.getId()) {
                    giftCard.setSelected(true);
                }
            }
        }

        bundle.putSerializable("voucher", mListGiftCard);
        selectGiftFragment.setArguments(bundle);
        selectGiftFragment.setOnSelectVoucher(new SelectGiftFragment.OnSelectVoucher() {
            @Override
            public void onSelectVoucher(List<GiftCard> giftCardList) {
                // More than one voucher is refused and the earlier selection is kept. The total
                // and balance warning below are still recomputed from the unchanged selection.
                if (giftCardList.size() > 1) {
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Bạn chỉ được sử dụng 1 voucher mỗi lần thanh toán.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                } else {
                    // The gift card sum is rebuilt from scratch on every selection, so it never
                    // accumulates across repeated picks.
                    mSumAmountGiftCard = 0;
                    mListGiftCardSelected.clear();
                    mListGiftCardSelected.addAll(giftCardList);

                    if (mListGiftCardSelected.size() > 0) {
                        for (GiftCard item : giftCardList) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + item.getId() + "=====" + item.getValue());
                            // -1 marks "no fixed value". A voucher value that is empty,
                            // unparseable or not above zero falls through to the percent rule, or
                            // else to the card's plain value.
                            long value = -1;
                            try {
                                if (!TextUtils.isEmpty(item.getVoucherValue())) {
                                    value = Long.valueOf(item.getVoucherValue());
                                }
                            } catch (Exception e) {

                            }

                            if (value <= 0) {
                                if (item.getValuePercent() > 0) {
                                    // The percent is used directly as a multiplier on the amount
                                    // after discount, then capped by the voucher maximum. For
                                    // example, 0.1 on 200,000 gives 20,000, which becomes 15,000
                                    // if the maximum is 15,000.
                                    float amount = (mSumAmount - discountAmount) * item.getValuePercent();
                                    if (amount > item.getValueMax())
                                        value = item.getValueMax();
                                    else
                                        value = (long) amount;
                                } else {
                                    value = item.getValue();
                                }
                            }
                            mSumAmountGiftCard += value;
                        }
                    } else {
                        mSumAmountGiftCard = 0;
                    }
                }

                // The amount shown never goes below zero
                long total = 0;
                if ((mSumAmount - discountAmount - mSumAmountGiftCard) + iFee >= 0) {
                    total = (mSumAmount - discountAmount - mSumAmountGiftCard) + iFee;
                }
                setButtonContinue(nft.format(total) + " đ");
                addViewGiftCode();
                // This balance check counts the fee. The one in setupPaymentMethod uses the amount
                // without it.
                if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard + iFee)) {
                    uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                } else {
                    uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                }
            }
        });
        selectGiftFragment.show(getChildFragmentManager(), "selectVoucher");
    }

    private String active_balance = "";

    public Activity activity;

    private String serviceType = "";

    private String supplierValue = "";
    private String supplierName = "";

}
