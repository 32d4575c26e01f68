/*
 * Shows recent notifications in a RecyclerView and reports taps back through two optional
 * callbacks. Binding fills title and body, showing null as empty, and shades the row when isRead
 * is "1". Tapping the content reports an unread row ("0") as read, shades it at once, then opens
 * NewsDetailFragment through MainActivity, passing news_id only for category "1". Tapping the
 * delete icon hands the draft id to ClickMarkDelete; neither handler changes the list, so the
 * owner updates and notifies it.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.NewsDetailFragment;
import com.ralrivo.myvinaphone.activities.models.GetRecentNotificationModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.ItemNotificationNewLayoutBinding;

import java.util.ArrayList;

/**
 * Rows of NotificationFragment, built like DropDownNotificationAdapter's: title, body, a read
 * background for read ones ("1"). Opening an unread one reports it to be marked read, then opens
 * its news (category "1") in NewsDetailFragment; the delete icon reports its draft id.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.CellViewHolder> {
    private final Context mContext;
    private final ArrayList<GetRecentNotificationModel.NotificationResult> mObjects;
    /**
     * Both callbacks are optional; with none set, a tap only opens the news and the delete icon
     * does nothing.
     */
    private ClickMarkRead callback;
    private ClickMarkDelete callbackDelete;

    public NotificationAdapter(Context context, ArrayList<GetRecentNotificationModel.NotificationResult> notificationResults) {
        this.mContext = context;
        this.mObjects = notificationResults;
    }

    public interface ClickMarkRead {
        void onClickMarkRead(String draftId);
    }

    public interface ClickMarkDelete {
        void onClickMarkDelete(String draftId);
    }

    public void setMarkReadListener(ClickMarkRead clickMarkRead) {
        this.callback = clickMarkRead;
    }

    public void setMarkDeleteListener(ClickMarkDelete clickMarkDelete) {
        this.callbackDelete = clickMarkDelete;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellViewHolder(ItemNotificationNewLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        final GetRecentNotificationModel.NotificationResult model = mObjects.get(position);
        holder.binding.tvTitleNoti.setText(model.getTitle() != null ? model.getTitle() : "");
        holder.binding.tvContent.setText(model.getBody() != null ? model.getBody() : "");
        // The background is set in both branches because a recycled holder may still show the
        // other state.
        if ("1".equals(model.getIsRead())) {
            holder.binding.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.start_app_color));
        } else {
            holder.binding.rlRoot.setBackground(null);
        }

        holder.binding.lnContent.setOnClickListener(view -> {
            // Only isRead exactly "0" counts as unread, and a null draft id also skips the call;
            // in those cases the news opens without a mark-read report.
            if (callback != null && model.getDraftId() != null && "0".equals(model.getIsRead())) {
                callback.onClickMarkRead(model.getDraftId());
                // Shaded here at once because the model's isRead is not changed; the next bind
                // shows whatever the list holds by then.
                holder.binding.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.start_app_color));
            }
            Bundle bundle = new Bundle();
            // Other categories still open NewsDetailFragment, with an empty bundle.
            if ("1".equals(model.getCategoryId())) {
                bundle.putString("news_id", model.getRefObjectId());
            }
            // Opening relies on mContext being a MainActivity, since the next step casts it to
            // call addFragment.
            NewsDetailFragment fragment = new NewsDetailFragment();
            fragment.setArguments(bundle);
            ((MainActivity) mContext).addFragment(fragment, AnimationType.Horizontal, true);
        });

        holder.binding.ivDelete.setOnClickListener(view -> {
            if (callbackDelete != null) {
                // The draft id is passed even when it is null; the listener decides how to handle
                // it.
                callbackDelete.onClickMarkDelete(model.getDraftId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        final ItemNotificationNewLayoutBinding binding;

        CellViewHolder(ItemNotificationNewLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
