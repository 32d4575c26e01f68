/*
 * Shows a wallet's daily limits for payment, cash-in, cash-out, transfer and receiving as bar
 * widgets, using one of two layouts chosen by the session status. onCreateView inflates the
 * layout, binds the views for that status and wires the tab clicks and the action button, then
 * calls setupData last. setupData reads tiered limits from the shared lists in Constants and sizes
 * every bar, while updateDataDis restyles the two tabs of the inactive layout from the isDisLayout
 * flag. The status read from SessionManager is checked in both methods, and the active bars are
 * looked up only when it is 1.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogImageOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3IndentifiProgressBarNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheck;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentWalletDetailNewStepOne extends Fragment {

    /**
     * Container width in pixels, read from the "WIDTH" argument that getInstance stores; setupData
     * subtracts margins from it to size the bars.
     */
    int screenwitdh;
    private SessionManager sessionManager;

    /**
     * Per-tier daily limits as raw amounts: min is wallet level 2, normal is level 3 or 4, max is
     * level 5. These defaults stay unless setupData finds a matching entry in the Constants lists.
     */
    int minPayment = 0, normalPayment = 30000000, maxPayment = 50000000;
    int minTransfer = 0, normalTransfer = 30000000, maxTransfer = 50000000;
    int minReceived = 0, normalReceived = 30000000, maxReceived = 50000000;
    int minCashin = 0, normalCashin = 30000000, maxCashin = 50000000;
    int minCashout = 0, normalCashout = 30000000, maxCashout = 50000000;

    /**
     * The limits of the user's own tier, copied from one tier in setupData; a level outside 1 to 5
     * leaves them at 0.
     */
    int currentPayment, currentTransfer, currentReceived, currentCashin, currentCashout;

    private UIV3TextView tvDisTextTitle;

    private View vDivideDis, vDivideAct;
    private UIV3TextView tvActTextTitle;

    /**
     * Which tab the inactive layout shows: true for the first tab (rlDis), false for the second
     * (rlActive).
     */
    private boolean isDisLayout = true;

    /**
     * Outer key is the tier (1 min, 2 normal, 3 max); inner keys 0 to 4 are payment, cash-in,
     * cash-out, transfer and received, holding amounts in millions.
     */
    private Map<Integer, Map<Integer, Integer>> mapValue = new HashMap<>();

    /**
     * Puts the width in the arguments bundle, so onCreateView can read it with getArguments; a
     * fragment made without this factory has no such bundle.
     */
    public static FragmentWalletDetailNewStepOne getInstance(int witdhContainer) {
        FragmentWalletDetailNewStepOne frag = new FragmentWalletDetailNewStepOne();
        Bundle bundle = new Bundle();
        bundle.putInt("WIDTH", witdhContainer);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * thông tin hạn mức payment
     * cashin cashout 165
     */

    private void setupData() {
        // Each matching entry overwrites the tier fields, so if the list has several entries for
        // one level, or both level 3 and level 4, the last one wins.
        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
            for (TransactionFee model : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                // Only account type 1 counts here. Received limits take the transfer value, since
                // no separate receive limit is read from the model.
                if (model.getWalletAccountType() == 1) {
                    if (model.getWalletLevel().equalsIgnoreCase("2")) {
                        minPayment = model.getMaxPaymentPerDay();
                        minTransfer = model.getMaxTransferPerDay();
                        minReceived = model.getMaxTransferPerDay();
                    } else if (model.getWalletLevel().equalsIgnoreCase("3") || model.getWalletLevel().equalsIgnoreCase("4")) {
                        normalPayment = model.getMaxPaymentPerDay();
                        normalTransfer = model.getMaxTransferPerDay();
                        normalReceived = model.getMaxTransferPerDay();
                    } else if (model.getWalletLevel().equalsIgnoreCase("5")) {
                        maxPayment = model.getMaxPaymentPerDay();
                        maxTransfer = model.getMaxTransferPerDay();
                        maxReceived = model.getMaxTransferPerDay();
                    }
                }
            }
        }
        // Cash-in and cash-out limits come from a second list, filtered to bank id 165 and account
        // type 1. The constant-first equalsIgnoreCase makes a null level match no branch.
        if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
            for (TransactionFee model : Constants.FEE_LIST) {
                if (model.getBankId() == 165 && model.getWalletAccountType() == 1) {
                    if ("2".equalsIgnoreCase(model.getWalletLevel())) {
                        minCashin = model.getMaxCashInPerDay();
                        minCashout = model.getMaxCashOutPerDay();
                    } else if ("3".equalsIgnoreCase(model.getWalletLevel()) || "4".equalsIgnoreCase(model.getWalletLevel())) {
                        normalCashin = model.getMaxCashInPerDay();
                        normalCashout = model.getMaxCashOutPerDay();
                    } else if ("5".equalsIgnoreCase(model.getWalletLevel())) {
                        maxCashin = model.getMaxCashInPerDay();
                        maxCashout = model.getMaxCashOutPerDay();
                    }
                }
            }
        }

        // The tier 1 map holds zeros for all five kinds instead of the min values read above.
        Map<Integer, Integer> limitMinTXL2 = new HashMap<>();
        limitMinTXL2.put(0, 0);
        limitMinTXL2.put(1, 0);
        limitMinTXL2.put(2, 0);
        limitMinTXL2.put(3, 0);
        limitMinTXL2.put(4, 0);


        // Integer division truncates to whole millions: 30,000,000 gives 30, and 25,500,000 would
        // also give 25.
        Map<Integer, Integer> limitMinTXLL = new HashMap<>();
        limitMinTXLL.put(0, normalPayment / 1000000);
        limitMinTXLL.put(1, normalCashin / 1000000);
        limitMinTXLL.put(2, normalCashout / 1000000);
        limitMinTXLL.put(3, normalTransfer / 1000000);
        limitMinTXLL.put(4, normalReceived / 1000000);

        Map<Integer, Integer> limitMinTXHH = new HashMap<>();
        limitMinTXHH.put(0, maxPayment / 1000000);
        limitMinTXHH.put(1, maxCashin / 1000000);
        limitMinTXHH.put(2, maxCashout / 1000000);
        limitMinTXHH.put(3, maxTransfer / 1000000);
        limitMinTXHH.put(4, maxReceived / 1000000);

        // The tier keys 1 to 3 rank min, normal and max; each inner map uses the same 0 to 4 key
        // order.
        mapValue.put(1, limitMinTXL2);
        mapValue.put(2, limitMinTXLL);
        mapValue.put(3, limitMinTXHH);

        // chiều rộng cho progress bar: trừ margin 16dp hai bên và 80dp
        int width = screenwitdh - getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2 - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);
        // Must match the status check in onCreateView, because the active bars used below are
        // looked up only when the status is 1.
        if (sessionManager.getStatus() == 1) {
            String level = sessionManager.getWalletLevel();
            if (!TextUtils.isEmpty(level)) {
                // Levels 1 and 2 map to the min tier, 3 or 4 to the normal tier and 5 to the max
                // tier. An empty level is treated as min. Any other level leaves the current
                // values as they were, which is 0 on a new fragment.
                if (level.equalsIgnoreCase("1") || level.equalsIgnoreCase("2")) {
                    currentPayment = minPayment;
                    currentTransfer = minTransfer;
                    currentReceived = minReceived;
                    currentCashin = minCashin;
                    currentCashout = minCashout;
                } else if (level.equalsIgnoreCase("3") || level.equalsIgnoreCase("4")) {
                    currentPayment = normalPayment;
                    currentTransfer = normalTransfer;
                    currentReceived = normalReceived;
                    currentCashin = normalCashin;
                    currentCashout = normalCashout;
                } else if (level.equalsIgnoreCase("5")) {
                    currentPayment = maxPayment;
                    currentTransfer = maxTransfer;
                    currentReceived = maxReceived;
                    currentCashin = maxCashin;
                    currentCashout = maxCashout;
                }
            } else {
                currentPayment = minPayment;
                currentTransfer = minTransfer;
                currentReceived = minReceived;
                currentCashin = minCashin;
                currentCashout = minCashout;
            }
            // Each active bar gets the same pixel width, 0 as its start, the normal and max marks
            // and the user's current value, all in millions. With the defaults, a level 3 user
            // gets 30 and 50 as marks and 30 as current.
            progressMaxPayment.setMarginActive(width, 0, normalPayment / 1000000, maxPayment / 1000000, currentPayment / 1000000);
            progressCashinPayment.setMarginActive(width, 0, normalCashin / 1000000, maxCashin / 1000000, currentCashin / 1000000);
            progressCashoutPayment.setMarginActive(width, 0, normalCashout / 1000000, maxCashout / 1000000, currentCashout / 1000000);

            progressTransferPayment.setMarginActive(width, 0, normalTransfer / 1000000, maxTransfer / 1000000, currentTransfer / 1000000);
            progressReceivedPayment.setMarginActive(width, 0, normalReceived / 1000000, maxReceived / 1000000, currentReceived / 1000000);
            // The total bar is narrower by a further 16dp plus 80dp than the per-kind bars.
            int _width = width - getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);
            // The total bar is always drawn with fixed 0, 100, 100, 100, not with any of the
            // limits read above.
            progressTotalPayment.setMarginTotal(_width, 0, 100, 100, 100);
        } else {
            // The inactive layout draws only the normal and max marks, with no current value,
            // since it takes no level.
            progressMaxPaymentDis.setMarginDisAll(width, 0, normalPayment / 1000000, maxPayment / 1000000);
            progressCashinPaymentDis.setMarginDisAll(width, 0, normalCashin / 1000000, maxCashin / 1000000);
            progressCashoutPaymentDis.setMarginDisAll(width, 0, normalCashout / 1000000, maxCashout / 1000000);

            progressTransferPaymentDis.setMarginDisAll(width, 0, normalTransfer / 1000000, maxTransfer / 1000000);
            progressReceivedPaymentDis.setMarginDisAll(width, 0, normalReceived / 1000000, maxReceived / 1000000);
            // Applies the initial tab state (isDisLayout starts true) once the bars have their
            // margins.
            updateDataDis();
        }
    }

    /**
     * Title views bound in onCreateView; the shown code only looks them up.
     */
    UIV3TextView tvCashinTitle;
    UIV3TextView tvCashoutTitle;
    UIV3TextView tvTransferTitle;
    UIV3TextView tvReceiveTitle;
    UIV3TextView tvPaymentDis;

    /**
     * Bars of the active layout; they stay null unless the status is 1 when onCreateView runs.
     */
    UIV3IndentifiProgressBarNew progressCashinPayment;
    UIV3IndentifiProgressBarNew progressCashoutPayment;
    UIV3IndentifiProgressBarNew progressTransferPayment;
    UIV3IndentifiProgressBarNew progressReceivedPayment;
    UIV3IndentifiProgressBarNew progressMaxPayment;

    /**
     * Bars of the inactive layout, bound whatever the status and restyled by updateDataDis.
     */
    UIV3IndentifiProgressBarNew progressCashinPaymentDis;
    UIV3IndentifiProgressBarNew progressCashoutPaymentDis;
    UIV3IndentifiProgressBarNew progressTransferPaymentDis;
    UIV3IndentifiProgressBarNew progressReceivedPaymentDis;
    UIV3IndentifiProgressBarNew progressMaxPaymentDis;

    /**
     * Bar for the monthly total, sized with setMarginTotal rather than setMarginActive.
     */
    UIV3IndentifiProgressBarNew progressTotalPayment;

    /**
     * Called from setupData and from both tab click listeners. It uses getContext for colours, so
     * it must run while the fragment is attached.
     */
    private void updateDataDis() {
        // The selected tab's title takes primary_500 and shows its divider, while the other title
        // goes to neural_900 and hides its divider. All five inactive bars then switch their style
        // to match.
        if (isDisLayout) {
            tvDisTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            tvActTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            vDivideDis.setVisibility(View.VISIBLE);
            vDivideAct.setVisibility(View.GONE);
            progressMaxPaymentDis.setMarginDisable();
            progressCashinPaymentDis.setMarginDisable();
            progressCashoutPaymentDis.setMarginDisable();
            progressTransferPaymentDis.setMarginDisable();
            progressReceivedPaymentDis.setMarginDisable();
        } else {
            tvDisTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            tvActTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            vDivideDis.setVisibility(View.GONE);
            vDivideAct.setVisibility(View.VISIBLE);
            progressMaxPaymentDis.setMarginDisActive();
            progressCashinPaymentDis.setMarginDisActive();
            progressCashoutPaymentDis.setMarginDisActive();
            progressTransferPaymentDis.setMarginDisActive();
            progressReceivedPaymentDis.setMarginDisActive();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both the active and the inactive layouts; the status check below shows
        // one and hides the other.
        View view = inflater.inflate(R.layout.fragment_wallet_detail_new, container, false);
        sessionManager = SessionManager.getInstance(getContext());
        // Read here, before setupData runs at the end of this method, since setupData needs it to
        // work out the bar width.
        screenwitdh = getArguments().getInt("WIDTH");

        View llNoActive = view.findViewById(R.id.llInactive);
        View llActive = view.findViewById(R.id.llActive);

        tvCashinTitle = view.findViewById(R.id.tvCashinTitle);
        tvCashoutTitle = view.findViewById(R.id.tvCashoutTitle);
        tvTransferTitle = view.findViewById(R.id.tvTransferTitle);
        tvReceiveTitle = view.findViewById(R.id.tvReceiveTitle);
        tvPaymentDis = view.findViewById(R.id.tvPaymentDis);
        progressReceivedPaymentDis = view.findViewById(R.id.progressReceivedPaymentDis);
        progressTransferPaymentDis = view.findViewById(R.id.progressTransferPaymentDis);
        progressCashoutPaymentDis = view.findViewById(R.id.progressCashoutPaymentDis);
        progressCashinPaymentDis = view.findViewById(R.id.progressCashinPaymentDis);
        progressMaxPaymentDis = view.findViewById(R.id.progressMaxPaymentDis);
        tvDisTextTitle = view.findViewById(R.id.tvDisTextTitle);
        vDivideDis = view.findViewById(R.id.vDivideDis);
        tvActTextTitle = view.findViewById(R.id.tvActTextTitle);
        vDivideAct = view.findViewById(R.id.vDivideAct);

        // Both tab listeners set the flag first and then call updateDataDis, which reads it;
        // setting the flag alone would not restyle anything.
        view.findViewById(R.id.rlDis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisLayout = true;
                updateDataDis();
            }
        });

        view.findViewById(R.id.rlActive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisLayout = false;
                updateDataDis();
            }
        });


        // Status 1 shows the limits layout and binds its bars. Any other status shows a checklist
        // of identification and bank linking, with a progress percent and an action button.
        if (sessionManager.getStatus() == 1) {
            llActive.setVisibility(View.VISIBLE);
            llNoActive.setVisibility(View.GONE);
            progressCashinPayment = view.findViewById(R.id.progressCashinPayment);
            progressCashoutPayment = view.findViewById(R.id.progressCashoutPayment);
            progressTransferPayment = view.findViewById(R.id.progressTransferPayment);
            progressReceivedPayment = view.findViewById(R.id.progressReceivedPayment);
            progressMaxPayment = view.findViewById(R.id.progressMaxPayment);
            progressTotalPayment = view.findViewById(R.id.progressTotalPayment);
        } else {
            llActive.setVisibility(View.GONE);
            llNoActive.setVisibility(View.VISIBLE);

            // setState is called once without text and again with the activation message, so the
            // view ends in the deactive state showing that message.
            UIV3TextViewCheck tvInfoIndentifi = view.findViewById(R.id.text_check1);
            tvInfoIndentifi.setState(UIV3TextViewCheck.TextState.DEACTIVE);
            tvInfoIndentifi.setState(UIV3TextViewCheck.TextState.DEACTIVE, "Tài khoản được kích hoạt khi có đủ thông tin chủ tài khoản, đảm bảo an toàn cho thanh toán điện tử.");

            UIV3Button btnDo = view.findViewById(R.id.btnDo);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            UIV3TextView tvPercent = view.findViewById(R.id.tvPercent);
            ImageView ivIden = view.findViewById(R.id.ivIden);
            TextView tvIden = view.findViewById(R.id.tvIden);

            ImageView ivBank = view.findViewById(R.id.ivBank);
            TextView tvBank = view.findViewById(R.id.tvBank);

            // isIdentifi means identification is still pending. It turns false if a customer info
            // id is above 0, eKYC succeeded, or the KYC status is 1.
            boolean isIdentifi = !(sessionManager.getCustomerInfoId() > 0 || sessionManager.isEkycSuccess());

            if (isIdentifi) {
                isIdentifi = !(sessionManager.getKycStatus() == 1);
            }

            // Bank linking counts as pending while the link count is 0 or lower.
            boolean isLinkbank = !(sessionManager.getNumberTimeLinkbank() > 0);

            if (isIdentifi) {
                ivIden.setImageResource(R.drawable.ic_radio_off);
                tvIden.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            } else {
                ivIden.setImageResource(R.drawable.icon_success);
                tvIden.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_success_500));
            }

            if (isLinkbank) {
                ivBank.setImageResource(R.drawable.ic_radio_off);
                tvBank.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            } else {
                ivBank.setImageResource(R.drawable.icon_success);
                tvBank.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_success_500));
            }

            // Two pending steps give 0%, and one gives 50%. When both are done neither branch
            // runs, so the bar and the text keep their layout defaults.
            if (isIdentifi && isLinkbank) {
                progressBar.setProgress(0);
                tvPercent.setText("0%");
            } else if (isIdentifi || isLinkbank) {
                progressBar.setProgress(50);
                tvPercent.setText("50%");
            }

            // Identification takes priority over bank linking for the button. If neither is
            // pending, the button keeps its layout text and gets no listener.
            if (isIdentifi) {
                btnDo.setText("Xác thực ngay");
                btnDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // KYC status 0 only shows a dialog saying the profile was sent; its button
                        // listener is empty. Any other status opens IdentificationActivity to
                        // start identification.
                        if (sessionManager.getKycStatus() == 0) {
                            new UIV3AlertDialogImageOneButton(getContext()).setTitle("Gửi Hồ Sơ")
                                    .setContent("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.")
                                    .setButtonTitle("Đồng Ý").setButtonBackground(R.drawable.bkg_uiv3_one_button_blue).setImage(R.drawable.fly).setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        } else {
                            Intent intent = new Intent(getContext(), IdentificationActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else if (isLinkbank) {
                // Reached only when identification is done but no bank is linked; the button opens
                // the bank chooser screen.
                btnDo.setText("Liên kết ngay");
                btnDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ActivityChoseBankToConnect.class);
                        startActivity(intent);
                    }
                });
            }
        }

        // The colour and bold spans cover the title up to the " (đ)" suffix, which keeps the
        // view's default style. indexOf returns 0 here because the styled text starts the string.
        String titleLimit = "Hạn mức của Tài khoản Ví / ngày (đ)";
        SpannableString spannableString1 = new SpannableString(titleLimit);
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), titleLimit.indexOf("Hạn mức của Tài khoản Ví / ngày"), titleLimit.indexOf("Hạn mức của Tài khoản Ví / ngày") + "Hạn mức của Tài khoản Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), titleLimit.indexOf("Hạn mức của Tài khoản Ví / ngày"), titleLimit.indexOf("Hạn mức của Tài khoản Ví / ngày") + "Hạn mức của Tài khoản Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UIV3TextView tvLimitTitle = view.findViewById(R.id.tvDisLimitTitle);
        tvLimitTitle.setText(spannableString1);

        // The same SpannableString instance is set on the inactive limit title and the active
        // payment title.
        tvLimitTitle = view.findViewById(R.id.tvTitlePaymentActive);
        tvLimitTitle.setText(spannableString1);

        titleLimit = "Tổng hạn mức / tháng (đ)";
        spannableString1 = new SpannableString(titleLimit);
        // Styled the same way as the first title, so only the " (đ)" suffix stays plain.
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), titleLimit.indexOf("Tổng hạn mức / tháng"), titleLimit.indexOf("Tổng hạn mức / tháng") + "Tổng hạn mức / tháng".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), titleLimit.indexOf("Tổng hạn mức / tháng"), titleLimit.indexOf("Tổng hạn mức / tháng") + "Tổng hạn mức / tháng".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLimitTitle = view.findViewById(R.id.tvTitleTotalActive);
        tvLimitTitle.setText(spannableString1);

        // Runs last because setupData uses the bars and tab views bound above, and screenwitdh
        // read from the arguments.
        setupData();
        return view;
    }
}
