/*
 * Shows top-up history in a RecyclerView, one row per list element, with comment, time and price
 * text. onCreateViewHolder inflates the row and the view holder looks up its three TextViews once.
 * onBindViewHolder then clears those three views and fills each one from the element at the bound
 * position. The adapter keeps the list reference passed to its constructor, and getItemCount reads
 * its size on each call.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.HistoryNapTheModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.util.ArrayList;

public class HistoryNapTheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Elements may be null; a null element is bound as a row with all three fields empty.
     */
    ArrayList<HistoryNapTheModel.HistoryNapTheDetailModel> listDataPrePaid;

    /**
     * The list is stored as given, not copied.
     */
    public HistoryNapTheAdapter(Context context, ArrayList<HistoryNapTheModel.HistoryNapTheDetailModel> listDataPrePaid) {
        this.mContext = context;
        this.listDataPrePaid = listDataPrePaid;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the constructor's context rather than the parent's. attachToRoot
        // is false because RecyclerView attaches the row itself.
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_line_history_nap_the, parent, false);
        return new ItemHistoryNapTheViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemHistoryNapTheViewHolder.
        ItemHistoryNapTheViewHolder itemHolder = (ItemHistoryNapTheViewHolder) holder;
        // Rows are recycled, so all three views are cleared before filling. Without this, a field
        // missing in this element would still show text from the element the row held before.
        itemHolder.mTvComment.setText("");
        itemHolder.mTvTime.setText("");
        itemHolder.mTvPrice.setText("");
        if (listDataPrePaid != null && listDataPrePaid.size() > 0) {
            HistoryNapTheModel.HistoryNapTheDetailModel model = listDataPrePaid.get(position);
            if (model != null) {
                // Each field is written only when it is non-null and non-empty. Otherwise the
                // TextView stays empty.
                if (model.getComments() != null && !model.getComments().equals("")) {
                    itemHolder.mTvComment.setText(model.getComments());
                }
                if (model.getDateTime() != null && !model.getDateTime().equals("")) {
                    itemHolder.mTvTime.setText(model.getDateTime());
                }
                if (model.getAmount() != null && !model.getAmount().equals("")) {
                    // The amount is formatted first and then put into the vnd_unit template. A
                    // null result from numberFormat leaves the price empty.
                    String formatMoney = CommonUtils.numberFormat(model.getAmount());
                    if (formatMoney != null) {
                        itemHolder.mTvPrice.setText(String.format(mContext.getString(R.string.vnd_unit), formatMoney));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return listDataPrePaid.size();
    }


    /**
     * Holds the row's three TextViews, found once when the holder is created, so binding does no
     * view lookups.
     */
    public static class ItemHistoryNapTheViewHolder extends RecyclerView.ViewHolder {

        TextView mTvComment, mTvPrice, mTvTime;

        public ItemHistoryNapTheViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvComment = itemView.findViewById(R.id.tvComment);
            mTvPrice = itemView.findViewById(R.id.tvPrice);
            mTvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
