/*
 * Shows banks that the user can narrow by typing and reports taps through ItemGridClick. The
 * constructor stores one list as both the full and the shown data. The Filter searches the full
 * list, and publishResults replaces only the shown list, which getCount, getItem and getView then
 * read. Each cell loads its bank logo from a URL built from the bank code and is dimmed when a
 * different bank code is set as active.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.ibft;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rey.material.widget.RelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListBankIBFTAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    private List<Bank> mOriginalData;
    /**
     * Starts as the same list as mOriginalData. After filtering it points either at a new list or
     * back at the original.
     */
    private List<Bank> mFilterData;

    private String bankCodeActive;
    private ItemGridClick mListener;

    public interface ItemGridClick {
        void onItemClick(Bank bank);
    }

    public ListBankIBFTAdapter(Context mContext, List<Bank> data, ItemGridClick mListener) {
        this.mContext = mContext;
        this.mOriginalData = data;
        this.mFilterData = data;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        if (mFilterData != null) {
            return mFilterData.size();
        } else {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // A null or empty query skips matching and restores the full list.
                if (charSequence != null && charSequence.length() != 0) {
                    List<Bank> filterList = new ArrayList<>();
                    for (Bank item : mOriginalData) {
                        boolean add = false;

                        // A match is a substring test after both the field and the query pass
                        // through Unicode2Nosign.convert and lowercasing. Fields are tried in the
                        // order code, name, nameAscii, and once one matches the later tests are
                        // skipped, so each bank is added at most once. For example, a bank whose
                        // code matches is added without its name ever being converted.
                        if (!TextUtils.isEmpty(item.code) && Unicode2Nosign.convert(item.code).toLowerCase().contains(Unicode2Nosign.convert(charSequence.toString()).toLowerCase())) {
                            add = true;
                        }

                        if (!add && !TextUtils.isEmpty(item.name) && Unicode2Nosign.convert(item.name).toLowerCase().contains(Unicode2Nosign.convert(charSequence.toString()).toLowerCase())) {
                            add = true;
                        }
                        if (!add && !TextUtils.isEmpty(item.nameAscii) && Unicode2Nosign.convert(item.nameAscii).toLowerCase().contains(Unicode2Nosign.convert(charSequence.toString()).toLowerCase())) {
                            add = true;
                        }
                        if (add) {
                            filterList.add(item);
                        }
                    }

                    results.values = filterList;
                    results.count = filterList.size();
                } else {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs after filtering finishes. Swapping the list and then notifying makes the
                // view redraw with the new count.
                mFilterData = (List<Bank>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Bank getItem(int i) {
        // A null list or an out-of-range position gives null instead of throwing.
        if (mFilterData != null && i < mFilterData.size() && i >= 0) {
            if (mFilterData.get(i) instanceof Bank)
                return mFilterData.get(i);
            else
                return null;
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView;

        // Inflates a new cell on every call instead of reusing the view argument, so the listener
        // and alpha start fresh for each position.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_v2_layout, null);
        ImageView iconService = (ImageView) itemView.findViewById(R.id.iconService);
        RelativeLayout itemServiceLayout = (SquareRelativeLayout) itemView.findViewById(R.id.itemServiceLayout);
        // A tap reports the bank at this position in the filtered list as it stands at the moment
        // of the tap.
        itemServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(mFilterData.get(position));
                }
            }
        });

        // The placeholder icon shows until the logo for this bank code has loaded.
        Glide.with(mContext)
                .load("https://pay.example/img_app/thumbnail_bank/" + mFilterData.get(position).code + ".png")
                .placeholder(R.drawable.icon_bank_noname)
                .into(iconService);

        // Dimming applies only when an active code is set, is non-empty and differs from this
        // bank's code, ignoring case. With no active code, every cell stays at full opacity.
        if (bankCodeActive != null
                && !bankCodeActive.equalsIgnoreCase("")
                && !bankCodeActive.equalsIgnoreCase(mFilterData.get(position).code)) {
            itemServiceLayout.setAlpha(0.5f);
        }

        return itemView;
    }
}
