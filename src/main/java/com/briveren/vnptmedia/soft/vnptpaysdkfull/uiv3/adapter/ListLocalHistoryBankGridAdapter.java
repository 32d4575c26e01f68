/*
 * Shows a grid of bank icons for a list fixed at construction and forwards a tapped bank to its
 * own ChoseLocalBank callback. It works like the local bank grid adapter, but it inflates a
 * different item layout and takes the icon code straight from getBankCode with no fallback.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BankIcon;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListLocalHistoryBankGridAdapter extends RecyclerView.Adapter<ListLocalHistoryBankGridAdapter.ViewHolder> {
    private Context context;

    private List<Bank> bankConnectArrayList;
    private ChoseLocalBank choseLocalBank;

    public ListLocalHistoryBankGridAdapter(Context context, List<Bank> bankConnectArrayList, ChoseLocalBank choseLocalBank) {
        this.context = context;
        this.bankConnectArrayList = bankConnectArrayList;
        this.choseLocalBank = choseLocalBank;
    }

    @Override
    public int getItemCount() {
        return bankConnectArrayList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Bank bankConnect = bankConnectArrayList.get(position);

        // Fills the BANK_CODE marker in the icon URL template with the bank code, and the same
        // code goes to the widget as its label.
        String url = "https://bankicons.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bankConnect.getBankCode());
        holder.uiv3BankIcon.setData(url, bankConnect.getBankCode());

        // Set again on each bind so a recycled cell reports the bank it currently shows.
        holder.uiv3BankIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseLocalBank.clickBank(bankConnect);
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_list_local_bank_adapter, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        UIV3BankIcon uiv3BankIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout must hold a UIV3BankIcon with id bank_icon; findViewById's generic
            // return type supplies the cast.
            uiv3BankIcon = itemView.findViewById(R.id.bank_icon);

        }
    }


    public interface ChoseLocalBank {
        void clickBank(Bank bankConnect);
    }

}
