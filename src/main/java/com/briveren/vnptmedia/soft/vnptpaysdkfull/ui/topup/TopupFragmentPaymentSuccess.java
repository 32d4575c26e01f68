/*
 * Shows the receipt after a mobile topup succeeds. onCreateView reads a TopupSuccess and a few
 * extras from the fragment arguments, writes the amounts, fee, transaction id, time, phone and
 * supplier into the layout, and wires buttons that restart the home or topup screens or open
 * autopay registration. It also sends a lucky-draw request for the session phone, with this
 * fragment as the listener, so onComplete or onError later hides the progress dialog it showed.
 * onCreate must have copied the phone from the session before that request, and the popup that
 * onComplete shows must already exist when it is sent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListLuckyDraw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import com.google.gson.Gson;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The fragment is its own request listener, so the controller's callbacks arrive here and must
 * cope with the fragment having been detached in the meantime.
 */
public class TopupFragmentPaymentSuccess extends Fragment implements BaseController.RequestListener {

    /**
     * Integer grouping with no decimals; callers append "đ", so 100000 becomes "100,000đ" in a
     * locale that groups with commas.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    /**
     * Stays 0 when the "sumAmount" key is absent, because Bundle.getInt defaults to 0.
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
    /**
     * The session store that onCreate reads for the user details and onCreateView reads for the
     * login state.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    TextView tvSumAmount, tvMoney, tvNguonTien, tvFee, tvPromontion, tvTransactoinId, tvTime, tvPhoneNumber, tvSupplier, tvDeal, tvMenhGia;
    private Button mContinue;
    private LinearLayout lnFlowAutopay, lnBackHome,lnAutoPay,lnPayAgain;
    private AwesomeProgressDialog mDialog = null;

    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private TopupFragmentPaymentSuccess.GetPromotionCodeTask mGetPromotionCodeTask = null;
    private String discountAmountId = "0";

    /**
     * Replaced in onCreateView by the "topupSuccess" argument, which supplies every value on the
     * receipt.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();

    /**
     * Built in onCreateView before the lucky-draw request goes out, because onComplete calls
     * show() on it.
     */
    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private String bankCode = "";
    private int mSumAmountGiftCard = 0;

    @Override
    public void onComplete(int requestCode, Url url, Response response) {

        // A response can arrive after the fragment has left its activity; returning here keeps the
        // BaseActivity cast below off a null.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);

        // Only error code "00" counts as success; a null response, a null code or any other code
        // just leaves the popup hidden once the progress dialog is gone.
        if (response != null && response.getErrorCode() != null && response.getErrorCode().equals("00")) {
            // Matching on the URL keeps answers to other requests from opening the popup.
            if (url.equals(WalletUser.API_GET_LIST_LUCKY_DRAW)) {
                // The wallet's lucky draws: the popup built in onCreateView is shown when it has any.
                ListLuckyDraw listLuckyDraw = response.getData() == null ? null : new Gson().fromJson(response.getData().toString(), ListLuckyDraw.class);
                if (listLuckyDraw != null && listLuckyDraw.getListLuckyDraw() != null && listLuckyDraw.getListLuckyDraw().size() > 0) {
                    mAwesomeNoticeDialog.show();
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        // Same detach guard as onComplete; on failure the receipt stays usable and the popup never
        // appears.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    /**
     * The phone copied here becomes the lookup key for the lucky-draw request that onCreateView
     * sends.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        active_balance = mSessionManager.getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_payment_success, container, false);

        Calligrapher calligrapher = new Calligrapher(getActivity());
        // Applies the OpenSans-Regular font across the inflated view tree before any text is set.
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        // If reading the arguments throws, for example on a null bundle, the error is logged and
        // the field defaults stay; a partial read keeps whatever was assigned before the throw.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            bankCode = getArguments().getString("bankCode");
        } catch (Exception e){
            Log.e("====ex", e.getMessage());
        }

        try {
            // The int argument is widened into the long field; a missing key gives 0 rather than
            // an exception.
            mSumAmount = getArguments().getInt("sumAmount");
        } catch (Exception e){}

        // Remove giftcode luu luc topup
        if (Constants.GIFT_CARD_SELECT != null) {
            // The next topup therefore starts with no gift card carried over from this one.
            Constants.GIFT_CARD_SELECT = null;
        }

        ImageView imageBack = (ImageView) view.findViewById(R.id.ivBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TASK discards the existing task stack, so Back cannot return
                // to this receipt; finish() then closes the current activity. The continue button
                // and the home row repeat this.
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
        tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "đ");

        tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        // tvMoney and tvMenhGia both show the face value, formatted the same way as the total
        // above.
        tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + "đ");

        tvNguonTien = (TextView) view.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(mTopupSuccess.getNguonTien());
        tvFee = (TextView) view.findViewById(R.id.tvFee);
        // The raw fee string is set first, so a non-zero fee, or a null or empty one, keeps
        // exactly what the receipt carried.
        tvFee.setText(mTopupSuccess.getFee());

        try {
            if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equalsIgnoreCase("")) {
                // Only the exact string "0" switches the label to the free-of-charge text in
                // green; "0.0" or "00" stay as sent.
                if (mTopupSuccess.getFee().equalsIgnoreCase("0")) {
                    tvFee.setText("Miễn phí");
                    tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                }

            }
        } catch (Exception e){}

