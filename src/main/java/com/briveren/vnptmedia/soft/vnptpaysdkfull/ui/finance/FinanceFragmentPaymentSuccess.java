/*
 * Shows the receipt screen after a bill payment succeeds. onCreateView reads the session's user
 * name and phone, then unpacks the payment result and bill inquiry from the fragment arguments and
 * fills the receipt fields from them, using the current device time as the time shown. It also
 * sets a fixed supplier and service label and hides the duration and service-type rows. Both the
 * back icon and the done button restart the home screen as a fresh task. It also prepares a
 * promotion notice dialog whose button depends on whether the session is logged in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FinanceFragmentPaymentSuccess extends Fragment {

    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentSuccess";
    /**
     * Starts as an empty instance so the field stays non-null if reading the arguments throws
     * before it is assigned.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private long mSumAmount = 0;
    private InquirePartnerResponse mInquirePartnerResponse;
    private String bankCode = "";
    private String username = "";
    private String phone = "";
    private GetPromotionCodeTask mGetPromotionCodeTask = null;
    private int mSumAmountGiftCard = 0;

    private AwesomeErrorDialog mAwesomeNoticeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment host attaches the returned view.
        final View view = inflater.inflate(R.layout.finance_fragment_payment_success, container, false);

        username = SessionManager.getInstance(getActivity()).getUsername();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();

        ImageView backButton = view.findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so the home
                // screen becomes the only one and Back cannot return to the payment flow.
                Intent mainActivity = new Intent(getActivity(), ActivityHome.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
            }
        });

        // Any failure here, such as null arguments, is only logged, and the fields not yet
        // assigned keep their initial values.
        try {
            // Reads the keys topupSuccess, sumAmount, inquirePartnerResponse, bankCode and
            // sumAmountGiftCard; a caller that builds this fragment must put values under these
            // names.
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmount = getArguments().getLong("sumAmount");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            bankCode = getArguments().getString("bankCode");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex" + ex.getMessage());
        }

        TextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        tvTransactionId.setText(mTopupSuccess.getTransactionId());

        TextView tvPaymentCode = view.findViewById(R.id.tvAccountId);
        tvPaymentCode.setText(mInquirePartnerResponse.getPaymentCode());

        TextView tvCustomerName = view.findViewById(R.id.tvCustomerName);
        TextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(mTopupSuccess.getNguonTien());

        TextView tvService = view.findViewById(R.id.tvService);

        TextView tvTime = view.findViewById(R.id.tvTime);
        // This is the device's clock when the view is created, not a time taken from the payment
        // result.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = new Date();
        tvTime.setText(dateFormat.format(date));

        String paymentType = getArguments().getString("paymentType");

        TextView tvSupplier = view.findViewById(R.id.tvSupplier);

        LinearLayout llPriceLayout = view.findViewById(R.id.priceLayout);
        LinearLayout llDurationLayout = view.findViewById(R.id.durationLayout);
        LinearLayout llServiceTypeLayout = view.findViewById(R.id.serviceTypeLayout);

        llServiceTypeLayout.setVisibility(View.GONE);

        tvSupplier.setText("FE Credit");
        tvService.setText("FE Credit");
        llDurationLayout.setVisibility(View.GONE);

        // Groups thousands with the default locale's separator, so 1500000 becomes 1,500,000 in an
        // English locale, and drops any fraction.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");

        TextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        tvSumAmount.setText(decimalFormat.format(mTopupSuccess.getSumAmount()) + "đ");

        TextView tvPromotion = view.findViewById(R.id.tvPromontion);
        tvPromotion.setText(decimalFormat.format(mTopupSuccess.getPromotion()) + "đ");

        TextView tvPackageName = view.findViewById(R.id.tvPackageName);
        TextView tvPackagePrice = view.findViewById(R.id.tvPackagePrice);

        if (mInquirePartnerResponse != null && mInquirePartnerResponse.getBillAmount() != null) {
            try {
                // Integer.parseInt fails on non-numeric text or values beyond the int range, and
                // the empty catch then leaves the price text unset.
                tvPackagePrice.setText(decimalFormat.format(Integer.parseInt(mInquirePartnerResponse.getBillAmount())) + "đ");
            } catch (Exception ex) {
            }
        }

        // Customer name is the value after ":" in the first " - " separated part of the options
        String options = mInquirePartnerResponse.getOptions();
        // For example, options "Ten: ABC - Ky: 5" gives the first part "Ten: ABC", which contains
        // a colon, so the value after it is "ABC". Null options, or a first part without a colon,
        // give an empty name.
        options = options != null && options.split(" - ")[0].contains(":") ? options.split(" - ")[0].trim().split(":")[1].trim() : "";
        tvCustomerName.setText(options);

        Button doneButton = view.findViewById(R.id.continue_button);
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent mainActivity = new Intent(getActivity(), ActivityHome.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
            }
        });
        // Keeps the done button responsive even if the layout marks it as not clickable.
        doneButton.setClickable(true);

        // The title and image are the same for every user, and only the message and button set
        // below depend on the login state.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));

        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            // For a logged-in session, the dialog button opens the promotion screen.
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail)).setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                            startActivity(intent);
                        }
                    });
        } else {
            // For a guest, the dialog shows a different message and its button callback runs no
            // extra code.
            mAwesomeNoticeDialog.setMessage(getString(R.string.lucky_draw_poup_body))
                    .setButtonText(getString(R.string.dialog_ok_button)).setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    });
        }
        return view;
    }
    
    /**
     * Runs its work off the main thread through AsyncTask and takes, reports and returns Strings;
     * its background step throws AbstractMethodError.
     */
    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            throw new AbstractMethodError();
        }

    }
}
