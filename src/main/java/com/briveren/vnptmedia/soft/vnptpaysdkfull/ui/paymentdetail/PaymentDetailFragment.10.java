package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment summary screen that loads the user's vouchers, turns the eligible ones into gift cards
 * and enables or disables mContinue from the payable amount.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener {


    private List<GiftCard> mListGiftCard;
    /**
     * Sent as the account id in the voucher request. It stays "0" unless it is assigned elsewhere.
     */
    private String userId = "0";
    long mSumAmount = 0;
    private int discountAmount = 0;
    private long mSumPromotionAmount = 0;
    private LinearLayout lnGiftCode;

    private LinearLayout lnWarningNote;
    private View viewGiftCode;



    private Button mContinue;


    public Activity activity;



    private String mPaymentSelected = "";
    private String serviceType = "";
    private String mServiceProviderId = "";
    private AwesomeProgressDialog mDialog = null;
    private int mSumAmountGiftCard = 0;





    private GetListVoucherTask mGetListVoucherTask = null;




    /**
     * Fetches and parses the voucher list off the main thread. The result is null when the
     * response cannot be parsed, and onPostExecute then hides the gift code rows.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            ListVoucherResponse response = null;
            PromotionService promotionService = new PromotionService();

            String strResult = promotionService.getListVoucher(new GetVoucherRequest(userId, "00", "","", "","",""));

            try {
                Gson gson = new Gson();
                response = gson.fromJson(strResult, ListVoucherResponse.class);

            }catch (Exception ex){
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(ListVoucherResponse response) {
            // onPreExecute showed mDialog, so it is hidden here first, before any branch, so that
            // every outcome closes it.
            mGetListVoucherTask = null;
            mDialog.hide();

            if(response!=null && response.getData() != null){
                if(response.getData().getMyVoucherDetail()!=null && response.getData().getMyVoucherDetail().size()>0){

                    // The shared list is replaced on each run rather than appended to, so entries
                    // from an earlier response do not carry over.
                    Constants.LIST_MY_VOUCHER = new ArrayList<MyVoucherDetail>();
                    Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());
                    // Reset before summing so that a repeated run does not add the same vouchers
                    // twice.
                    mSumPromotionAmount = 0;
                    if(Constants.LIST_MY_VOUCHER.size()>0){
                        mListGiftCard = new ArrayList<>();
                        MyVoucherDetail myVoucherDetail = null;
                        for(MyVoucherDetail temp: Constants.LIST_MY_VOUCHER){
                            myVoucherDetail = new MyVoucherDetail(temp.getId(),temp.getAccountId(),
                                    temp.getAccountType(),temp.getVoucherCode(),temp.getVoucherConfigId(),
                                    temp.getServiceCode(),temp.getCreateDate(),temp.getExpiredDate(),
                                    temp.getStatus(),temp.getVoucherValue(),temp.getVoucherShareId(),
                                    temp.getVoucherConfigDetailId(),temp.getVoucherValueFixed(),
                                    temp.getVoucherValuePercent(),temp.getVoucherValueMax(),
                                    temp.getDescription(),temp.getImage(),temp.getTitle());
                            // Only vouchers that pass checkVoucherValid for this serviceType and
                            // mServiceProviderId, and whose status is ACTIVE, become gift cards
                            // and count toward mSumPromotionAmount.
                            if(Util.checkVoucherValid(myVoucherDetail.getServiceCode(), serviceType, mServiceProviderId)){
                                if(myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")){
                                    GiftCard tempGiftCard = new GiftCard(temp.getId(),"" , temp.getTitle(), 1,
                                            temp.getCreateDate(), temp.getExpiredDate(), temp.getVoucherValueFixed(),
                                            temp.getTitle(),temp.getDescription(), temp.getVoucherValuePercent(),
                                            temp.getVoucherValueMax(), temp.getVoucherValue());

                                    mListGiftCard.add(tempGiftCard);

                                    // -1 marks "no parsed value". A voucher value of "50000" adds
                                    // 50000. An empty or non-numeric value falls back to the
                                    // card's own value below.
                                    long value = -1;
                                    try {
                                        if(!TextUtils.isEmpty(tempGiftCard.getVoucherValue())) {
                                            value = Long.valueOf(tempGiftCard.getVoucherValue());
                                        }
                                    }catch (Exception ex){

                                    }
                                    // Fall back to the card's fixed value when no usable voucher value is given
                                    if(value<=0){
                                        value = tempGiftCard.getValue();
                                    }
                                    try {
                                        mSumPromotionAmount += value;
                                    }catch(Exception ex){
                                    }
                                }

                            }
                        }
                        if(mListGiftCard != null && mListGiftCard.size()>0){
                            lnGiftCode.setVisibility(View.VISIBLE);
                            viewGiftCode.setVisibility(View.VISIBLE);
                        }else {
                            lnGiftCode.setVisibility(View.GONE);
                            viewGiftCode.setVisibility(View.GONE);
                        }
                        // Automatic card selection applies only to WALLET payments. With no
                        // preselected card, the first eligible card is added. Otherwise the
                        // preselected card is added once.
                        if(mPaymentSelected.equalsIgnoreCase("WALLET")) {
                            if (Constants.GIFT_CARD_SELECT == null) {
                                if(mListGiftCard.size()>0) {
                                    addOneGiftCard(mListGiftCard.get(0), serviceType, mServiceProviderId, false);
                                }
                            } else {
                                // isAddFromConstant is never reset in this class, so
                                // Constants.GIFT_CARD_SELECT is applied, or rejected with the
                                // dialog, at most once per fragment instance.
                                if (!isAddFromConstant) {
                                    isAddFromConstant = true;
                                    // A preselected card exists, but nothing in this response is
                                    // eligible, so the user is told the chosen card cannot be
                                    // used.
                                    if(mListGiftCard.size()==0){
                                        new AwesomeErrorDialog(getActivity())
                                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                                .setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).")
                                                .setButtonText("Đóng")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {

                                                    }
                                                })
                                                .show();
                                    }else {
                                        GiftCard giftCard = Constants.GIFT_CARD_SELECT;
                                        addOneGiftCard(giftCard, serviceType, mServiceProviderId, true);
                                    }
                                }
                            }
                        }
                        // The amount checked is the total less the discount and the gift card sum.
                        // For example, 100000 - 5000 - 20000 = 75000. The result decides whether
                        // the warning row shows and whether mContinue accepts clicks.
                        if(Utility.isBalanceEnough(getActivity(),mSumAmount-discountAmount-mSumAmountGiftCard)){
                            lnWarningNote.setVisibility(View.VISIBLE);
                            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                            mContinue.setClickable(false);
                        }else{
                            lnWarningNote.setVisibility(View.GONE);
                            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                            mContinue.setClickable(true);
                        }
                    }else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                    }
                }else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }

            }else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();

        }
    }


    /**
     * Guards the one-time use of Constants.GIFT_CARD_SELECT in GetListVoucherTask.
     */
    private boolean isAddFromConstant = false;

    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> response = null;

            return response;
        }
    }


    /**
     * Represents an asynchronous insert sqlite task.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {


        @Override
        protected Long doInBackground(String... params) {
            Long result = 0l;

            return result;
        }
    }


}
