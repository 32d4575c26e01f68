/*
 * Shows a list of banks as tiles, one per Bank in the given list, with each tile's logo loaded by
 * Glide from a path built from the bank's code. Tapping a tile passes the Bank at that tile's
 * position to the ItemGridClick callback. When an active bank code is given, every tile whose code
 * differs is drawn at half opacity, so the active bank stands out.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rey.material.widget.RelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListBankAdapterV2 extends BaseAdapter {
    private Context mContext;
    private List<Bank> mList;
    private ItemGridClick mListener;
    /**
     * Null or empty means no tile is dimmed; otherwise it is compared, ignoring case, with each
     * bank's code.
     */
    private String bankCodeActive;

    /**
     * Leaves bankCodeActive null, so no tile is dimmed.
     */
    public ListBankAdapterV2(Context mContext, List<Bank> mList,
                             ItemGridClick mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;

    }

    public ListBankAdapterV2(Context mContext, List<Bank> mList, ItemGridClick mListener, String bankCodeActive) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
        this.bankCodeActive = bankCodeActive;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tiles.
        if (mList != null)
            return mList.size();
        return 0;
    }

    @Override
    public Bank getItem(int position) {
        // Returns null for a null list or an out-of-range position; the instanceof test fails only
        // for a null element.
        if (mList != null && position < mList.size() && position >= 0)
            if (mList.get(position) instanceof Bank) {
                return mList.get(position);
            }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not used: each call inflates a new tile with no parent, so no earlier
        // tile's state carries over.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_v2_layout, null);

        final ImageView iconService = (ImageView) itemView
                .findViewById(R.id.iconService);
        // The view must really be a SquareRelativeLayout, or this cast throws ClassCastException.
        RelativeLayout itemServiceLayout = (SquareRelativeLayout) itemView
                .findViewById(R.id.itemServiceLayout);
        itemServiceLayout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Reads the Bank when tapped, using the position captured when the
                            // tile was built.
                            mListener.onItemClick(mList.get(position));
                        }
                    }
                });
        String basePath = "https://bankpay.example/img_app/thumbnail_bank/";
        // The image path is the base path, then the bank code, then ".png", so code "ABC" loads
        // base + "ABC.png"; the no-name icon shows until the image loads.
        Glide.with(mContext).load(basePath + mList.get(position).getCode() + ".png").placeholder(R.drawable.icon_bank_noname).into(iconService);
        // Dim every bank except the active one, when an active bank is set
        if (bankCodeActive != null && !bankCodeActive.equalsIgnoreCase("") && !bankCodeActive.equalsIgnoreCase(mList.get(position).getCode())) {
            // Tiles are never reused, so the active tile needs no alpha reset.
            itemServiceLayout.setAlpha(0.5f);
        }
        return itemView;
    }

    public interface ItemGridClick {
        public void onItemClick(Bank item);
    }
}
