/*
 * Renders one bill row with a pick icon, a name label, an amount and an optional "more" link, and
 * reports taps through OnBillClick. The context constructor inflates the layout and wires two
 * click handlers. One of four binder methods, chosen by the kind of bill, then fills the row. Each
 * binder stores the pick and checked flags that the row click reads later, and all of them except
 * setDataBill also store the bill and the listener. Amounts are parsed as an int and shown with
 * thousands grouping and a trailing " đ".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BillDetail extends LinearLayout {
    private ImageView ivPick;
    private UIV3TextView tvName;
    private UIV3TextView tvMoney;
    private View llMore;
    private LinearLayout root;
    /**
     * Built in init with the pattern ###,###, so 150000 prints as 150,000 when the default locale
     * groups with a comma.
     */
    DecimalFormat nft;
    /**
     * isPick decides whether a tap on the row does anything; isChecked chooses the icon. Only the
     * binder methods set them.
     */
    private boolean isPick = false, isChecked = false;
    private BillDetail billDetail;
    private OnBillClick onDetailClick;

    public UIV3BillDetail(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bill_detail_uiv3, this);
        root = view.findViewById(R.id.root);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler redraws the icon from the stored isChecked and does not flip it. The
                // icon changes state only when a caller binds the row again with a new isChecked.
                if (isPick) {
                    if (isChecked) {
                        // Clearing the foreground image leaves only the checked background
                        // visible.
                        ivPick.setImageBitmap(null);
                        ivPick.setBackgroundResource(R.drawable.ic_history_checked);
                    } else {
                        ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
                    }
                    // The listener called here is the one stored by the last setData,
                    // setDataBillOrder or setDataWater call.
                    onDetailClick.onCheckClick();
                }

            }
        });
        ivPick = view.findViewById(R.id.ivPick);
        tvName = view.findViewById(R.id.tvName);
        tvMoney = view.findViewById(R.id.tvMoney);
        llMore = view.findViewById(R.id.llMore);
        llMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the electric BillDetail stored by a binder. setDataBill stores none.
                onDetailClick.onDetailClick(billDetail);
            }
        });
        nft = new DecimalFormat("###,###");
    }

    /**
     * Picking rows show checked or unchecked icons. Non-picking rows show the fixed "not change"
     * icon when checked, otherwise the unchecked icon.
     */
    public void setData(BillDetail bill, OnBillClick onDetailClick, boolean more, boolean isPick, boolean isChecked) {
        this.billDetail = bill;
        this.onDetailClick = onDetailClick;
        this.isChecked = isChecked;
        this.isPick = isPick;
        llMore.setVisibility(more ? VISIBLE : GONE);
        if (isPick) {
            if (isChecked) {
                ivPick.setImageBitmap(null);
                ivPick.setBackgroundResource(R.drawable.ic_history_checked);
            } else {
                ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        } else {
            if (isChecked) {
                ivPick.setBackgroundResource(R.drawable.ic_check_not_change);
            } else {
                ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        }

        // Integer.valueOf throws NumberFormatException for a non-numeric amount or one above
        // 2147483647, before any label is set.
        int bal = Integer.valueOf(bill.getPeriodAmount());
        // A month of "Others", in any case, gets a fixed label. Any other month is shown as "Tháng
        // " + month; for example "5" gives "Tháng 5".
        if (bill.getPeriodMonth().equalsIgnoreCase("Others"))
            tvName.setText("Phí dịch vụ điện");
        else
            tvName.setText("Tháng " + bill.getPeriodMonth());
        tvMoney.setText(nft.format(bal) + " đ");
    }

    /**
     * Takes the bill-payment BillDetail type and stores neither it nor the listener. When the row
     * is not picking, the "not change" icon is shown whatever isChecked is.
     */
    public void setDataBill(String billType, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail bill, OnBillClick onDetailClick, boolean more, boolean isPick, boolean isChecked) {
        this.isChecked = isChecked;
        this.isPick = isPick;
        llMore.setVisibility(more ? VISIBLE : GONE);
        if (isPick) {
            if (isChecked) {
                ivPick.setImageBitmap(null);
                ivPick.setBackgroundResource(R.drawable.ic_history_checked);
            } else {
                ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        } else {
            ivPick.setBackgroundResource(R.drawable.ic_check_not_change);
        }

        int bal = Integer.valueOf(bill.getBillAmount());
        String nameMonth = "";
        // A blank or null month gets a label chosen by billType: "2" gives the mobile label,
        // anything else the telecom label.
        if (bill.getBillMonth() == null || bill.getBillMonth().trim().equalsIgnoreCase("")) {
            if (billType.equalsIgnoreCase("2")) {
                nameMonth = "Điên thoại di động";
            } else {
                nameMonth = "Cước viễn thông";
            }
        } else {
            nameMonth = "Tháng " + bill.getBillMonth().trim();
        }
        tvName.setText(nameMonth);
        tvMoney.setText(nft.format(bal) + " đ");
    }

    public void setDataBillOrder(BillDetail bill, OnBillClick onDetailClick, boolean more, boolean isPick, boolean isChecked) {
        this.billDetail = bill;
        this.onDetailClick = onDetailClick;
        this.isChecked = isChecked;
        this.isPick = isPick;
        llMore.setVisibility(more ? VISIBLE : GONE);
        if (isPick) {
            if (isChecked) {
                ivPick.setImageBitmap(null);
                ivPick.setBackgroundResource(R.drawable.ic_history_checked);
            } else {
                ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        } else {
            if (isChecked) {
                ivPick.setBackgroundResource(R.drawable.ic_check_not_change);
            } else {
                ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        }

        int bal = Integer.valueOf(bill.getPeriodAmount());
        // Shows the month as given, without a prefix; the empty-string concatenation turns a null
        // month into "null".
        tvName.setText("" + bill.getPeriodMonth());
        tvMoney.setText(nft.format(bal) + " đ");
    }

    public void setDataWater(BillDetail bill, OnBillClick onDetailClick, boolean more, boolean isPick, boolean isChecked) {
        this.billDetail = bill;
        this.onDetailClick = onDetailClick;
        this.isChecked = isChecked;
        this.isPick = isPick;
        llMore.setVisibility(more ? VISIBLE : GONE);
        if (isPick) {
            if (isChecked) {
                ivPick.setImageBitmap(null);
                ivPick.setBackgroundResource(R.drawable.ic_history_checked);
            } else {
                ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        } else {
            if (isChecked) {
                ivPick.setBackgroundResource(R.drawable.ic_check_not_change);
            } else {
                ivPick.setBackgroundResource(R.drawable.ic_history_uncheck);
            }
        }

        int bal = Integer.valueOf(bill.getPeriodAmount());
        // Always adds the prefix, with no "Others" case.
        tvName.setText("Tháng " + bill.getPeriodMonth());
        tvMoney.setText(nft.format(bal) + " đ");
    }


    /**
     * onDetailClick fires from the "more" link, and onCheckClick fires from a row tap only while
     * picking.
     */
    public interface OnBillClick {
        void onDetailClick(BillDetail bill);

        void onCheckClick();
    }
}
