/*
 * A RecyclerView adapter that draws one checkbox row per filter option and records the user's
 * picks in a selection list owned by the calling activity. How a row looks depends on the filter
 * type string: one value shows an image chosen from the item's value, another shows the value as
 * text. Each bind tags the checkbox with its position and the item view with its holder, and a
 * shared click listener uses the tag to find the item, update its flag and the selection list, and
 * then report the list through OnSelectListener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Custom adapter use for showing the filter list
 */
public class BookingFlightFilterOtherAdapter extends RecyclerView.Adapter<BookingFlightFilterOtherAdapter.FilterOtherViewHolder> {


    private List<BookingFlightFilterObject> mList;
    private Context mContext;
    /**
     * Static so the static holder constructor can read it; each new adapter overwrites it for all
     * holders.
     */
    private static String mFilterType;
    private RecyclerView mRecyclerView;
    private ArrayList<BookingFlightFilterObject> mSelectList;
    private BookingFlightFilterOtherActivity mActivity;
    private OnSelectListener mListener;

    /**
     * Keeps the caller's list and selection list by reference rather than copying them, so changes
     * here are seen by the activity.
     */
    public BookingFlightFilterOtherAdapter(Context context, List<BookingFlightFilterObject> list, String type, RecyclerView recyclerView,ArrayList<BookingFlightFilterObject> mSelectList,BookingFlightFilterOtherActivity activity,OnSelectListener listener){
        mList = list;
        mContext = context;
        mFilterType = type;
        mRecyclerView = recyclerView;
        this.mSelectList = mSelectList;
        this.mActivity = activity;
        this.mListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list yields an empty view instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Lets the activity reach the same item objects to set their flags in bulk.
     */
    public List<BookingFlightFilterObject> getList(){
        return mList;
    }

    @Override
    public void onBindViewHolder(FilterOtherViewHolder holder, int position) {
        BookingFlightFilterObject filter = mList.get(position);
        
        // For this type the text view is hidden and the item value picks the image.
        if (mFilterType.equalsIgnoreCase("chọn hãng hàng không")){
            holder.brandImage.setVisibility(View.VISIBLE);
            if (filter.getValue().equalsIgnoreCase("VJ")){
                holder.brandImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vj));
            }else if (filter.getValue().equalsIgnoreCase("VN")){
                holder.brandImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vietnamairlines));
            }else if (filter.getValue().equalsIgnoreCase("BL")||filter.getValue().equalsIgnoreCase("JQ")){
                holder.brandImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jesstar));
            }else if (filter.getValue().equalsIgnoreCase("QH")){
                holder.brandImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bammbo_icon));
            }else {
                // Any other value hides the image, so the row shows only its checkbox.
                holder.brandImage.setVisibility(View.GONE);
            }
        }else {
            // Only this second type sets text; for any other type the text view keeps whatever the
            // layout or an earlier bind left.
            if (mFilterType.equalsIgnoreCase("chọn hạng ghế ngồi")){
                holder.textView.setText(filter.getValue());
            }
        }

        
        // The click listener reads this tag back to find the item, since one listener serves all
        // rows.
        holder.checkBox.setTag(position);
        // Set from the model on each bind so recycled views never carry the previous row's tick.
        holder.checkBox.setChecked(filter.isSelected());

        if (filter.isSelected())
            holder.checkBox.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.selector_check));
        else holder.checkBox.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.selector_uncheck));
        holder.checkBox.setOnClickListener(mOnSelectClickListener);
        // Read by the activity's onSetCheck to reach this holder from a child view.
        holder.itemView.setTag(holder);
    }

    @Override
    public BookingFlightFilterOtherAdapter.FilterOtherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterOtherViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.booking_flight_filter_other_item_layout, parent, false));
    }
    
    
    /**
     * Visibility of the image and the text view is set once here from the current filter type;
     * binding only changes the image's visibility for the first type.
     */
    public static class FilterOtherViewHolder extends RecyclerView.ViewHolder{

        private CustomTextView textView;
        public CheckBox checkBox;
        private ImageView brandImage;
        public FilterOtherViewHolder(View itemView) {
            super(itemView);
            textView = (CustomTextView) itemView.findViewById(R.id.contentTextview);
            checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
            brandImage = (ImageView)itemView.findViewById(R.id.brandImage);
            if (mFilterType.equalsIgnoreCase("chọn hãng hàng không")){
                textView.setVisibility(View.GONE);
                brandImage.setVisibility(View.VISIBLE);
            }else if (mFilterType.equalsIgnoreCase("chọn hạng ghế ngồi")){
                brandImage.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * One instance shared by every row; it runs after the CheckBox has already toggled, so
     * isChecked is the new state.
     */
    private final View.OnClickListener mOnSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof CheckBox) {
                int position = (int) v.getTag();
                // Guards against a stale or out-of-range tag, for example after the list shrank.
                if (mRecyclerView.getAdapter() != null && position >= 0 && position < getItemCount()) {
                    BookingFlightFilterObject item = mList.get(position);
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        mSelectList.add(item);
                        item.setIsSelected(true);
                        checkBox.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.selector_check));
                    }else {
                        // Matches by value rather than by object identity, so any entry with the
                        // same value is removed.
                        for (int i = 0; i < mSelectList.size(); i++){
                            if (item.getValue().equals(mSelectList.get(i).getValue())) {
                                mSelectList.remove(i);
                                item.setIsSelected(false);
                                checkBox.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.selector_uncheck));
                            }
                        }
                    }
                    // The activity uses this to set its select-all switch to whether every option
                    // is now picked.
                    if (mListener != null){
                        mListener.onChanged(mSelectList);
                    }
                }
            }
        }
    };
    
    /**
     * Receives the shared selection list after each single-row change.
     */
    public interface OnSelectListener{
        void onChanged(ArrayList<BookingFlightFilterObject> list);
    }
}
