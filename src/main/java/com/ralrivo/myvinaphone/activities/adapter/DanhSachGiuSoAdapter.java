/*
 * Lists held phone numbers; each row shows the number and a live countdown to its end time, and a
 * tap opens KhoSoCoSanFragment for that number. Each holder keeps one CountDownTimer field.
 * onBindViewHolder cancels any running timer before starting a new one, and
 * onViewDetachedFromWindow and onViewRecycled cancel and clear it. onViewAttachedToWindow then
 * rebinds a holder whose timer was cleared, so the countdown resumes from the current time. The
 * timer's callbacks keep writing to the holder's time view until it is cancelled.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.KhoSoCoSanFragment;
import com.ralrivo.myvinaphone.activities.models.DanhSachSoDangGiuModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

public class DanhSachGiuSoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by index in every bind; the remaining time is recomputed from each result's end time on
     * every bind.
     */
    private ArrayList<DanhSachSoDangGiuModel.DanhSachSoDangGiuResult> mListItem;
    private Context mContext;

    public DanhSachGiuSoAdapter(Context mContext, ArrayList<DanhSachSoDangGiuModel.DanhSachSoDangGiuResult> listResult) {
        this.mContext = mContext;
        mListItem = listResult;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View noRecordsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_giu_so_layout, parent, false);
        return new DanhSachGiuSoViewHolder(noRecordsView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mListItem.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        DanhSachGiuSoViewHolder myHolder = (DanhSachGiuSoViewHolder) holder;
        int position = myHolder.getAdapterPosition();
        // Only a holder with no timer and a valid position is rebound, and the size check keeps a
        // stale position from indexing past the list.
        if (myHolder.timer == null && position != RecyclerView.NO_POSITION && position < mListItem.size()) {
            onBindViewHolder(myHolder, position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        cancelTimer((DanhSachGiuSoViewHolder) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        cancelTimer((DanhSachGiuSoViewHolder) holder);
    }

    /**
     * Setting the field to null after cancel is what lets onViewAttachedToWindow tell that the
     * holder needs a fresh countdown.
     */
    private void cancelTimer(DanhSachGiuSoViewHolder myHolder) {
        if (myHolder.timer != null) {
            myHolder.timer.cancel();
            myHolder.timer = null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DanhSachGiuSoViewHolder myHolder = (DanhSachGiuSoViewHolder) holder;

        DanhSachSoDangGiuModel.DanhSachSoDangGiuResult result = mListItem.get(position);
        if (result != null) {
            if (result.getKeepMsisdn() != null) {
                // The number passes through CommonUtils.removeCountryCode for display, while the
                // tap passes the unmodified value as "so_moi".
                myHolder.tvSoDTContent.setText(CommonUtils.removeCountryCode(result.getKeepMsisdn()));
            } else {
                myHolder.tvSoDTContent.setText("");
            }
            myHolder.mRlRooted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a MainActivity, or the cast on tap throws
                    // ClassCastException.
                    KhoSoCoSanFragment fragment = new KhoSoCoSanFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("so_moi",result.getKeepMsisdn());
                    fragment.setArguments(bundle);
                    ((MainActivity) mContext).addFragment(fragment, AnimationType.Horizontal, true);
                }
            });

            // Cancelling first keeps an old timer from writing into this row after it is rebound.
            if (myHolder.timer != null) {
                myHolder.timer.cancel();
            }
            myHolder.mTvTime.setText("");

            // No countdown starts when the end time is null or already passed, and the time text
            // then stays empty.
            if (result.getEndTime() != null && CommonUtils.convertStringTimeHourToMillis(result.getEndTime()) - CommonUtils.convertCurrentTimeToMillis() >= 0) {
                long time = CommonUtils.convertStringTimeHourToMillis(result.getEndTime()) - CommonUtils.convertCurrentTimeToMillis();
                myHolder.timer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 125500 ms left gives 125 s, which is 2 minutes and 5 seconds,
                        // shown as "2:5" without zero padding. Minutes are taken modulo 60, so
                        // 3725 s also shows as "2:5".
                        final long time = millisUntilFinished / 1000;
                        final long minutes = time / 60;
                        final long seconds = time % 60;
                        final String extend = minutes % 60 + ":" + seconds % 60;
                        myHolder.mTvTime.setText(extend);
                    }

                    @Override
                    public void onFinish() {
                        myHolder.mTvTime.setText(mContext.getString(R.string.tv_chon_ngay_ket_thuc));
                    }
                }.start();
            }

        }
    }

    public static class DanhSachGiuSoViewHolder extends RecyclerView.ViewHolder {
        TextView tvSoDTContent;
        RelativeLayout mRlRooted;
        TextView mTvTime;
        /**
         * The running countdown for this row, or null once cancelTimer has cleared it.
         */
        CountDownTimer timer;

        public DanhSachGiuSoViewHolder(View itemView) {
            super(itemView);
            tvSoDTContent = (TextView) itemView.findViewById(R.id.tvSoDTContent);
            mRlRooted = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            mTvTime = (TextView) itemView.findViewById(R.id.tvThoiGianGiuSoContent);
        }
    }
}
