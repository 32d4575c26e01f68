/*
 * Shows the mobile lines of an invoice in a RecyclerView, one row per
 * InvoiceModel.MobileInvoiceDetail. It reuses the same item_chi_tiet_hoa_don row layout as the
 * fixed-line charges, filling the item name and its value. The list is held by reference, so the
 * caller edits it and notifies the adapter to change rows.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.ChiTietHoaDonFragment;
import com.ralrivo.myvinaphone.activities.models.InvoiceModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.databinding.ItemChiTietHoaDonLayoutBinding;

import java.util.ArrayList;

/**
 * Mobile part of a bill (ChiTietHoaDonFragment): one row per item with its name and amount.
 */
public class ChiTietHoaDonDiDongAdapter extends RecyclerView.Adapter<ChiTietHoaDonDiDongAdapter.CellViewHolder> {
    private final Context mContext;
    private final ArrayList<InvoiceModel.MobileInvoiceDetail> mList;
    private final ChiTietHoaDonFragment mFragment;

    public ChiTietHoaDonDiDongAdapter(Context context, ArrayList<InvoiceModel.MobileInvoiceDetail> list, ChiTietHoaDonFragment fragment) {
        mContext = context;
        mList = list;
        mFragment = fragment;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches each row view itself.
        return new CellViewHolder(ItemChiTietHoaDonLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        InvoiceModel.MobileInvoiceDetail item = mList.get(position);
        holder.binding.tvTitle.setText(item.getName());
        // The value is first formatted by CommonUtils.numberFormat, then placed into the d_unit
        // string pattern.
        holder.binding.tvPrice.setText(String.format(mContext.getString(R.string.d_unit), CommonUtils.numberFormat(item.getValue())));
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports zero rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the binding so binding a row touches its views directly.
     */
    static class CellViewHolder extends RecyclerView.ViewHolder {
        final ItemChiTietHoaDonLayoutBinding binding;

        CellViewHolder(ItemChiTietHoaDonLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
