/*
 * Lists the lines of a bill, each row showing a label and an amount. The label is the bill month
 * when one is given, otherwise a service name picked by the payment type code. Row views are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListBillPaymentAdapter extends BaseAdapter {

    Activity activity;
    public List<BillDetail> billDetailList;
    String mPaymentType = "1";


    public ListBillPaymentAdapter(Activity activity, List<BillDetail> billDetailList, String mPaymentType) {
        super();
        this.activity = activity;
        this.billDetailList = billDetailList;
        this.mPaymentType = mPaymentType;
    }

    public int getCount() {
        return billDetailList.size();
    }

    public Object getItem(int i) {
        return billDetailList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder {
        TextView mMonth, mAmount;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
        DecimalFormat formatter = new DecimalFormat("###,###");

        if (view == null) {

            // With a null parent the row's root layout params from XML are not applied.
            view = inflater.inflate(R.layout.list_bill_payment_row, null);
            holder = new ViewHolder();

            // The font is loaded only when a row is first inflated; reused rows keep it.
            Typeface myCustomFont = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");

            holder.mMonth = (TextView) view.findViewById(R.id.tvMonth);
            holder.mAmount = (TextView) view.findViewById(R.id.tvAmount);
            holder.mMonth.setTypeface(myCustomFont);
            holder.mAmount.setTypeface(myCustomFont);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        BillDetail res = billDetailList.get(i);
        String sMonth = "";
        // A null, empty or blank month falls back to a label chosen by payment type: codes 2, 7
        // and 8 each have their own, any other gets the generic telecom label.
        if (res.getBillMonth() == null || res.getBillMonth().trim().equalsIgnoreCase("")) {
            if (mPaymentType.equalsIgnoreCase("2")) {
                sMonth = "Điên thoại di động";
            } else if (mPaymentType.equalsIgnoreCase("7")) {
                sMonth = "Điện thoại cố định";
            } else if (mPaymentType.equalsIgnoreCase("8")) {
                sMonth = "Internet";
            } else {
                sMonth = "Cước viễn thông";
            }
        } else {
            sMonth = "Tháng " + res.getBillMonth().trim();
        }
        holder.mMonth.setText(sMonth);
        // The amount must be a whole-number string or parseLong throws; 150000 becomes 150,000đ
        // with grouping by three digits, the separator following the default locale.
        holder.mAmount.setText(formatter.format(Long.parseLong(res.getBillAmount())) + "đ");

        return view;
    }

}
