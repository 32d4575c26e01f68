/*
 * Shows a list of trains in a RecyclerView, one row per VimoTrain, filling in departure and
 * arrival times, dates, stations, travel time and train code from the train object. Rows are
 * inflated from one layout, and the view holder reuses them. A tap on a row passes its position to
 * the ListTrainAdapterClick callback. The adapter keeps the caller's list, not a copy. The four
 * sort methods reorder that list in place and then refresh every row, so callers should read
 * trains back through getVimoTrain after sorting.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListTrainAdapter extends RecyclerView.Adapter<ListTrainAdapter.SearchTrainViewHolder> {
    /**
     * Held by reference, not copied, so sorting here also reorders the caller's list.
     */
    private ArrayList<VimoTrain> vimoTrainArrayList;
    private Context context;
    private ListTrainAdapterClick listTrainAdapterClick;

    public ListTrainAdapter(Context context, ArrayList<VimoTrain> vimoTrainArrayList, ListTrainAdapterClick listTrainAdapterClick) {
        this.context = context;
        this.vimoTrainArrayList = vimoTrainArrayList;
        this.listTrainAdapterClick = listTrainAdapterClick;
    }

    @NonNull
    @Override
    public SearchTrainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but with attachToRoot false applies the parent's layout params
        // and leaves attaching the row to the RecyclerView.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_chose_train_recycle_item, viewGroup, false);
        return new SearchTrainViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTrainViewHolder searchTrainViewHolder, final int i) {

        VimoTrain vimoTrain = vimoTrainArrayList.get(i);
        // Keeps only the text after the first space of the departure value, so "A B" shows "B". A
        // value with no space throws ArrayIndexOutOfBoundsException.
        searchTrainViewHolder.startTime.setText(vimoTrain.getNgayGioDi().split(" ")[1]);
        searchTrainViewHolder.endTime.setText(vimoTrain.getNgayGioDen().split(" ")[1]);
        searchTrainViewHolder.startDate.setText(vimoTrain.getNgayDiInTrainformat());
        searchTrainViewHolder.endDate.setText(vimoTrain.getNgayDenInTrainformat());

        searchTrainViewHolder.startPlace.setText(vimoTrain.getTenGaDi());
        searchTrainViewHolder.endPlace.setText(vimoTrain.getTenGaDen());

        searchTrainViewHolder.moveTime.setText(vimoTrain.getMovingTimeinMinute());

        searchTrainViewHolder.trainName.setText(vimoTrain.getMacTau());

        // The listener reports the position the row was bound with. After a sort,
        // notifyDataSetChanged rebinds the rows, so positions follow the new order.
        searchTrainViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listTrainAdapterClick.listTrainClick(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return vimoTrainArrayList.size();
    }

    /**
     * Swaps the backing list and redraws every row, since no finer-grained change is reported.
     */
    public void setVimoTrainArrayList(ArrayList<VimoTrain> vimoTrainArrayList) {
        this.vimoTrainArrayList = vimoTrainArrayList;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when the position is out of range or the list is null.
     */
    public VimoTrain getVimoTrain(int position){
        try {
            return vimoTrainArrayList.get(position);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Looks up each child view once when the row is created, so binding only has to set text.
     */
    class SearchTrainViewHolder extends RecyclerView.ViewHolder {

        CustomTextView startTime, endTime, startDate, endDate, startPlace, endPlace, moveTime, trainName;
        RelativeLayout relativeLayout;

        public SearchTrainViewHolder(@NonNull View itemView) {
            super(itemView);

            startDate = itemView.findViewById(R.id.text_chose_train_item_start_date);
            endDate = itemView.findViewById(R.id.text_chose_train_item_end_date);
            startTime = itemView.findViewById(R.id.text_chose_train_item_start_time);
            endTime = itemView.findViewById(R.id.text_chose_train_item_end_time);
            startPlace = itemView.findViewById(R.id.text_chose_train_item_start_place);
            endPlace = itemView.findViewById(R.id.text_chose_train_item_end_place);
            moveTime = itemView.findViewById(R.id.text_chose_train_item_moving_time);

            trainName = itemView.findViewById(R.id.text_chose_train_item_train_name);
            relativeLayout = itemView.findViewById(R.id.rela_list_train_item);

        }
    }

    public interface ListTrainAdapterClick {
        void listTrainClick(int position);
    }

    /**
     * Orders trains by departure time, earliest first. Equal times give 0, and because
     * Collections.sort is stable, those trains keep their current order.
     */
    class StartTimeSmallToBig implements Comparator<VimoTrain> {
        @Override
        public int compare(VimoTrain a, VimoTrain b) {
            if (a.getStartTimeAsDate().compareTo(b.getStartTimeAsDate()) > 0) {
                return 1;
            }
            if (a.getStartTimeAsDate().compareTo(b.getStartTimeAsDate()) < 0) {
                return -1;
            }
            return a.getStartTimeAsDate().compareTo(b.getStartTimeAsDate());
        }
    }

    /**
     * Uses the same key in reverse, so the latest departure comes first.
     */
    class StartTimeBigToSmall implements Comparator<VimoTrain> {
        @Override
        public int compare(VimoTrain a, VimoTrain b) {
            if (a.getStartTimeAsDate().compareTo(b.getStartTimeAsDate()) > 0) {
                return -1;
            }
            if (a.getStartTimeAsDate().compareTo(b.getStartTimeAsDate()) < 0) {
                return 1;
            }
            return a.getStartTimeAsDate().compareTo(b.getStartTimeAsDate());
        }
    }

    /**
     * Orders by travel time in minutes, shortest first. For 90 and 120 it returns -1, so the
     * 90-minute train comes first.
     */
    class MovingTimeSmallToBig implements Comparator<VimoTrain> {
        @Override
        public int compare(VimoTrain a, VimoTrain b) {
            if (a.getMovingTImeInMinuteLong() > b.getMovingTImeInMinuteLong()) {
                return 1;
            }
            if (a.getMovingTImeInMinuteLong() < b.getMovingTImeInMinuteLong()) {
                return -1;
            }
            return (a.getMovingTImeInMinuteLong() < b.getMovingTImeInMinuteLong() ? -1 : (a.getMovingTImeInMinuteLong() == b.getMovingTImeInMinuteLong() ? 0 : 1));
        }
    }

    /**
     * Reverse of the travel-time order: for 90 and 120 it returns 1, so the 120-minute train comes
     * first.
     */
    class MovingTimeBigToSmall implements Comparator<VimoTrain> {
        @Override
        public int compare(VimoTrain a, VimoTrain b) {
            if (a.getMovingTImeInMinuteLong() > b.getMovingTImeInMinuteLong()) {
                return -1;
            }
            if (a.getMovingTImeInMinuteLong() < b.getMovingTImeInMinuteLong()) {
                return 1;
            }
            return (a.getMovingTImeInMinuteLong() < b.getMovingTImeInMinuteLong() ? -1 : (a.getMovingTImeInMinuteLong() == b.getMovingTImeInMinuteLong() ? 0 : 1));
        }
    }

    /**
     * Each sort method reorders the shared list in place and then redraws all rows.
     */
    public void sortTrainByStartTimeSmallToBig() {
        Collections.sort(vimoTrainArrayList, new StartTimeSmallToBig());
        notifyDataSetChanged();
    }

    public void sortTrainByStartTimeBigToSmall() {
        Collections.sort(vimoTrainArrayList, new StartTimeBigToSmall());
        notifyDataSetChanged();

    }

    public void sortTrainByMovingTimeSmallToBig() {
        Collections.sort(vimoTrainArrayList, new MovingTimeSmallToBig());
        notifyDataSetChanged();

    }

    public void sortTrainByMovingTimeBigToSmall() {
        Collections.sort(vimoTrainArrayList, new MovingTimeBigToSmall());
        notifyDataSetChanged();
    }


}
