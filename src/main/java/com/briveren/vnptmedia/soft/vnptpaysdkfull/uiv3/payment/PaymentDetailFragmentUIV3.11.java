package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment detail screen. It loads the user's vouchers and shows the gift cards that apply to this
 * payment.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {
    public Activity activity;
    private String userId = "0";
    long mSumAmount = 0;
    private int discountAmount = 0, iFee = 0;
    private long mSumPromotionAmount = 0;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String serviceType = "";
    private String mServiceProviderId = "";
    private AwesomeProgressDialog mDialog = null;
    private int mSumAmountGiftCard = 0;
    private GetListVoucherTask mGetListVoucherTask = null;
    private ArrayList<GiftCard> mListGiftCard;
    private boolean isAddFromConstant = false;
    private View llSelectGiftCode;
    private LinearLayout lnGiftCode;
    private View viewGiftCode;
    private String customerIdVoucher = "";
    private UIV3GuideWarningWith2Button uiv3GuideWarningWith2Button;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... strings) {
            throw new AbstractMethodError();
        }
    }

    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Loads the user's vouchers, keeps those that fit the current payment as gift cards, applies
     * one for wallet payments, and updates the gift card views and the balance warning.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
            // mDialog must be set before the task runs. It is hidden again in onPostExecute.
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... strings) {
            new PromotionService();
            String response = PromotionService.getVoucherByStatus(
                    new GetVoucherRequest(userId, "00", "", "",
                            "", "", "", "ACTIVE,GIFT,PROCESSING,NEED_ACTIVE", "VALID,UNDUE"));
            // If the response cannot be parsed, the error is logged and null is returned, which
            // onPostExecute treats the same as having no vouchers.
            ListVoucherResponse data = null;
            try {
                Gson gson = new Gson();
                data = gson.fromJson(response, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return data;
        }

        @Override
        protected void onPostExecute(ListVoucherResponse result) {
            // Drops the field's reference once this task has finished.
            mGetListVoucherTask = null;
            mDialog.hide();
            // A null, unparsed or empty response hides all three gift card views.
            if (result != null && result.getData() != null && result.getData().getMyVoucherDetail() != null && result.getData().getMyVoucherDetail().size() > 0) {
                // Replaces the shared voucher list with a fresh copy of this response, so any
                // earlier contents are dropped.
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(result.getData().getMyVoucherDetail());

                // Reset before summing, so loading the list again does not add the same vouchers
                // twice.
                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    String merchantCodeHCC = "";
                    String terminalIdHCC = "";
                    // For QRCODE_TYPE1, checkQrCodeHccResponse must already be set, because its
                    // merchant code and terminal id are used to filter the vouchers.
                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        merchantCodeHCC = checkQrCodeHccResponse.getMerchantCode();
                        terminalIdHCC = checkQrCodeHccResponse.getTerminalId();
                    }
                    mListGiftCard = new ArrayList<>();

                    for (MyVoucherDetail voucherDetail : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail detail = new MyVoucherDetail(voucherDetail.getId()
                                , voucherDetail.getAccountId(), voucherDetail.getAccountType()
                                , voucherDetail.getVoucherCode(), voucherDetail.getVoucherConfigId()
                                , voucherDetail.getServiceCode(), voucherDetail.getCreateDate()
                                , voucherDetail.getExpiredDate(), voucherDetail.getStatus()
                                , voucherDetail.getVoucherValue(), voucherDetail.getVoucherShareId()
                                , voucherDetail.getVoucherConfigDetailId(), voucherDetail.getVoucherValueFixed()
                                , voucherDetail.getVoucherValuePercent(), voucherDetail.getVoucherValueMax()
                                , voucherDetail.getDescription()
                                , voucherDetail.getImage()
                                , voucherDetail.getTitle());
                        //kiểm tra trường hợp thanh toán bằng HCC
                        if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                            // HCC QR payments match vouchers by merchant code and terminal id
                            // rather than by service type, provider or customer.
                            if (!Util.checkVoucherValidQRCode(detail.getServiceCode(), merchantCodeHCC, terminalIdHCC))
                                continue;
                            // Only ACTIVE vouchers become gift cards, even though the request also
                            // asks for other statuses.
                            if (detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                                GiftCard giftCard = new GiftCard(voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(), voucherDetail.getExpiredDate()
                                        , voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle()
                                        , voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent()
                                        , voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());

                                giftCard.setImageUrl(voucherDetail.getImage());

                                mListGiftCard.add(giftCard);

                                // The voucher value is a string. If it is empty, cannot be parsed
                                // as a long, or is zero or negative, the card's own getValue() is
                                // used instead. For example, "50000" counts as 50000, while "" or
                                // "0" falls back to getValue().
                                long totalValue;
                                try {
                                    if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                        totalValue = Long.valueOf(giftCard.getVoucherValue());
                                    } else {
                                        totalValue = -1;
                                    }
                                } catch (Exception ex) {
                                    totalValue = -1;
                                }

                                if (totalValue <= 0) {
                                    totalValue = giftCard.getValue();
                                }

                                // This sums every eligible ACTIVE voucher, not only the card that
                                // gets applied.
                                mSumPromotionAmount += totalValue;
                            }
                        } else if (Util.checkVoucherValid(detail.getServiceCode(), serviceType, mServiceProviderId, customerIdVoucher) && detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(), voucherDetail.getExpiredDate()
                                    , voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle()
                                    , voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent()
                                    , voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());

                            giftCard.setImageUrl(voucherDetail.getImage());

                            mListGiftCard.add(giftCard);

                            long totalValue;
                            try {
                                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                    totalValue = Long.valueOf(giftCard.getVoucherValue());
                                } else {
                                    totalValue = -1;
                                }
                            } catch (Exception ex) {
                                totalValue = -1;
                            }

                            if (totalValue <= 0) {
                                totalValue = giftCard.getValue();
                            }

                            mSumPromotionAmount += totalValue;
                        }
                    }
                    // The three gift card views are shown or hidden together, depending on whether
                    // any voucher suits this payment.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                        llSelectGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        llSelectGiftCode.setVisibility(View.GONE);
                    }
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // With no card picked beforehand, the first eligible voucher is applied
                        // automatically, and only for WALLET payments.
                        if (Constants.GIFT_CARD_SELECT == null) {
                            if (mListGiftCard.size() > 0) {
                                //tu dien vao
                                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    addOneGiftCard(mListGiftCard.get(0), merchantCodeHCC, terminalIdHCC, false);
                                } else {
                                    addOneGiftCard(mListGiftCard.get(0), serviceType, mServiceProviderId, false);
                                }
                            }
                        } else {
                            // The flag is never cleared here, so a card already picked in
                            // Constants.GIFT_CARD_SELECT is handled only on the first load in this
                            // fragment.
                            if (!isAddFromConstant) {
                                isAddFromConstant = true;
                                // A card was picked before, but none of the vouchers suit this
                                // payment, so the user is told. Closing the dialog does nothing
                                // else.
                                if (mListGiftCard.size() == 0) {
                                    AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getActivity())
                                            .setTitle(getString(R.string.phone_ban_dialog_title))
                                            .setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).")
                                            .setButtonText("Đóng")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {

                                                }
                                            });
                                    errorDialog.show();
                                } else {
                                    GiftCard giftCard = Constants.GIFT_CARD_SELECT;
                                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                        addOneGiftCard(mListGiftCard.get(0), merchantCodeHCC, terminalIdHCC, true);
                                    } else {
                                        addOneGiftCard(mListGiftCard.get(0), serviceType, mServiceProviderId, true);
                                    }
                                }
                            }

                        }
                    }
                    if (Utility.isBalanceEnough(getActivity(), (mSumAmount - discountAmount - mSumAmountGiftCard + iFee))) {
                        uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                    } else {
                        uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                    llSelectGiftCode.setVisibility(View.GONE);
                }
            } else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
                llSelectGiftCode.setVisibility(View.GONE);
            }
            // Runs on every path, including an empty or failed response. The amount is mSumAmount
            // - discountAmount - mSumAmountGiftCard + iFee, with mSumAmountGiftCard as it stands
            // after any card added above. For example, 100000 - 10000 - 20000 + 1100 = 71100. The
            // warning view is shown when isBalanceEnough returns true.
            if (Utility.isBalanceEnough(getActivity(), (mSumAmount - discountAmount - mSumAmountGiftCard + iFee))) {
                uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
            } else {
                uiv3GuideWarningWith2Button.setVisibility(View.GONE);
            }
        }
    }

}
