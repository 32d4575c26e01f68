/*
 * Shows the receipt screen after a TV or insurance bill payment. onCreateView reads the payment
 * result, total, partner inquiry response, bank code and gift-card sum from the fragment
 * arguments. It fills the transaction, account, funding source, time and amount fields, then sets
 * supplier and service labels and hides layout rows according to the "paymentType" argument. The
 * back arrow and the continue button each restart the home activity as a fresh task. A promotion
 * dialog is also configured, and its message and button action depend on whether the session is
 * logged in.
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

/**
 * Its fields are written only inside onCreateView, from the arguments and the session, so each new
 * view refreshes them.
 */
public class KplusFragmentPaymentSuccess extends Fragment {

    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private static final String TAG = KplusFragmentPaymentSuccess.class.getCanonicalName();
    /**
     * This default instance is replaced by whatever the "topupSuccess" argument holds, including
     * null when that key is absent.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private long mSumAmount = 0;
    private String bankCode = "";
    private InquirePartnerResponse mInquirePartnerResponse;

    private String username = "";
    private String phone = "";

    private GetPromotionCodeTask mGetPromotionCodeTask = null;

    private int mSumAmountGiftCard = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kplus_fragment_payment_success, container, false);

        // Username and phone come from the session singleton again on every view creation, not
        // once per fragment instance.
        username = SessionManager.getInstance(getActivity()).getUsername();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK combined with CLEAR_TASK empties the current task so the home activity
                // becomes its root, and pressing back does not return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // All argument reads share one try block, so the first exception skips every later read;
        // those fields keep their defaults (for example mSumAmount stays 0), and the failure is
        // only logged.
        try {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mSumAmount = getArguments().getLong("sumAmount");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            bankCode = getArguments().getString("bankCode");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex" + ex.getMessage());
        }

        TextView tvTransactoinId = (TextView) view.findViewById(R.id.tvTransactoinId);
        tvTransactoinId.setText(mTopupSuccess.getTransactionId());

        TextView tvAccountId = (TextView) view.findViewById(R.id.tvAccountId);
        tvAccountId.setText(mInquirePartnerResponse.getPaymentCode());

        TextView tvNguonTien = (TextView) view.findViewById(R.id.tvNguonTien);
        tvNguonTien.setText(mTopupSuccess.getNguonTien());

        TextView tvService = (TextView) view.findViewById(R.id.tvService);

        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        // The time shown is the device clock when the view is created, formatted as day/month/year
        // with 24-hour hours and minutes.
        tvTime.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));

        String paymentType = getArguments().getString("paymentType");
        TextView tvSupplier = (TextView) view.findViewById(R.id.tvSupplier);
        LinearLayout priceLayout = (LinearLayout) view.findViewById(R.id.priceLayout);
        LinearLayout durationLayout = (LinearLayout) view.findViewById(R.id.durationLayout);
        LinearLayout serviceTypeLayout = (LinearLayout) view.findViewById(R.id.serviceTypeLayout);

        // The match ignores case, so "kplus" also selects the K+ branch. K+ hides only the
        // duration row, while VTVCAB and PRUDENTIAL also hide the price and service-type rows. Any
        // other type leaves every row and the supplier and service text as laid out.
        if (paymentType.equalsIgnoreCase("KPLUS")) {
            tvSupplier.setText("Truyền hình K+");
            tvService.setText("Dịch vụ truyền hình");
            durationLayout.setVisibility(View.GONE);
        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
            tvSupplier.setText("Truyền hình VTVCab");
            tvService.setText("Dịch vụ truyền hình");
            priceLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);
            serviceTypeLayout.setVisibility(View.GONE);
        } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            tvSupplier.setText("Shinhan Finance");
            tvService.setText("Dịch vụ bảo hiểm");
            priceLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);
            serviceTypeLayout.setVisibility(View.GONE);
        }

        // The pattern groups thousands with the locale's grouping separator and drops fractions.
        // For example, 150000 becomes "150,000" in an English locale, and the code then appends
        // "đ".
        DecimalFormat formatter = new DecimalFormat("###,###");

        TextView tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
        TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        TextView tvDeal = (TextView) view.findViewById(R.id.tvDeal);
        TextView tvPromontion = (TextView) view.findViewById(R.id.tvPromontion);

        if (mTopupSuccess != null) {

            tvSumAmount.setText(formatter.format(mTopupSuccess.getSumAmount()) + "đ");
            tvMoney.setText(formatter.format(mTopupSuccess.getMenhgia()) + "đ");
            // Promotion and voucher are formatted inside their own try block. A failure there
            // stops at that point and leaves the remaining text as laid out, while the total and
            // face value already set stay in place.
            try {
                tvDeal.setText(formatter.format(mTopupSuccess.getPromotion()) + "đ");
                tvPromontion.setText(formatter.format(mTopupSuccess.getVoucherValue()) + "đ");
            } catch (Exception ex) {

            }
        }

        TextView tvPackageName = (TextView) view.findViewById(R.id.tvPackageName);

        TextView tvPackagePrice = (TextView) view.findViewById(R.id.tvPackagePrice);
        // The bill amount arrives as a string and is parsed to int before formatting, so "250000"
        // shows as "250,000đ". A non-numeric value or one beyond the int range is caught, and the
        // price text stays as laid out.
        if (mInquirePartnerResponse != null && mInquirePartnerResponse.getBillAmount() != null) {
            try {
                tvPackagePrice.setText(formatter.format(Integer.parseInt(mInquirePartnerResponse.getBillAmount())) + "đ");
            } catch (Exception ex) {
            }
        }

        // Options are ';'-separated "key:value" entries; the first one carries the package name.
        String options = mInquirePartnerResponse.getOptions();
        // The name is taken only when there are at least three entries, and it comes from the
        // segment after the first ':' of entry 0. For example, "Goi:Premium;a:b;c:d" shows
        // "Premium". An entry with more colons shows only its second segment.
        if (options != null) {
            String[] v = options.split(";");
            if (v.length >= 3) {
                String[] temp = v[0].split(":");
                if (temp.length >= 2) {
                    tvPackageName.setText(temp[1]);
                }

                temp = v[1].split(":");

                temp = v[2].split(":");
            }
        }


        Button btnContinue = (Button) view.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        btnContinue.setClickable(true);

        // Title and image are the same for every user; only the message and the button behavior
        // set below vary with login state.
        mAwesomeNoticeDialog = new AwesomeErrorDialog(this.getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setImage(getResources().getDrawable(R.drawable.promotion2));
        // Logged-in users get a "view detail" button that opens PromotionActivity. Other users get
        // an OK button whose closure has an empty body.
        if (SessionManager.getInstance(this.getActivity()).isLoggedIn()) {
            mAwesomeNoticeDialog.
                    setMessage(getString(R.string.lucky_draw_poup_body_logged_in))
                    .setButtonText(getString(R.string.view_detail)).setErrorButtonClick(new Closure() {
                @Override
                public void exec() {
                    Intent myIntent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(myIntent);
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

        return view;
    }

    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {

            return null;
        }

    }
}
