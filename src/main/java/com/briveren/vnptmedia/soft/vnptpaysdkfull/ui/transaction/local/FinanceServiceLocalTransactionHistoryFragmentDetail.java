/*
 * Shows the detail screen for one finance-service transaction passed in the fragment arguments.
 * onCreateView inflates a new layout on each call and wires both back controls to the activity's
 * back handling. It then splits the transaction's detail string on '#' and fills the views from
 * fixed positions, computing the total as amount plus fee minus promotion. Parse failures are
 * logged and leave the views not yet set at their layout defaults.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FinanceServiceLocalTransactionHistoryFragmentDetail extends Fragment {
    /**
     * Groups thousands using the default locale's separator, e.g. 1500000 becomes "1,500,000"
     * where that separator is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Requires the argument bundle set by the caller; without one, getArguments() returns null
        // and this line throws.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvAmount = view.findViewById(R.id.tvSumAmount);
        ImageView iv = view.findViewById(R.id.ivServiceLogo);

        if(mTransactionDetail != null) {
            if(mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())){
                try{
                    // The limit of -1 keeps trailing empty fields, so blank final fields still
                    // occupy their positional slots.
                    String[] stringArray = mTransactionDetail.getDetail().split("#", -1);
                    String serviceCode = "", status = "";
                    String phoneNumber = "", maintainFunt = "", fee = "", supplier = "", promotion ="", amount = "", transactionId = "";
                    // Field order: 0 service code, 1 status, 3 phone number, 4 supplier, 5 funding
                    // source, 6 fee, 7 promotion, 8 amount, 9 transaction id; index 2 is not read.
                    // With fewer than three fields the view is returned unfilled, while three to
                    // nine fields throw on a later index and the error is logged.
                    if(stringArray.length >=3){
                        serviceCode = stringArray[0];
                        status = stringArray[1];
                        phoneNumber = stringArray[3];
                        supplier = stringArray[4];
                        maintainFunt = stringArray[5];
                        // A fee that is blank or has any non-digit character, such as "-500" or
                        // "1.5", is replaced by "0".
                        fee = !TextUtils.isEmpty(stringArray[6]) && TextUtils.isDigitsOnly(stringArray[6]) ? stringArray[6] : "0";
                        promotion = stringArray[7];
                        amount = stringArray[8];
                        transactionId = stringArray[9];
                    }else {
                        return view;
                    }

                    // The supplier view always shows a fixed label, whatever the parsed supplier
                    // field holds.
                    tvSupplier.setText("FE Credit");
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvPhoneNumber.setText(phoneNumber);
                    tvTransactoinId.setText(transactionId);

                    Context context = iv.getContext();
                    int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", context.getPackageName());
                    iv.setImageResource(id);
                    iv.setBackgroundResource(id);

                    // Status "0" shows success in green; "-2" and "-45" show the in-progress label
                    // in red; any other value shows failure in red.
                    if(status.equalsIgnoreCase("0")){
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }else if(status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")){
                        tvStatus.setText("Đang xử lý");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }else{
                        tvStatus.setText("Thất bại");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }

                    // For example, amount "50000", fee "0" and promotion "10000" show "40,000đ"
                    // where the grouping separator is a comma.
                    tvSumAmount.setText(nft.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion))+"đ");
                    tvTime.setText(mTransactionDetail.getCreateDate());
                    // Only a nonzero fee is formatted and recoloured; a zero fee shows the free
                    // label in the layout's colour.
                    if(fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                    }else {
                        tvFee.setText(nft.format(Long.parseLong(fee))+"đ");
                        tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    }

                    tvPromontion.setText(nft.format(Long.parseLong(promotion))+"đ");
                    tvAmount.setText(nft.format(Long.parseLong(amount))+"đ");
                    tvNguonTien.setText(maintainFunt);
                } catch (Exception e){
                    // Number-parse errors and short field arrays end up here, so the views set
                    // before the failure keep their values.
                    Log.e("TransactionDetail", "Cannot parse transaction detail", e);
                }
            }
        }

        return view;
    }
}
