/*
 * Renders the app's five-slot bottom navigation bar: home, gift, a central QR-scan button, history
 * and personal. Each slot is a LinearLayout whose clicks are forwarded to a BottomTabClick
 * supplied by the host. setIconDisable repaints the four icon tabs so that only the selected
 * position is highlighted. The home and gift taps call it themselves after notifying the host; for
 * the other slots the host must call it if a highlight is wanted.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HomeBottomBar extends LinearLayout {
    private ImageView imageHome, imageGift, imageHistory, imagePersonal;
    private UIV3TextView textHome, textGift, textHistory, textPersonal;
    /**
     * These are public so the host can reach the tab containers directly. The QR slot has no icon
     * or label pair in setIconDisable.
     */
    public LinearLayout lnHomeTab, lnGiftTab, lnQrScannerTab, lnHistoryTab, lnPersonalityTab;//tab
    private ImageView imageScanQr;

    public UIV3HomeBottomBar(Context context) {
        super(context);
        init();
    }

    public UIV3HomeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3HomeBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Host callbacks, one per slot. Each is invoked before any highlight change made by the bar.
     */
    public interface BottomTabClick {
        void homeTabClick();

        void giftTabClick();

        void qrScanClick();

        void historyTabClick();

        void personalityTabClick();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_bottom_bar, this);
        lnHomeTab = view.findViewById(R.id.lnhome);
        lnGiftTab = view.findViewById(R.id.lngift);
        lnQrScannerTab = view.findViewById(R.id.lnqrscan);
        lnHistoryTab = view.findViewById(R.id.ln_history);
        lnPersonalityTab = view.findViewById(R.id.ln_personality);
        imageHome = view.findViewById(R.id.image_home);
        imageGift = view.findViewById(R.id.image_gift);
        imageHistory = view.findViewById(R.id.image_history);
        imagePersonal = view.findViewById(R.id.image_personality);

        textHome = view.findViewById(R.id.text_home);
        textGift = view.findViewById(R.id.text_gift);
        textHistory = view.findViewById(R.id.text_history);
        textPersonal = view.findViewById(R.id.text_personallity);
        imageScanQr = view.findViewById(R.id.image_scan_qr);
        // Loads the scan icon as a circle through Glide instead of setting the resource directly,
        // so the crop is applied at load time.
        Glide.with(getContext()).load(R.drawable.uiv3_scan_qr).apply(RequestOptions.circleCropTransform()).into(imageScanQr);
    }

    /**
     * Resets all four icon tabs to their inactive icon and neutral colour, then highlights one: 0
     * home, 1 gift, 2 history, 3 personal. For example, position 2 leaves home, gift and personal
     * grey and shows the active history icon in the primary colour. Any other value, such as -1,
     * leaves all four inactive.
     */
    public void setIconDisable(int position) {
        imageHome.setImageResource(R.drawable.ic_vnpt_home_deactive_uiv3);
        imageGift.setImageResource(R.drawable.ic_vnpt_gift_unactive_uiv3);
        imageHistory.setImageResource(R.drawable.ic_vnpt_history_unactive_uiv3);
        imagePersonal.setImageResource(R.drawable.ic_vnpt_personal_unactive_uiv3);
        textHome.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        textGift.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        textHistory.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        textPersonal.setTextColor(getContext().getResources().getColor(R.color.neural_600));
        if (position == 0) {
            imageHome.setImageResource(R.drawable.ic_vnpt_home);
            textHome.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
        if (position == 1) {
            imageGift.setImageResource(R.drawable.ic_vnpt_gift_active_uiv3);
            textGift.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
        if (position == 2) {
            imageHistory.setImageResource(R.drawable.ic_vnpt_history_active_uiv3);
            textHistory.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
        if (position == 3) {
            imagePersonal.setImageResource(R.drawable.ic_vnpt_personal_active_uiv3);
            textPersonal.setTextColor(getContext().getResources().getColor(R.color.primary_600));
        }
    }

    /**
     * Replaces the click listeners on all five slots each time it is called. The given callback is
     * captured by the listeners, so it must not be null.
     */
    public void setTabClickListenner(BottomTabClick bottomTabClick) {
        lnHomeTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomTabClick.homeTabClick();
                // The highlight is updated after the host callback returns, so the host sees the
                // old selection during homeTabClick.
                setIconDisable(0);
            }
        });
        lnGiftTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomTabClick.giftTabClick();
                setIconDisable(1);
            }
        });
        // The QR slot does not change the highlighted tab.
        lnQrScannerTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomTabClick.qrScanClick();
            }
        });
        lnHistoryTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history and personal taps do not repaint the bar here, unlike home and gift.
                bottomTabClick.historyTabClick();
            }
        });
        lnPersonalityTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomTabClick.personalityTabClick();
            }
        });
    }
}
