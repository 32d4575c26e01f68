/*
 * Shows a wallet transfer receipt, reading the sent account, total amount and remaining balance
 * from the fragment arguments and formatting them with thousands grouping. Its single button
 * returns to the home screen in a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WalletTransferSuccessFragment extends Fragment {
    private String mPhoneNumber = "";
    private DecimalFormat mFormat;
    private int mSumAmount = 0;
    private CustomTextView mAmountRemain;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_transfer_success, container, false);
        // Without arguments the total stays at its zero default. With sumAmount 50000, both the
        // total and the amount views show "50,000đ".
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("sendAccount");
            mSumAmount = getArguments().getInt("sumAmount");
        }

        mFormat = new DecimalFormat("###,###");
        ((CustomTextView) view.findViewById(R.id.tvSumAmount)).setText(mFormat.format(mSumAmount) + "đ");
        ((CustomTextView) view.findViewById(R.id.tvAmount)).setText(mFormat.format(mSumAmount) + "đ");

        mAmountRemain = (CustomTextView) view.findViewById(R.id.amountRemain);
        // remainBalance is read outside the null check and parsed as a long, so it must be a digit
        // string.
        String remainBalance = getArguments().getString("remainBalance");
        mAmountRemain.setText(mFormat.format(Long.parseLong(remainBalance)) + "đ");
        ((Button) view.findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // Clearing the task removes the transfer screens, so pressing back does not return
                // here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return view;
    }
}
