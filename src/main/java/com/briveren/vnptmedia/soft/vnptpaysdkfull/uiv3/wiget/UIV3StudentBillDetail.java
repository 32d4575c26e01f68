/*
 * Shows one StudentBill as a row with its name, grouped amount and a pick icon. setData fills the
 * row and stores the position, bill, callback and flags that the two click handlers read later, so
 * it must run before the row can be tapped. A row tap flips the checked state only when picking is
 * enabled and reports it through onCheckClick. A tap on llMore reports onDetailClick.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3StudentBillDetail extends LinearLayout {


    private StudentBill billDetail;
    private OnBillClick onDetailClick;
    private int pos;
    /**
     * isPick allows toggling and selects the darker name color; isChecked holds the current pick
     * state.
     */
    private boolean isChecked, isPick;
    private LinearLayout root;
    private ImageView ivPick;
    private UIV3TextView tvName, tvMoney;
    private View llMore;
    /**
     * Groups thousands with the default locale's separator; for example, 1500000 prints as
     * 1,500,000 under an English locale.
     */
    DecimalFormat nft;


    public UIV3StudentBillDetail(Context context) {
        super(context);
        init();
    }

    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_bill_detail_uiv3, this);
        root = (LinearLayout) v.findViewById(R.id.root);
        ivPick = v.findViewById(R.id.ivPick);

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows that are not pickable ignore taps on the row itself.
                if (isPick) {
                    isChecked = !isChecked;
                    if (isChecked) {
                        // The bitmap is cleared so that the background drawable, which carries the
                        // check mark, is not hidden under it.
                        ivPick.setImageBitmap(null);
                        ivPick.setBackgroundResource(R.drawable.ic_history_checked);
                    } else
                        ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
                    onDetailClick.onCheckClick(billDetail, isChecked, pos);
                }
            }
        });
        tvName = v.findViewById(R.id.tvName);
        tvMoney = v.findViewById(R.id.tvMoney);
        llMore = v.findViewById(R.id.llMore);
        llMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClick.onDetailClick(billDetail);
            }
        });
        nft = new DecimalFormat("###,###");
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Marks the row checked and shows the checked icon, but never calls onCheckClick.
     */
    public void setCheck() {
        this.isChecked = true;
        if (isChecked) {
            ivPick.setImageBitmap(null);
            ivPick.setBackgroundResource(R.drawable.ic_history_checked);
        }

    }

    /**
     * Changes only the flag; the icon stays as it was until the next tap or setData.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setData(int pos, StudentBill detail, OnBillClick onDetailClick, boolean isShowMore, boolean isPick, boolean isChecked) {
        this.pos = pos;
        this.billDetail = detail;
        this.onDetailClick = onDetailClick;
        this.isChecked = isChecked;
        this.isPick = isPick;
        llMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        if (isPick && isChecked) ivPick.setImageBitmap(null);
        // A non-pickable row always shows ic_check_not_change, whatever isChecked says.
        ivPick.setBackgroundResource(isPick ? isChecked ? R.drawable.ic_history_checked : R.drawable.ic_history_uncheck : R.drawable.ic_check_not_change);
        int money = Integer.valueOf(detail.tong_tien);
        tvName.setText(detail.ten_thanh_toan);
        tvMoney.setText(nft.format(money) + " đ");
        tvName.setTextColor(ContextCompat.getColor(getContext(), isPick ? R.color.neural_900 : R.color.neural_600));

    }


    public interface OnBillClick {

        void onDetailClick(StudentBill model);

        void onCheckClick(StudentBill model, boolean isChecked, int pos);
    }

}
