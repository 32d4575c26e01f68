/*
 * Shows the detail screen for one TV-service transaction. onCreateView inflates the layout, points
 * both back controls at the activity's back handling, reads a TransactionHistory from the fragment
 * arguments and fills the text views from it. Amounts are integer strings rendered through the nft
 * grouping format with a "đ" suffix, and status codes map to a label and a colour. The
 * '#'-separated detail string supplies the service code, phone number and transaction id. All
 * binding happens in one pass during view creation; afterwards the fragment keeps only the parsed
 * transaction.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OtherTvServiceTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Grouping pattern with no fraction digits. With a comma-grouping default locale, 1500000
     * becomes "1,500,000", and every amount on this screen then gets "đ" appended.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Set in onCreateView from the arguments; if nothing was stored under the key it stays null,
     * and all data binding is skipped.
     */
    private TransactionHistory mTransactionDetail = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");

        // The navigation bar's back action and the separate ivBack image both forward to the host
        // activity's back handling, so either one closes this screen the same way.
        navigationBar.onBackClick(new View.OnClickListener() {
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

        // Requires fragment arguments to be set, with the serialized TransactionHistory stored
        // under exactly the key "transactionDetail".
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvSource = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromotion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvFinalAmount = view.findViewById(R.id.tvSumAmount);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        if(mTransactionDetail!=null) {
            // This default is shown when the final amount is null or empty. A non-empty value must
            // be a plain integer string, or Long.parseLong throws out of onCreateView.
            String realAmount = "0đ";

            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                realAmount = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount()))+"đ";
            }
            tvSumAmount.setText(realAmount);
            tvTime.setText(mTransactionDetail.getCreateDate());

            // The status must be non-null. "0" shows the success label in green; "-2" and "-45"
            // show the processing label in red; any other code shows the failure label in red.
            if(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")){
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else{
                if(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")||mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45"))
                    tvStatus.setText("Đang xử lý");
                else
                    tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            tvSource.setText("Ví VNPT Pay");
            // A null, empty or "0" fee keeps the free label; "2000" shows "2,000đ".
            String fee = "Miễn phí";
            if(mTransactionDetail.getFee()!=null && !mTransactionDetail.getFee().equalsIgnoreCase("")&&!mTransactionDetail.getFee().equalsIgnoreCase("0")){
                fee = nft.format(Long.parseLong(mTransactionDetail.getFee()))+"đ";
            }
            tvFee.setText(fee);

            // The promotion amount wins. The discount amount is read only when promotion is still
            // 0, whether from absence, a parse failure or a literal "0". For example, promotion
            // "0" and discount "5000" show "5,000đ".
            long promotion = 0;
            if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(mTransactionDetail.getPromotionAmount());
                }catch (Exception ex){
                    promotion=0;
                }
            }

            if(promotion==0&&mTransactionDetail.getDiscountAmount()!=null&&!mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")){
                try{
                    promotion = Long.parseLong(mTransactionDetail.getDiscountAmount());
                }catch (Exception ex){
                    promotion=0;
                }
            }
            tvPromotion.setText(nft.format(promotion)+"đ");

            // tvFinalAmount is looked up by the same id as tvSumAmount, so this writes the same
            // formatted final amount to that view again.
            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                tvFinalAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount()))+"đ");
            }

            if(mTransactionDetail.getDetail()!=null&&!"".equalsIgnoreCase(mTransactionDetail.getDetail())){
                // Any exception while parsing or looking up is swallowed. Views already set in
                // this block keep their new text, and the rest keep their layout defaults.
                try{
                    // Limit -1 keeps trailing empty fields, so "S#0912##T1" splits into four
                    // fields. Index 0 is the service code, 1 the phone and 3 the transaction id.
                    String[] detailArr = mTransactionDetail.getDetail().split("#", -1);
                    if(detailArr.length>=4){

                        String serviceCode = detailArr[0];
                        String phone = detailArr[1];
                        String otp = detailArr[2];
                        String traId = detailArr[3];
                        tvTransactionId.setText(traId);
                        // The service code keys both the service name and the supplier text, so
                        // both views show the same LIST_SERVICES entry.
                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                        tvPhoneNumber.setText(phone);
                        tvSupplier.setText(Constants.LIST_SERVICES.get(serviceCode));

                        Context context = ivServiceLogo.getContext();
                        // The drawable name comes from Util.getDrawableByService and is resolved
                        // at runtime. getIdentifier returns 0 when the app package has no drawable
                        // of that name. The resolved id is used for both the image and the
                        // background.
                        int logoId = context.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(logoId);
                        ivServiceLogo.setBackgroundResource(logoId);

                        // A fifth field replaces the id taken from index 3, so with five or more
                        // fields the transaction id shown is detailArr[4].
                        if(detailArr.length>=5){
                            tvTransactionId.setText(detailArr[4]);
                        }

                    }
                }catch (Exception ex){

                }
            }


        }

        // Returns a freshly inflated view on each call, so all the binding above is repeated
        // whenever the view is recreated.
        return view;
    }
}
