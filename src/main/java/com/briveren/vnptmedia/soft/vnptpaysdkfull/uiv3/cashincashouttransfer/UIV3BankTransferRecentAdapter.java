/*
 * Shows recent transfer recipients in a RecyclerView, each row with the bank icon, the receiver's
 * full name and a masked account number. The list passed to the constructor is used as is. Taps
 * are passed to UIV3BankTransferRecentClick with the TransferIBFTBank at the tapped position.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BankTransferRecentAdapter extends RecyclerView.Adapter<UIV3BankTransferRecentAdapter.ViewHolder> {
    private List<TransferIBFTBank> banks;
    private Context context;
    private LayoutInflater inflater;
    UIV3BankTransferRecentClick onClick;

    public UIV3BankTransferRecentAdapter(Context context, List<TransferIBFTBank> banks, UIV3BankTransferRecentClick onClick) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.banks = banks;
        this.onClick=onClick;
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        TransferIBFTBank bank = banks.get(i);

        // The icon path puts the recipient's bank code in place of the BANK_CODE marker; if
        // loading fails, Glide shows icon_bank_noname instead.
        String imagePath = "https://fenbeno.vn/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bank.bank.code);

        Glide.with(context).load(imagePath).error(R.drawable.icon_bank_noname).into(viewHolder.ivBank);

        viewHolder.tvName.setText(bank.receiveFullName);

        String account = bank.userAccount;
        // Only the last four characters are shown after a mask; for example, account 0123456789
        // shows as **** 6789.
        viewHolder.tvNumber.setText("**** " + account.substring(account.length() - 4));

        // The tag carries the row position, so the click handler can look up the recipient when
        // tapped.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positon = (Integer) v.getTag();
                onClick.onClickBank(banks.get(positon));
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.view_bank_transfer_item_recent, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBank;
        UIV3TextView tvName;
        UIV3TextView tvNumber;

        public ViewHolder(View view) {
            super(view);
            ivBank = view.findViewById(R.id.ivBank);
            tvName = view.findViewById(R.id.tvName);
            tvNumber = view.findViewById(R.id.tvNumber);
        }
    }
}
