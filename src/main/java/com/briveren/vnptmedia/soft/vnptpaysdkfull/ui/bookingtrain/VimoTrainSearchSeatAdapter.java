/*
 * Lists train coaches as blocks labelled with their coach number, highlighting one block as
 * selected and letting the user narrow the list by seat group. Filtering builds a new list from
 * the full original, publishes it as the displayed list, moves the highlight back to the first
 * block and tells the owner through filterFromSeat. A block tap reports its position in the
 * displayed list, and the owner can move the highlight with setClickedPosition. Positions given to
 * the owner and to getToaxe always refer to the currently displayed list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VimoTrainSearchSeatAdapter extends RecyclerView.Adapter<VimoTrainSearchSeatAdapter.DrawTrainViewHolder>  implements Filterable {
    private Context context;
    /**
     * The list the rows are drawn from. It starts as the same instance as mOriginalData and is
     * replaced by each filter result.
     */
    private List<ToaXe> mFilterData;
    /**
     * The full coach list that every filter pass starts from, so narrowing never compounds across
     * calls.
     */
    private List<ToaXe> mOriginalData;
    // kiem tra xem click kieu gi
    private int clickedPosition = 0;
    private SearchSeatItemClick searchSeatItemClick;
    public VimoTrainSearchSeatAdapter(Context context, ArrayList<ToaXe> mOriginalData,int clickPos,SearchSeatItemClick searchSeatItemClick) {
        this.context = context;
        this.mOriginalData = mOriginalData;
        this.mFilterData = mOriginalData;
        this.clickedPosition = clickPos;
        this.searchSeatItemClick = searchSeatItemClick;
    }

    public interface SearchSeatItemClick{

        void searchSeatItemClick(int pos);

        /**
         * Called after each filter result is shown, so the owner can refresh anything that depends
         * on the new list or the reset highlight.
         */
        void filterFromSeat();
    }
    /**
     * Chuc nang filter
     * @return
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty constraint returns the whole original list, which clears any
                // earlier filter.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.values = mOriginalData;
                    filterResults.count = mOriginalData.size();
                } else {
                    List<ToaXe> mFilteredList = new ArrayList<>();
                    for (ToaXe mWords : mOriginalData) {
                        // Keeps coaches whose seat group equals the constraint, ignoring case;
                        // coaches with no seat group are left out. For example, the constraint
                        // "vip" keeps groups "VIP" and "Vip".
                        if (constraint.toString().isEmpty() || (mWords.getNhomChoWeb()!=null && mWords.getNhomChoWeb().equalsIgnoreCase(constraint.toString()))) {
                            mFilteredList.add(mWords);
                        }

                    }


                    filterResults.values = mFilteredList;
                    filterResults.count = mFilteredList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The old highlighted index may not exist in the new list, so the highlight goes
                // back to the first row.
                clickedPosition = 0;
                mFilterData = (List) results.values;
                notifyDataSetChanged();

                searchSeatItemClick.filterFromSeat();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilterData.size();
    }

    /**
     * Indexes the filtered list, matching the positions reported by row taps.
     */
    public ToaXe getToaxe(int pos){
        return mFilterData.get(pos);
    }

    public List<ToaXe> getmFilterData() {
        return mFilterData;
    }

    @Override
    public void onBindViewHolder(DrawTrainViewHolder holder, final int position) {
        holder.textView.setText(mFilterData.get(position).getToaSo());
        int res;
        if(clickedPosition == position){
            res = R.drawable.src_assets_images_ic_train_block_green;
            holder.imageView.setImageResource(res);
        }
        else{
            res = R.drawable.src_assets_images_ic_train_block_blue;
            holder.imageView.setImageResource(res);
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound; the owner decides whether
                // to call setClickedPosition.
                searchSeatItemClick.searchSeatItemClick(position);
            }
        });
    }

    @Override
    public DrawTrainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_draw_train_item,parent,false);
        return new DrawTrainViewHolder(view);
    }

    /**
     * Moves the highlight and redraws every row, so the previously highlighted block turns blue
     * again.
     */
    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;

        notifyDataSetChanged();
    }

    class DrawTrainViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        ImageView imageView;
        CustomTextView textView;
        public DrawTrainViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.image_draw_train_recycle_item);

            textView = (CustomTextView)itemView.findViewById(R.id.text_train_draw_number);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.rele_search_seat_item);
        }
    }
}
