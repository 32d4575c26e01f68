/*
 * Lists months, each row showing the month text and a check icon for selected entries. Rows are
 * reused when passed back in, but their views are looked up again on every call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.MonthItem;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListMonthAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Activity activity;
    private List<MonthItem> transactionList;

    private long mBankId = 0;
    private long mBankAccountId = 0;

    public ListMonthAdapter(Activity activity, List<MonthItem> phoneList) {
        super();
        this.activity = activity;
        this.transactionList = phoneList;
    }

    public int getCount() {
        return transactionList.size();
    }

    public Object getItem(int i) {
        return transactionList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {

        DecimalFormat formatter = new DecimalFormat("###,###");

        // The inflater is fetched from the activity on first use and cached for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is and only its text and icon are reset.
        if (view == null)
            view = inflater.inflate(R.layout.list_month_row, null);

        TextView month = (TextView) view.findViewById(R.id.tvMonth);

        month.setText(transactionList.get(i).getsMonth());
        ImageView imgSelected = (ImageView) view.findViewById(R.id.ivCheck);

        // Any selected value above 0 shows the check; 0 or below hides it with GONE, so it takes
        // no space in the row.
        imgSelected.setVisibility(transactionList.get(i).getSelected() > 0 ? View.VISIBLE : View.GONE);

        return view;
    }


}
