/*
 * Shows a wallet summary card with two alternative blocks, an active one and an inactive one. For
 * wallet types 5 and 1, updateData shows one block and hides the other. It sets fixed Vietnamese
 * labels for the type and fills the phone or balance text from the SessionManager instance for
 * this context. Only the Context constructor exists, so the view is built from code rather than
 * inflated from an XML layout.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WalletDetailView extends RelativeLayout {
    private View llInactive, llActive;
    private UIV3TextView tvPhoneInActive, tvAmount, tvTitleInActive, tvTitleActive, tvErrorInactive;
    private ImageView ivActive, ivInactive;

    public UIV3WalletDetailView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_wallet_detail, this);
        llInactive = viewRoot.findViewById(R.id.llInactive);
        llActive = viewRoot.findViewById(R.id.llActive);
        tvPhoneInActive = viewRoot.findViewById(R.id.tvPhoneInActive);
        tvAmount = viewRoot.findViewById(R.id.tvAmount);
        tvTitleInActive = viewRoot.findViewById(R.id.tvTitleInActive);
        tvTitleActive = viewRoot.findViewById(R.id.tvTitleActive);
        tvErrorInactive = viewRoot.findViewById(R.id.tvErrorInactive);
        ivActive = viewRoot.findViewById(R.id.ivActive);
        ivInactive = viewRoot.findViewById(R.id.ivInactive);
    }

    /**
     * Only types 5 and 1 are handled; any other value leaves texts, icons and visibility as they
     * were. Both branches of a type set the same titles, so calling again with a different
     * isLinked keeps the labels.
     */
    public void updateData(int allowWalletType, boolean isLinked) {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        switch (allowWalletType) {
            case 5: {
                tvTitleInActive.setText("Tài Khoản Di Động");
                tvTitleActive.setText("Tài Khoản Di Động");
                tvErrorInactive.setText("Tài khoản chưa đăng ký");

                // When linked, the active block is shown on bkg_mm_detail_active and the inactive
                // block is removed from the layout with GONE. The phone text is filled from the
                // session phone passed through Utility.convertPhone.
                if (isLinked) {
                    llActive.setBackgroundResource(R.drawable.bkg_mm_detail_active);
                    llActive.setVisibility(View.VISIBLE);
                    llInactive.setVisibility(View.GONE);
                    tvPhoneInActive.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
                } else {
                    llActive.setVisibility(View.GONE);
                    llInactive.setVisibility(View.VISIBLE);
                    // The balance is read as a string and parsed with Long.parseLong, so a null or
                    // non-numeric value throws NumberFormatException here.
                    // DecimalFormat("###,###") groups thousands with the default locale's
                    // separator, and " đ" is appended. For example, "1500000" becomes "1,500,000
                    // đ" under an English locale.
                    tvAmount.setText("Số dư: " + new DecimalFormat("###,###").format(Long.parseLong(sessionManager.getBalanceNoPrepaid())) + " đ");
                }
                break;
            }
            case 1: {

                tvTitleInActive.setText("Tài Khoản Ví");
                tvTitleActive.setText("Tài Khoản Ví");
                tvErrorInactive.setText("Tài khoản chưa kích hoạt");
                // Type 1 sets both icons to ic_wallet_my_wallet. Type 5 leaves them as the layout
                // or an earlier call set them.
                ivActive.setImageResource(R.drawable.ic_wallet_my_wallet);
                ivInactive.setImageResource(R.drawable.ic_wallet_my_wallet);

                if (isLinked) {
                    llActive.setBackgroundResource(R.drawable.bkg_wallet_detail_active);
                    llActive.setVisibility(View.VISIBLE);
                    llInactive.setVisibility(View.GONE);
                    // Same parsing and formatting as in the type 5 branch; a non-numeric balance
                    // throws.
                    tvAmount.setText("Số dư: " + new DecimalFormat("###,###").format(Long.parseLong(sessionManager.getBalanceNoPrepaid())) + " đ");
                } else {
                    llActive.setVisibility(View.GONE);
                    llInactive.setVisibility(View.VISIBLE);
                    tvPhoneInActive.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));
                }
                break;
            }
        }
    }
}
