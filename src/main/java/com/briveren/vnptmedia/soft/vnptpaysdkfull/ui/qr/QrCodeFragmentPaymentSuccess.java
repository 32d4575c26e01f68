/*
 * Builds the receipt screen shown after a QR payment succeeds. onCreateView reads the QR content,
 * the check request, the check response, a TopupSuccess result and a voucher code from the
 * arguments. The QR type, method and filter type decide which rows are visible and what labels
 * they carry. It then fills in the note, the amounts, the discount, the fee and the current time.
 * Back and continue both restart ActivityHome as a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrCodeFragmentPaymentSuccess extends Fragment {
    private final static String TAG = QrCodeFragmentPaymentSuccess.class.getName();
    private QrVnPayContent mQrVnPayContent;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CustomTextView tvSupplier;
    private CustomTextView tvQrPlaceCode;
    private CustomTextView tvQrPlace;
    private CustomTextView firstLabel;
    private CustomTextView secondLabel;
    private CustomTextView thirdLabel;
    private CustomTextView fourLabel;
    private LinearLayout billLayout;
    private CustomTextView billNumber;
    private CustomTextView tvNote;
    private LinearLayout debitAmountLayout;
    private CustomTextView tvDebitAmount;
    private CustomTextView sumAmountTitle;
    private CustomTextView tvMoney;
    private CustomTextView tvPromontion;
    private View qrTypeFourLayout, llNote, llthirdLabel;
    private CustomTextView tvQrDateBill;
    private CustomTextView tvQrDesc;
    /**
     * Starts as an empty instance so that the promotion and amount reads further down do not run
     * on null when no result is passed.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private String voucherCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.qr_code_fragment_payment_success, container, false);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK together with CLEAR_TASK clears the whole task, so Back from home
                // cannot return to the payment flow screens.
                Intent intent = new Intent(QrCodeFragmentPaymentSuccess.this.getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        if (getArguments() != null) {
            mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            mCheckQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            mCheckQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            // Replaces the default only when the argument exists, so a missing key keeps the empty
            // instance rather than null.
            if (getArguments().getSerializable("topupSuccess") != null)
                mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            // A missing voucher code keeps the "" default instead of becoming null.
            if (getArguments().getString("voucherCode") != null)
                voucherCode = getArguments().getString("voucherCode");
        }
        tvSupplier = (CustomTextView) rootView.findViewById(R.id.tvSupplier);
        tvQrPlace = (CustomTextView) rootView.findViewById(R.id.tvQrPlace);
        tvQrPlaceCode = (CustomTextView) rootView.findViewById(R.id.tvQrPlaceCode);
        tvQrDateBill = rootView.findViewById(R.id.tvQrDateBill);
        tvQrDesc = rootView.findViewById(R.id.tvQrDesc);
        llNote = rootView.findViewById(R.id.llNote);
        llthirdLabel = rootView.findViewById(R.id.llthirdLabel);
        billNumber = (CustomTextView) rootView.findViewById(R.id.billNumber);
        billLayout = (LinearLayout) rootView.findViewById(R.id.billLayout);

        tvNote = (CustomTextView) rootView.findViewById(R.id.tvNote);
        firstLabel = (CustomTextView) rootView.findViewById(R.id.firstLabel);
        secondLabel = (CustomTextView) rootView.findViewById(R.id.secondLabel);
        thirdLabel = (CustomTextView) rootView.findViewById(R.id.thirdLabel);
        fourLabel = (CustomTextView) rootView.findViewById(R.id.fourLabel);

        debitAmountLayout = rootView.findViewById(R.id.debitAmountLayout);
        tvDebitAmount = rootView.findViewById(R.id.tvDebitAmount);
        sumAmountTitle = rootView.findViewById(R.id.sumAmountTitle);

        qrTypeFourLayout = rootView.findViewById(R.id.qrTypeFourLayout);
        // Hidden by default; only the branch for type 6205 with filter type 01 shows this block.
        qrTypeFourLayout.setVisibility(View.GONE);
        if (mQrVnPayContent != null) {
            // The terminal label goes in first; the 6206 branch overwrites it with the consumer
            // id.
            tvQrPlaceCode.setText(mQrVnPayContent.getTerminalLabel());
            // Type 6206 shows the debit row, retitles the sum row as the real amount and relabels
            // the first three rows.
            if ("6206".equals(mQrVnPayContent.getType())) {
                debitAmountLayout.setVisibility(View.VISIBLE);
                sumAmountTitle.setText(getResources().getString(R.string.text_real_amount));
                // A total that cannot be parsed is only logged, and the debit field keeps its
                // layout text.
                try {
                    if (mCheckQrCodeResponse != null)
                        tvDebitAmount.setText(amountFormat.format(Long.parseLong(mCheckQrCodeResponse.getTotalAmount())) + "đ");
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }

                firstLabel.setText(getResources().getString(R.string.text_supplier1));
                secondLabel.setText(getResources().getString(R.string.text_service));
                thirdLabel.setText(getResources().getString(R.string.text_customer_id));
                tvQrPlaceCode.setText(mQrVnPayContent.getConsumerId());
                // Method 12 relabels the fourth row and method 11 hides the bill row; getMethod
                // must be non-null here.
                if (mQrVnPayContent.getMethod().equals("12")) {
                    fourLabel.setText(getResources().getString(R.string.text_water_date));
                } else if (mQrVnPayContent.getMethod().equals("11")) {
                    billLayout.setVisibility(View.GONE);
                }
                // An empty term hides the bill row even after the method 12 relabel; otherwise the
                // term fills the bill number.
                if (TextUtils.isEmpty(mQrVnPayContent.getTerm())) {
                    billLayout.setVisibility(View.GONE);
                } else
                    billNumber.setText(mQrVnPayContent.getTerm());

            } else if (mQrVnPayContent.getType() != null && (mQrVnPayContent.getType().equalsIgnoreCase("6205") || mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                // Only type 6205 with filter type 01 changes the layout here. The note and
                // third-label rows are swapped for the block that shows the purpose and the
                // payment date. getFilterType must be non-null.
                if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                    tvNote.setVisibility(View.GONE);
                    llthirdLabel.setVisibility(View.GONE);
                    llNote.setVisibility(View.GONE);
                    qrTypeFourLayout.setVisibility(View.VISIBLE);
                    tvQrDateBill = (CustomTextView) rootView.findViewById(R.id.tvQrDateBill);
                    tvQrDesc = (CustomTextView) rootView.findViewById(R.id.tvQrDesc);
                    tvQrDesc.setText(mQrVnPayContent.getPurpose());
                    String date = mQrVnPayContent.getPaymentDate();
                    try {
                        // The payment date is read as ten characters: two-digit year, month, day,
                        // hour and minute. DateProc then reformats it for display.
                        String dateOutPut = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(date, "yyMMddHHmm")));
                        tvQrDateBill.setText(dateOutPut);
                    } catch (Exception ex) {
                        // an unparsable payment date leaves the date field empty
                    }
                    // The bill row disappears when the QR carries no bill number.
                    if (TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                        billLayout.setVisibility(View.GONE);
                    } else
                        billNumber.setText(mQrVnPayContent.getBillNumber());
                }
            } else {
                // Any other type hides the debit row. Method 11 or an empty bill number hides the
                // bill row.
                debitAmountLayout.setVisibility(View.GONE);
                if (mQrVnPayContent.getMethod().equals("11")) {
                    billLayout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                    billLayout.setVisibility(View.GONE);
                } else
                    billNumber.setText(mQrVnPayContent.getBillNumber());
            }
            // Merchant and store labels are set the same way for every type once the branching is
            // done.
            tvSupplier.setText(mQrVnPayContent.getMerchantName());
            tvQrPlace.setText(mQrVnPayContent.getStoreLabel());

        }

        if (mCheckQrCodeRequest != null) {
            // Only the first item's note is used, and a null note shows as empty. A null or empty
            // item list leaves tvNote unchanged.
            if (mCheckQrCodeRequest.getItem() != null && mCheckQrCodeRequest.getItem().size() > 0 && mCheckQrCodeRequest.getItem().get(0) != null) {
                String note = mCheckQrCodeRequest.getItem().get(0).getNote() == null ? "" : mCheckQrCodeRequest.getItem().get(0).getNote();
                tvNote.setText(note);
            }

        }
        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        tvMoney = (CustomTextView) rootView.findViewById(R.id.tvMoney);
        if (mTopupSuccess != null) {
            tvSumAmount.setText(amountFormat.format(mTopupSuccess.getSumAmount()) + "đ");
            tvMoney.setText(amountFormat.format(mTopupSuccess.getMenhgia()) + "đ");
        }
        TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        TextView tvTransactionId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        tvPromontion = (CustomTextView) rootView.findViewById(R.id.tvPromontion);
        TextView tvDeal = (TextView) rootView.findViewById(R.id.tvDeal);
        TextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
        // Shows the device clock at view creation, not a time from the payment result, as
        // day/month/year hour:minute.
        tvTime.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        // The discount is the result's promotion plus the QR promotion value when that value is
        // all digits, e.g. 5000 and "2000" give "7,000đ". Signed or decimal values such as "-500"
        // or "1.5" fail isDigitsOnly and are not added.
        int discountTotal = mTopupSuccess.getPromotion();
        if (mQrVnPayContent != null && !TextUtils.isEmpty(mQrVnPayContent.getPromotionValue()) && TextUtils.isDigitsOnly(mQrVnPayContent.getPromotionValue()))
            discountTotal += Integer.parseInt(mQrVnPayContent.getPromotionValue());
        if (mTopupSuccess != null) {
            tvNguonTien.setText(mTopupSuccess.getNguonTien());
            tvTransactionId.setText(mTopupSuccess.getTransactionId());
            tvDeal.setText(amountFormat.format(discountTotal) + "đ");
            // A real fee is shown in the primary text color. Null, "", "0" or "Miễn phí" all show
            // the fixed text "Miễn phí" in green.
            if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equals("") && !mTopupSuccess.getFee().equals("0") && !mTopupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText(mTopupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(R.color.green));
            }
            // If reading the voucher value throws, the promotion field keeps its layout text.
            try {
                int voucherValue = mTopupSuccess.getVoucherValue();
                tvPromontion.setText(amountFormat.format(voucherValue) + "đ");
            } catch (Exception ex) {
                // voucher value is optional
            }

        }

        Button button = (Button) rootView.findViewById(R.id.continue_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same stack-clearing restart as the back icon, so both exits behave
                // alike.
                Intent intent = new Intent(QrCodeFragmentPaymentSuccess.this.getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
