package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Introduces cash-in (topping up the wallet from a linked bank). "Nạp tiền ngay" opens the
 * cash-in screen; hosted by CashInIntroduceFromNotificationActivity it lets that activity open it
 * and close itself. With "isCashinNow" the hosting screen is closed after cash-in opens.
 */
public class CashInFragmentIntroduce extends Fragment {
    private boolean isCashinNow = false;

    public static CashInFragmentIntroduce getInstance() {
        return new CashInFragmentIntroduce();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isCashinNow = getArguments().getBoolean("isCashinNow", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cashin_fragment_introduce, container, false);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof CashInIntroduceFromNotificationActivity) {
                    ((CashInIntroduceFromNotificationActivity) getActivity()).openCashin();
                    return;
                }
                startActivity(new Intent(getActivity(), CashInActivity.class));
                if (isCashinNow) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }
}