        tvPromontion = (TextView) view.findViewById(R.id.tvPromontion);
        // tvPromontion shows the voucher value, while tvDeal below shows the promotion amount.
        int price = mTopupSuccess.getVoucherValue();
        tvPromontion.setText(nft.format(price) + "đ");

        tvDeal = (TextView) view.findViewById(R.id.tvDeal);
        tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + "đ");
        tvTransactoinId = (TextView) view.findViewById(R.id.tvTransactoinId);
        tvTransactoinId.setText(mTopupSuccess.getTransactionId());
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvTime.setText(mTopupSuccess.getTime());
        tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(mTopupSuccess.getPhoneNumber());
        tvSupplier = (TextView) view.findViewById(R.id.tvSupplier);
        tvSupplier.setText(mTopupSuccess.getSupplier());
        tvMenhGia = (TextView) view.findViewById(R.id.tvMenhGia);
        tvMenhGia.setText(nft.format(mTopupSuccess.getMenhgia()) + "đ");

        mContinue = (Button) view.findViewById(R.id.continue_button);

        mContinue.setClickable(true);

        view.findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts TopupActivity in a fresh task with FROM_SUCCESS set to true; the
                // pay-again row does the same.
                Intent intent = new Intent(getContext(), TopupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("FROM_SUCCESS", true);
                startActivity(intent);
                getActivity().finish();
            }
        });

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));

        // Logged-in users get a detail button that opens PromotionActivity; anyone else gets an OK
        // button whose action is empty.
        if (mSessionManager.isLoggedIn()) {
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
        // The listener is registered before the call so the response reaches onComplete or
        // onError, and either one hides the progress dialog shown next.
        mWalletBankController.setRequestListener(this);
        ((BaseActivity) getActivity()).showProgressDialog(true);
        // The call goes through getListGiftCard, but it carries the lucky-draw URL, which is what
        // onComplete matches on.
        mWalletBankController.getListGiftCard(phone, WalletUser.API_GET_LIST_LUCKY_DRAW);

        // Everything in this try is skipped from the first failure on without a log. A null
        // supplier, for instance, throws at the check below and leaves the buttons at their layout
        // visibility.
        try {
            lnFlowAutopay = (LinearLayout) view.findViewById(R.id.lnFlowAutopay);

            lnBackHome = (LinearLayout) view.findViewById(R.id.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(getActivity(), ActivityHome.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                    getActivity().finish();
                }
            });

            lnAutoPay= (LinearLayout) view.findViewById(R.id.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Fragment fragmentPaymentSuccess = new AutoPayRegisterFragmentV2();
                    Bundle bundle = new Bundle();
                    // Registration receives service id "33", the face value and the topped-up
                    // phone, all as Serializable extras.
                    bundle.putSerializable("serviceId", "33");
                    bundle.putSerializable("amount", mTopupSuccess.getMenhgia());
                    bundle.putSerializable("phoneNumber", mTopupSuccess.getPhoneNumber());
                    fragmentPaymentSuccess.setArguments(bundle);

                    // The new fragment replaces the host's R.id.fragment container, and the
                    // back-stack entry lets Back return to this receipt. commitAllowingStateLoss
                    // lets the replace go through even after the activity has saved its state, but
                    // such a transaction is not restored.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragmentPaymentSuccess)
                            .commitAllowingStateLoss();
                }
            });

            lnPayAgain = (LinearLayout) view.findViewById(R.id.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), TopupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Logged-in users whose supplier is "Vinaphone", in any letter case, get the autopay
            // panel instead of the continue and more buttons. Everyone else sees both buttons and
            // no panel.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()
                    && mTopupSuccess != null
                    && mTopupSuccess.getSupplier().equalsIgnoreCase("Vinaphone")) {
                mContinue.setVisibility(View.GONE);
                view.findViewById(R.id.btnMore).setVisibility(View.GONE);
                lnFlowAutopay.setVisibility(View.VISIBLE);

            } else {
                view.findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                mContinue.setVisibility(View.VISIBLE);
                lnFlowAutopay.setVisibility(View.GONE);
            }
        } catch (Exception e){}
        return view;
    }

    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            return null;
        }
    }


    /**
     * Each resume passes this class's simple name to the host's pushTrashStepAction, but only when
     * the host is a BaseActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(TopupFragmentPaymentSuccess.class.getSimpleName());
        }
    }
}
