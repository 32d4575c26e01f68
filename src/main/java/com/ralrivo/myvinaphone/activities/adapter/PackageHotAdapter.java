/*
 * Lists hot packages with picture, name, price and description, and forwards taps to one
 * ClickListener. The row and its register button share a single listener that reports the row's
 * current position and the tapped view, so the receiver tells the two apart by the view. Pictures
 * load with Glide; a row without a URL clears any load left over from the row its holder showed
 * before.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.databinding.PackageHotItemBinding;

import java.util.ArrayList;

/**
 * Hot packages shown in PackageHotDialog after a top-up: picture, name, price and short
 * description of each package. A tap on the row or on its register button reports the position
 * to the listener.
 */
public class PackageHotAdapter extends RecyclerView.Adapter<PackageHotAdapter.CellViewHolder> {
    private final Context mContext;
    private final ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mList;
    private ClickListener clickListener;

    public PackageHotAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellViewHolder(PackageHotItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        ServiceDetailListModel.ServiceDetailListModelResult item = mList.get(position);
        holder.binding.tvPackTitle.setText(item.getName());
        // The price is shown as the model's string, with no formatting applied here.
        holder.binding.tvPackPrice.setText(item.getPrice());
        holder.binding.tvPackDescription.setText(item.getDescription());
        // Null and empty URLs both count as having no picture.
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            Glide.with(mContext).load(item.getImageUrl()).into(holder.binding.imgPack);
        } else {
            // Cancels any pending Glide load on this ImageView, so an earlier row's image cannot
            // arrive later, then empties the drawable.
            Glide.with(mContext).clear(holder.binding.imgPack);
            holder.binding.imgPack.setImageDrawable(null);
        }
        View.OnClickListener listener = v -> {
            if (clickListener != null) {
                // Position is taken at tap time so it follows list changes; it is
                // RecyclerView.NO_POSITION for a row that is being removed.
                clickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        };
        holder.binding.rootLayout.setOnClickListener(listener);
        holder.binding.rgBtn.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        final PackageHotItemBinding binding;

        CellViewHolder(PackageHotItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
