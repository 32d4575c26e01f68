/*
 * Shows the details of one water-bill payment, taken from a TransactionHistory passed in the
 * fragment arguments under "transactionDetail". onCreateView inflates the layout and wires two
 * back controls to the host activity's back handling. It then fills the text views: the amount and
 * fee come from numeric strings, the status label and colour come from the status code, and the
 * rest comes from a '#'-separated detail string with fixed field positions. A continue button
 * opens the home screen. The shared number formatter is the only state kept between calls.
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

public class WaterLocalTransactionHistoryFragment extends Fragment {

    /**
     * Groups thousands with no decimal places; e.g. 1500000 formats as 1,500,000 under an English
     * default locale, and the separator follows the device locale. Callers append the currency
     * sign themselves.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_local_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar and the separate back image both hand off to the host activity's back
        // handling, so getActivity() must be non-null when either is clicked.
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
        // Arguments must be set before the view is created; null arguments throw here. A missing
        // key leaves the object null, and every field then keeps its layout default.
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
            // An absent or empty final amount shows 0đ. Otherwise the string must be a plain
            // integer, since parseLong throws on anything else, such as a decimal point or
            // grouping separators.
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) {
                long amount = Long.parseLong(transactionHistory.getFinalAmount());
                sumAmount = amountFormat.format(amount) + "đ";
            }
            tvSumAmount.setText(sumAmount);
            tvTime.setText(transactionHistory.getCreateDate());
            // Status "0" shows as success in green. "-2" and "-45" show as pending and every other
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
            // An absent, empty or "0" fee shows as free; e.g. "2000" shows 2,000đ.
            if (transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) {
                long fee = Long.parseLong(transactionHistory.getFee());
                tvFee.setText(amountFormat.format(fee) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }
            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                String detail = transactionHistory.getDetail();
                String customerTitleStr = "";
                // Detail fields are separated by '#'
                String[] arrParam = detail.split("#", -1);
                // The -1 limit keeps trailing empty fields, so "a#b##" yields four entries and
                // positions stay fixed. At least seven fields are required; with fewer, none of
                // the detail views below are filled.
                if (arrParam != null && arrParam.length >= 7) {
                    // Field layout here: 0 is the service code, 2 the account id, 3 the company
                    // code, 4 the supplier, 5 the customer name and 6 the billing period; field 1
                    // is not shown.
                    String serviceCode = arrParam[0] == null ? "" : arrParam[0];
                    String accountId = arrParam[2] == null ? "" : arrParam[2];
                    String companyCode = arrParam[3] == null ? "" : arrParam[3];
                    String tvSupplierStr = arrParam[4] == null ? "" : arrParam[4];
                    String customerNameStr = arrParam[5] == null ? "" : arrParam[5];
                    String dateStr = arrParam[6] == null ? "" : arrParam[6];
                    // Optional tail fields: index 7 is the funding source and index 9 the
                    // promotion amount, each empty when the detail is too short. The transaction
                    // id is always the last field, whatever the field count.
                    String promotionStr = arrParam.length > 9 ? arrParam[9] : "";
                    String nguonTien = arrParam.length > 7 ? arrParam[7] : "";
                    String tvTransactoinIdStr = arrParam[arrParam.length - 1] == null ? "" : arrParam[arrParam.length - 1];
                    // Maps the service code to its display name through the shared LIST_SERVICES
                    // lookup.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    customerName.setText(customerNameStr);
                    tvSupplier.setText(tvSupplierStr);
                    tvTransactoinId.setText(tvTransactoinIdStr);
                    tvAccountId.setText(accountId);
                    tvNguonTien.setText(nguonTien);
                    String dateTimeStr = "";
                    // Several periods are joined by '|'. The pattern escapes it because split
                    // takes a regex, where a bare | would match the empty string. E.g. "3|4"
                    // becomes two lines, each prefixed with the label.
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
                    // A non-empty promotion must be a plain integer, or parseLong throws; an empty
                    // one shows 0đ.
                    tvPromontion.setText(TextUtils.isEmpty(promotionStr) ? "0đ" : amountFormat.format(Long.parseLong(promotionStr)) + "đ");
                    // The customer-id caption changes only for three company codes, two of which
                    // share one caption. Any other code leaves the layout's caption in place.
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
