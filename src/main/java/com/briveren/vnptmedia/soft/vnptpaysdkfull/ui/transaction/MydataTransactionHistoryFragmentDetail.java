/*
 * Shows the details of a mobile-data transaction and offers a button to buy again. The layout is
 * inflated once and cached, then filled from the TransactionHistory in the arguments. Filling
 * covers amount, status, fee, promotion or discount, and the '#'-separated detail string. For
 * service code "10", a card-detail row appears, and tapping it opens a bottom sheet with the
 * card's serial, PIN and expiry. The continue button branches on login state and the carrier of
 * the stored phone number. It either opens the data purchase activity or shows a dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardPrepaidBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MydataTransactionHistoryFragmentDetail extends Fragment {



    private static final String TAG = PrudentialActivity.class.getName();
    private View mView;
    private ImageView ivBack;

    private long mSumAmount = 0;
    /**
     * Filled while parsing the detail string and read later by the card-detail click listener, so
     * they must be set before that row is tapped; "" in serial means no card data.
     */
    private String serial = "", pincode = "", expireDate = "";

    /**
     * Captured once in onCreate from SessionManager; phone decides the branch the continue button
     * takes.
     */
    private String userId = "", phone = "", active_balance = "";
    private AwesomeProgressDialog mDialog = null;

    private DecimalFormat nft = new DecimalFormat("###,###");

    private TransactionHistory mTransactionDetail = null;
    private String mContinueText = "";
    private Button mContinueButton;
    private SessionManager mSessionManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mSessionManager = SessionManager.getInstance(getActivity());
        // The view is built only on the first call; later calls return the cached view, so
        // arguments are read and listeners attached only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.mydata_transaction_history_detail_fragment, container, false);

            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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


            //Mydata transaction
            try{
                // Any failure reading the arguments leaves mTransactionDetail null, which skips
                // all field filling and leaves the continue button with empty text.
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            }catch (Exception ex){

            }

            AppCompatTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            AppCompatTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
            AppCompatTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
            AppCompatTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
            AppCompatTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            AppCompatTextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
            AppCompatTextView tvPomotion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
            AppCompatTextView tvTransacionId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
            AppCompatTextView tvPhoneNumber = (CustomTextView) mView.findViewById(R.id.tvPhoneNumber);
            AppCompatTextView tvSupplier = (CustomTextView) mView.findViewById(R.id.tvSupplier);
            ImageView ivServiceIcon = mView.findViewById(R.id.ivServiceLogo);

            LinearLayout lnCardDetail = mView.findViewById(R.id.lnCardDetail);

            if(mTransactionDetail != null) {
                // Formats like the finance screen, e.g. "20000" becomes "20,000đ".
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                tvTime.setText(mTransactionDetail.getCreateDate());

                // Same mapping as the finance screen: "0" is success in green, "-2" and "-45" are
                // in progress, and anything else is failed; both of the latter are in red.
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

                try{
                    // The fee is formatted first and then overridden when it equals "0", so "0"
                    // ends as the free label in green. A null, empty or non-numeric fee throws at
                    // the parse, leaving the fee view with its layout text.
                    tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                    if(mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                }catch (Exception ex){

                }

                // The reduction shown is the promotion amount if it parses to non-zero, otherwise
                // the discount; e.g. promotion "0" with discount "1000" shows "1,000đ".
                long totalAmount = 0;
                if(mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")){
                    try{
                        totalAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    }catch (Exception ex){
                        totalAmount = 0;
                    }
                }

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

                tvNguonTien.setText("Ví VNPT Pay");

                if(mTransactionDetail.getDetail() != null && !("").equalsIgnoreCase(mTransactionDetail.getDetail())){
                    try
                    {

                        // Detail fields are '#'-separated: service code, phone number, supplier, transaction id, then serial, pin code and expiry date for cards
                        String serviceCode;
                        String mobile;
                        String brandName;
                        String realTransId;

                        // Without a limit, split drops trailing empty fields, so "10#0912#X#"
                        // yields three elements; the transaction id is therefore treated as
                        // optional.
                        String[] arrDetail = mTransactionDetail.getDetail().split("#");
                        if(arrDetail.length >= 3) {
                            serviceCode = arrDetail[0];
                            mobile = arrDetail[1];
                            brandName = arrDetail[2];
                            // With only three fields the transaction id view is set to an empty
                            // string.
                            realTransId = arrDetail.length > 3 ? arrDetail[3] : "";

                            tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                            tvPhoneNumber.setText(mobile);
                            tvSupplier.setText(brandName);

                            tvTransacionId.setText(realTransId);

                            Context ctx = ivServiceIcon.getContext();
                            // Resolves the service icon by drawable name; getIdentifier returns 0
                            // when nothing matches.
                            int drawableByService = ctx.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", ctx.getPackageName());
                            ivServiceIcon.setImageResource(drawableByService);
                            ivServiceIcon.setBackgroundResource(drawableByService);

                            // Only service code "10" carries card data and shows the card-detail
                            // row; every other code hides it.
                            if(serviceCode.equalsIgnoreCase("10")){
                                try
                                {
                                    // Fields are read in order, so a short array stops at the
                                    // first missing index. With five fields, for instance, serial
                                    // is set while pincode and expireDate keep their earlier
                                    // values.
                                    serial = arrDetail[4];
                                    pincode = arrDetail[5];
                                    expireDate = arrDetail[6];

                                }catch (Exception ex)
                                {

                                }

                                lnCardDetail.setVisibility(View.VISIBLE);
                                // The listener reads serial, pincode and expireDate when the row
                                // is tapped, not when it is attached.
                                lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if(!serial.equalsIgnoreCase(""))
                                        {
                                            // Wraps the single card in a list because the bottom
                                            // sheet takes its cards as a list under the key
                                            // "listCards".
                                            ArrayList<CardDetail> lstCard = new ArrayList<>();
                                            CardDetail newCard = new CardDetail();
                                            newCard.setSerial(serial);
                                            newCard.setPinCode(pincode);
                                            newCard.setExpiredDate(expireDate);
                                            lstCard.add(newCard);

                                            Bundle args = new Bundle();
                                            args.putSerializable("listCards", lstCard);

                                            BottomSheetDialogFragment bottomSheetDialogFragment = new BuyCardPrepaidBottomSheetFragment();
                                            bottomSheetDialogFragment.setArguments(args);
                                            // Shown through the host activity's fragment manager,
                                            // so it overlays the activity rather than this
                                            // fragment's children.
                                            bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                        }

                                    }
                                });
                            }
                            else{
                                lnCardDetail.setVisibility(View.GONE);
                            }

                        }
                    }catch (Exception ex){

                    }
                }

            }

            if(mTransactionDetail != null){
                // The button text stays empty when no transaction was loaded.
                mContinueText = "Mua thêm";
            }
            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AwesomeDialogBuilder builder = null;

                    // Logged-in users are routed by carrier; everyone else gets the login prompt.
                    // Each branch that shows a dialog assigns builder.
                    if(mSessionManager.isLoggedIn()){
                        // Only a phone that buildMobileOperator maps to "GPC" goes straight to the
                        // data purchase screen.
                        if(Util.buildMobileOperator(phone).equalsIgnoreCase("GPC")) {
                            Intent intent = new Intent(getActivity(), UIV3MydataActivity.class);
                            // Starts the activity as a new task and finishes the current one, so
                            // back does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        else {
                            // Other carriers get an error dialog; its button opens MydataActivity
                            // without finishing the current activity.
                            builder = new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Đã Hiểu")
                                    .setTitle("Thông Báo")
                                    .setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(getActivity(), MydataActivity.class);
                                            startActivity(intent);
                                        }
                                    });

                        }

                    }else{
                        // The neutral choice has an empty action, so only the positive choice
                        // leads anywhere.
                        builder = new AwesomeInfoDialog(getContext())
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.")
                                .setNeutralButtonText("Bỏ qua")
                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                                        // Passes loginForView=true to WelcomeActivity when
                                        // starting the login or registration flow.
                                        intent.putExtra("loginForView", true);
                                        startActivity(intent);
                                    }
                                });
                    }

                    // builder stays null on the direct-navigation branch, which shows no dialog.
                    if(builder != null){
                        builder.show();
                    }

                }
            });
        }



        return mView;
    }
}
