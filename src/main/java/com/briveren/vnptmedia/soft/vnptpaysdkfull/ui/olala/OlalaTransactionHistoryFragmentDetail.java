/*
 * Shows one transaction of this provider from the history list and lets the user reopen booking or
 * view the booking detail page. It reads a TransactionHistory from the "transactionDetail"
 * argument. It finds the provider's entry in the service configuration stored in the session to
 * get the booking start URL and the logo. It fills the labels from the transaction's amounts,
 * status and a packed detail string. That string also yields billCode, which the detail row passes
 * to OlalaActivityDetail; the continue button starts OlalaActivity with the configured URL and
 * finishes the current activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OlalaTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Set while parsing the detail string; it is the value sent as BILLCODE when the detail row is
     * tapped.
     */
    private String billCode;
    /**
     * Booking start URL from the provider's config; passed as the URL extra that OlalaFragmentMain
     * loads.
     */
    private String url;
    private String imageUrl;
    /**
     * Groups thousands with the default locale's separator, e.g. 1500000 becomes 1,500,000 in an
     * English locale before the đ suffix is added.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Opens OlalaActivityDetail for the bill code parsed from the detail string.
     */
    private void showDialogBottom() {
        Intent intent = new Intent(getActivity(), OlalaActivityDetail.class);
        intent.putExtra("BILLCODE", billCode);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.olala_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // Both this bar and the back icon below go through the activity's back handling.
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        Bundle bundle = this.getArguments();
        TransactionHistory detail = (TransactionHistory) bundle.getSerializable("transactionDetail");
        AppCompatTextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromotion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactionId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        AppCompatTextView tvBookingCode = (CustomTextView) view.findViewById(R.id.tvBookingCode);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        SessionManager sessionManager = new SessionManager(getContext());
        String strConfig = sessionManager.getConfigService();
        // The config is a JSON string kept in the session; Gson gives null for a null string,
        // which the check below handles.
        configServiceResponse = new Gson().fromJson(strConfig, ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
            // Scans every group and service for the provider code; the break below leaves only the
            // inner loop, so later groups are still scanned and a later match would overwrite url
            // and imageUrl.
            for (ServiceGroup serviceGroupItem : listServiceGroup) {
                if (serviceGroupItem != null && serviceGroupItem.getListService() != null && serviceGroupItem.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroupItem.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")) {
                            try {
                                // A matching service without config leaves the inner loop with url
                                // and imageUrl unset.
                                if (serviceConfig.getConfig() == null) break;
                                OlalaInstance olalaConfig = new OlalaInstance();
                                // The config field holds its own JSON, of which only url is used;
                                // any exception here is caught, leaving url and imageUrl unset.
                                olalaConfig = new Gson().fromJson(serviceConfig.getConfig(), OlalaInstance.class);
                                url =  olalaConfig.url;
                                imageUrl = serviceConfig.getImgUrl();
                            } catch (Exception e) {

                            }
                            break;
                        }
                    }
                }
            }
        }


        Button btnThanhToanLai = (Button) view.findViewById(R.id.continue_button);
        btnThanhToanLai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OlalaActivity.class);
                // Finishing the current activity right after means back from the new booking flow
                // does not return to this detail.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("URL", url);
                startActivity(intent);
                getActivity().finish();
            }
        });

        view.findViewById(R.id.llDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogBottom();
            }
        });

        if (detail != null) {
            // A missing or empty final amount shows 0đ; "250000" shows as 250,000đ.
            if (detail.getFinalAmount() != null && !detail.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount.setText(String.format("%sđ", amountFormat.format(Long.parseLong(detail.getFinalAmount()))));
            } else {
                tvSumAmount.setText("0đ");
            }
            tvTime.setText(detail.getCreateDate());
            // Status "0" shows success in green; "-2" and "-45" show processing and any other
            // value shows failed, both in red.
            if (detail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                tvStatus.setText((detail.getTransactionStatus().equalsIgnoreCase("-2") || detail.getTransactionStatus().equalsIgnoreCase("-45")) ? "Đang xử lý" : "Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");

            // A missing, empty or "0" fee shows the free label instead of an amount.
            if (detail.getFee() != null && !detail.getFee().equalsIgnoreCase("") && !detail.getFee().equalsIgnoreCase("0")) {
                String fee = String.format("%sđ", amountFormat.format(Long.parseLong(detail.getFee())));
                tvFee.setText(fee);
            } else {
                tvFee.setText("Miễn phí");
            }
            // The promotion amount wins; the discount amount is used only when promotion is
            // missing, empty, unparsable or zero. Promotion "" with discount "20000" shows
            // 20,000đ; both missing shows 0đ.
            long promotion = 0;
            if (detail.getPromotionAmount() != null && !detail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(detail.getPromotionAmount());
                } catch (Exception e) {}
            }
            if (promotion == 0) {
                if (detail.getDiscountAmount() != null && !detail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(detail.getDiscountAmount());
                    } catch (Exception e) {}
                }
            }
            tvPromotion.setText(String.format("%sđ", amountFormat.format(promotion)));
            if (detail.getDetail() != null && !"".equalsIgnoreCase(detail.getDetail())) {
                String des = detail.getDetail();
                // Limit -1 keeps empty trailing fields, so the last element is the transaction id
                // even when blank. For "X#B1|a|b|c#T9" the service code is X, bill code B1 and
                // transaction id T9; with only two parts, as in "X#B1|a|b|c", the last element is
                // the whole second part.
                String[] array = des.split("#", -1);
                if (array != null && array.length >= 2) {
                    String serviceCode = (array[0] == null ? "" : array[0]);
                    String[] arrayDetail = array[1].split("\\|");
                    billCode = arrayDetail[0];
                    String tenNhaCungCap = arrayDetail[3];
                    String transactionId = (array[array.length - 1] == null ? "" : array[array.length - 1]);
                    // The service name is looked up in Constants.LIST_SERVICES by the first field,
                    // while the supplier label is fixed text.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvSupplier.setText("Olala");
                    tvTransactionId.setText(transactionId);
                    tvBookingCode.setText(billCode);
                    // imageUrl comes from the config scan above and stays null when no usable
                    // config matched.
                    Glide.with(getContext())
                            .load(imageUrl) // image url
                            .fitCenter()
                            .into(ivServiceLogo);
                }
            }
        }
        return view;
    }
}
