/*
 * Shows the details of one stored QR payment by parsing a '#'-delimited detail string from a
 * TransactionHistory passed as the "transactionDetail" argument. onCreateView inflates and fills
 * the view once, keeps it in mView, and returns that same view on later calls, so the arguments
 * are read only the first time. Parsed fields feed the status label, the total paid (amount plus
 * fee minus discount), the fee, the promotion, the payment source, and the merchant and store
 * rows. Any exception during parsing ends the filling silently and leaves the remaining views with
 * their layout text. The back controls call the activity's back handling, and the continue button
 * restarts the home screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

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

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HccLocalTransactionHistoryFragmentDetail extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private View mView;

    private Button mContinueButton;

    private AwesomeProgressDialog mDialog = null;
    private DecimalFormat nft = new DecimalFormat("###,###");

    private TransactionHistory mTransactionDetail = null;

    private ImageView ivBack;

    private String mContinueText = "";

    private String serial = "";
    private String pincode = "";
    private String expireDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per fragment instance; when the fragment is shown again, for
        // example from the back stack, the cached view is returned with the values it already
        // holds.
        if (mView == null) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment_hcc, container, false);

            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            nbTitle.onBackClick(new View.OnClickListener() {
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

            // A missing arguments bundle throws here and the exception is ignored, which leaves
            // mTransactionDetail null so that only the navigation and continue buttons get wired.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {
            }

            TextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            TextView tvTime = mView.findViewById(R.id.tvTime);
            TextView tvStatus = mView.findViewById(R.id.tvStatus);
            TextView tvFee = mView.findViewById(R.id.tvFee);
            TextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            TextView tvTransactionId = mView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = mView.findViewById(R.id.tvAccountId);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);

            TextView tvSupplier = mView.findViewById(R.id.tvSupplier);
            TextView tvCustomerName = mView.findViewById(R.id.customerName);
            TextView tvStoreName = mView.findViewById(R.id.tvStoreName);
            TextView tvStoreCode = mView.findViewById(R.id.tvStoreCode);

            View llBillId = mView.findViewById(R.id.llBillId);
            TextView tvNote = mView.findViewById(R.id.tvNote);
            View llNote = mView.findViewById(R.id.llNote);



            if (mTransactionDetail != null) {
                String detail = "";

                String supplier = "";
                String customer = "";
                String storeCode = "";
                String storeName = "";
                String billId = "";
                String note = "";
                String money = "";
                // fee stays "0" unless field 12 passes the digit checks below, in which case the
                // total does not add it and the fee row reads free.
                String fee = "0";
                String discount = "0";
                String transactionId = "";
                String status = "0";
                String nguontien = "";
                String service = "GD SERVICE_QR";
                if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail()) ) {
                    try{
                        detail = mTransactionDetail.getDetail();
                        // The -1 limit keeps trailing empty fields so that positions stay fixed;
                        // for example, "A#0#" splits into three elements and the last one is
                        // empty.
                        String[] arrayDetail= detail.split("#", -1);
                        // Fields are read by position: 0 service code, 1 status, 3 supplier, 4
                        // store name, 5 store code, 7 customer, 8 QR type, 9 note, 11 payment
                        // source, 12 fee, 13 discount, 14 amount. Reaching index 14 needs at least
                        // 15 fields; a shorter array throws ArrayIndexOutOfBoundsException into
                        // the catch below, and no views are filled.
                        if (arrayDetail.length >= 3){
                            service = arrayDetail[0];
                            status = arrayDetail[1];
                            customer = arrayDetail[7];
                            supplier = arrayDetail[3];
                            storeName = arrayDetail[4];
                            storeCode = arrayDetail[5];
                            nguontien = arrayDetail[11];
                            billId = arrayDetail[8];
                            note = arrayDetail[9];

                            // With 16 or 17 fields the id comes from index 15; with more than 18
                            // it comes from index 18.
                            if (arrayDetail.length >= 16 && arrayDetail.length < 18){
                                transactionId = arrayDetail[15];
                            }
                            if(arrayDetail.length > 18){
                                transactionId = arrayDetail[18];
                            }

                            // isDigitsOnly rejects signs, separators and decimal points.
                            // Long.valueOf then catches digit strings too long for a long, such as
                            // twenty nines, which fall back to "0".
                            if (!TextUtils.isEmpty(arrayDetail[12])
                                    && TextUtils.isDigitsOnly(arrayDetail[12])){
                                fee = arrayDetail[12];
                                try{
                                    Long.valueOf(fee);
                                }catch (Exception ex){
                                    fee = "0";
                                }
                            }
                            discount = arrayDetail[13];
                            money = arrayDetail[14];

                            tvServiceName.setText("Thanh toán Qr Code");
                            tvAccountId.setText(customer);
                            tvSupplier.setText(supplier);
                            tvStoreName.setText(storeName);
                            tvStoreCode.setText(storeCode);

                            tvTransactionId.setText(transactionId);

                            // getIdentifier looks up the drawable by its name and returns 0 when
                            // no drawable matches.
                            Context ctx = ivServiceLogo.getContext();
                            int resId = ctx.getResources().getIdentifier(Util.getDrawableByService(service), "drawable", ctx.getPackageName());
                            ivServiceLogo.setImageResource(resId);
                            ivServiceLogo.setBackgroundResource(resId);
                            ivServiceLogo.setVisibility(View.GONE);

                            // Status "0" is success in green. "-2", "-45" and "-85" read as
                            // processing, and every other code reads as failed, both in red.
                            if(status.equalsIgnoreCase("0")){
                                tvStatus.setText("Thành công");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                            }
                            else if(status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45") || status.equalsIgnoreCase("-85")){
                                tvStatus.setText("Đang xử lý");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }
                            else{
                                tvStatus.setText("Thất bại");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }

                            // The total paid is amount plus fee minus discount; for example,
                            // 100000 + 0 - 5000 = 95000, shown as 95,000đ. An empty or non-numeric
                            // amount or discount throws NumberFormatException here, and every view
                            // set after this point is skipped.
                            Long moneyPaid = Long.parseLong(money) + Long.parseLong(fee) - Long.parseLong(discount);
                            tvSumAmount.setText(nft.format(moneyPaid) + "đ");

                            tvTime.setText(mTransactionDetail.getCreateDate());
                            if(TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0"))
                                tvFee.setText("Miễn phí");
                            else
                                tvFee.setText(nft.format(Long.parseLong(fee)) + "đ");
                            tvPromontion.setText(nft.format(Long.parseLong(discount)) + "đ");
                            tvNguonTien.setText(nguontien);

                            // Field 8 holds the QR type: "0011" hides the bill id row and "0012"
                            // shows it, while any other value, including empty, leaves the row as
                            // laid out.
                            if (!TextUtils.isEmpty(billId)) {
                                if (billId.equalsIgnoreCase("0011")) {
                                    llBillId.setVisibility(View.GONE);
                                } else if (billId.equalsIgnoreCase("0012")) {
                                    llBillId.setVisibility(View.VISIBLE);
                                }
                            }
                            // A non-empty field 9 is shown as the note; an empty one removes the
                            // note row.
                            if (!TextUtils.isEmpty(note)) {
                                llNote.setVisibility(View.VISIBLE);
                                tvNote.setText(note);
                            } else {
                                llNote.setVisibility(View.GONE);
                            }

                        }

                    }
                    catch (Exception ex){
                    }
                }
            }

            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CLEAR_TASK with NEW_TASK makes the home screen the only activity in a fresh
                    // task, so Back does not return to this detail screen.
                    Intent i = new Intent(getActivity(),
                            ActivityHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });


        }
        return mView;
    }
}
