/*
 * Lets the user pick a month of the current year or a custom range, and hands the choice back to
 * the caller as an activity result. onCreate builds one row per month from 1 to the current month
 * and marks the row matching the incoming "monthSelected" extra. It then appends a "Tùy chỉnh" row
 * with month -1. Choosing a month returns fromTime and toTime strings in yyyyMMddHHmmss form with
 * optional false. Choosing the custom row opens TransactionHistoryActivitySearchOption and
 * forwards its result with optional true.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.ListMonthAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.MonthItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TransactionHistoryActivityFilter extends BaseActivity {
    private ListView mListView;
    private ListMonthAdapter adapter;
    private int monthSelected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_filter_activity);
        try {
            // The default 0 marks no row, because month numbers start at 1.
            monthSelected = getIntent().getIntExtra("monthSelected", 0);
        } catch (Exception e) {

        }

        ImageView imgClose = (ImageView) findViewById(R.id.ivBack);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mListView = (ListView) findViewById(R.id.listView);


        ArrayList<MonthItem> mListMonth = new ArrayList<>();

        int currentMonth = DateProc.getMonth(DateProc.createTimestamp());
        int currentYear = DateProc.getYear(DateProc.createTimestamp());

        // Only months up to and including the current one are offered, all in the current year.
        for (int i = 1; i <= currentMonth; i++) {
            int selected = 0;
            if (i == monthSelected) {
                selected = 1;
            }
            mListMonth.add(new MonthItem(i, currentYear, "Tháng " + i + "/" + currentYear, selected));
        }
        // Month -1 with year 0 is the sentinel the click handler uses to recognise the
        // custom-range row.
        mListMonth.add(new MonthItem(-1, 0, "Tùy chỉnh", 0));

        callBackData(mListMonth);
    }

    public void callBackData(final ArrayList<MonthItem> list) {
        adapter = new ListMonthAdapter(this, list);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MonthItem item = list.get(position);
                // Any row other than the sentinel returns a whole-month range directly.
                if (item.getMonthNo() != -1) {
                    String toTime;
                    String fromTime;
                    // Months below 10 are zero-padded so the strings keep a fixed width. For month
                    // 3 of year YYYY, fromTime is "YYYY0301000000" and toTime is "YYYY03", then
                    // the day from getLastestDateOfMonth1("03/YYYY"), then "235959". Month 11 uses
                    // "11/YYYY" with no padding.
                    if (item.getMonthNo() < 10) {
                        toTime = item.getYearNo() + "0" + item.getMonthNo() + DateProc.getLastestDateOfMonth1("0" + item.getMonthNo() + "/" + item.getYearNo()) + "235959";
                        fromTime = item.getYearNo() + "0" + item.getMonthNo() + "01" + "000000";
                    } else {
                        toTime = item.getYearNo() + "" + item.getMonthNo() + DateProc.getLastestDateOfMonth1(item.getMonthNo() + "/" + item.getYearNo()) + "235959";
                        fromTime = item.getYearNo() + "" + item.getMonthNo() + "01" + "000000";
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("fromTime", fromTime);
                    returnIntent.putExtra("toTime", toTime);
                    returnIntent.putExtra("monthSelected", item.getMonthNo());
                    returnIntent.putExtra("optional", false);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    //Tùy chỉnh
                    Intent mIntent = new Intent(TransactionHistoryActivityFilter.this, TransactionHistoryActivitySearchOption.class);
                    // Request code 1 is the one onActivityResult matches to forward the custom
                    // range.
                    startActivityForResult(mIntent, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is forwarded, so cancelling the custom screen leaves this
        // picker open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String fromTime = (String) data.getExtras().getSerializable("fromTime");
                String toTime = (String) data.getExtras().getSerializable("toTime");
                // The value is unboxed from Integer, so the custom screen's result must carry
                // "monthSelected".
                int monthSelected = (Integer) data.getExtras().getSerializable("monthSelected");

                Intent returnIntent = new Intent();
                returnIntent.putExtra("fromTime", fromTime);
                returnIntent.putExtra("toTime", toTime);
                returnIntent.putExtra("monthSelected", monthSelected);
                returnIntent.putExtra("optional", true);
                setResult(RESULT_OK, returnIntent);
                finish();

            }
        }
    }
}
