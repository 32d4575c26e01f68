/*
 * Shows the details of one finance-service transaction in a read-only screen. The
 * TransactionHistory comes from the fragment arguments, and onCreateView fills the labels from it.
 * It formats the amounts, maps the status code to a label and colour, and picks either the
 * promotion or the discount amount. It then splits the '#'-separated detail string to get the
 * service name, icon, phone, supplier and transaction id. Both back controls hand control to the
 * host activity's back handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FinanceServiceTransactionHistoryFragmentDetail extends Fragment {


    private TransactionHistory mTransactionDetail = null;
    /**
     * Groups digits in thousands with the default locale's separator and drops decimals, so
     * 1500000 becomes "1,500,000" where that separator is a comma; a "đ" suffix is appended at
     * each use.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // A second back control besides the navigation bar; both delegate to the activity, so this
        // fragment keeps no back-stack logic of its own.
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        // The caller must set arguments containing a serialized TransactionHistory under the key
        // "transactionDetail"; if that key is absent the cast yields null and only the static
        // labels are filled.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        AppCompatTextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPomotion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransacionId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvPhoneNumber = (CustomTextView) view.findViewById(R.id.tvPhoneNumber);
        AppCompatTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        // Looks up the same view id as tvSumAmount, so the write through this reference further
        // down sets the same text that tvSumAmount already received.
        AppCompatTextView tvFinalAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        ImageView ivServiceIcon = view.findViewById(R.id.ivServiceLogo);



        if(mTransactionDetail != null) {

            // Null or empty final amount keeps "0đ"; otherwise "250000" is shown as "250,000đ".
            String amountText = "0đ";
            if(mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")){
                amountText = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(amountText);
            tvTime.setText(mTransactionDetail.getCreateDate());

            // Status "0" shows the success label in green; "-2" and "-45" show the in-progress
            // label and every other code shows the failed label, both in red.
            if(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else {

                if(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                }else{
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            }


            tvNguonTien.setText("Ví VNPT Pay");
            String feeText = "Miễn phí";
            // Null, empty or "0" fee shows the free label; e.g. "3300" becomes "3,300đ".
            if(mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                feeText = nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ";
            }
            tvFee.setText(feeText);

            // Holds the single reduction shown to the user; an unparseable promotion amount falls
            // back to 0 rather than aborting the screen.
            long totalAmount = 0;
            if(mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")){
                try{
                    totalAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                }catch (Exception ex){
                    totalAmount = 0;
                }
            }

            // The discount is only consulted when the promotion resolved to 0, so the two are
            // never summed: promotion "2000" with discount "5000" shows "2,000đ", while promotion
            // "" with discount "5000" shows "5,000đ".
            if(totalAmount == 0){
                if(mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")){
                    try{
                        totalAmount += Long.parseLong(mTransactionDetail.getDiscountAmount());
                    }catch (Exception ex){
                        totalAmount = 0;
                    }
                }
            }

            tvPomotion.setText(nft.format(totalAmount)+"đ");

            if(mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                tvFinalAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
            }

            if(mTransactionDetail.getDetail() != null && !("").equalsIgnoreCase(mTransactionDetail.getDetail())){
                try
                {

                    // Detail fields are '#'-separated: service code, phone number, supplier, ..., transaction id
                    String serviceCode;
                    String mobile;
                    String brandName;
                    String realTransId;

                    // The -1 limit keeps trailing empty fields, so "a#b#c#" yields four elements
                    // and still passes the length check below.
                    String[] arrDetail = mTransactionDetail.getDetail().split("#", -1);
                    if(arrDetail.length >= 4) {
                        serviceCode = arrDetail[0];
                        mobile = arrDetail[1];
                        brandName = arrDetail[2];

                        // A service code missing from the map yields null for the service name.
                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                        tvPhoneNumber.setText(mobile);
                        tvSupplier.setText(brandName);

                        Context ctx = ivServiceIcon.getContext();
                        // Resolves the icon by drawable name at runtime; getIdentifier returns 0
                        // when no drawable has that name.
                        int drawableByService = ctx.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", ctx.getPackageName());
                        ivServiceIcon.setImageResource(drawableByService);
                        ivServiceIcon.setBackgroundResource(drawableByService);

                        // The transaction id is taken from the fifth field only, so with exactly
                        // four fields the id view keeps its layout text.
                        if(arrDetail.length >= 5) {
                            realTransId = arrDetail[4];

                            tvTransacionId.setText(realTransId);
                        }
                    }
                }catch (Exception ex){

                }
            }

        }

        return view;
    }

}
