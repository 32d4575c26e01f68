/*
 * Shows the details of one water-bill payment, taken from a TransactionHistory passed under
 * "transactionDetail". The amount, fee and status follow the same rules as the local-service
 * screen, while the funding source is fixed text. The promotion comes from the promotion amount
 * or, when that is zero, from the discount amount. The other fields come from a '#'-separated
 * detail string whose field positions differ from the local screen, and the transaction id has a
 * fallback field. A continue button opens the home screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WaterTransactionHistoryFragment extends Fragment {

    /**
     * Groups thousands with no decimal places; e.g. 1500000 formats as 1,500,000 under an English
     * default locale, with the separator following the device locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // Both back controls hand off to the host activity, so getActivity() must be non-null when
        // one is clicked.
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Null arguments throw here. A missing key leaves the object null, and every view then
        // keeps its layout default.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvAccountId = view.findViewById(R.id.tvAccountId);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView customerName = view.findViewById(R.id.customerName);
        CustomTextView date = view.findViewById(R.id.date);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        CustomTextView customerTitle = view.findViewById(R.id.customerTitle);
        if (transactionHistory != null) {
            String sumAmount = "0đ";
            // An absent or empty final amount shows 0đ. Any other value must be a plain integer,
            // or parseLong throws.
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) {
                long amount = Long.parseLong(transactionHistory.getFinalAmount());
                sumAmount = amountFormat.format(amount) + "đ";
            }
            tvSumAmount.setText(sumAmount);
            tvTime.setText(transactionHistory.getCreateDate());
            // Status "0" shows as success in green. "-2" and "-45" show as pending and any other
            // code as failure, both in red.
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // The funding source is a fixed label here rather than a detail field.
            tvNguonTien.setText("Ví Sample Wallet");
            // An absent, empty or "0" fee shows as free; e.g. "2000" shows 2,000đ.
            if (transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) {
                long fee = Long.parseLong(transactionHistory.getFee());
                tvFee.setText(amountFormat.format(fee) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }
            long promontion = 0l;
            // An empty promotion leaves 0, and so does one that is not a plain integer, because
            // the parse failure is caught and ignored.
            if (transactionHistory.getPromotionAmount() != null && !transactionHistory.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promontion = Long.parseLong(transactionHistory.getPromotionAmount());
                } catch (Exception ex) {
                }
            }
            // Fall back to the discount amount when there is no promotion amount
            if (promontion == 0) {
                // E.g. promotion "" with discount "5000" shows 5,000đ. Promotion "3000" shows
                // 3,000đ and the discount is never read. A discount that is not a plain integer
                // also leaves 0đ.
                if (transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promontion = Long.parseLong(transactionHistory.getDiscountAmount());
                    } catch (Exception ex) {

                    }
                }
            }
            String promontionStr = amountFormat.format(promontion) + "đ";
            tvPromontion.setText(promontionStr);
            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                String detail = transactionHistory.getDetail();
                String customerTitleStr = "";
                String tvTransactoinIdStr = "";
                // Detail fields are separated by '#'
                String[] arrParam = detail.split("#", -1);
                // The -1 limit keeps trailing empty fields so positions stay fixed; with fewer
                // than seven fields none of the detail views are filled.
                if (arrParam != null && arrParam.length >= 7) {
                    // Field layout here: 0 is the service code, 1 the account id, 2 the company
                    // code, 4 the supplier, 5 the customer name and 6 the billing period.
                    String serviceCode = arrParam[0] == null ? "" : arrParam[0];
                    String accountId = arrParam[1] == null ? "" : arrParam[1];
                    String companyCode = arrParam[2] == null ? "" : arrParam[2];
                    String tvSupplierStr = arrParam[4] == null ? "" : arrParam[4];
                    String customerNameStr = arrParam[5] == null ? "" : arrParam[5];
                    String dateStr = arrParam[6] == null ? "" : arrParam[6];
                    try {
                        // The transaction id is field 3 when it is non-empty, otherwise the field
                        // at index 7. With exactly seven fields index 7 is out of range, so the
                        // exception is caught and the id shows empty.
                        if (arrParam[3] != null && !"".equalsIgnoreCase(arrParam[3])) {
                            if (arrParam[3] != null) {
                                tvTransactoinIdStr = arrParam[3];
                            }
                        } else {
                            if (arrParam[7] != null) {
                                tvTransactoinIdStr = arrParam[7];
                            }
                        }
                    } catch (Exception ex) {

                    }
                    // Maps the service code to its display name through the shared LIST_SERVICES
                    // lookup.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    customerName.setText(customerNameStr);
                    tvSupplier.setText(tvSupplierStr);
                    tvTransactoinId.setText(tvTransactoinIdStr);
                    tvAccountId.setText(accountId);
                    String dateTimeStr = "";
                    // Several periods are joined by '|', escaped because split takes a regex. E.g.
                    // "3|4" becomes two lines, each prefixed with the label.
                    if (dateStr.contains("|")) {
                        String[] arrStr = dateStr.split("\\|");
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < arrStr.length; i++) {
                            sb.append("Tháng " + arrStr[i]);
                            if (i < arrStr.length - 1) {
                                sb.append("\n");
                            }
                        }
                        dateTimeStr = sb.toString();
                    } else {
                        dateTimeStr = "Tháng " + dateStr;
                    }
                    date.setText(dateTimeStr);
                    // Only three company codes change the customer-id caption, two of them sharing
                    // one caption. Other codes keep the layout's caption.
                    if (!TextUtils.isEmpty(companyCode)) {
                        switch (companyCode) {
                            case "DOWASEN":
                            case "HUEWACO":
                                customerTitleStr = "Mã khách hàng";
                                break;
                            case "BWACO":
                                customerTitleStr = "Số danh bộ";
                                break;
                        }
                        if (!TextUtils.isEmpty(customerTitleStr)) {
                            customerTitle.setText(customerTitleStr);
                        }
                    }
                }
            }
        }
        Button btnBackCard = view.findViewById(R.id.continue_button);
        btnBackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new home activity without finishing this one or setting intent flags.
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                startActivity(intent);
            }
        });
        return view;
    }
}
