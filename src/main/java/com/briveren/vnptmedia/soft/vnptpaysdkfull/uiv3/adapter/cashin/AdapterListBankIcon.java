/*
 * Shows each bank in a list as a round icon image in a RecyclerView. onCreateViewHolder inflates
 * one icon layout per row, and the holder looks up its ImageView once. onBindViewHolder builds the
 * image address for the row's bank from a fixed template and hands it to Glide, which loads it
 * asynchronously into that ImageView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.cashin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AdapterListBankIcon extends RecyclerView.Adapter<AdapterListBankIcon.ViewHolder> {
    /**
     * Kept by reference, not copied, and must be non-null because getItemCount reads its size
     * directly; changes to it need a notify call on this adapter.
     */
    private List<Bank> bankArrayList;
    private Context context;
    public AdapterListBankIcon(List<Bank> bankArrayList , Context context){
        this.bankArrayList = bankArrayList;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return bankArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterListBankIcon.ViewHolder holder, int position) {
        String imgUrl = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
        // The template's BANK_CODE token is swapped for the bank's code, so a bank with code VCB
        // gets the template with VCB in that place.
        imgUrl = imgUrl.replaceAll("BANK_CODE",bankArrayList.get(position).getCode() );
        // Glide ties the request to the context's lifecycle and, when a recycled holder is
        // rebound, replaces the earlier request on the same ImageView.
        Glide.with(context).load(imgUrl).into(holder.imageView);


    }

    @NonNull
    @Override
    public AdapterListBankIcon.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterListBankIcon.ViewHolder(LayoutInflater.from(context).inflate( R.layout.uiv3_layout_list_bank_icon, parent, false));
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

}
