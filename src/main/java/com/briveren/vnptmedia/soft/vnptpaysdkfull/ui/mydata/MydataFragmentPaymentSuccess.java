/*
 * Shows the receipt screen after a data-package purchase and offers a lucky-draw popup.
 * onCreateView reads a TopupSuccess and amounts from the fragment arguments, fills the labels with
 * formatted values, and wires two buttons back to the home activity. It then builds the popup,
 * whose text and button depend on login state, and requests the wallet's lucky-draw list through
 * WalletBankController with this fragment as listener. onComplete shows the popup only when that
 * list is non-empty, and both callbacks hide the progress dialog shown before the request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListLuckyDraw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import com.google.gson.Gson;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MydataFragmentPaymentSuccess extends Fragment implements BaseController.RequestListener {

    /**
     * Built in onCreateView but shown only from onComplete, once the lucky-draw list comes back
     * non-empty.
     */
    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private Button mContinue;

    private TextView tvNguonTien, tvSumAmount, tvFee, tvMoney, tvDeal, tvPromontion, tvTransactoinId, tvTime, tvPhoneNumber;
    private TextView tvSupplier;

    /**
     * Groups digits in threes using the default locale's separator, e.g. 1500000 formats as
     * 1,500,000 under an English locale; every amount label appends "đ" to this.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    /**
     * Filled from the "sumAmount" argument; Bundle.getInt yields 0 when that key is absent.
     */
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
    private GetPromotionCodeTask mGetPromotionCodeTask = null;

    private String discountAmountId = "0";
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private String bankCode = "";
    private int mSumAmountGiftCard = 0;

    /**
     * Session data shared with the rest of the app; onCreate copies the user fields from it, and
     * onCreateView checks login state through it.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copied once per fragment creation; phone is later passed to the lucky-draw request.
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mydata_fragment_payment_success, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        // The three reads share one try, so an exception in any of them skips the rest. If
        // getArguments fails before the assignment, mTopupSuccess keeps the empty instance created
        // with the field.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            bankCode = getArguments().getString("bankCode");
        } catch (Exception e){
            Log.e("====ex", e.getMessage());
        }

        // Kept in its own try so a failure here cannot undo the reads above, and a failure above
        // cannot skip this one.
        try {
            mSumAmount = getArguments().getInt("sumAmount");
        }catch (Exception e){

        }

        ImageView ivBack = view.findViewById(R.id.ivBack);
        // The back icon and the continue button do the same thing. CLEAR_TASK with NEW_TASK
        // removes every activity in the task and makes ActivityHome its root, and finish closes
        // the host.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getContext(), ActivityHome.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                getActivity().finish();

            }
        });

        tvSumAmount = view.findViewById(R.id.tvSumAmount);
        tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount())+"đ");

        tvNguonTien = view.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(mTopupSuccess.getNguonTien());

        tvFee = view.findViewById(R.id.tvFee);
        tvFee.setText(mTopupSuccess.getFee());

        // Only a fee of exactly "0" (ignoring case) is swapped for a fixed label in green. Any
        // other non-empty value stays as set above, and null or empty fees skip the check.
        try {
            if(mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equalsIgnoreCase("")){
                if(mTopupSuccess.getFee().equalsIgnoreCase("0")){
                    tvFee.setText("Miễn phí");
                    tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
            }
        } catch (Exception e){

        }


        // Starts from the paid sum and replaces it with the value of the first card in
        // Constants.CARDS_DATA whose MyData matches the top-up's Menhgia. For example, a matching
        // card of value 50000 shows "50,000đ"; with no match the sum amount is shown.
        try {
            tvMoney = view.findViewById(R.id.tvMoney);
            long mMoney = mTopupSuccess.getSumAmount();
            if (Constants.CARDS_DATA != null && Constants.CARDS_DATA.size() > 0){
                for (int i = 0 ; i < Constants.CARDS_DATA.size(); i++){
                    CardValue item = Constants.CARDS_DATA.get(i);
                    if (item.getMyData() == mTopupSuccess.getMenhgia()){
                    mMoney = item.getValue();
                        break;
                    }
                }
            }
            tvMoney.setText(nft.format(mMoney)+"đ");

            // Lives in the same try as the lookup, so an exception there leaves the deal label
            // unset.
            tvDeal = view.findViewById(R.id.tvDeal);
            tvDeal.setText(nft.format(mTopupSuccess.getPromotion())+"đ");
        } catch (Exception e){

        }



        tvPromontion = view.findViewById(R.id.tvPromontion);
        // A failure reading or formatting the voucher value leaves only this label empty; the
        // labels after it are still filled.
        try {
            int pmTion = mTopupSuccess.getVoucherValue();
            tvPromontion.setText(nft.format(pmTion)+"đ");
        } catch (Exception e){

        }

        tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        tvTransactoinId.setText(mTopupSuccess.getTransactionId());


        tvTime = view.findViewById(R.id.tvTime);
        tvTime.setText(mTopupSuccess.getTime());

        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(mTopupSuccess.getPhoneNumber());


        tvSupplier = view.findViewById(R.id.tvSupplier);
        tvSupplier.setText(mTopupSuccess.getSupplier());

        //nhấn tiếp tục
        mContinue = view.findViewById(R.id.continue_button);
        mContinue.setClickable(true);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getContext(), ActivityHome.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                getActivity().finish();
            }
        });

        // Title and image are shared by both login states; only the message and the button's
        // action differ below.
        mAwesomeNoticeDialog = new  AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        if (mSessionManager.isLoggedIn()) {
            // Logged-in users get a button that opens PromotionActivity.
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
                        }
                    });
        } else {
            // Users who are not logged in get an OK button whose callback runs no action of its
            // own.
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
        }

        // The popup waits for the wallet's lucky draws (onComplete).
        WalletBankController mWalletBankController = new WalletBankController(getActivity());
        // Registered before the request is sent, so the result is delivered to this fragment's
        // onComplete or onError.
        mWalletBankController.setRequestListener(this);
        ((BaseActivity) getActivity()).showProgressDialog(true);
        // Uses the phone number copied from the session in onCreate. The progress dialog shown
        // just before stays up until one of the callbacks hides it.
        mWalletBankController.getListGiftCard(phone, WalletUser.API_GET_LIST_LUCKY_DRAW);

        return view;
    }

    /**
     * Hides the progress dialog first, on every outcome. A null response, a missing error code, or
     * any code other than "00" then returns quietly, so the popup is not shown.
     */
    @Override
    public void onComplete(int requestId, Url requestUrl, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response == null || response.getErrorCode() == null || !response.getErrorCode().equals("00")) {
            return;
        }
        // Only the lucky-draw request is handled; results for any other URL are ignored after the
        // dialog is hidden.
        if (requestUrl.equals(WalletUser.API_GET_LIST_LUCKY_DRAW)) {
            // The wallet's lucky draws: the popup built in onCreateView is shown when it has any.
            ListLuckyDraw listLuckyDraw = response.getData() == null ? null : new Gson().fromJson(response.getData().toString(), ListLuckyDraw.class);
            // A list with one or more draws shows the popup. A null or empty list shows nothing.
            if (listLuckyDraw != null && listLuckyDraw.getListLuckyDraw() != null && listLuckyDraw.getListLuckyDraw().size() > 0) {
                mAwesomeNoticeDialog.show();
            }
        }
    }

    /**
     * Errors only hide the progress dialog; no popup or message is shown.
     */
    @Override
    public void onError(int requestId, BaseController.Error requestError, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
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
