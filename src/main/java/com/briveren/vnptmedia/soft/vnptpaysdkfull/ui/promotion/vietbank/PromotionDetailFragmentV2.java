/*
 * Shows the detail screen for one promotion, filling its views from one of two serialized
 * arguments, where a MyVoucherDetail under "voucherDetail" wins over a VoucherConfigDetail under
 * "voucherConfigDetail". Each branch formats a date range, renders an HTML text, loads an image
 * with Glide and sets the continue button's label. The button's click handler checks the same two
 * fields to pick the next screen. For a voucher it stores a GiftCard in Constants.GIFT_CARD_SELECT
 * and opens PromotionServiceFragmentV2; for a config it opens FragmentWebview. With neither
 * argument the title, date and value views are hidden and the button does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.webview.FragmentWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionDetailFragmentV2 extends Fragment {
    /**
     * Read from the arguments in onCreateView and read again by the continue button's click
     * handler; null when the argument is absent.
     */
    private MyVoucherDetail mItem;
    private VoucherConfigDetail mItemConfig;
    private ImageView mBanner;
    private CustomTextView mTitle;
    private CustomTextView mGiftCode;
    private CustomTextView mDesc;
    private CustomTextView tvIntroduce;
    private CustomTextView mExpireDate;
    private ImageView mPromotionBanner;
    /**
     * Groups thousands with the default locale's separator, e.g. 50000 becomes "50,000" in an
     * English locale.
     */
    private final DecimalFormat numberFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.promotion_detail_fragment_v2, container, false);

        ImageView back = (ImageView) v.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mBanner = (ImageView) v.findViewById(R.id.promotionBanner);
        mTitle = (CustomTextView) v.findViewById(R.id.giftCardTitle);
        mGiftCode = (CustomTextView) v.findViewById(R.id.giftCardCode);
        mDesc = (CustomTextView) v.findViewById(R.id.giftCardDesc);
        tvIntroduce = (CustomTextView) v.findViewById(R.id.tvIntroduce);
        mExpireDate = (CustomTextView) v.findViewById(R.id.giftcardExpireDate);
        mPromotionBanner = (ImageView) v.findViewById(R.id.promotionBanner);

        // Without arguments both fields stay null, so the final else branch hides the views and
        // the click guard ignores taps.
        if (getArguments() != null) {
            mItem = (MyVoucherDetail) getArguments().getSerializable("voucherDetail");
            mItemConfig = (VoucherConfigDetail) getArguments().getSerializable("voucherConfigDetail");
        }

        Button btnContinue = (Button) v.findViewById(R.id.continue_button);

        String start_date = "", end_date = "";

        if(mItem != null) {
            // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy, joined as "start - end".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = format.parse(mItem.getCreateDate());
                SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                start_date = newDateFormat.format(d);

                d = format.parse(mItem.getExpiredDate());
                newDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                end_date = newDateFormat.format(d);

                start_date += " - " + end_date;
            } catch (Exception e) {
                PLog.e("PROMO_LOG", PLog.LogCategory.UI, " - exception = " + e.getMessage());
                start_date = "";
            }

            mTitle.setText(mItem.getTitle());
            // The range, or "" after a parse failure, fills the promotion_expire_date format
            // string.
            mExpireDate.setText(String.format(getResources().getString(R.string.promotion_expire_date), start_date));
            // -1 marks "no usable value": an empty string, or text that Integer.valueOf rejects
            // such as "20.000", leaves it at -1 because the exception is swallowed.
            int value = -1;
            try {
                if(!TextUtils.isEmpty(mItem.getVoucherValue())) {
                    value = Integer.valueOf(mItem.getVoucherValue());
                }
            } catch (Exception e) {

            }
            // Only a positive parsed value is shown, e.g. "20000" gives "20,000đ"; zero, negative
            // or missing values fall back to the fixed voucher value.
            if(value > 0) {
                mGiftCode.setText(numberFormat.format(value) + "đ");
            } else {
                mGiftCode.setText(numberFormat.format(mItem.getVoucherValueFixed()) + "đ");
            }
            if(mItem.getDescription() != null) {
                // Html.fromHtml(String, int) exists only from API 24 (N); older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvIntroduce.setText(Html.fromHtml(mItem.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvIntroduce.setText(Html.fromHtml(mItem.getDescription()));
                }
            } else {
                // A null description clears the view instead of passing null to Html.fromHtml.
                tvIntroduce.setText("");
            }
            btnContinue.setText("Sử dụng");

            // The image loads only for a non-empty URL; otherwise the banner keeps whatever the
            // layout gives it.
            if(mItem.getImageDetail() != null && !"".equalsIgnoreCase(mItem.getImageDetail())) {
                // Glide.with(getActivity()) ties the request to the host activity's lifecycle.
                Glide
                        .with(getActivity())
                        .load(mItem.getImageDetail())
                        .centerCrop()
                        .fitCenter()
                        .into(mPromotionBanner);
            }
        } else if(mItemConfig != null){

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = format.parse(mItemConfig.getCreateDate());
                SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                start_date = newDateFormat.format(d);

                d = format.parse(mItemConfig.getExpiredDate());
                newDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                end_date = newDateFormat.format(d);

                start_date += " - " + end_date;
            } catch (Exception e) {
                PLog.e("PROMO_LOG", PLog.LogCategory.UI, " - exception = " + e.getMessage());
                start_date = "";
            }
            mTitle.setText(mItemConfig.getTitle());
            mExpireDate.setText(String.format(getResources().getString(R.string.promotion_expire_date), start_date));
            // The config path shows no value, so the value view is hidden rather than left with
            // layout text.
            mGiftCode.setVisibility(View.GONE);
            // For configs the introduction comes from getRecomment, because getDescription is used
            // as the web page address when the button is tapped.
            if(mItemConfig.getRecomment() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvIntroduce.setText(Html.fromHtml(mItemConfig.getRecomment(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvIntroduce.setText(Html.fromHtml(mItemConfig.getRecomment()));
                }
            } else {
                tvIntroduce.setText("");
            }
            btnContinue.setText("Chi tiết");

            if(mItemConfig.getImage() != null && !"".equalsIgnoreCase(mItemConfig.getImage())) {
                Glide
                        .with(getActivity())
                        .load(mItemConfig.getImage())
                        .centerCrop()
                        .fitCenter()
                        .into(mPromotionBanner);
            }

        } else {
            mTitle.setVisibility(View.GONE);
            mExpireDate.setVisibility(View.GONE);
            mGiftCode.setVisibility(View.GONE);
        }

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither argument there is nothing to open.
                if (mItem == null && mItemConfig == null) return;

                Bundle bundle = new Bundle();
                Fragment fragment;
                if(mItem != null) {
                    // The voucher is copied into the static Constants.GIFT_CARD_SELECT before the
                    // transaction runs, so the value is set by the time the next fragment starts.
                    Constants.GIFT_CARD_SELECT = new GiftCard(mItem.getId(), "", mItem.getTitle(), 1, mItem.getCreateDate(), mItem.getExpiredDate(),
                            mItem.getVoucherValueFixed(), mItem.getTitle(), mItem.getDescription(), mItem.getVoucherValuePercent(),
                            mItem.getVoucherValueMax(), mItem.getVoucherValue());
                    bundle.putString("listServiceId", mItem.getServiceCode());
                    fragment = new PromotionServiceFragmentV2();
                } else {
                    bundle.putString("listServiceId", mItemConfig.getServiceCode());
                    fragment = new FragmentWebview();
                    bundle.putString("title", "Khuyến mại");
                    // The config's description is the page loaded by FragmentWebview, with a fixed
                    // page used when it is null.
                    bundle.putString("urlRedirect", mItemConfig.getDescription() != null ? mItemConfig.getDescription() : "https://wallet.example/help/promotion");
                }

                fragment.setArguments(bundle);
                // replace plus addToBackStack lets back return here; commitAllowingStateLoss lets
                // the commit go through even after the activity has saved its state.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, fragment)
                        .commitAllowingStateLoss();
            }
        });
        return v;
    }
}
