/*
 * Shows promotion news items in a RecyclerView, binding each NewsItemModel to a title, a shortened
 * date and a rounded image, and opens a NewsDetailFragment when a row is tapped. Two flags change
 * how rows look. setLayoutView toggles the time/on-sale block and rebinds every row at once, while
 * setNew hides the time and on-sale icon but takes effect only at the next bind. The static
 * convertDate helper drops the time part from the item's date string. The context must be a
 * MainActivity, because taps hand the detail screen to it.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.NewsDetailFragment;
import com.ralrivo.myvinaphone.activities.models.NewsModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.ItemNewsContentBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PromotionNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the Glide scope for images and, by cast, as the MainActivity that shows the detail
     * screen.
     */
    private Context mContext;
    /**
     * Backing list shared with the caller; positions and the item count come straight from it, so
     * the adapter must be notified after the caller changes it.
     */
    private ArrayList<NewsModel.NewsItemModel> listItem;
    /**
     * When true, every bound row hides clTimeOnSale; when false, every bound row shows it.
     */
    private boolean isHideOnSale = false;
    /**
     * When true, bound rows hide the time text and the on-sale icon.
     */
    private boolean isNew = false;

    public PromotionNewsAdapter(Context mContext, ArrayList<NewsModel.NewsItemModel> listItem) {
        this.mContext = mContext;
        this.listItem = listItem;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, so rows already on screen are rebound with
     * the new visibility.
     */
    public void setLayoutView(boolean isHideOnSale){
        this.isHideOnSale = isHideOnSale;
        notifyDataSetChanged();
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Only stores the flag and calls no notify method, so rows already bound keep their look until
     * they are bound again.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_content, parent, false);
        return new ItemPromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemPromotionViewHolder itemHolder = (ItemPromotionViewHolder) holder;
        NewsModel.NewsItemModel model = listItem.get(position);
        if (model != null){

            // The title fills both the name and the description view. A null or empty title clears
            // both of them.
            if (model.getTitle() != null && !model.getTitle().equals("")){
                itemHolder.binding.tvPackageName.setText(model.getTitle());
                itemHolder.binding.tvPackageDescription.setText(model.getTitle());
            } else {
                itemHolder.binding.tvPackageName.setText("");
                itemHolder.binding.tvPackageDescription.setText("");
            }
            // With a missing or empty date, tvTime is not touched. Otherwise it shows the date
            // without its time, or an empty string if parsing fails.
            if (model.getDateTime() != null && !model.getDateTime().equals("")){
                itemHolder.binding.tvTime.setText(PromotionNewsAdapter.convertDate(model.getDateTime()));
            }
            if (isNew){
                itemHolder.binding.tvTime.setVisibility(View.GONE);
                itemHolder.binding.ivOnSale.setVisibility(View.GONE);
            }
            if (model.getImage() != null && !model.getImage().equals("")){
                // Images load through Glide with a 15 px corner radius. A null or empty image URL
                // clears the image instead.
                Glide.with(mContext)
                        .load(model.getImage())
                        .transform(new RoundedCorners(15))
                        .into(itemHolder.binding.ivItem);
            } else {
                Glide.with(mContext).clear(itemHolder.binding.ivItem);
            }
            // Each tap builds a new NewsDetailFragment whose arguments carry this item's ids under
            // "news_id" and "group_id". The cast throws ClassCastException if the adapter was
            // built with a context that is not a MainActivity.
            itemHolder.binding.clItem.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("news_id", model.getNewsId());
                bundle.putString("group_id", model.getGroupId());
                NewsDetailFragment fragment = new NewsDetailFragment();
                fragment.setArguments(bundle);
                ((MainActivity) mContext).addFragment(fragment, AnimationType.Horizontal, true);
            });

            if (isHideOnSale){
                itemHolder.binding.clTimeOnSale.setVisibility(View.GONE);
            }else {
                itemHolder.binding.clTimeOnSale.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Holds the view binding for one item_news_content row, created once per inflated view and
     * reused on every rebind.
     */
    public static class ItemPromotionViewHolder extends RecyclerView.ViewHolder {

        private ItemNewsContentBinding binding;

        public ItemPromotionViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemNewsContentBinding.bind(itemView);
        }
    }

    /**
     * Parses the input with the pattern dd/MM/yyyy HH:mm:ss and formats it again as dd/MM/yyyy, so
     * the clock part is dropped. Any exception, including one from a null or wrongly shaped input,
     * is printed and gives an empty string. Both formatters are created per call and use the
     * device's default locale and time zone.
     */
    public static  String convertDate(String date){
        try {
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date1 = formatter1.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            return formatter.format(date1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
