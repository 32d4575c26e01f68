/*
 * Lists number-change schedule entries in a RecyclerView, one row per entry, grouped under network
 * headers. onBindViewHolder reads the entry at the position. From position 1 on, it compares that
 * entry's network with the previous entry's to decide whether the header is shown, so entries of
 * one network must sit next to each other to share a header. Each row shows the old and new area
 * codes, the cut-over date, and a disabled checkbox that is ticked once the current time has
 * reached that date.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.LichDoiSoModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.util.ArrayList;

public class ConfigDoiSoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so every bind reads the caller's list and its size is the row
     * count.
     */
    private ArrayList<LichDoiSoModel.LichDoiSoDetailModel> mListLichDoiSo;
    private Context mContext;

    public ConfigDoiSoAdapter(Context context, ArrayList<LichDoiSoModel.LichDoiSoDetailModel> listLichDoiSoDetailModels) {
        mListLichDoiSo = listLichDoiSoDetailModels;
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View noRecordsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_contact_layout, parent, false);
        return new ConfigViewHolder(noRecordsView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mListLichDoiSo.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConfigViewHolder myHolder = (ConfigViewHolder) holder;

        LichDoiSoModel.LichDoiSoDetailModel detailModel = mListLichDoiSo.get(position);
        myHolder.mTvTitle.setText(detailModel.getNetwork());

        // Row 0 has no previous entry, so its header keeps the visibility the layout gives it.
        if (position >= 1) {
            if (!mListLichDoiSo.get(position - 1).getNetwork().equals(detailModel.getNetwork())) {
                myHolder.mRlContact.setVisibility(View.VISIBLE);
                myHolder.mTvTitle.setText(detailModel.getNetwork());
            } else {
                myHolder.mRlContact.setVisibility(View.GONE);
            }

        }

        // The area-code text is set only when both codes are present; otherwise the view keeps its
        // current text.
        if (detailModel.getNewAreaCode() != null && detailModel.getOldAreaCode() != null) {
            myHolder.mTvConfig.setText(String.format(mContext.getString(R.string.tv_config_contact), detailModel.getOldAreaCode(), detailModel.getNewAreaCode()));
        }

        if (detailModel.getCutOverDate() != null) {
            myHolder.mTvTime.setText(String.format(mContext.getString(R.string.tv_time_doi_so), detailModel.getCutOverDate()));
        }

        // Example: a cut-over date that parses to one hour ago makes currentTime - time positive
        // and the box is ticked, while a future date leaves it as it is. The box is disabled in
        // every case, so it only displays state.
        final long currentTime = System.currentTimeMillis();
        final long time = CommonUtils.convertStringDateToMillis(detailModel.getCutOverDate());
        if (currentTime - time >= 0) {
            myHolder.mCbButton.setChecked(true);
        }
        myHolder.mCbButton.setEnabled(false);
    }

    /**
     * Views are looked up once per holder; mTvTitle shows the network and mTvConfig the area-code
     * text.
     */
    public static class ConfigViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        LinearLayout mLnPhoneNumber;
        RelativeLayout mRlContact;
        CheckBox mCbButton;
        TextView mTvConfig;
        TextView mTvTime;

        public ConfigViewHolder(View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tvContactName);
            mLnPhoneNumber = (LinearLayout) itemView.findViewById(R.id.lnContact);
            mRlContact = (RelativeLayout) itemView.findViewById(R.id.rlContact);
            mCbButton = (CheckBox) itemView.findViewById(R.id.cbButton);
            mTvConfig = (TextView) itemView.findViewById(R.id.tvTitle);
            mTvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
