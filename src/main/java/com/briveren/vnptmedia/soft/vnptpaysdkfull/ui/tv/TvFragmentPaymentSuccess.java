/*
 * Shows the receipt screen after a TV subscription payment: onCreateView reads the top-up result,
 * package details, gift-card sum, bank code and payment type from the fragment arguments, then
 * fills the receipt labels from them, formatting money with digit grouping and a trailing đ. The
 * supplier label is chosen from the payment type, and the time label shows the device clock at the
 * moment the view is built. Both the back icon and the continue button restart the home activity
 * on a cleared task. A lucky-draw notice dialog is set up differently for logged-in and guest
 * sessions.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvFragmentPaymentSuccess extends Fragment {

    private static final String TAG = TvFragmentPaymentSuccess.class.getCanonicalName();
    /**
     * Starts as an empty object but is replaced by whatever the arguments hold, so it can become
     * null; each later use in onCreateView is guarded by a null check.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private MyTvNetIntent mMyTvNetIntent;
    private Button mContinue;
    private TextView tvSupplier, tvAccountId, tvTransactoinId, tvPackagePrice, tvPackageDuration,
            tvPackageName, tvTime, tvSumAmount;
    private AwesomeErrorDialog mAwesomeNoticeDialog;
    /**
     * The default 0 and the empty bank code stay in place when reading the arguments fails before
     * these keys are reached.
     */
    private int mSumAmountGiftCard = 0;
    private String bankCode = "";
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    String username = "";
    String phone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mytv_net_fragment_payment_success, container, false);
        username = SessionManager.getInstance(getActivity()).getUsername();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // pressing back on the home screen cannot return to this receipt or to the payment
                // steps before it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // A missing argument bundle or a value of the wrong type throws here; the exception is
        // only logged, and fields not yet assigned keep their initial values.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            bankCode = getArguments().getString("bankCode");
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex" + ex.getMessage());
        }

        tvTransactoinId = view.findViewById(R.id.tvTransactoinId);

        TextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        TextView tvDeal = view.findViewById(R.id.tvDeal);
        TextView tvPromontion = view.findViewById(R.id.tvPromontion);

        // Groups digits in thousands using the default locale's separator, e.g. 150000 becomes
        // 150,000 in an English locale; the pattern has no fraction digits, so fractional amounts
        // are rounded.
        DecimalFormat formatter = new DecimalFormat("###,###");

        if (mTopupSuccess != null) {
            tvNguonTien.setText(mTopupSuccess.getNguonTien());
            tvTransactoinId.setText(mTopupSuccess.getTransactionId());
            tvMoney.setText(formatter.format(mTopupSuccess.getMenhgia()) + "đ");

            // Formatting failures for the promotion and voucher amounts are swallowed, leaving
            // those two labels with their layout text while the rest of the receipt still fills
            // in.
            try {
                tvDeal.setText(formatter.format(mTopupSuccess.getPromotion()) + "đ");
                tvPromontion.setText(formatter.format(mTopupSuccess.getVoucherValue()) + "đ");
            } catch (Exception ex) {
            }
        }
        tvTime = view.findViewById(R.id.tvTime);
        // The displayed time comes from the device clock when the view is created, in
        // day/month/year hour:minute order, not from the transaction result.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = new Date();
        tvTime.setText(dateFormat.format(date));

        String paymentType = getArguments().getString("paymentType");

        this.tvSupplier = view.findViewById(R.id.tvSupplier);
        // Matching ignores case; any other payment type leaves the supplier label with its layout
        // text.
        if (paymentType.equalsIgnoreCase("MYTV")) {
            this.tvSupplier.setText("Truyền hình MyTV Net");
        } else if (paymentType.equalsIgnoreCase("KPLUS")) {
            this.tvSupplier.setText("Truyền hình K+");
        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
            this.tvSupplier.setText("Truyền hình VtvCab");
        }
        tvAccountId = view.findViewById(R.id.tvAccountId);
        tvPackagePrice = view.findViewById(R.id.tvPackagePrice);
        tvPackageDuration = view.findViewById(R.id.tvPackageDuration);
        tvPackageName = view.findViewById(R.id.tvPackageName);
        tvSumAmount = view.findViewById(R.id.tvSumAmount);

        if (mMyTvNetIntent != null) {
            // The price arrives as a string and is parsed to a long only when it is non-null and
            // non-empty, e.g. "99000" is shown as 99,000đ in an English locale.
            if (mMyTvNetIntent.getPrice() != null && !mMyTvNetIntent.getPrice().equals("")) {
                tvPackagePrice.setText(formatter.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "đ");
            }
            // The total is read from the top-up result, so it is shown only when both the package
            // details and the result are present.
            if (mTopupSuccess != null) {
                tvSumAmount.setText(formatter.format(mTopupSuccess.getSumAmount()) + "đ");
            }
            // The day count is passed as the format argument of the mytv_package_day string
            // resource.
            tvPackageDuration.setText(String.format(getResources().getString(R.string.mytv_package_day), mMyTvNetIntent.getDayOfUse()));
            tvAccountId.setText(mMyTvNetIntent.getMemberKey());
            tvPackageName.setText(mMyTvNetIntent.getProductName());
        }

        mContinue = view.findViewById(R.id.continue_button);
        mContinue.setClickable(false);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        // Logged-in users get a details button that opens PromotionActivity; other sessions get an
        // OK button whose action does nothing.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            mAwesomeNoticeDialog
                    .setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail))
                    .setErrorButtonClick(new Closure() {

                        @Override
                        public void exec() {
                            Intent mIntent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(mIntent);
                        }
                    });
        } else {
            mAwesomeNoticeDialog
                    .setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
        }
        if (mTopupSuccess != null) {
            mTopupSuccess.getSumAmount();
        }
        return view;
    }

    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }
    }
}
