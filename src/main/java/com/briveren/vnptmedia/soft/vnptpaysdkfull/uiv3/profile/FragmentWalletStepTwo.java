/*
 * Shows the main wallet page: the formatted phone number, the balance without prepaid funds, the
 * identity level and the daily limits for that level. onCreateView fills every view in one pass
 * from SessionManager and the shared fee lists in Constants, with no later refresh. Levels empty,
 * "1" or "2" show the low-level panel with a cash-in limit; "3" or "4" show the normal panel with
 * four limits. margin shifts the llMove container sideways and only acts once onCreateView has
 * assigned it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentWalletStepTwo extends Fragment {
    private DecimalFormat nft = new DecimalFormat("###,###");
    private View llNormalLevel, llLowLevel;
    /**
     * Stays null until onCreateView runs, which margin checks for.
     */
    private FrameLayout llTwo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_wallet_second_page, container, false);

        SessionManager sessionManager = SessionManager.getInstance(getContext());
        UIV3TextView tvLevelPageSecond = contentView.findViewById(R.id.tvLevel);
        UIV3TextView tvPhonePageSecond = contentView.findViewById(R.id.tvPhone);
        llTwo = contentView.findViewById(R.id.llMove);

        UIV3TextView tvWalletAmount = contentView.findViewById(R.id.tvWalletAmount);
        tvPhonePageSecond.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
        // Shows the balance without prepaid funds; the session value must parse as a long, or
        // Long.valueOf throws.
        tvWalletAmount.setText(nft.format(Long.valueOf(sessionManager.getBalanceNoPrepaid())) + " đ");

        llNormalLevel = contentView.findViewById(R.id.llNormalLevel);
        llLowLevel = contentView.findViewById(R.id.llLowLevel);

        UIV3TextView tvContent = contentView.findViewById(R.id.tvContent);
        UIV3TextView tvMoneyCashin = contentView.findViewById(R.id.tvMoneyCashin);
        UIV3TextView tvMoneyTransfer = contentView.findViewById(R.id.tvMoneyTransfer);
        UIV3TextView tvMoneyReceivedCashin = contentView.findViewById(R.id.tvMoneyReceivedCashin);
        UIV3TextView tvMoneyCashout = contentView.findViewById(R.id.tvMoneyCashout);

        String level = "";

        if (TextUtils.isEmpty(sessionManager.getWalletLevel()) || sessionManager.getWalletLevel().equalsIgnoreCase("1") || sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
            tvLevelPageSecond.setText("(Định danh cấp 1)");
            llLowLevel.setVisibility(View.VISIBLE);
            llNormalLevel.setVisibility(View.GONE);
            level = "cấp độ 1";

            // Default limit; a null or empty FEE_LIST keeps it, and a matching entry below
            // replaces it.
            tvMoneyCashin.setText(nft.format(2000000) + " đ");
            try {
                if (Constants.FEE_LIST != null) {
                    if (Constants.FEE_LIST.size() > 0) {
                        for (TransactionFee fee : Constants.FEE_LIST) {
                            // Only entries for bank 165 with wallet level "2" apply here, even
                            // when the session level is "1" or empty. If several match, the last
                            // one wins. An entry without a level is skipped.
                            if (fee.getBankId() == 165 && "2".equalsIgnoreCase(fee.getWalletLevel())) {
                                tvMoneyCashin.setText(nft.format(fee.getMaxCashInPerDay()) + " đ");
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

        } else if (sessionManager.getWalletLevel().equalsIgnoreCase("3") || sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
            tvLevelPageSecond.setText("(Định danh cấp 2)");
            llLowLevel.setVisibility(View.GONE);
            llNormalLevel.setVisibility(View.VISIBLE);
            level = "cấp độ 2";

            // Defaults for all four limits. FEE_LIST can replace cash-in and cash-out, and
            // TRANSACTION_FEE_LIMIT_LIST can replace transfer and received cash-in.
            tvMoneyCashin.setText(nft.format(10000000) + " đ");
            tvMoneyTransfer.setText(nft.format(10000000) + " đ");
            tvMoneyReceivedCashin.setText(nft.format(10000000) + " đ");
            tvMoneyCashout.setText(nft.format(10000000) + " đ");

            try {
                if (Constants.FEE_LIST != null) {
                    if (Constants.FEE_LIST.size() > 0) {
                        for (TransactionFee fee : Constants.FEE_LIST) {
                            // Only bank 165 entries at level "3" or "4" apply; when several match,
                            // the last one sets both cash-in and cash-out.
                            if (fee.getBankId() == 165 && ("3".equalsIgnoreCase(fee.getWalletLevel()) || "4".equalsIgnoreCase(fee.getWalletLevel()))) {
                                tvMoneyCashin.setText(nft.format(fee.getMaxCashInPerDay()) + " đ");
                                tvMoneyCashout.setText(nft.format(fee.getMaxCashOutPerDay()) + " đ");
                            }
                        }
                    }
                }

                // Runs only if the FEE_LIST loop above finished, since an exception there jumps
                // straight to the catch.
                if (Constants.TRANSACTION_FEE_LIMIT_LIST != null) {
                    if (Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                        for (TransactionFee fee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                            // This loop has no bank filter, and an entry with a null level throws;
                            // the catch then ends the loop and keeps the texts set so far.
                            if (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4")) {
                                // The same daily transfer maximum feeds both the transfer view and
                                // the received cash-in view.
                                tvMoneyTransfer.setText(nft.format(fee.getMaxTransferPerDay()) + " đ");
                                tvMoneyReceivedCashin.setText(nft.format(fee.getMaxTransferPerDay()) + " đ");
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        contentView.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent identiIntent = new Intent(getContext(), ActivityIdentifiInfo.class);
                startActivity(identiIntent);
            }
        });

        // For a level outside "1" to "4", level is empty and the coloured span below has zero
        // length.
        String content = "Bạn đang ở " + level + ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng";

        SpannableString ss = new SpannableString(content);

        ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
        ss.setSpan(fcsRed, content.indexOf(level), content.indexOf(level) + level.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(ss);

        ImageView banner = contentView.findViewById(R.id.ivWalletBanner);
        Glide.with(getContext()).load(R.drawable.bkg_wallet_banner).centerCrop().into(banner);

        return contentView;
    }

    /**
     * Sets llMove's left margin in pixels and sets the other three to zero. The cast requires
     * llMove's parent to be a RelativeLayout, and calls made before onCreateView do nothing.
     */
    public void margin(int margin) {
        if(llTwo != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTwo.getLayoutParams();
            layoutParams.setMargins(margin, 0, 0, 0);
            llTwo.setLayoutParams(layoutParams);
        }
    }
}
