/*
 * Shows one Olala transaction passed in the "transactionDetail" argument. onCreateView wires the
 * back handlers, finds the OLALA entry in the session's JSON service config to get a launch url
 * and logo url, then splits the record's '#'-separated detail and fills the labels. Tapping
 * llDetail opens OlalaActivityDetail with the bill code, and the continue button starts
 * OlalaActivity with the url and finishes the host activity. Both handlers read fields set later
 * in onCreateView, so they see null if that setup did not reach them. An exception while parsing
 * the detail stops the remaining labels from being filled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OlalaLocalTransactionHistoryFragmentDetail extends Fragment {
    private ImageView ivBack;
    /**
     * Read from the "transactionDetail" argument. It stays null if the argument is absent or the
     * read throws.
     */
    private TransactionHistory mTransactionDetail = null;
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * The part of detail field 1 before the first '|'. It stays null if parsing never reaches it,
     * and that null is what gets passed on.
     */
    private String billCode;
    /**
     * Launch url from the OLALA service config. Null when no such service or config is found.
     */
    private String url;
    private String imageUrl;

    /**
     * Starts OlalaActivityDetail with the current bill code under "BILLCODE".
     */
    private void showDialogBottom() {
        Intent intent = new Intent(getActivity(), OlalaActivityDetail.class);
        intent.putExtra("BILLCODE", billCode);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.olala_local_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = root.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Ti\u1ebft Giao D\u1ecbch");
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ivBack = (ImageView) root.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Each view is cast to CustomTextView, so the layout must declare these ids as that class
        // or the cast throws ClassCastException.
        AppCompatTextView tvSumAmount = (CustomTextView) root.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) root.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) root.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) root.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) root.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) root.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromontion = (CustomTextView) root.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactoinId = (CustomTextView) root.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvSupplier = (CustomTextView) root.findViewById(R.id.tvSupplier);
        AppCompatTextView tvBookingCode = (CustomTextView) root.findViewById(R.id.tvBookingCode);
        ImageView ivServiceLogo = (ImageView) root.findViewById(R.id.ivServiceLogo);
        root.findViewById(R.id.llDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogBottom();
            }
        });

        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        SessionManager session = new SessionManager(this.getContext());
        // Gson returns null for a null or empty JSON string, which the checks below cover.
        configServiceResponse = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // The service code is matched ignoring case.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")) {
                            try {
                                // A missing config exits the inner loop through this break,
                                // leaving url and imageUrl unset.
                                if (serviceConfig.getConfig() == null) break;
                                OlalaInstance olalaInstance = new OlalaInstance();
                                olalaInstance = new Gson().fromJson(serviceConfig.getConfig(), OlalaInstance.class);
                                url = olalaInstance.url;
                                imageUrl = serviceConfig.getImgUrl();
                            } catch (Exception e) {
                            }
                            // This break only leaves the current group's service list. Later
                            // groups are still scanned, so a later OLALA entry overwrites url and
                            // imageUrl.
                            break;
                        }
                    }
                }
            }
        }

        Button continueButton = root.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callOlala = new Intent(getActivity(), OlalaActivity.class);
                // NEW_TASK allows the launch to proceed outside the current task's normal
                // stacking.
                callOlala.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callOlala.putExtra("URL", url);
                startActivity(callOlala);
                // Finishes the host activity as well, so back does not return to this history
                // screen.
                getActivity().finish();
            }
        });

        try {
            // A missing arguments bundle throws here. The catch below then leaves every label
            // unfilled.
            mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            String[] arr;
            String serviceCode;

            if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // Fields: 0 service code, 1 bill code, 2 payment status, 3 payment source, 4 fee,
                // 5 promotion, 6 amount, 7 transaction id. Limit -1 keeps trailing empty fields.
                arr = mTransactionDetail.getDetail().split("#", -1);
                if (arr.length >= 3) {
                    serviceCode = arr[0];
                    // The pipe is escaped because split takes a regex. "AB12|x" becomes "AB12",
                    // and a value without a pipe is kept whole.
                    billCode = arr[1].split("\\|")[0];
                    String paymentStatus = arr[2];
                    String sourcePayment = arr.length > 3 ? arr[3] : "";
                    String fee = arr.length > 4 ? arr[4] : "";
                    // An empty fee becomes "0", so it parses below and takes the free-of-charge
                    // branch.
                    if (fee == null || "".equalsIgnoreCase(fee)) {
                        fee = "0";
                    }
                    String promoMoney = arr.length > 5 ? arr[5] : "";
                    String amount = arr.length > 6 ? arr[6] : "";
                    String transactionID = arr.length > 7 ? arr[7] : "";
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvBookingCode.setText(billCode);
                    tvSupplier.setText("Olala");
                    tvTransactoinId.setText(transactionID);
                    Glide.with(this.getContext()).load(imageUrl).into(ivServiceLogo);
                    // Update Payment Status:
                    if (paymentStatus.equalsIgnoreCase("0")) {
                        tvStatus.setText("Th\u00e0nh c\u00f4ng");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else if (paymentStatus.equalsIgnoreCase("-2") || paymentStatus.equalsIgnoreCase("-45")) {
                        tvStatus.setText("\u0110ang x\u1eed l\u00fd");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    } else {
                        tvStatus.setText("Th\u1ea5t b\u1ea1i");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }

                    // Update amount:
                    long actualPaid = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promoMoney);
                    // The total is amount plus fee minus promotion: 100000 + 5000 - 10000 = 95000,
                    // shown as "95,000" with the currency sign. An empty amount or promotion
                    // throws here, after the status is set, so time, fee, promotion and source
                    // stay unfilled.
                    tvSumAmount.setText(nft.format(actualPaid) + "\u0111");
                    tvTime.setText(mTransactionDetail.getCreateDate());
                    // This is a string comparison, so only "0" shows the free label. "00" would be
                    // formatted as 0 in the else branch.
                    if (fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Mi\u1ec5n ph\u00ed");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        tvFee.setText(nft.format(Long.parseLong(fee)) + "\u0111");
                    }
                    // The promotion is shown even when it is zero, as "0" with the currency sign.
                    tvPromontion.setText(nft.format(Long.parseLong(promoMoney)) + "\u0111");
                    tvNguonTien.setText(sourcePayment);
                }
            }
        } catch (Exception e) {
        }

        return root;
    }
}
