/*
 * Builds a bottom sheet from the CardDetail list passed under "listCards". For each card it adds a
 * text block with the card's details, followed by a copy button that puts that card's PIN on the
 * clipboard. A close icon dismisses the sheet.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import java.util.ArrayList;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Bottom sheet listing bought prepaid cards ("listCards"): PIN, serial and expiry of each, with a
 * button that copies the PIN.
 */
public class BuyCardPrepaidBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buycard_prepaid_bottom_sheet, container, false);
        LinearLayout lnCards = view.findViewById(R.id.lnCards);
        // cards stays null when there are no arguments or no "listCards" entry; the sheet then
        // shows only its layout, with the close icon wired.
        ArrayList<CardDetail> cards = null;
        if (getArguments() != null) {
            cards = (ArrayList<CardDetail>) getArguments().getSerializable("listCards");
        }
        if (cards != null) {
            // The loop variable is final so each click listener captures its own card, and every
            // button copies the PIN of the card shown just above it rather than the last one in
            // the list.
            for (final CardDetail card : cards) {
                TextView tvCard = new TextView(getContext());
                tvCard.setText("Mã thẻ: " + card.getPinCode() + "\nSerial: " + card.getSerial()
                        + "\nHạn sử dụng: " + card.getExpiredDate());
                // Views are appended in pairs, text then button, so the sheet follows the list
                // order.
                lnCards.addView(tvCard);
                Button btnCopy = new Button(getContext());
                btnCopy.setText("Sao chép mã thẻ");
                btnCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip holds only the PIN as plain text; serial and expiry are not
                        // copied.
                        clipboard.setPrimaryClip(ClipData.newPlainText("pin", card.getPinCode()));
                        Toast.makeText(getContext(), "Đã sao chép mã thẻ", Toast.LENGTH_SHORT).show();
                    }
                });
                lnCards.addView(btnCopy);
            }
        }
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
