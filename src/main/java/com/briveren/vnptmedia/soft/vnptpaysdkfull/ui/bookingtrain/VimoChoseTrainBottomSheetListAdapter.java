/*
 * Renders the train-code filter entries as rows that each show a code and, when chosen, a tick. A
 * row tap reports its position to the callback and then redraws every row, so the tick reflects
 * whatever the callback changed. The list is held by reference, so changes made to the same
 * instance elsewhere appear on the next redraw.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VimoChoseTrainBottomSheetListAdapter  extends RecyclerView.Adapter<VimoChoseTrainBottomSheetListAdapter.VimoChoseTrainBottomViewHolder>{
    private ArrayList<VimoChoseTrainBottomSheet> vimoChoseTrainBottomSheetArrayList;
    private Context context;
    private ChoseTrainBottomSheetClick choseTrainBottomSheetClick;

    public VimoChoseTrainBottomSheetListAdapter(Context context,ArrayList<VimoChoseTrainBottomSheet> vimoChoseTrainBottomSheetArrayList,ChoseTrainBottomSheetClick choseTrainBottomSheetClick) {
        this.context = context;
        // Stored by reference, not copied, so the caller and this adapter share one list.
        this.vimoChoseTrainBottomSheetArrayList = vimoChoseTrainBottomSheetArrayList;
        this.choseTrainBottomSheetClick = choseTrainBottomSheetClick;



    }

    /**
     * Implemented by the owner, which is expected to toggle or otherwise update the entry at pos;
     * the adapter only redraws afterward.
     */
    public interface ChoseTrainBottomSheetClick{

        void choseTrainBottomSheetClick(int pos);
    }
    @Override
    public int getItemCount() {
        return vimoChoseTrainBottomSheetArrayList.size();
    }

    @Override
    public void onBindViewHolder(final VimoChoseTrainBottomViewHolder holder, final int position) {

        VimoChoseTrainBottomSheet vimoChoseTrainBottomSheet = vimoChoseTrainBottomSheetArrayList.get(position);
        holder.customTextView.setText(vimoChoseTrainBottomSheet.getTrainName());

        // The position is kept in the tag and read back on click, so the callback gets the index
        // this row was last bound to.
        holder.relativeLayout.setTag(position);
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int template = (int)view.getTag();
                choseTrainBottomSheetClick.choseTrainBottomSheetClick(template);
                // Redraws all rows, not just the tapped one, because the callback may change more
                // than one entry.
                notifyDataSetChanged();
            }
        });
        boolean isChose = vimoChoseTrainBottomSheet.isChose();
        // Resource 0 leaves the image empty, so rows that are not chosen show no tick.
        int res = 0;
        if (isChose == true){
            res = R.drawable.icon_tick;
        }
        holder.imageView.setImageResource(res);
    }


    @Override
    public VimoChoseTrainBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_chose_train_bottom_sheet_recycle_item,parent,false);
        return new VimoChoseTrainBottomViewHolder(view);
    }

    /**
     * Replaces the shared list reference and redraws; later changes must then be made to this new
     * list.
     */
    public void setVimoChoseTrainBottomSheetArrayList(ArrayList<VimoChoseTrainBottomSheet> vimoChoseTrainBottomSheetArrayList) {
        this.vimoChoseTrainBottomSheetArrayList = vimoChoseTrainBottomSheetArrayList;
        notifyDataSetChanged();
    }

    class VimoChoseTrainBottomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        ImageView imageView;
        CustomTextView customTextView;
        public VimoChoseTrainBottomViewHolder(View itemView) {
            super(itemView);
            customTextView = (CustomTextView)itemView.findViewById(R.id.text_chose_train_bottom_sheet_recycle_item);
            imageView = (ImageView)itemView.findViewById(R.id.image_chose_train_recycle_item_tick);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.relate_chose_train_bottom_sheet);
        }
    }
}
