package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPaymentResult extends BaseActivity {

    private UIV3TextView resonFail;

    private UIV3PaymentConfirmOk uiv3PaymentConfirmOk;
    private InquirePartnerElectricResponse mInquirePartneElectricResponse;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private String serviceType = "";
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;

    /**
     * Service codes are matched ignoring case. Any code other than these four shows no dialog.
     */
    private void setClickAutoPay(final String serviceCode, final String account, final String customName, final int amount, final String regionCode, final String partnerCode) {
        if (serviceCode.equalsIgnoreCase("TOPUP")) {
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", serviceCode, account, amount, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    // Registration runs only for a logged-in session. Otherwise the confirm tap
                    // does nothing.
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        // The order id is a fresh UUID on every tap, so tapping again sends a new
                        // registration rather than repeating the earlier one. The timestamp has
                        // its dashes, spaces and colons removed.
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "", DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(),
                                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(), "2,3", "" + com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(), 1, account, "APP",
                                amount, 5000l, "33", "VNP", "Vinaphone");
                        // Only the latest task is kept in this field. A later tap replaces the
                        // earlier reference.
                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                        mRegisterMemberListPackageTask.execute();
                    }
                }
            });
        } else if (serviceCode.equalsIgnoreCase("BILLVNPT")) {
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", serviceCode, regionCode, account, customName, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        // This branch passes the serviceType field, which stays "" unless it is
                        // assigned elsewhere.
                        new CheckBillTask(6L, account, serviceType, partnerCode).execute();
                    }
                }
            });
        } else if (serviceCode.equalsIgnoreCase("WATER")) {
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", serviceCode, partnerCode, account, customName, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        // mInquirePartnerWaterResponse is read only when the button is tapped, so
                        // it must be set before then or the tap throws.
                        new CheckBillTask(8L, account, mInquirePartnerWaterResponse.getServiceCode(), regionCode).execute();
                    }
                }
            });
        } else if (serviceCode.equalsIgnoreCase("ELECTRIC") || serviceCode.equalsIgnoreCase("ELECTRIC_V2")) {
            // mInquirePartneElectricResponse is read before the dialog opens, so it must already
            // be set for electric codes.
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", mInquirePartneElectricResponse.getServiceCode(), regionCode, account, customName, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        new CheckBillTask(7L, account, mInquirePartneElectricResponse.getServiceCode(), "Tổng công ty điện lực").execute();
                    }
                }
            });
        }
    }



    private void setupUIFail() {
        resonFail.setText("Thanh toán thất bại do: ");

        uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);

        // The extra is null when the starting intent did not supply "reason".
        String reason = getIntent().getStringExtra("reason");
        uiv3PaymentConfirmOk.updateSuccess(false, reason);
    }

}
