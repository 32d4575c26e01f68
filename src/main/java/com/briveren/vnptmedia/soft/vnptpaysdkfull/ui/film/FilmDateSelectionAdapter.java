/*
 * Binds a list of dates to rows that show a weekday label and the day of the month, and highlights
 * one selected position. Selection starts at 0. Each row's position is stored in its view tag when
 * bound and read back on click. A click moves the selection, rebinds every row so the highlight
 * follows, and then passes the clicked date to ItemListener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmDateSelectionAdapter extends RecyclerView.Adapter<FilmDateSelectionAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Date> mList;
    private ItemListener mListener;
    /**
     * Index into mList of the highlighted date. It starts at the first date and changes only when
     * a row is clicked.
     */
    private int mSelectedPosition = 0;

    public FilmDateSelectionAdapter(Context mContext, ArrayList<Date> list,
                                    ItemListener listener) {
        this.mList = list;
        this.mContext = mContext;
        this.mListener = listener;
        this.mSelectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mList.get(position));
        // The tag lets the shared click handler recover this row's position at click time.
        holder.itemView.setTag(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.film_date_selection_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Date mItem;
        private CustomTextView thu, ngay;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            thu = view.findViewById(R.id.thu);
            ngay = view.findViewById(R.id.ngay);
        }

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            mSelectedPosition = position;
            // Rebinding every row is what moves the highlight, because setData decides styling by
            // comparing each date's index with mSelectedPosition.
            notifyDataSetChanged();
            if (mListener == null)
                return;
            // The bounds check guards against a tag left over from a list that has since shrunk.
            if (mListener != null && position < mList.size()) {
                mListener.onItemClick(mList.get(position));
            }
        }

        public void setData(Date item) {
            mItem = item;
            Calendar cal = Calendar.getInstance();
            cal.setTime(item);
            // Formatting both dates as yyyyMMdd compares calendar days and ignores the time, so
            // any moment of the current day shows the "Hôm nay" label.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String today = sdf.format(new Date().getTime());
            String dateString = sdf.format(item);
            if (dateString.equals(today)) {
                thu.setText("Hôm nay");
            } else {
                thu.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(item))));
            }
            // indexOf finds the first equal Date, so if the list holds the same date twice, only
            // the first copy can ever show as selected.
            if (mList.indexOf(item) == mSelectedPosition) {
                thu.setTextAppearance(mContext, R.style.TextAppearance_BusSeatCode);
                ngay.setTextAppearance(mContext, R.style.TextAppearance_DateSelected);
                ngay.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue_background));
            } else {
                thu.setTextAppearance(mContext, R.style.TextAppearance_Agreement);
                ngay.setBackground(mContext.getResources().getDrawable(R.drawable.circle_white_background));
                ngay.setTextAppearance(mContext, R.style.TextAppearance_DateUnSelected);
            }

            //set ngay
            ngay.setText("" + cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    public interface ItemListener {
        void onItemClick(Date item);
    }
}
