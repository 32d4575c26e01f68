/*
 * Shows a connected wallet bank as a single row with the bank's logo, its code and its card
 * number, which is passed through Util.endcodeBankAccount before display. In cash-out mode,
 * tapping the row sends the selected WalletBankCustom back to the calling Activity as a result and
 * closes it. The context must therefore be an Activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.bankconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AdapterChoseConnectedBank extends RecyclerView.Adapter<AdapterChoseConnectedBank.ViewHolder> {
    private Context context;
    private List<WalletBankCustom> bankCustoms;
    /**
     * Set to the clicked position. -1 means no row has been clicked yet.
     */
    private int clickPosition = -1;
    private boolean mCashOutProcess = false;

    public AdapterChoseConnectedBank(Context context, List<WalletBankCustom> bankCustoms, boolean isCashOutProcess) {
        this.context = context;
        this.bankCustoms = bankCustoms;
        this.mCashOutProcess = isCashOutProcess;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one whatever the list size, so only the entry at index 0 is ever
        // bound.
        return 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.relaRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = position;
                // Outside cash-out mode, a click only records the position and rebinds.
                if (mCashOutProcess) {
                    Intent data = new Intent();
                    // Both casts happen at runtime. The list entry must be Serializable and the
                    // context must be an Activity, or a ClassCastException is thrown.
                    data.putExtra("walletBankConnected", (Serializable) bankCustoms.get(position));
                    ((Activity) context).setResult(Activity.RESULT_OK, data);
                    ((Activity) context).finish();
                }
                // Rebinds all rows after the click.
                notifyDataSetChanged();
            }
        });

        // Any exception while filling the row is swallowed. For example, an empty list makes
        // get(0) throw here, which leaves the row partly or wholly unfilled.
        try {
            String bankIconUrl = "https://fenbeno.vn/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bankCustoms.get(position).getCode());
            Glide.with(context).load(bankIconUrl).placeholder(R.drawable.bank).into(viewHolder.imageBankIcon);
            viewHolder.textBankName.setText(bankCustoms.get(position).getCode());
            viewHolder.textAccountNumber.setText(Util.endcodeBankAccount(bankCustoms.get(position).getCardNumber()));
        } catch (Exception e) {
        }
    }

    @Override
    public AdapterChoseConnectedBank.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.uiv3_chose_connected_bank, viewGroup, false);
        AdapterChoseConnectedBank.ViewHolder viewHolder = new AdapterChoseConnectedBank.ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relaRoot, relaTop, relaBot;
        ImageView imageBankIcon;
        UIV3TextView textBankName, textAccountNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            relaRoot = (RelativeLayout) itemView.findViewById(R.id.root);
            relaTop = (RelativeLayout) itemView.findViewById(R.id.top_container);
            relaBot = (RelativeLayout) itemView.findViewById(R.id.bottom_container);
            imageBankIcon = (ImageView) itemView.findViewById(R.id.image_bank_icon);
            textBankName = (UIV3TextView) itemView.findViewById(R.id.text_bank_name);
            textAccountNumber = (UIV3TextView) itemView.findViewById(R.id.text_account_number);
            // Every holder hides the bottom container, so only the root and top parts of the
            // layout show.
            relaBot.setVisibility(View.GONE);
        }
    }
}
