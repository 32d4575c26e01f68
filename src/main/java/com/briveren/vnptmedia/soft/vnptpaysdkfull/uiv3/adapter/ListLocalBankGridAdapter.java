/*
 * Shows a grid of bank icons, one per Bank, and reports the bank the user taps through the
 * ChoseLocalBank callback given at construction. Each bound cell builds an icon URL from the
 * bank's code and hands the URL and the code to the UIV3BankIcon widget. setBankConnectArrayList
 * can swap the list later, which redraws every cell.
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

public class ListLocalBankGridAdapter extends RecyclerView.Adapter<ListLocalBankGridAdapter.ViewHolder> {
    private Context context;

    private List<Bank> bankConnectArrayList;

    private ChoseLocalBank choseLocalBank;

    public ListLocalBankGridAdapter(Context context, List<Bank> bankConnectArrayList, ChoseLocalBank choseLocalBank) {
        this.context = context;
        this.bankConnectArrayList = bankConnectArrayList;
        this.choseLocalBank = choseLocalBank;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        if (bankConnectArrayList == null)
            return 0;
        return bankConnectArrayList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Bank bankConnect = bankConnectArrayList.get(position);

        // Starts empty so that, if reading either code throws, the cell still gets "" for its URL
        // and label.
        String bankCode = "";
        try {
            // Prefers the bank code and falls back to the plain code only when the bank code is
            // null.
            if (bankConnect.getBankCode() != null)
                bankCode = bankConnect.getBankCode();
            else
                bankCode = bankConnect.getCode();
        } catch (Exception e) {

        }

        // Puts the code in place of the BANK_CODE marker; the marker has no regex metacharacters,
        // so replaceAll matches it literally.
        String url = "https://bankicons.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bankCode);
        holder.uiv3BankIcon.setData(url, bankCode);

        // The listener is set again on every bind so a recycled cell reports the bank it now
        // shows, not an earlier one.
        holder.uiv3BankIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseLocalBank.clickBank(bankConnect);
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_list_bank_adapter, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        UIV3BankIcon uiv3BankIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            uiv3BankIcon = itemView.findViewById(R.id.bank_icon);

        }
    }

    public void setBankConnectArrayList(List<Bank> bankConnectArrayList) {
        // Swaps the list reference and redraws all cells, because no finer change notice is sent.
        this.bankConnectArrayList = bankConnectArrayList;
        notifyDataSetChanged();

    }

    public interface ChoseLocalBank {
        void clickBank(Bank bankConnect);
    }

}
