/*
 * Shows one applied gift card as a removable row. init inflates the item layout into this
 * LinearLayout and wires the remove icon. updateData stores the card and its listener, then fills
 * the title and a value that is a positive fixed amount, else a percentage, else the card's plain
 * value. Remove clicks do nothing until updateData has supplied a listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GiftCardPaymentView extends LinearLayout {
    private GiftCard giftCard;
    private UIV3TextView tvTitle;
    private UIV3TextView tvValue;
    private OnClickGiftCard onClickGiftCard;
    /**
     * Groups digits by thousands with the default locale's separator, e.g. 150000 becomes 150,000
     * where that separator is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public GiftCardPaymentView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View layout = LayoutInflater.from(getContext())
                .inflate(R.layout.view_promotion_item_payment_detail, this);
        layout.findViewById(R.id.ivRemove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickGiftCard != null)
                    onClickGiftCard.onRemove(giftCard, GiftCardPaymentView.this);
            }
        });
        tvTitle = layout.findViewById(R.id.tvTitle);
        tvValue = layout.findViewById(R.id.tvValue);
    }

    public void updateData(GiftCard giftCard, OnClickGiftCard onClickGiftCard) {
        this.onClickGiftCard = onClickGiftCard;
        this.giftCard = giftCard;
        tvTitle.setText(giftCard.getTitle());

        // -1 means no usable fixed amount. The value stays -1 when the text is empty or is not a
        // whole number, because the parse exception is swallowed. A parsed zero or negative value
        // also falls through to the branches below.
        long voucherValue = -1;
        try {
            if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                // nếu hiển thị giá trị fix cứng thì ko tính phần trăm nữa
                voucherValue = Long.valueOf(giftCard.getVoucherValue());
            }
        } catch (Exception ignored) {
        }
        if (voucherValue > 0) {
            tvValue.setText("- " + nft.format(voucherValue) + "đ");
        } else {
            if (giftCard.getValuePercent() > 0) {
                // The percent is held as a fraction, scaled by 100 and truncated by the cast, e.g.
                // 0.125 gives 12 and shows "12%" with no leading minus.
                int percent = (int) (giftCard.getValuePercent() * 100);
                tvValue.setText(percent + "%");
            } else {
                tvValue.setText("- " + nft.format(giftCard.getValue()) + "đ");
            }
        }
    }

    public interface OnClickGiftCard {
        void onRemove(GiftCard value, GiftCardPaymentView giftCardPaymentView);
    }
}
