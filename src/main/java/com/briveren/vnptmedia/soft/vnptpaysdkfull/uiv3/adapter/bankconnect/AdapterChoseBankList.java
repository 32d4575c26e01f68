/*
 * Shows a list of banks, one row per entry. Each row gets the bank code as its title and a round
 * logo that Glide loads from a URL template with the code filled in. When an active bank code is
 * given, the rows for every other bank are dimmed. A click on a row's container passes that row's
 * Bank to the OnItemClickListener given to the constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.bankconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AdapterChoseBankList extends RecyclerView.Adapter<AdapterChoseBankList.ViewHolder> {
    private Context context;
    private List<Bank> bankConnectArrayList;
    private OnItemClickListener mListener;
    /**
     * Code of the active bank. When it is non-null and non-empty, rows whose code differs from it
     * are drawn at half opacity.
     */
    private String mBankCodeActive;

    public AdapterChoseBankList(Context context, List<Bank> bankConnectArrayList, OnItemClickListener listener, String bankCodeActive) {
        this.context = context;
        this.bankConnectArrayList = bankConnectArrayList;
        this.mListener = listener;
        this.mBankCodeActive = bankCodeActive;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (bankConnectArrayList == null) {
            return 0;
        }
        return bankConnectArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Bank bankConnect = bankConnectArrayList.get(position);
        // The listener is set again on every bind and captures this position's Bank, so a recycled
        // holder always reports the item it currently shows.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(bankConnect);
            }
        });
        viewHolder.setData(bankConnectArrayList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.uiv3_layout_bank_connect_list, viewGroup, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        UIV3TextView tittle;
        RelativeLayout relativeLayout;
        ImageView imageView;
        Bank mBank;

        public ViewHolder(View itemView) {
            super(itemView);
            tittle = (UIV3TextView) itemView.findViewById(R.id.text_bank_name);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.container);
            imageView = (ImageView) itemView.findViewById(R.id.image_bank_icon);
        }

        private void setData(Bank bank) {
            // A null Bank leaves the holder's views as they were from any earlier bind.
            if (bank != null) {
                mBank = bank;
                tittle.setText(mBank.getCode());
                String bankLogo = "https://fenbeno.vn/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                // The literal "BANK_CODE" has no regex metacharacters, so it matches as plain
                // text. For example, code "ABC" puts "ABC" into that path segment of the URL.
                bankLogo = bankLogo.replaceAll("BANK_CODE", bank.getCode());
                Glide.with(context).load(bankLogo).placeholder(R.drawable.icon_bank_noname).into(imageView);
                // The comparison ignores case. With active "ABC", a row for "XYZ" gets 0.5 and a
                // row for "abc" gets 1. With a null or "" active code, every row gets 1.
                if (mBankCodeActive != null && !mBankCodeActive.equalsIgnoreCase("") && !mBankCodeActive.equalsIgnoreCase(bank.getCode())) {
                    relativeLayout.setAlpha(0.5f);
                } else {
                    relativeLayout.setAlpha(1f);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(mBank);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Bank bankConnect);
    }
}
