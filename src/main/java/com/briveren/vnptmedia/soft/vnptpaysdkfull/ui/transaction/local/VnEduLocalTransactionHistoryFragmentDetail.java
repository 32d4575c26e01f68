/*
 * Shows the details of one locally stored transaction whose fields arrive packed into a single
 * '#'-separated string. onCreateView inflates the layout once and caches it in mView, so later
 * calls return the same view without parsing again. It reads the TransactionHistory from the
 * "transactionDetail" argument, splits its detail string by position into service, account,
 * supplier, customer, date, status, money source, fee, promotion, amount and an optional
 * transaction id, and writes these into the views. The back arrow and the navigation bar both pop
 * the back stack, and the continue button restarts the app at ActivityHome in a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnEduLocalTransactionHistoryFragmentDetail extends Fragment {
    /**
     * Filled from the fragment arguments on first view creation; it stays null if the argument is
     * missing or is not a TransactionHistory, and then every detail view keeps its inflated text.
     */
    private TransactionHistory mTransactionDetail = null;
    /**
     * Groups digits in threes with no decimals; for example, 1234567 becomes 1,234,567 under a
     * locale that groups with commas. Every money value on the screen uses it.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    private ImageView ivBack;
    private Button mContinueButton;
    /**
     * Cached root view; once it is non-null the layout has already been inflated and bound, so
     * onCreateView only returns it.
     */
    private View mView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs only on first inflation, so the parsed values and click listeners carry
        // over when the fragment's view is requested again, such as on return from the back stack.
        if(mView==null) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment_vnedu, container, false);

            UIV3NavigationBar uiv3NavigationBar = (UIV3NavigationBar) mView.findViewById(R.id.nbTitle);
            uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // A missing arguments bundle or a value of another type is swallowed here, leaving
            // mTransactionDetail null so the parsing block below is skipped.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {
            }
            TextView tvSumAmount = (TextView) mView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = (TextView) mView.findViewById(R.id.tvServiceName);
            TextView tvTime = (TextView) mView.findViewById(R.id.tvTime);
            TextView tvStatus = (TextView) mView.findViewById(R.id.tvStatus);
            TextView tvFee = (TextView) mView.findViewById(R.id.tvFee);
            TextView tvNguonTien = (TextView) mView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = (TextView) mView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = (TextView) mView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = (TextView) mView.findViewById(R.id.tvAccountId);
            ImageView ivServiceLogo = (ImageView) mView.findViewById(R.id.ivServiceLogo);
            TextView customerName = (TextView) mView.findViewById(R.id.customerName);
            TextView tvSupplier = (TextView) mView.findViewById(R.id.tvSupplier);
            TextView tvData = (TextView) mView.findViewById(R.id.tvDate);

            if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                try {

                    // The -1 limit keeps trailing empty fields, so positions stay fixed even when
                    // the last fields are blank; "a#b##" yields four elements, not two.
                    String[] tmp = mTransactionDetail.getDetail().split("#", -1);

                    if (tmp.length >= 3) {
                        String tmp_service_code = tmp[0];
                        if (tmp_service_code == null)
                            tmp_service_code = "";

                        String tmp_account_id = tmp[1];
                        if (tmp_account_id == null)
                            tmp_account_id = "";

                        String tmp_supplier_id = tmp[3];
                        if (tmp_supplier_id == null)
                            tmp_supplier_id = "";

                        String tmp_tvCustomerName = tmp[4];
                        if (tmp_tvCustomerName == null)
                            tmp_tvCustomerName = "";

                        String tmpTvData = tmp[7];
                        if (tmpTvData == null)
                            tmpTvData = "";

                        String tmp_status = tmp[8];

                        String tmp_ma_tai_khoan = tmp[9];

                        String tmp_fee = tmp[10];

                        String tmp_promotion = tmp[11];

                        String tmp_amount = tmp[12];

                        String tmp_transaction_id = "";
                        // The transaction id is the only optional field; with exactly 13 parts it
                        // stays empty.
                        if (tmp.length >= 14) {
                            tmp_transaction_id = tmp[13];
                        }

                        // a fee that is not a number counts as zero
                        try {
                            Long.valueOf(tmp_fee);
                        } catch (Exception ex) {
                            tmp_fee = "0";
                        }
                        // an empty promotion means no discount
                        if (TextUtils.isEmpty(tmp_promotion))
                            tmp_promotion = "0";
                        tvServiceName.setText(Constants.LIST_SERVICES.get(tmp_service_code));
                        customerName.setText(tmp_tvCustomerName);
                        tvSupplier.setText(tmp_supplier_id);
                        tvAccountId.setText(tmp_account_id);
                        tvData.setText(tmpTvData);

                        tvTransactoinId.setText(tmp_transaction_id);

                        Context context = ivServiceLogo.getContext();
                        String sDrawableName = Util.getDrawableByService(tmp_service_code);
                        // Turns the drawable name from Util into a resource id at runtime;
                        // getIdentifier returns 0 when no drawable has that name.
                        int id = context.getResources().getIdentifier(sDrawableName, "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                        ivServiceLogo.setVisibility(View.GONE);
                        // Status codes map to three labels: "0" shows success in green, "-2" or
                        // "-45" show in progress in red, and any other value shows failure in red.
                        if (tmp_status.equalsIgnoreCase("0")) {
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else if (tmp_status.equalsIgnoreCase("-2") || tmp_status.equalsIgnoreCase("-45")) {
                            tvStatus.setText("Đang xử lý");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        } else {
                            tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }

                        // Total shown = amount + fee - promotion; for example, amount 100000, fee
                        // 2000 and promotion 5000 give 97000, shown as 97,000đ. If the amount or
                        // promotion is not a number, this throws and the outer catch swallows it,
                        // so the views below keep their inflated text.
                        tvSumAmount.setText(numberFormat.format((Long.parseLong(tmp_amount) + Long.parseLong(tmp_fee) - Long.parseLong(tmp_promotion))) + "đ");

                        tvTime.setText(mTransactionDetail.getCreateDate());
                        // The fee was reset to "0" above when it was not a number, so a value like
                        // "abc" shows the free label here instead of throwing.
                        if (TextUtils.isEmpty(tmp_fee) || tmp_fee.equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                        } else {
                            tvFee.setText(numberFormat.format(Long.parseLong(tmp_fee)) + "đ");
                        }
                        tvPromontion.setText(numberFormat.format(Long.parseLong(tmp_promotion))+"đ");
                        tvNguonTien.setText(tmp_ma_tai_khoan);

                        String maKH = tmp[5];
                        customerName.setText(tmp[4]);
                    }
                } catch (Exception ex) {
                }
            }
            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentReturnHome = new Intent(getActivity(), ActivityHome.class);
                    // CLEAR_TASK together with NEW_TASK discards every activity in the current
                    // task, so pressing back from ActivityHome leaves the app instead of returning
                    // to this detail screen.
                    intentReturnHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentReturnHome);
                }
            });
        }
        return mView;
    }
}
