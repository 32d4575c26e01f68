/*
 * Shows one year as twelve month cells labelled "T1" to "T12" and marks which months can be
 * picked. In a year before the current one every month is valid, in a later year none is, and in
 * the current year months up to today's month are valid, with today's month preselected.
 * onBindViewHolder draws each cell from its MonthState. A click on a valid cell makes it the only
 * selected valid cell, redraws the grid and reports the year and the 1-based month to the
 * listener. setYear replaces the whole state list and redraws.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GridSelectMonthAdapter extends RecyclerView.Adapter<GridSelectMonthAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<MonthState> listMonthState;
    /**
     * Year the grid currently shows; currentYear and currentMonth are read once at construction
     * and stay fixed while the adapter lives.
     */
    int year;
    int currentYear;
    int currentMonth;
    Context context;

    GridSelectMonthAdapter(Context context, int year) {
        this.mInflater = LayoutInflater.from(context);
        this.year = year;
        this.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is 0-based (January is 0), so it can be compared directly with the list
        // index in createListMonthState.
        this.currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        this.context = context;
        this.listMonthState = createListMonthState();
    }

    /**
     * Rebuilds the states with new MonthState objects, so a month tapped in the previous year is
     * not carried over; only today's month in the current year comes back selected.
     */
    public void setYear(int year) {
        this.year = year;
        this.listMonthState = createListMonthState();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_select_month_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Valid cells get black text, or white text on the orange background when selected;
        // invalid cells get light gray text and no background.
        if (listMonthState.get(position).isValidState()) {
            holder.myTextView.setTextColor(context.getResources().getColor(R.color.black));
            if (listMonthState.get(position).isSelectState()) {
                holder.lnHolderMonth.setBackground(ContextCompat.getDrawable(context, R.drawable.orange_select));
                holder.myTextView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Clearing the background matters because recycled views can still carry the
                // orange drawable from an earlier bind.
                holder.lnHolderMonth.setBackgroundResource(0);
                holder.myTextView.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            if (!listMonthState.get(position).isValidState()) {
                holder.myTextView.setTextColor(context.getResources().getColor(R.color.lightGray));
                holder.lnHolderMonth.setBackgroundResource(0);
            }
        }


        holder.myTextView.setText(listMonthState.get(position).getMonth());
        // The listener captures the bind-time position; every click calls notifyDataSetChanged,
        // which rebinds all cells, so the captured positions stay current.
        holder.lnHolderMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listMonthState.get(position).isValidState()) {
                    listMonthState.get(position).setSelectState(true);
                    // Clears the selection on every other valid cell so only one is selected;
                    // invalid cells are left untouched.
                    for (int i = 0; i < 12; i++) {

                        if (listMonthState.get(i).isValidState()) {
                            if (i != position) {
                                listMonthState.get(i).setSelectState(false);
                            }
                        }
                    }
                    notifyDataSetChanged();
                    // position + 1 turns the 0-based index into a month number, e.g. the third
                    // cell (position 2) reports month 3.
                    if (mClickListener != null) mClickListener.onItemClick(view, year, position + 1);
                }

            }
        });
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView myTextView;
        LinearLayout lnHolderMonth;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tvMonth);
            lnHolderMonth = itemView.findViewById(R.id.lnHolderMonth);
        }

    }

    /**
     * Example in the current year with currentMonth 4: indexes 0 to 4 are valid and index 4 is
     * selected, while indexes 5 to 11 are invalid. In a past year all twelve are valid and none is
     * set selected here.
     */
    public List<MonthState> createListMonthState() {
        List<MonthState> listMonthState = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            MonthState monthState = new MonthState();
            monthState.setMonth("T" + (i + 1));
            if (this.year < this.currentYear) {
                monthState.setValidState(true);
            } else {
                if (this.year > this.currentYear) {
                    monthState.setValidState(false);
                } else {
                    if (i <= this.currentMonth) {
                        monthState.setValidState(true);
                        if (i == this.currentMonth) {
                            monthState.setSelectState(true);
                        }
                    } else {
                        monthState.setValidState(false);
                    }
                }
            }
            listMonthState.add(monthState);
        }
        return listMonthState;
    }

    @Override
    public int getItemCount() {
        // Fixed at 12 to match the twelve states built by createListMonthState.
        return 12;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int year, int month);
    }
}
