/*
 * Shows one order's period, total and detail lines in a full-screen dialog fragment, reusing the
 * bill detail layout with its title replaced. newInstance puts the BillDetail in the arguments,
 * and onCreate reads it back and sets the style. onCreateView fills the views and the list, and
 * onStart sizes the window once the dialog exists.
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

public class UIV3BillOrderDetailFragment extends DialogFragment {
    /**
     * Read from the arguments that newInstance sets, so a recreated fragment shows its own order.
     */
    private BillDetail mListItem;
    /**
     * The pattern groups thousands with the default locale's separator and drops decimals, so
     * 250000 is shown as "250,000 đ" under an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private RecyclerView mRecyclerView;

    /**
     * Used when the framework recreates the fragment; the arguments survive recreation. A fragment
     * built directly rather than through newInstance has null arguments, so onCreate throws.
     */
    public UIV3BillOrderDetailFragment() {

    }

    public static UIV3BillOrderDetailFragment newInstance(BillDetail listBillDetail) {
        UIV3BillOrderDetailFragment fragment = new UIV3BillOrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", listBillDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CardDetailsDialogStyle);
        // BillDetail must be Serializable for putSerializable and this cast to work.
        mListItem = (BillDetail) getArguments().getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bill_detail_uiv3, container, false);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // This replaces the layout's own title, because the same layout as the bill detail dialog
        // is inflated.
        tvTitle.setText("Chi Tiết Đơn Hàng");

        TextView tvBillDetail = (TextView) view.findViewById(R.id.tvBillDetail);
        // "Others", in any letter case, is shown as a fixed other-fees label; otherwise the period
        // is shown as is, and the + "" only turns it into a String.
        tvBillDetail.setText(mListItem.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ khác" : mListItem.getPeriodMonth() + "");
        TextView tvTotalAmount = (TextView) view.findViewById(R.id.tvTotalAmout);
        tvTotalAmount.setText(nft.format(Long.parseLong(mListItem.getPeriodAmount())) + " đ");

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Detail lines from getMoreDetail go straight to the adapter. setHasFixedSize above tells
        // the RecyclerView that its size does not change with the list contents.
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
        if (dialog != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

}
