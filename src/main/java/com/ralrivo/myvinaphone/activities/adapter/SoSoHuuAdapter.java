/*
 * Shows the user's owned phone numbers as a numbered list, one basic text row per result. Each row
 * formats a 1-based index together with the number after CommonUtils.removeCountryCode.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.SoDangGiuFragment;
import com.ralrivo.myvinaphone.activities.models.SoSoHuuResponse;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.util.ArrayList;

public class SoSoHuuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<SoSoHuuResponse.SoSoHuuResult> listItem;
    private SoDangGiuFragment soDangGiuFragment;

    public SoSoHuuAdapter(Context context, ArrayList<SoSoHuuResponse.SoSoHuuResult> list) {
        mContext = context;
        listItem = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basic, parent, false);
        return new SoSoHuuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoSoHuuViewHolder viewHolder = (SoSoHuuViewHolder) holder;
        SoSoHuuResponse.SoSoHuuResult result = listItem.get(position);

        // Turns the zero-based position into a 1-based label, so position 0 shows "1" and position
        // 4 shows "5".
        String index = String.valueOf(position + 1);

        // A null result skips setting the text, so the row keeps any earlier text it had.
        if(result != null){
            viewHolder.mText.setText(String.format(
                    mContext.getString(R.string.tv_ds_so_so_huu), index, CommonUtils.removeCountryCode(result.getMSISDN())));
        }

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public static class SoSoHuuViewHolder extends RecyclerView.ViewHolder{

        TextView mText;

        public SoSoHuuViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
