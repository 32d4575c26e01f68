/*
 * Shows one electricity bill period in a bottom sheet: a title, the period total and a list of its
 * detail lines. newInstance stores the bill as a serializable argument, and onCreate reads it
 * back. onCreate must run before onCreateView uses it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.evn.BillDetailDialogAdapter;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillEvnDetailBottomSheetFragment extends BottomSheetDialogFragment {
    private BillDetail mListItem;
    private RecyclerView mRecyclerView;
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * The "item" key must match the one read in onCreate. The bill survives fragment recreation
     * because it lives in the arguments bundle.
     */
    public static BillEvnDetailBottomSheetFragment newInstance(BillDetail item) {
        BillEvnDetailBottomSheetFragment fragment = new BillEvnDetailBottomSheetFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        mListItem = (BillDetail) getArguments().getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_dialog_evn_bill, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tvBillDetail);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvTotalAmout);
        // A period month of "Others", in any letter case, gets a fixed service-fee title instead
        // of a month label.
        textView.setText(mListItem.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" : ("Tháng " + mListItem.getPeriodMonth()));
        // The period amount is parsed as a long and grouped in thousands, e.g. "1500000" becomes
        // 1,500,000đ with a comma grouping separator.
        textView2.setText(amountFormat.format(Long.parseLong(mListItem.getPeriodAmount())) + "đ");
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BillDetailDialogAdapter mAdapter = new BillDetailDialogAdapter(getContext(),mListItem.getMoreDetail());
        mRecyclerView.setAdapter(mAdapter);

        return inflate;
    }

}
