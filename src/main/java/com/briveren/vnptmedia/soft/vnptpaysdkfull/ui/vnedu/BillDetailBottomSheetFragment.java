/*
 * Shows one student bill as a bottom sheet: its name and formatted total at the top and its detail
 * lines in a RecyclerView backed by VnEduBottomSheetAdapter. onCreate applies the bottom-sheet
 * theme and reads the bill from the arguments, and onCreateView then fills the views from it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillDetailBottomSheetFragment extends BottomSheetDialogFragment {
    private RecyclerView mRecyclerView;
    private StudentBill mListItem;
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * The bill goes in the arguments, so each sheet keeps its own bill, also when restored.
     */
    public static BillDetailBottomSheetFragment newInstance(StudentBill listItem) {
        BillDetailBottomSheetFragment fragment = new BillDetailBottomSheetFragment();
        Bundle args = new Bundle();
        args.putSerializable("listItem", listItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Needs the arguments from newInstance; built any other way, getArguments() is null and
        // this throws.
        mListItem = (StudentBill) getArguments().getSerializable("listItem");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_student_bill, container, false);
        TextView tvBillDetail = rootView.findViewById(R.id.tvBillDetail);
        tvBillDetail.setText(mListItem.ten_thanh_toan);
        TextView tvTotalAmout = rootView.findViewById(R.id.tvTotalAmout);
        // tong_tien must be an integer string: "250000" shows as "250,000đ" with a comma
        // separator, and a decimal or null value throws NumberFormatException.
        tvTotalAmout.setText(nft.format(Integer.parseInt(mListItem.tong_tien)) + "đ");
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // The adapter is set once and never changes size, so the RecyclerView can skip
        // re-measuring on item changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null billDetailChildren shows no rows, because the adapter then reports zero items.
        VnEduBottomSheetAdapter listAdapter = new VnEduBottomSheetAdapter(getContext(), mListItem.billDetailChildren);
        mRecyclerView.setAdapter(listAdapter);
        return rootView;
    }
}
