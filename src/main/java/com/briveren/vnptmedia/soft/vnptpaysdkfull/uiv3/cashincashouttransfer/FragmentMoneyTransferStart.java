/*
 * Entry screen for money transfer, with a navigation bar that closes the host activity and three
 * tappable containers that each open ActivityMoneyTransfer. The containers differ only in the
 * integer passed as the "type" extra. The inflated view is cached and returned on later calls, so
 * the listeners are attached once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentMoneyTransferStart extends Fragment {
    private View view;
    private UIV3NavigationBar uiv3NavigationBar;
    private RelativeLayout buttonContainer1;
    private RelativeLayout buttonContainer2;
    private RelativeLayout buttonContainer3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate and wire only on the first call; later calls return the cached view unchanged.
        if(view == null) {

            view = inflater.inflate(R.layout.fragment_money_transfer_start, container, false);

            uiv3NavigationBar = view.findViewById(R.id.navigation);
            uiv3NavigationBar.setTittle("Chuyển tiền");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            buttonContainer1 = view.findViewById(R.id.button_container_1);
            buttonContainer2 = view.findViewById(R.id.button_container_2);
            buttonContainer3 = view.findViewById(R.id.button_container_3);

            buttonContainer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext() , ActivityMoneyTransfer.class);
                    // Container 1 sends type 0.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });

            buttonContainer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext() , ActivityMoneyTransfer.class);
                    // Container 2 sends type 2, not 1. The type values do not follow the container
                    // numbers, so check both when reordering the layout.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            });

            buttonContainer3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext() , ActivityMoneyTransfer.class);
                    // Container 3 sends type 1.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
        }
        return view;
    }
}
