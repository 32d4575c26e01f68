/*
 * Shows the detail screen for one electricity bill payment passed in the fragment arguments.
 * onCreateView builds the layout once and wires both back controls to the activity's back
 * handling. It then splits the transaction's detail string on '#' into positional fields, which
 * fill the header views and give the displayed total. The field at index 5 holds a JSON list of
 * billing periods, and addTime turns each one into a row appended to llDetail, so llDetail must be
 * bound before addTime runs. The continue button starts the home activity in a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class EVNLocalTransactionHistoryFragmentDetail extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private AwesomeProgressDialog mDialog = null;
    private Button mContinueButton;
    private String mContinueText = "";

    /**
     * Groups thousands with no decimals, using the default locale's grouping symbol; with a comma
     * separator, 1234567 formats as "1,234,567".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Caches the inflated layout, so later onCreateView calls on the same instance return it
     * without parsing the details again.
     */
    private View mView;
    private ImageView ivBack;

    private TransactionHistory mTransactionDetail = null;

    private String serial = "";
    private String pincode = "";
    private String expireDate = "";

    private LinearLayout llDetail;

    /**
     * Appends one billing-period row to llDetail, with a label on the left and a right-aligned
     * amount on the right. The label is a fixed service-fee text when the month equals "Others" in
     * any letter case; otherwise it is the month after a month prefix. The amount is parsed as an
     * int, so text that is not an int in range throws to the caller, whose catch then skips the
     * rows still to be added.
     */
    private void addTime(BillDetail period){
        // Converts six density-independent pixels to pixels for the amount's right padding, e.g.
        // 12 px on a screen with density 2.0.
        int dipInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // The row height is in raw pixels, not dp, so its physical size varies with screen
        // density.
        int linearLayoutHeight = 100;

        // LinearLayout
        LinearLayout layout = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, linearLayoutHeight, 1f);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // Text 1
        AppCompatTextView textView = new CustomTextView(getContext());
        if (period.getPeriodMonth().equalsIgnoreCase("Others")){
            textView.setText("Phí dịch vụ điện");
        }else{
            textView.setText("Tháng "+period.getPeriodMonth());
        }
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
        // A width of 0 with weight 0.5 makes each text take half the row, however long its content
        // is.
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        textView.setPadding(0, 0, 0, 0);
        textView.setLayoutParams(textViewLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        layout.addView(textView);

        // Text 2
        AppCompatTextView textView2 = new CustomTextView(getContext());
        // For example, a period amount of "250000" becomes "250,000đ" where the grouping separator
        // is a comma.
        textView2.setText(nft.format(Integer.parseInt(period.getPeriodAmount()))+"đ");
        textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
        LinearLayout.LayoutParams textView2LayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        textView2.setPadding(0, 0, dipInPixels, 0);
        textView2.setLayoutParams(textView2LayoutParams);
        textView2.setGravity(Gravity.END);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        layout.addView(textView2);


        llDetail.addView(layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds and fills the view; a later call on the same fragment
        // instance returns the cached view as it stands.
        if(mView == null){
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment_electric, container, false);

            UIV3NavigationBar navigationBar = mView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            navigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // Missing arguments or a value of another type leave mTransactionDetail null, so the
            // detail views keep their layout defaults.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            }catch (Exception e){}
            TextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            TextView tvTime = mView.findViewById(R.id.tvTime);
            TextView tvStatus = mView.findViewById(R.id.tvStatus);
            TextView tvFee = mView.findViewById(R.id.tvFee);
            TextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = mView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = mView.findViewById(R.id.tvAccountId);
            ImageView iv = mView.findViewById(R.id.ivServiceLogo);
            TextView customerName = mView.findViewById(R.id.customerName);

            llDetail = mView.findViewById(R.id.llDetail);

            if(mTransactionDetail != null) {
                if(mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())){
                    try{
                        // The limit of -1 keeps trailing empty fields, so "a#b#" gives three
                        // entries and the positional indexes stay aligned when the last fields are
                        // blank.
                        String[] stringArray = mTransactionDetail.getDetail().split("#", -1);
                        String serviceCode = "", status = "";
                        String totalAmount = "", customerCode = "", amount = "", promotion ="", fee = "", maintainFunt = "", localName = "", jsonPeriod = "";
                        // Field order: 0 service code, 1 status, 2 customer code, 4 customer name,
                        // 5 period JSON, 6 funding source, 7 fee, 8 promotion, 9 amount, 10 an
                        // optional value shown in the transaction id view; index 3 is not read.
                        // Any index past the end of the array throws into the outer catch, which
                        // leaves the remaining views unset.
                        if(stringArray.length >=3){
                            serviceCode = stringArray[0];
                            status = stringArray[1];
                            customerCode = stringArray[2]; //tvAccountId
                            localName = stringArray[4];
                            maintainFunt = stringArray[6];
                            fee = stringArray[7]; //Fee
                            promotion = stringArray[8];
                            amount = stringArray[9];
                            totalAmount = (stringArray.length >= 11 ? stringArray[10] : "");
                            jsonPeriod = stringArray[5];
                            // A fee that is blank or not a whole number becomes "0". It then shows
                            // the free label and adds nothing to the total.
                            try {
                                Long.valueOf(fee);
                            } catch (Exception e) {
                                fee = "0";
                            }

                            tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                            tvAccountId.setText(customerCode);
                            tvTransactoinId.setText(totalAmount);

                            Context context = iv.getContext();
                            // Looks up a drawable by the name Util returns for the service code;
                            // getIdentifier returns 0 when no drawable has that name.
                            int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", context.getPackageName());
                            iv.setImageResource(id);
                            iv.setBackgroundResource(id);

                            // The logo is hidden right after it is set, so it does not appear on
                            // this screen.
                            iv.setVisibility(View.GONE);
                            // Status "0" shows success in green; "-2", "-45" and "-85" show the
                            // in-progress label in red; every other value, including blank, shows
                            // failure in red.
                            if(status.equalsIgnoreCase("0")){
                                tvStatus.setText("Thành công");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                            }else if(status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45") || status.equalsIgnoreCase("-85")){
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

                                tvStatus.setText("Đang xử lý");
                            }else{
                                tvStatus.setText("Thất bại");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }

                            // The total paid is amount + fee − promotion. For example, "100000",
                            // "2000" and "5000" give 97000, shown as "97,000đ". A non-numeric
                            // amount or promotion throws into the outer catch.
                            tvSumAmount.setText(nft.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion))+"đ");
                            tvTime.setText(mTransactionDetail.getCreateDate());
                            tvFee.setText(TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0") ? "Miễn phí" : nft.format(Long.parseLong(fee))+"đ");
                            tvPromontion.setText(nft.format(Long.parseLong(promotion))+"đ");
                            tvNguonTien.setText(maintainFunt);
                            customerName.setText(localName);

                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // BillDetail objects rather than maps; a null result or an empty list
                            // adds no rows.
                            List<BillDetail> periodArray = gson.fromJson(jsonPeriod,
                                    new TypeToken<List<BillDetail>>() {
                                    }.getType());
                            if(periodArray != null && periodArray.size()>0){
                                for (BillDetail period : periodArray){
                                    addTime(period);
                                }
                            }
                        }

                    } catch (Exception e){
                    }
                }
            }

            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CLEAR_TASK together with NEW_TASK removes every activity in the current task
                    // before the home screen starts, so pressing back does not return here.
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }

        return  mView;
    }

}
