/*
 * Shows a row of bank icons labelled with their codes and hands the tapped Bank to VisaClick. Each
 * bind loads the bank's circular icon through Glide from a remote image path built from the bank
 * code. The item is labelled with that same code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListVisaCardAdapter extends RecyclerView.Adapter<ListVisaCardAdapter.ViewHolder> {
    private Context context;
    private List<Bank> bankList;
    private VisaClick visaClick;

    public ListVisaCardAdapter(Context context, List<Bank> bankList, VisaClick visaClick) {
        this.context = context;
        this.bankList = bankList;
        this.visaClick = visaClick;
    }
    @Override
    public ListVisaCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListVisaCardAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.uiv3_visa_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(ListVisaCardAdapter.ViewHolder holder, int position) {
        Bank bank = bankList.get(position);

        // The fixed placeholder token in the path is swapped for the bank code. replaceAll treats
        // the token as a regular expression, which matches literally here because the token holds
        // only letters and an underscore.
        String urlImage = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bank.getBankCode());
        Glide.with(context).load(urlImage).into(holder.imageView);

        holder.textBankName.setText(bank.getBankCode());

        // The listener captures this row's Bank directly instead of using a position tag, so a tap
        // reports the bank that was bound when the row was drawn.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visaClick.visaClick(bank);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        UIV3TextView textBankName;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            textBankName = view.findViewById(R.id.text);
            linearLayout = view.findViewById(R.id.root);
        }
    }

    public interface VisaClick{
        void visaClick(Bank bank);
    }
}
