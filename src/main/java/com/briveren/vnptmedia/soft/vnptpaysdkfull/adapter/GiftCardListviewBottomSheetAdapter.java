/*
 * Shows gift cards in a bottom-sheet RecyclerView, each row with a checkbox, a name and a value
 * label. Selection state is stored on each GiftCard, not in the adapter. Binding reads that state
 * to draw the checkbox. A row click flips it, rebinds that row and passes the card to the optional
 * ItemListener. mSelectedPosition is shared between binding and clicking and decides which row a
 * click refreshes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GiftCardListviewBottomSheetAdapter extends RecyclerView.Adapter<GiftCardListviewBottomSheetAdapter.ViewHolder> {

    private List<GiftCard> mList;
    private Context mContext;
    /**
     * Groups thousands with the default locale's separator, so 50000 formats as 50,000 in a locale
     * that uses commas.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private GiftCardListviewBottomSheetAdapter.ItemListener mListener;
    /**
     * Index of the last card seen selected during binding, or of the last clicked card.
     */
    private int mSelectedPosition = 0;

    public GiftCardListviewBottomSheetAdapter(Context mContext,
                                              List<GiftCard> mList,
                                              GiftCardListviewBottomSheetAdapter.ItemListener mListener) {
        this.mList = mList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty sheet instead of failing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Each bind of a selected card overwrites the index, so after a full bind it holds the
        // last selected card that was bound.
        if (mList.get(i).isSelected()) {
            mSelectedPosition = i;
        }
        holder.setData(mList.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_list_bottom_sheet_gift_card, viewGroup, false);
        return new ViewHolder(view);
    }

    public interface ItemListener {
        void onItemClick(GiftCard item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

        public TextView textView1, textView2;
        public ImageView select;
        public GiftCard item;

        public ViewHolder(final View view) {
            super(view);
            // The whole row is the click target, not just the checkbox.
            view.setOnClickListener(this);

            select = view.findViewById(R.id.select);
            textView1 = view.findViewById(R.id.textView1);
            textView2 = view.findViewById(R.id.textView2);

        }

        @Override
        public void onClick(View v) {
            // indexOf returns the first card in the list that is equal to this one, and that row
            // is the one refreshed below.
            mSelectedPosition = mList.indexOf(item);
            // Clicking a selected card deselects it. Other cards keep their state, because this
            // adapter clears no other selection.
            item.setSelected(!item.isSelected());
            select.setBackground(item.isSelected() ? mContext.getResources().getDrawable(R.drawable.checkbox_on_background) : mContext.getResources().getDrawable(R.drawable.checkbox_off_background));
            // Rebinding the row draws the checkbox again from the flipped state.
            notifyItemChanged(mSelectedPosition);

            // With no listener the click only toggles the card.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }

        public void setData(GiftCard item) {
            this.item = item;
            select.setBackground(item.isSelected() ? mContext.getResources().getDrawable(R.drawable.checkbox_on_background) : mContext.getResources().getDrawable(R.drawable.checkbox_off_background));
            textView1.setText(item.getName());

            // If any step below throws, price stays empty and the label shows nothing.
            String price = "";
            try {
                // A positive percentage takes priority over the money values; it is multiplied by
                // 100 and followed by a % sign.
                if (item.getValuePercent() > 0) {
                    price = item.getValuePercent() * 100 + "%";
                } else {
                    // -1 marks "no usable voucher value". An empty, non-numeric or non-positive
                    // voucher string leaves value at -1 or below, so getValue() is used instead.
                    // For example, "abc" fails to parse and falls back.
                    long value = -1;
                    try {
                        if (!TextUtils.isEmpty(item.getVoucherValue()))
                            value = Long.valueOf(item.getVoucherValue());
                    } catch (Exception e) {
                    }
                    if (value <= 0)
                        value = item.getValue();

                    // A voucher string of "20000" produces "20,000đ".
                    price = nft.format(value) + "đ";
                }
            } catch (Exception e) {
            }
            textView2.setText(price);
        }

    }
}
