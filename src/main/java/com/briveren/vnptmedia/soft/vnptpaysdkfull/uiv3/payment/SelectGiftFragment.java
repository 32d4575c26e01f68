/*
 * Shows a full-screen dialog that lists gift cards passed in through the fragment arguments, lets
 * the user pick one, and hands the selected cards to a registered callback when the confirm button
 * is pressed. onCreateView reads the list, counts the cards already marked selected, and wires the
 * adapter's selection callback. That callback flips the cards' selected flags, keeps the count
 * field in step, and enables the confirm button only while exactly one card is counted. The
 * selection state lives on the GiftCard objects themselves, so the adapter rows and the confirm
 * handler read the same flags.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment.SelectGiftAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectGiftFragment extends DialogFragment {
    private UIV3NavigationBarV2 uiv3NavigationBar;
    private RecyclerView rvGift;
    private OnSelectVoucher onSelectVoucher;

    private UIV3Button uiv3ButtonContinue;
    SelectGiftAdapter adapter;

    /**
     * Same list instance the adapter renders; selection is stored in each item's selected flag
     * rather than in a separate set.
     */
    private List<GiftCard> myVoucherDetails;

    /**
     * Number of cards currently counted as selected; it decides whether the confirm button is
     * enabled.
     */
    private int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CardDetailsDialogStyle);

    }

    /**
     * Public no-argument constructor so the fragment manager can recreate the dialog; the data
     * comes only from arguments.
     */
    public SelectGiftFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_select_gift, container, false);

        uiv3NavigationBar = view.findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        uiv3NavigationBar.setTittle("Ưu Đãi Của Bạn");

        rvGift = view.findViewById(R.id.rvGift);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvGift.setLayoutManager(mLayoutManager);

        // The decoration turns the 16dp resource into the bottom gap under each row.
        SelectVoucherItemDecoration itemDecoration = new SelectVoucherItemDecoration(getContext(), R.dimen.dimen_16dp, R.dimen.dimen_6dp);
        rvGift.addItemDecoration(itemDecoration);

        uiv3ButtonContinue = view.findViewById(R.id.btnConfirm);
        uiv3ButtonContinue.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Builds a fresh list holding only the cards whose flag is set, so the callback
                // never receives the unselected ones.
                List<GiftCard> vouchers = new ArrayList<>();
                for(GiftCard voucher : myVoucherDetails){
                    if(voucher.isSelected()){
                        vouchers.add(voucher);
                    }
                }
                // The callback is optional; the dialog is dismissed whether or not one is
                // registered.
                if(onSelectVoucher != null)
                    onSelectVoucher.onSelectVoucher(vouchers);

                dismiss();

            }
        });
        // Starts disabled; the final state is set after the preselected cards are counted further
        // down.
        uiv3ButtonContinue.setButtonState(false, false);
        uiv3ButtonContinue.setText("Xác Nhận & Sử Dụng");

        // The arguments must hold a serializable List of GiftCard under the key "voucher"; the
        // cast is unchecked.
        myVoucherDetails = (List<GiftCard>) getArguments().getSerializable("voucher");
        for (GiftCard item : myVoucherDetails){
            if(item.isSelected())
                count++;
        }
        adapter = new SelectGiftAdapter(getContext(), myVoucherDetails, new SelectGiftAdapter.OnVoucherSelectListener() {
            @Override
            public void onVoucherSelected(int position, boolean isSelected) {
                if(isSelected){
                    // Example: nothing selected, count 0, the user taps card 2, so card 2 is
                    // flagged, count becomes 1 and the button is enabled.
                    if(count <= 0){
                        myVoucherDetails.get(position).setSelected(isSelected);
                        count ++;
                    } else {
                        // Example: card 0 is selected and count is 1; tapping card 3 clears card
                        // 0, flags card 3 and resets count to 1 instead of incrementing it.
                        for(int i = 0 ; i < myVoucherDetails.size(); i++){
                            if(i != position && myVoucherDetails.get(i).isSelected()){
                                myVoucherDetails.get(i).setSelected(false);
                            }
                        }
                        myVoucherDetails.get(position).setSelected(isSelected);
                        count = 1;
                    }
                } else {
                    // Deselecting lowers the count, so going from 1 to 0 disables the button
                    // below.
                    myVoucherDetails.get(position).setSelected(isSelected);
                    count --;
                }
                // The whole list is refreshed because other rows may have had their flags cleared
                // above.
                adapter.notifyDataSetChanged();
                if(count == 1){
                    uiv3ButtonContinue.setButtonState(true, true,
                            R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
                } else {
                    uiv3ButtonContinue.setButtonState(false, false,
                            R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
                }
            }
        });
        rvGift.setAdapter(adapter);

        // At open, any preselected card enables the button.
        if(count > 0){
            uiv3ButtonContinue.setButtonState(true, true,
                    R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
        } else {
            uiv3ButtonContinue.setButtonState(false, false,
                    R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only applied when the fragment is shown as a dialog; it clears the translucent status
        // flag and stretches the window to fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public interface OnSelectVoucher {
        void onSelectVoucher(List<GiftCard> voucher);
    }

    /**
     * Must be set before the user confirms, or the selection is dropped on dismiss.
     */
    public void setOnSelectVoucher(OnSelectVoucher onSelectVoucher) {
        this.onSelectVoucher = onSelectVoucher;
    }
}
