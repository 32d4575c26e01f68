/*
 * Lists banks in a RecyclerView and narrows them by a typed query through its Filter.
 * mOriginalData holds the full list and mFilterData holds the rows currently shown. Binding,
 * counting, position lookup and clicks all read mFilterData, so positions always refer to the
 * filtered list. A tap reports the bank to UIV3BankTransferClick and records its code, after which
 * every row is rebound to move the selection mark. isFromSearch is fixed at construction; it picks
 * the item layout and turns the selection mark off.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BankTransferAdapter extends RecyclerView.Adapter<UIV3BankTransferAdapter.ViewHolder> implements Filterable {
    private List<Bank> mOriginalData;
    private List<Bank> mFilterData;
    private Context context;
    private LayoutInflater inflater;
    UIV3BankTransferClick onClick;
    private String codeSelect = "";
    private boolean isFromSearch;

    public UIV3BankTransferAdapter(Context context, List<Bank> customers, UIV3BankTransferClick onClick, boolean isFromSearch) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mOriginalData = customers;
        // Both fields start as the same list reference, so the unfiltered state shows the caller's
        // list directly.
        this.mFilterData = customers;
        this.onClick=onClick;
        this.isFromSearch = isFromSearch;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                String charString = charSequence != null ? charSequence.toString() : null;

                // A null or empty query restores the full list instead of matching by substring.
                if (charString == null || charString.length() == 0) {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();
                } else {
                    List<Bank> mmachBullroom = new ArrayList<>();
                    for (Bank c : mOriginalData) {
                        boolean isAccepted = false;
                        if (!TextUtils.isEmpty(c.code)) {
                            // A bank is kept if its code, name or nameAscii contains the query,
                            // with both sides passed through Unicode2Nosign.convert and
                            // lowercased. The checks stop at the first match, and empty fields are
                            // skipped.
                            if (Unicode2Nosign.convert(c.code).toLowerCase().contains(Unicode2Nosign.convert(charString.toString()).toLowerCase())) {
                                isAccepted = true;
                            }
                        }
                        if (!isAccepted) {
                            if (!TextUtils.isEmpty(c.name)) {
                                if (Unicode2Nosign.convert(c.name).toLowerCase().contains(Unicode2Nosign.convert(charString.toString()).toLowerCase())) {
                                    isAccepted = true;
                                }
                            }
                        }

                        if (!isAccepted) {
                            if (!TextUtils.isEmpty(c.nameAscii)) {
                                if (Unicode2Nosign.convert(c.nameAscii).toLowerCase().contains(Unicode2Nosign.convert(charString.toString()).toLowerCase())) {
                                    isAccepted = true;
                                }
                            }
                        }

                        if (isAccepted) {
                            mmachBullroom.add(c);
                        }
                    }
                    results.values = mmachBullroom;
                    results.count = mmachBullroom.size();
                }
                return results;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Replacing the reference and calling notifyDataSetChanged redraws every row from
                // the new list. An empty query makes mFilterData the original list again.
                mFilterData = (List<Bank>) results.values;
                notifyDataSetChanged();
            }
        };


    }

    @Override
    public int getItemCount() {
        return mFilterData != null ? mFilterData.size() : 0;
    }

    /**
     * Returns the index within the filtered list, comparing codes case-insensitively, or -1 when
     * no shown bank has that code. For example, after a filter that leaves two banks the result is
     * 0 or 1, even if the bank sits further down the full list.
     */
    public int getPositionByCode(String code) {
        for(int i = 0;i < mFilterData.size();i++) {
            if(mFilterData.get(i).code.equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Bank bank = mFilterData.get(i);

        // The icon path is formed by putting the bank code in place of the BANK_CODE marker in the
        // template.
        String imagePath = "https://fenbeno.vn/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bank.code);

        Glide.with(context).load(imagePath).into(viewHolder.ivBank);

        String name = bank.name;
        if(TextUtils.isEmpty(bank.name)){
            name = bank.nameAscii;
        }

        // The bank code is what is shown
        name = bank.code;

        viewHolder.tvName.setText(name);

        // The row is marked only when its code equals codeSelect, ignoring case, and the adapter
        // is not in search mode. The else branch clears the mark, because recycled holders keep
        // the state of their last row.
        if(bank.code.equalsIgnoreCase(codeSelect) && !isFromSearch) {
            viewHolder.tvPick.setVisibility(View.VISIBLE);
            viewHolder.llParent.setBackgroundResource(R.drawable.bkg_bank_transfer_select);
        }else {
            viewHolder.tvPick.setVisibility(View.GONE);
            viewHolder.llParent.setBackgroundResource(R.color.transparent);
        }

        // The position is stored as the view tag and read back at click time, so the click reports
        // the bank at that index in mFilterData as it is when tapped.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int positon = (Integer) v.getTag();
                onClick.onClickBank(mFilterData.get(positon));

                // Set after the callback; setCodeSelect rebinds the whole list so the old mark is
                // cleared and the new one is drawn.
                setCodeSelect(mFilterData.get(positon).code);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if(isFromSearch) {
             view = inflater.inflate(R.layout.view_bank_transfer_item_search, viewGroup, false);
        }else {
            view = inflater.inflate(R.layout.view_bank_transfer_item, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    public void setCodeSelect(String code) {
        this.codeSelect = code;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBank;
        UIV3TextView tvName;
        UIV3TextView tvPick;
        LinearLayout llParent;

        public ViewHolder(View view) {
            super(view);
            ivBank = view.findViewById(R.id.ivBank);
            tvName = view.findViewById(R.id.tvName);
            tvPick = view.findViewById(R.id.tvPick);
            llParent = view.findViewById(R.id.llParent);
        }
    }
}
