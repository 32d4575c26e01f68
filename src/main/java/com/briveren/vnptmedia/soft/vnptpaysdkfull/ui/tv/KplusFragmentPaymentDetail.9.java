package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.util.ArrayList;
import java.util.List;

/**
 * Payment detail fragment. Loads the user's vouchers in the background and turns the
 * active ones into gift cards shown in the gift code section.
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {
    private View viewGiftCode;

    private String serviceType = "";
    private AwesomeProgressDialog mDialog = null;
    private String mServiceProviderId = "";
    /**
     * Sent as the account id in the voucher request.
     */
    private String userId = "0";
    private List<GiftCard> mListGiftCard;

    private long mSumPromotionAmount = 0;

    private GetListVoucherTask mGetListVoucherTask = null;

    /**
     * get list voucher
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            PromotionService promotionService = new PromotionService();
            String jsonContent = promotionService.getListVoucher(new GetVoucherRequest(userId,"00","","","","",""));
            ListVoucherResponse response = null;
            try {
                Gson gson = new Gson();
                // Any parse exception is logged and null is returned, which onPostExecute treats
                // as "no vouchers".
                response = gson.fromJson(jsonContent, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse response) {

            // Cleared first, so the field is null once this task has finished.
            mGetListVoucherTask = null;
            // The dialog opened in onPreExecute is hidden before any early return, so it closes
            // whatever the result is.
            mDialog.hide();
            // A failed parse, missing data or an empty voucher list all hide both gift code views.
            if (response == null || response.getData() == null || response.getData().getMyVoucherDetail() == null || response.getData().getMyVoucherDetail().size() <= 0) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
                return;
            }

            // The shared static list is replaced with a fresh copy on every load rather than
            // appended to.
            Constants.LIST_MY_VOUCHER = new ArrayList<>();
            Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());

            // Reset so a repeated load does not add to the previous total.
            mSumPromotionAmount = 0;

            if (Constants.LIST_MY_VOUCHER.size() > 0) {
                mListGiftCard = new ArrayList<>();
                MyVoucherDetail newItem;
                GiftCard giftCard;
                for (MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
                    newItem = new MyVoucherDetail(myVoucherDetail.getId(), myVoucherDetail.getAccountId(), myVoucherDetail.getAccountType()
                            , myVoucherDetail.getVoucherCode(), myVoucherDetail.getVoucherConfigId(), myVoucherDetail.getServiceCode(), myVoucherDetail.getCreateDate(),
                            myVoucherDetail.getExpiredDate(), myVoucherDetail.getStatus(), myVoucherDetail.getVoucherValue(), myVoucherDetail.getVoucherShareId(),
                            myVoucherDetail.getVoucherConfigDetailId(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax(),
                            myVoucherDetail.getDescription(), myVoucherDetail.getImage(), myVoucherDetail.getTitle());
                    // Only vouchers that pass the service and provider check and whose status is
                    // "ACTIVE" (any case) become gift cards.
                    if (Util.checkVoucherValid(newItem.getServiceCode(), serviceType, mServiceProviderId) && newItem.getStatus().equalsIgnoreCase("ACTIVE")) {
                        giftCard = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1, myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getVoucherValueFixed(),
                                myVoucherDetail.getTitle(), myVoucherDetail.getDescription(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax());
                        mListGiftCard.add(giftCard);
                        try {
                            // An exception from getValue is ignored. The card stays in the list
                            // but adds nothing to the total.
                            mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
                        } catch (Exception e) {
                        }
                    }
                }

                // If no voucher qualifies, the views keep whatever visibility they already had.
                if (mListGiftCard != null && mListGiftCard.size() > 0) {
                    lnGiftCode.setVisibility(View.VISIBLE);
                    viewGiftCode.setVisibility(View.VISIBLE);
                }
            } else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    private LinearLayout lnGiftCode;

}
