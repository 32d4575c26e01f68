/*
 * Shows CCOS result entries as rows, each with a creation date and a message. Both strings are
 * shown as they come from the model, and the list passed to the constructor is read directly on
 * every bind.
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
import com.ralrivo.myvinaphone.activities.models.CCOSModel;

import java.util.ArrayList;

public class ThongTinXuLyPhanAnhAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<CCOSModel.CCOSResultModel> listItem;

    public ThongTinXuLyPhanAnhAdapter(Context context, ArrayList<CCOSModel.CCOSResultModel> list) {

        this.mContext = context;
        // The list is kept by reference, so after changing it the caller must call a notify method
        // for the rows to update.
        this.listItem = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thong_tin_xu_ly_kn_layout,
                parent, false);

        return new ItemThongTinXuLyKnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemThongTinXuLyKnViewHolder itemThongTinXuLyKnViewHolder = (ItemThongTinXuLyKnViewHolder) holder;

        CCOSModel.CCOSResultModel model = listItem.get(position);

        // A null item, or a null or empty date or message, leaves the TextView empty.
        itemThongTinXuLyKnViewHolder.mTvDate.setText("");
        itemThongTinXuLyKnViewHolder.mTvContent.setText("");
        if (model != null) {

            String stDate = model.getCreateAt();
            String strContent = model.getMessage();

            // The date string is shown as received, with no parsing or reformatting.
            if (stDate != null && !stDate.equals("")) {
                itemThongTinXuLyKnViewHolder.mTvDate.setText(stDate);

            }

            // The message is set as plain text, so any markup in it is shown literally.
            if (strContent != null && !strContent.equals("")) {
                itemThongTinXuLyKnViewHolder.mTvContent.setText(strContent);

            }

        }

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Holds the date and content TextViews of item_thong_tin_xu_ly_kn_layout, looked up once per
     * inflated row.
     */
    public static class ItemThongTinXuLyKnViewHolder extends RecyclerView.ViewHolder {

        TextView mTvDate, mTvContent;

        public ItemThongTinXuLyKnViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvDate = itemView.findViewById(R.id.tvDateTime);
            mTvContent = itemView.findViewById(R.id.tvContent);
        }
    }

}
