/*
 * Lists notification topics with a switch each and reports every user flip as a subscribe or
 * unsubscribe action for that topic's code. Binding sets the switch from the item's subscribed
 * value with the listener detached, so only user changes reach the callback. The items are not
 * updated here; the owner keeps them in step with the result of each request.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.activities.models.NotificationSettingModel;
import com.ralrivo.myvinaphone.databinding.ItemNotificationSettingLayoutBinding;

import java.util.ArrayList;

/**
 * Notification topics (NotificationSettingFragment): the topic's name and a switch that is on
 * while the user is subscribed ("SUBSCRIBED" 1). Turning it on or off asks the listener to send
 * "subscribe" or "unsubscribe" for that topic code.
 */
public class NotificationSettingAdapter extends RecyclerView.Adapter<NotificationSettingAdapter.CellViewHolder> {
    /**
     * Handed to the callback as its action argument, chosen from the switch's new checked state.
     */
    public static final String ACTION_SUBSCRIBE = "subscribe";
    public static final String ACTION_UNSUBSCRIBE = "unsubscribe";

    private final Context mContext;
    private final ArrayList<NotificationSettingModel.NotificationSettingDetailModel> mList;
    private ClickSettingNotification callback;

    public NotificationSettingAdapter(Context context, ArrayList<NotificationSettingModel.NotificationSettingDetailModel> list) {
        mContext = context;
        mList = list;
    }

    public interface ClickSettingNotification {
        void onclickSettingNotification(int position, String topicCode, String action);
    }

    public void setSubscribeTopicListener(ClickSettingNotification callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellViewHolder(ItemNotificationSettingLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        NotificationSettingModel.NotificationSettingDetailModel item = mList.get(position);
        holder.binding.tvTitle.setText(item.getTopicName());
        // Detached first so setting the bound state reports nothing, including through a listener
        // left from the row this holder showed before.
        holder.binding.switchNotification.setOnCheckedChangeListener(null);
        // Only "1" counts as subscribed; null or any other value shows the switch off.
        holder.binding.switchNotification.setChecked("1".equals(item.getSubscribed()));
        holder.binding.switchNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callback != null) {
                // Position is read at flip time so it matches the row's current place; it is
                // RecyclerView.NO_POSITION if the row has been removed.
                callback.onclickSettingNotification(holder.getAdapterPosition(), item.getCode(),
                        isChecked ? ACTION_SUBSCRIBE : ACTION_UNSUBSCRIBE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        final ItemNotificationSettingLayoutBinding binding;

        CellViewHolder(ItemNotificationSettingLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
