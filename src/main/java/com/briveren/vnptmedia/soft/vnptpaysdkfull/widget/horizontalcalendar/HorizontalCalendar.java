/*
 * Turns a date range into day-by-day Calendar copies and shows them in a horizontal RecyclerView,
 * one TextView per day. The Builder collects the activity, view id, range, default date and
 * visible count. The constructor fills the list, finds or creates the RecyclerView and scrolls to
 * the selected day. selectedPosition is shared by the adapter, which colours that day, and by
 * selectDate and taps, which change it and redraw the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal strip of days between two dates, datesNumberOnScreen of them visible at a time,
 * in the RecyclerView (or inside the view group) with the given id. A tap selects the day and
 * tells the listener.
 */
public class HorizontalCalendar {

    private final List<Calendar> dates = new ArrayList<>();
    private final int datesNumberOnScreen;
    private int selectedPosition;
    private HorizontalCalendarListener calendarListener;
    private final RecyclerView recyclerView;

    private HorizontalCalendar(Builder builder) {
        this.datesNumberOnScreen = builder.datesNumberOnScreen;
        // Both ends are cloned, so walking the days never changes the caller's calendars.
        Calendar day = (Calendar) builder.startDate.clone();
        Calendar end = (Calendar) builder.endDate.clone();
        // Moving the end to the last millisecond of its day includes the end day whatever the
        // start's time of day. For example, a start at 10:00 on the 1st and an end at 08:00 on the
        // 3rd give the 1st, 2nd and 3rd. A start after the end leaves the list empty.
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        while (!day.after(end)) {
            dates.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // A null default, or a date outside the range, falls back to the first day.
        selectedPosition = positionOf(builder.defaultSelectedDate);
        View root = builder.activity.findViewById(builder.viewId);
        if (root instanceof RecyclerView) {
            recyclerView = (RecyclerView) root;
        } else {
            // Any other view found must be a ViewGroup; a full-width RecyclerView is appended to
            // it.
            recyclerView = new RecyclerView(builder.activity);
            ((ViewGroup) root).addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new DateAdapter());
        // Position 0 is already in view, so only a later day needs a scroll.
        if (selectedPosition > 0) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    private int positionOf(Calendar date) {
        if (date == null) {
            return 0;
        }
        for (int i = 0; i < dates.size(); i++) {
            Calendar c = dates.get(i);
            // Only the year and the day of the year are compared, so the time of day does not
            // matter.
            if (c.get(Calendar.YEAR) == date.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return 0;
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public Calendar getSelectedDate() {
        // With an empty range, selectedPosition stays 0 and null is returned instead of an index
        // error.
        return dates.isEmpty() ? null : dates.get(selectedPosition);
    }

    public void selectDate(Calendar date) {
        selectedPosition = positionOf(date);
        // The whole list is redrawn so both the old and the new selected day change colour.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(selectedPosition);
    }

    private class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {

        class DateHolder extends RecyclerView.ViewHolder {
            final TextView text;

            DateHolder(TextView text) {
                super(text);
                this.text = text;
            }
        }

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // Each day takes an equal share of the parent's width: 1000 px with 5 days on screen
            // gives 200 px. Before layout, the width is 0 and the day wraps its text. The max
            // guards against a count of 0 or less.
            int width = parent.getWidth() > 0 ? parent.getWidth() / Math.max(datesNumberOnScreen, 1) : ViewGroup.LayoutParams.WRAP_CONTENT;
            text.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER);
            int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            return new DateHolder(text);
        }

        @Override
        public void onBindViewHolder(final DateHolder holder, int position) {
            Calendar date = dates.get(position);
            String dayName = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            // MONTH is zero-based, hence the + 1: 15 August shows as the short weekday name over
            // "15/8".
            holder.text.setText(dayName + "\n" + date.get(Calendar.DAY_OF_MONTH) + "/" + (date.get(Calendar.MONTH) + 1));
            holder.text.setTextColor(position == selectedPosition ? Color.parseColor("#3079FF") : Color.DKGRAY);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than taken from the bind, because
                    // the holder may have been rebound. NO_POSITION during a layout change makes
                    // the tap do nothing.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = pos;
                    notifyDataSetChanged();
                    if (calendarListener != null) {
                        calendarListener.onDateSelected(dates.get(pos), pos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        /**
         * The defaults are a range from now to one month later, with 5 days on screen.
         */
        private Calendar startDate = Calendar.getInstance();
        private Calendar endDate;
        private Calendar defaultSelectedDate;
        private int datesNumberOnScreen = 5;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
            endDate = Calendar.getInstance();
            endDate.add(Calendar.MONTH, 1);
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            this.datesNumberOnScreen = count;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
