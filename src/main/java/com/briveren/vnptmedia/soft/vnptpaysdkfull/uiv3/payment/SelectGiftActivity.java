/*
 * Shows the gift cards passed in through the intent and lets the user toggle them, with the
 * confirm button enabled while at least one card is selected. The starting count of selected cards
 * is computed before the adapter is attached. After that, the adapter's listener updates each
 * card's flag, the count and the button state together, so the three stay in step.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment.SelectGiftAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectGiftActivity extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private RecyclerView rvGift;
    private UIV3Button uiv3ButtonContinue;
    private List<GiftCard> myVoucherDetails;
    SelectGiftAdapter adapter;
    /**
     * Number of cards currently marked selected; it has to match the isSelected flags in
     * myVoucherDetails for the button state to be right.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gift);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle("Ưu Đãi Của Bạn");
        rvGift = findViewById(R.id.rvGift);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvGift.setLayoutManager(linearLayoutManager);
        uiv3ButtonContinue = findViewById(R.id.btnConfirm);
        uiv3ButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Sets a starting state with the two-argument form; it is replaced at the end of onCreate
        // by the four-argument form with the gift backgrounds.
        uiv3ButtonContinue.setButtonState(false,false);
        // Needs a "bundle" extra holding a serializable "voucher" list; without it, the calls
        // below throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        myVoucherDetails = (List<GiftCard>) bundle.getSerializable("voucher");
        // Counts the cards already selected on entry, so two preselected cards out of five give a
        // count of 2 and an enabled button.
        for (GiftCard myVoucherDetail: myVoucherDetails) {
            if(myVoucherDetail.isSelected()){
                count++;
            }
        }
        adapter = new SelectGiftAdapter(this,  myVoucherDetails,new SelectGiftAdapter.OnVoucherSelectListener() {
            @Override
            public void onVoucherSelected(int postion, boolean isSelected) {
                // The flag is written into the shared list before the redraw, so the adapter
                // renders the updated data; each callback then moves the count up or down by one.
                myVoucherDetails.get(postion).setSelected(isSelected);
                adapter.notifyDataSetChanged();
                if(isSelected) count++;
                else count--;
                if(count>0){
                    uiv3ButtonContinue.setButtonState(true,true,R.drawable.uiv3_button_select_gift_background_enable,R.drawable.uiv3_button_continue_background_disable);
                }else{
                    uiv3ButtonContinue.setButtonState(false,false,R.drawable.uiv3_button_select_gift_background_enable,R.drawable.uiv3_button_continue_background_disable);
                }
            }
        });
        rvGift.setAdapter(adapter);
        // Applies the initial count, because the listener reacts only to later toggles.
        if(count>0){
            uiv3ButtonContinue.setButtonState(true,true,R.drawable.uiv3_button_select_gift_background_enable,R.drawable.uiv3_button_continue_background_disable);
        }else{
            uiv3ButtonContinue.setButtonState(false,false,R.drawable.uiv3_button_select_gift_background_enable,R.drawable.uiv3_button_continue_background_disable);
        }
    }


}
