/*
 * Fills the first page of a wallet screen with the user's balances, phone number, identity level,
 * daily payment limit and upgrade prompt, plus a list of past transactions. onCreateView inflates
 * and fills the layout once and keeps the root in view, so later calls return the same hierarchy.
 * onResume then fills the history list from the hosting UIV3WalletActivity, but only the first
 * time it runs. The detail link returns a result to whoever started the host activity, and margin
 * lets the host shift the moving frame sideways.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentWalletStepOne extends Fragment {

    /**
     * Cached root view, built only when still null, so a repeated onCreateView reuses every field
     * below instead of inflating again.
     */
    private View view;
    private FrameLayout fragmeMoveOne;
    /**
     * Rounds to whole numbers and groups thousands with the locale's separator, so 2000000 shows
     * as "2,000,000" where the separator is a comma.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");
    private View llNoHistory;
    RecyclerView rvHistory;
    /**
     * Set on the first onResume, so the adapter is attached once per fragment instance and later
     * resumes do not reload the list.
     */
    private boolean isShowData = false;
    private View tvDetail;

    @Override
    public void onResume() {
        super.onResume();
        if(!isShowData) {
            isShowData=true;
            // The cast requires the host to be UIV3WalletActivity; any other host throws
            // ClassCastException here.
            UIV3WalletActivity activity = (UIV3WalletActivity)getActivity();
            List<TransactionHistory> transactionHistories = activity.getTransactionHistories();
            // A null list and an empty list both fall through to the empty-state branch.
            if(transactionHistories!=null&&transactionHistories.size()!=0) {
                // The detail link stays hidden, as set in onCreateView, unless the activity
                // reports more detail.
                if(activity.isMoreDetail()) {
                    tvDetail.setVisibility(View.VISIBLE);
                }
                llNoHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                // The row callback is empty, so tapping a history item does nothing.
                UIV3WalletHistoryAdapter adapter = new UIV3WalletHistoryAdapter(getContext(), transactionHistories, new UIV3WalletHistoryAdapter.OnHistoryClick() {
                    @Override
                    public void onHistoryClick(TransactionHistory history) {

                    }
                });
                rvHistory.setAdapter(adapter);
            }else{
                llNoHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Replaces all four margins, setting top, right and bottom to zero; a call made before
     * onCreateView has run is ignored, and the cast assumes the frame's parent is a FrameLayout.
     */
    public void margin(int left){
        if(fragmeMoveOne!=null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fragmeMoveOne.getLayoutParams();
            lp.setMargins(left, 0, 0, 0);
            fragmeMoveOne.setLayoutParams(lp);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wallet_first_page, container, false);
            UIV3TextView tvAmount = view.findViewById(R.id.tvAmount);
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            tvAmount.setText(moneyFormat.format(Long.valueOf(sessionManager.getBalance())) + " đ");

            UIV3TextView tvAmountWallet = view.findViewById(R.id.tvWalletAmount);
            // Second amount shows the balance without prepaid funds, in the same format as the
            // total.
            tvAmountWallet.setText(moneyFormat.format(Long.valueOf(sessionManager.getBalanceNoPrepaid())) + " đ");
            View llPrepaid = view.findViewById(R.id.llPrepaid);
            View llNote = view.findViewById(R.id.llNote);
            // Prepaid and note sections are always hidden on this page.
            llNote.setVisibility(View.GONE);
            llPrepaid.setVisibility(View.GONE);
            UIV3TextView tvLevel = view.findViewById(R.id.tvLevel);
            String level = "";
            // An empty level or "1" or "2" gives the level-1 label, "3" or "4" gives the level-2
            // label, and any other value such as "5" leaves the label's layout text; for example
            // "4" shows "(Định danh cấp 2)".
            if(!TextUtils.isEmpty(sessionManager.getWalletLevel())&&(!sessionManager.getWalletLevel().equalsIgnoreCase("1")&&!sessionManager.getWalletLevel().equalsIgnoreCase("2"))){
                if(sessionManager.getWalletLevel().equalsIgnoreCase("3")||sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                    level = "(Định danh cấp 2)";
                    tvLevel.setText(level);
                }
            }else{
                level = "(Định danh cấp 1)";
                tvLevel.setText(level);
            }
            UIV3TextView tvPhone = view.findViewById(R.id.tvPhone);
            tvPhone.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
            fragmeMoveOne = view.findViewById(R.id.fragmeMoveOne);
            UIV3TextView tvMoneyPay = view.findViewById(R.id.tvMoneyPay);
            llNoHistory=view.findViewById(R.id.llNoHistory);
            tvDetail=view.findViewById(R.id.tvDetail);
            // Hidden until onResume decides whether history exists.
            tvDetail.setVisibility(View.GONE);
            view.findViewById(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result with action 10 and RESULT_OK goes to the activity that started the
                    // host for a result; the host then finishes.
                    Intent intent = new Intent();
                    intent.putExtra("action",10);
                    getActivity().setResult(Activity.RESULT_OK,intent );
                    getActivity().finish();
                }
            });
            view.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityIdentifiInfo.class);
                    startActivity(intent);
                }
            });
            rvHistory=view.findViewById(R.id.rvHistory);
            // Auto-measure with nested scrolling off lets the list take the full height of its
            // items instead of scrolling by itself.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean isAutoMeasureEnabled() {
                    return true;
                }
            };
            layoutManager.setAutoMeasureEnabled(true);

            rvHistory.setNestedScrollingEnabled(false);
            rvHistory.setLayoutManager(layoutManager);
            UIV3TextView tvContent = view.findViewById(R.id.tvContent);
            String content="";
            // Same branching as the level label. Level 2 starts at 10,000,000 and level 1 at
            // 2,000,000, then each matching entry in the shared limit list overwrites the text, so
            // the last match wins; for any other level, content stays empty and the limit keeps
            // its layout text.
            if(!TextUtils.isEmpty(sessionManager.getWalletLevel())&&(!sessionManager.getWalletLevel().equalsIgnoreCase("1")&&!sessionManager.getWalletLevel().equalsIgnoreCase("2"))){
                if(sessionManager.getWalletLevel().equalsIgnoreCase("3")||sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                    tvMoneyPay.setText(moneyFormat.format( 10000000)+" đ");
                    content = "cấp độ 2";
                    // Any exception, such as an entry with a null level, is swallowed, leaving
                    // whatever limit text was last set.
                    try {
                        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                            for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                                if(transactionFee.getWalletLevel().equalsIgnoreCase("3")||transactionFee.getWalletLevel().equalsIgnoreCase("4")){
                                    tvMoneyPay.setText(moneyFormat.format( transactionFee.getMaxPaymentPerDay() )+" đ");
                                }
                            }
                        }
                    }catch (Exception e){

                    }
                }
            }else{
                tvMoneyPay.setText(moneyFormat.format(  2000000)+" đ");
                // For the level-1 screen, only entries whose level is "2" replace the default.
                try {
                    if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                        for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                            if(transactionFee.getWalletLevel().equalsIgnoreCase("2")){
                                tvMoneyPay.setText(moneyFormat.format( transactionFee.getMaxPaymentPerDay() )+" đ");
                            }
                        }
                    }
                }catch (Exception e){

                }
                content = "cấp độ 1";
            }
            // The message embeds content so its position can be found again for the colour span.
            String message = "Bạn đang ở "+content+". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng";
            // The span range comes from the first indexOf match of content; when content is empty,
            // indexOf returns 0 and the span has zero length, so nothing is coloured.
            SpannableString spannableString  = new SpannableString(message);
            // highlight the level part of the message
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)),message.indexOf(content),message.indexOf(content)+content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
            ImageView ivWalletBanner = view.findViewById(R.id.ivWalletBanner);
            // The banner is loaded from a local drawable through Glide, centre-cropped to fill the
            // image view.
            Glide.with(getContext()).load(R.drawable.bkg_wallet_banner).centerCrop().into(ivWalletBanner);
        }
        // Returns the cached view, including on calls after the first.
        return view;
    }
}
