/*
 * Shows detail for one QR-code payment history entry taken from the "transactionDetail" argument.
 * onCreateView inflates the layout and wires the back controls. It fills amount, status, fee and
 * promotion with the same rules as the MyTv detail fragment. It then splits the '#'-separated
 * detail string and uses the QR type at index 8 and the field at index 9 to choose labels and
 * visible rows. The QR type-4 views are kept as fields and start hidden; only the "6205" type with
 * "01" at index 9 shows them. A home button starts ActivityHome and finishes the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrCodeTransactionHistoryFragment extends Fragment {
    /**
     * Groups digits in threes with the default locale's separator and no fraction digits, so
     * 1500000 formats as 1,500,000. The currency suffix is appended by each caller.
     */
    private DecimalFormat df = new DecimalFormat("###,###");

    /**
     * These are the views of the alternative QR layout and the rows it replaces. They are assigned
     * in onCreateView and used only there.
     */
    private View qrTypeFourLayout;
    private CustomTextView tvQrDateBill;
    private CustomTextView tvQrDesc;
    private View llNote;
    private View llthirdLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_code_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Both back controls call the host activity's back handling, so they match the system back
        // key.
        ImageView btnBack = (ImageView) view.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // getArguments() is dereferenced directly, so the bundle must exist. A missing entry gives
        // null and skips the whole fill-in block, leaving the layout's default texts.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromotion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvDate = view.findViewById(R.id.date);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        CustomTextView tvPlace = view.findViewById(R.id.tvQrPlace);
        CustomTextView tvPlaceCode = view.findViewById(R.id.tvQrPlaceCode);
        CustomTextView tvBillNumber = view.findViewById(R.id.billNumber);
        CustomTextView tvNote = view.findViewById(R.id.tvNote);
        CustomTextView firstTextviewLabel = view.findViewById(R.id.firstTextviewLabel);
        CustomTextView secondTextviewLabel = view.findViewById(R.id.secondTextviewLabel);
        CustomTextView thirdTextviewLabel = view.findViewById(R.id.thirdTextviewLabel);
        CustomTextView fourthTextviewLabel = view.findViewById(R.id.fourTextviewLabel);

        LinearLayout billLayout = view.findViewById(R.id.billLayout);

        // init QR-Code Type 4 layout
        qrTypeFourLayout = view.findViewById(R.id.qrTypeFourLayout);
        tvQrDateBill = view.findViewById(R.id.tvQrDateBill);
        tvQrDesc = view.findViewById(R.id.tvQrDesc);
        llNote = view.findViewById(R.id.llNote);
        llthirdLabel = view.findViewById(R.id.llthirdLabel);
        // Hidden first so that every path except the "6205"/"01" case below shows the standard
        // rows, whatever the layout file sets.
        qrTypeFourLayout.setVisibility(View.GONE);

        if (transactionHistory != null) {
            // Parsed as a whole long, so "250000" shows 250,000đ. A null or empty value shows 0đ.
            tvSumAmount.setText(((transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) ? df.format(Long.parseLong(transactionHistory.getFinalAmount())) + "đ" : "0đ"));
            tvTime.setText(transactionHistory.getCreateDate());
            // "0" shows success in the green color resource; "-2" and "-45" show pending, and
            // anything else shows failed, both in red.
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            tvNguonTien.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows the free label. Otherwise the value is parsed, so
            // "1100" shows 1,100đ.
            tvFee.setText(((transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) ? df.format(Long.parseLong(transactionHistory.getFee())) + "đ" : "Miễn phí"));

            // The discount is used only while the promotion value is still 0, which covers a
            // missing, blank, zero or unparsable promotion. For example, promotion "x" with
            // discount "3000" shows 3,000đ.
            long promotionAmount = 0;
            if (transactionHistory.getPromotionAmount() != null && !transactionHistory.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transactionHistory.getPromotionAmount());
                } catch (Exception e) {
                    promotionAmount = 0;
                }
            }

            if (promotionAmount == 0 && transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transactionHistory.getDiscountAmount());
                } catch (Exception e) {
                    promotionAmount = 0;
                }
            }

            tvPromotion.setText(df.format(promotionAmount) + "đ");

            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                // A limit of -1 keeps trailing empty fields, so positional indexes stay valid when
                // the last fields are blank.
                String[] arrDetail = transactionHistory.getDetail().split("#", -1);
                // At least ten fields are required. Index 1 is never read, and index 3 is the
                // default transaction id.
                if (arrDetail != null && arrDetail.length >= 10) {
                    String serviceCode = arrDetail[0] == null ? "" : arrDetail[0];
                    String supplier = arrDetail[2] == null ? "" : arrDetail[2];
                    String transactionId = arrDetail[3] == null ? "" : arrDetail[3];
                    String place = arrDetail[4] == null ? "" : arrDetail[4];
                    String placeCode = arrDetail[5] == null ? "" : arrDetail[5];
                    String billNumber = arrDetail[6] == null ? "" : arrDetail[6];
                    String desc = arrDetail[7] == null ? "" : arrDetail[7];
                    String qrType = arrDetail[8] == null ? "" : arrDetail[8];
                    String phoneNumber = arrDetail[9] == null ? "" : arrDetail[9];
                    // With twelve or more fields, index 11 replaces the index 3 transaction id.
                    if (arrDetail.length >= 12)
                        transactionId = arrDetail[11] == null ? "" : arrDetail[11];
                    // Type "6206" swaps the first three labels for the supplier, service and
                    // customer-id strings. An index 9 value of "12" relabels the fourth with the
                    // water-date string, while "11" hides the bill row.
                    if (qrType.equals("6206")) {
                        firstTextviewLabel.setText(getResources().getString(R.string.text_supplier1));
                        secondTextviewLabel.setText(getResources().getString(R.string.text_service));
                        thirdTextviewLabel.setText(getResources().getString(R.string.text_customer_id));

                        if (phoneNumber.equals("12")) {
                            fourthTextviewLabel.setText(getResources().getString(R.string.text_water_date));
                        } else if (phoneNumber.equals("11")) {
                            billLayout.setVisibility(View.GONE);
                        }
                    } else if (qrType != null && (qrType == null || qrType.equalsIgnoreCase("6205") || qrType.equalsIgnoreCase("6206"))) {
                        if (qrType.equalsIgnoreCase("6205") && phoneNumber.equalsIgnoreCase("01")) {
                            tvNote.setVisibility(View.GONE);
                            llthirdLabel.setVisibility(View.GONE);
                            llNote.setVisibility(View.GONE);
                            qrTypeFourLayout.setVisibility(View.VISIBLE);
                            tvQrDateBill.setText(placeCode);
                            tvQrDesc.setText(desc);
                        }
                    } else {
                        // For any other QR type, an index 9 value of "11" hides the bill row.
                        if (phoneNumber.equals("11")) {
                            billLayout.setVisibility(View.GONE);
                        }
                    }

                    // These texts are set on every path, including views hidden above. Setting
                    // text does not undo hiding, so a bill row hidden for "11" stays hidden even
                    // when a bill number is present.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvSupplier.setText(supplier);
                    tvTransactionId.setText(transactionId);
                    tvPlace.setText(place);
                    tvPlaceCode.setText(placeCode);
                    // An empty bill number hides the bill row on every path.
                    if (!TextUtils.isEmpty(billNumber))
                        tvBillNumber.setText(billNumber);
                    else
                        billLayout.setVisibility(View.GONE);
                    tvNote.setText(desc);
                }
            }
        }

        Button backToHome = (Button) view.findViewById(R.id.continue_button);
        backToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings an existing ActivityHome forward by closing the activities
                // above it in its task. Finishing the host activity then removes this screen.
                Intent backToHomeActivity = new Intent(getActivity(), ActivityHome.class);
                backToHomeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backToHomeActivity);
                getActivity().finish();
            }
        });
        return view;
    }
}
