/*
 * Shows the signed-in wallet card: a greeting with the user name, a balance that can be shown or
 * masked, shortcut buttons for cash in, cash out, money transfer and wallet account, a
 * notification badge, and a guide banner driven by the verification status in SessionManager. The
 * parent panel installs the click handlers through the setters and fills the data with upateData.
 * The show or hide toggle is kept locally in isShowMoney and applied by setShowHideMoney.
 * updateIden reuses the session manager cached by upateData, so it must only run after upateData.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInforWithArrowButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HomeLoggIned extends RelativeLayout {
    private UIV3Notification uiv3Notification;
    private ImageView imageDot, imageShowHide, imageAvatar, imageBack;
    private UIV3TextView textHelloTittle, textHelloContent, textMoney;
    private LinearLayout lnCashOut, lnCashIn, lnCashMoneyTransfer, lnWalletAccount;
    private UIV3GuideInforWithArrowButton guideInforWithArrowButton;
    /**
     * Starts false, so the balance is masked until the user taps the eye icon. It is not saved, so
     * a recreated view masks it again.
     */
    private boolean isShowMoney = false;
    private View llInfor;
    /**
     * Set only in upateData and reused by updateIden.
     */
    private SessionManager sessionManager;

    public UIV3HomeLoggIned(Context context) {
        super(context);
        init();
    }

    public UIV3HomeLoggIned(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3HomeLoggIned(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public ImageView getImageAvatar() {
        return imageAvatar;
    }

    /**
     * The badge starts hidden here, and setNotiNumber does not change its visibility.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_loggedin, this);
        llInfor = view.findViewById(R.id.llInfor);
        textHelloTittle = view.findViewById(R.id.text_hello);
        textHelloTittle.setText("Ví VNPT Pay");
        textHelloContent = view.findViewById(R.id.text_care);
        uiv3Notification = view.findViewById(R.id.notification);
        uiv3Notification.setVisibility(GONE);
        textMoney = view.findViewById(R.id.text_money_content);
        imageDot = view.findViewById(R.id.image_hide_money);
        imageShowHide = view.findViewById(R.id.image_show_money);
        lnCashIn = view.findViewById(R.id.ln_cash_in);
        lnCashOut = view.findViewById(R.id.ln_cash_out);
        lnCashMoneyTransfer = view.findViewById(R.id.ln_money_transfer);
        lnWalletAccount = view.findViewById(R.id.ln_wallet_account);
        guideInforWithArrowButton = view.findViewById(R.id.guide_info);
        // findViewById on this view searches the tree that was just inflated into it, so this
        // finds the same view as view.findViewById.
        imageAvatar = findViewById(R.id.image_avatar);
        // Applies the initial masked state before the first toggle, so the screen never starts
        // with the balance visible.
        setShowHideMoney();
        imageShowHide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowMoney = !isShowMoney;
                setShowHideMoney();
            }
        });
        imageBack = findViewById(R.id.image_back);
        imageBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public void setNotiNumber(int noti) {
        uiv3Notification.setNoti(noti);
    }

    /**
     * Replaces the empty listener installed in init.
     */
    public void setBackClick(OnClickListener onClickListener) {
        imageBack.setOnClickListener(onClickListener);
    }

    public void setCashInClick(OnClickListener onClickListener) {
        lnCashIn.setOnClickListener(onClickListener);
    }

    public void setCashOutClick(OnClickListener onClickListener) {
        lnCashOut.setOnClickListener(onClickListener);
    }

    public void setGuideClick(OnClickListener onClickListener) {
        guideInforWithArrowButton.setClick(onClickListener);
    }

    public void setGuideText(String text) {
        guideInforWithArrowButton.setTextContent(text);
    }

    public void setHelloText(String text) {
    }

    /**
     * Center-crops the image and rounds its corners by dimen_8dp, showing uiv3_avatar until the
     * load finishes. Disk and memory caching are both off, so every call fetches the URL again,
     * and an avatar replaced at the same URL appears on the next call.
     */
    public void setHomeAvatar(String url) {

        Glide.with(getContext()).load(url).transform(new CenterCrop(), new RoundedCorners(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp)))
                .placeholder(R.drawable.uiv3_avatar).
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageAvatar);

    }

    public void setLnCashMoneyTransferClick(OnClickListener onClickListener) {
        lnCashMoneyTransfer.setOnClickListener(onClickListener);
    }

    public void setNameClick(OnClickListener onClickListener) {
        llInfor.setOnClickListener(onClickListener);
    }

    public void setAvatarClick(OnClickListener onClickListener) {
    }

    /**
     * Swaps the dot mask and the amount using INVISIBLE rather than GONE, so both keep their space
     * and the card does not change layout when toggled.
     */
    public void setShowHideMoney() {
        if (isShowMoney) {
            imageShowHide.setImageResource(R.drawable.ic_uiv3_show_hide_money);
            imageDot.setVisibility(INVISIBLE);
            textMoney.setVisibility(VISIBLE);
        } else {
            imageShowHide.setImageResource(R.drawable.ic_close_eye_uiv3);
            imageDot.setVisibility(VISIBLE);
            textMoney.setVisibility(INVISIBLE);
        }
    }

    public void setUiv3NotificationClick(OnClickListener onClickListener) {
        uiv3Notification.setOnClickListener(onClickListener);
    }

    public void setWalletAccountClick(OnClickListener onClickListener) {
        lnWalletAccount.setOnClickListener(onClickListener);
    }

    /**
     * Sets the balance and name, then chooses the guide banner from the session. The money string
     * is shown exactly as given, already formatted by the caller.
     */
    public void upateData(String name, String money, String avatar, String phoneNumber) {
        textMoney.setText(money);
        textHelloContent.setText(name);
        sessionManager = SessionManager.getInstance(getContext());
        // Any one of these counts as verified: a positive customer info id, a successful eKYC, or
        // KYC status 1. In any of these cases the banner is hidden.
        if (sessionManager.getCustomerInfoId() > 0 || sessionManager.isEkycSuccess() || sessionManager.getKycStatus() == 1) {
            guideInforWithArrowButton.setVisibility(GONE);
        } else {
            // Status 0 means the profile is awaiting approval, so a warning-styled notice without
            // the arrow is shown. Any other unverified status, for example 2 or -1, falls to the
            // prompt to update personal information, with the arrow shown.
            if (sessionManager.getKycStatus() == 0) {
                guideInforWithArrowButton.setVisibility(VISIBLE);
                guideInforWithArrowButton.setBackground(R.drawable.uiv3_guide_warning_background);
                guideInforWithArrowButton.setTextContent("Hồ sơ của bạn đã được gửi đến CSKH của VNPT Pay để chờ phê duyệt.");
                guideInforWithArrowButton.setImageVisible(false);
            } else {
                guideInforWithArrowButton.setVisibility(VISIBLE);
                guideInforWithArrowButton.setBackground(R.drawable.uiv3_guide_info_background);
                guideInforWithArrowButton.setTextContent("Cập nhật thêm thông tin cá nhân để kích hoạt ví VNPT Pay");
                guideInforWithArrowButton.setImageVisible(true);
            }
        }
        getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
    }

    /**
     * Repeats the banner choice from upateData without touching the name or balance. It relies on
     * the cached sessionManager field, so calling it before upateData throws a
     * NullPointerException.
     */
    public void updateIden() {
        if (sessionManager.getCustomerInfoId() > 0 || sessionManager.isEkycSuccess() || sessionManager.getKycStatus() == 1) {
            guideInforWithArrowButton.setVisibility(GONE);
        } else {
            if (sessionManager.getKycStatus() == 0) {
                guideInforWithArrowButton.setVisibility(VISIBLE);
                guideInforWithArrowButton.setBackground(R.drawable.uiv3_guide_warning_background);
                guideInforWithArrowButton.setTextContent("Hồ sơ của bạn đã được gửi đến CSKH của VNPT Pay để chờ phê duyệt.");
                guideInforWithArrowButton.setImageVisible(false);
            } else {
                guideInforWithArrowButton.setVisibility(VISIBLE);
                guideInforWithArrowButton.setBackground(R.drawable.uiv3_guide_info_background);
                guideInforWithArrowButton.setTextContent("Cập nhật thêm thông tin cá nhân để kích hoạt ví VNPT Pay");
                guideInforWithArrowButton.setImageVisible(true);
            }
        }
    }
    /**
     * Sets only the amount text and leaves the masked or shown state unchanged.
     */
    public void updateMoneyOnly(String sMoney){
        textMoney.setText(sMoney);
    }
}
