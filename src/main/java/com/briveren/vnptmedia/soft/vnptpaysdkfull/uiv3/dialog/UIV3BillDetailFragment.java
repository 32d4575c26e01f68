/*
 * A full-screen dialog fragment that shows one bill's period, its total and its detail lines.
 * newInstance stores the BillDetail in the arguments, and onCreate reads it back and sets the
 * style. onCreateView then fills the header and the list, and onStart stretches the window to the
 * whole screen.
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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.evn.BillDetailDialogAdapter;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BillDetailFragment extends DialogFragment {
    /**
     * Read from the arguments that newInstance sets, so a recreated fragment shows its own bill.
     */
    private BillDetail mListItem;
    /**
     * Formats with the default locale's grouping separator and no decimals; for example, 1500000
     * becomes "1,500,000" under an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private RecyclerView mRecyclerView;

    /**
     * The framework recreates the fragment through this empty constructor and then relies on the
     * saved arguments, so build instances through newInstance.
     */
    public UIV3BillDetailFragment() {

    }

    public static UIV3BillDetailFragment newInstance(BillDetail listBillDetail) {
        UIV3BillDetailFragment fragment = new UIV3BillDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", listBillDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CardDetailsDialogStyle);
        mListItem = (BillDetail) getArguments().getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bill_detail_uiv3, container, false);

        TextView tvBillDetail = (TextView) view.findViewById(R.id.tvBillDetail);
        // A period of "Others", in any letter case, gets a fixed service-fee label; any other
        // value is shown after "Tháng ", so "5" becomes "Tháng 5". A null period throws here.
        tvBillDetail.setText(mListItem.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" : "Tháng " + mListItem.getPeriodMonth());
        TextView tvTotalAmount = (TextView) view.findViewById(R.id.tvTotalAmout);
        // The amount arrives as a string of digits. Text that is empty or not a whole number makes
        // Long.parseLong throw NumberFormatException.
        tvTotalAmount.setText(nft.format(Long.parseLong(mListItem.getPeriodAmount())) + " đ");

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BillDetailDialogAdapter mAdapter = new BillDetailDialogAdapter(getContext(), mListItem.getMoreDetail());
        mRecyclerView.setAdapter(mAdapter);

        view.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // window is changed only when a dialog exists.
        if (dialog != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

}
