/*
 * Shows one student bill as a full-screen dialog with the payment name, the total amount and a
 * scrolling list of the bill's detail lines. newInstance stores the bill in a static field that
 * onCreateView reads later. A bill must therefore pass through newInstance before the view is
 * created, and every instance shows the most recently passed bill.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.vnedu.StudentBillDetailDialogAdapter;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3StudentBillDetailFragment extends DialogFragment {

    /**
     * Static, so it is shared by all instances of this dialog and holds whichever bill newInstance
     * received last.
     */
    private static StudentBill mListItem;
    private RecyclerView mRecyclerView;
    /**
     * Groups digits in threes with no decimals, using the default locale's grouping separator; for
     * example 1500000 becomes 1,500,000 under an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    public UIV3StudentBillDetailFragment() {
        // Required empty public constructor
    }

    public static UIV3StudentBillDetailFragment newInstance(StudentBill item) {
        mListItem = item;
        UIV3StudentBillDetailFragment fragment = new UIV3StudentBillDetailFragment();
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CardDetailsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_student_bill_detail_uiv3, container, false);
        TextView tvTenDichVu = view.findViewById(R.id.tvBillDetail);
        tvTenDichVu.setText(mListItem.ten_thanh_toan);
        TextView tvTongtien = view.findViewById(R.id.tvTotalAmout);
        // tong_tien is a string that must parse as a whole number; otherwise Long.parseLong throws
        // and the view is not created.
        tvTongtien.setText(nft.format(Long.parseLong(mListItem.tong_tien)) + " đ");
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        StudentBillDetailDialogAdapter mAdapter;
        mAdapter = new StudentBillDetailDialogAdapter(getContext(), mListItem.billDetailChildren);
        mRecyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        // Runs once the dialog window exists; clearing the translucent status flag and setting
        // both dimensions to MATCH_PARENT makes the dialog fill the screen.
        if (dialog != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

}
