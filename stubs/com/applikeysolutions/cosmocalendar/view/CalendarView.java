// Stand-in for CosmoCalendar (com.github.applikeysolutions:cosmocalendar, the fork this app uses), which no registry here serves.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.applikeysolutions.cosmocalendar.listeners.OnDayFromToVisible;
import com.applikeysolutions.cosmocalendar.listeners.OnDayPickupListener;
import com.applikeysolutions.cosmocalendar.model.Day;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month grid built in code (title with previous/next arrows, weekday names, 6 x 7 days; each
 * day view's tag is its Day). A tap picks a day: in single selection it is reported at once; in
 * range selection the first tap starts the range and the second ends it (in either order), and
 * the range is reported to the pickup listener. Picked days are drawn with the selection colours.
 */
public class CalendarView extends LinearLayout {
    public static final int SELECTION_TYPE_SINGLE = 0;
    public static final int SELECTION_TYPE_MULTIPLE = 1;
    public static final int SELECTION_TYPE_RANGE = 2;
    public static final int SELECTION_TYPE_NONE = 3;

    private int selectionType = SELECTION_TYPE_SINGLE;
    /**
     * Only stored here and handed back by getCalendarOrientation; this stub always draws a single
     * month paged by the arrows, unlike CosmoCalendar, which lays its months out along this
     * orientation.
     */
    private int orientation = LinearLayout.HORIZONTAL;
    private int selectedDayBackgroundColor = Color.LTGRAY;
    private int selectedDayBackgroundStartColor = Color.GRAY;
    private int selectedDayBackgroundEndColor = Color.GRAY;
    private int selectedDayTextColor = Color.WHITE;
    private OnDayPickupListener pickupListener;
    private OnDayFromToVisible showHideListener;
    private Day rangeStart, rangeEnd;
    private final Calendar month = Calendar.getInstance();
    private TextView title;
    private LinearLayout grid;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout titleRow = new LinearLayout(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        titleRow.addView(arrow("<", -1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        titleRow.addView(arrow(">", 1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleRow);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    private TextView arrow(String text, final int months) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                month.add(Calendar.MONTH, months);
                render();
            }
        });
        return v;
    }

    private void render() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        grid.removeAllViews();
        Calendar c = (Calendar) month.clone();
        int offset = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        for (int w = 0; w < 6; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                row.addView(dayView(new Day(c), c.get(Calendar.MONTH) == month.get(Calendar.MONTH)),
                        new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row);
        }
    }

    private TextView dayView(final Day day, boolean inMonth) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        v.setText(String.valueOf(day.getDayNumber()));
        v.setTag(day);
        if (!inMonth) {
            v.setVisibility(View.INVISIBLE);
            return v;
        }
        boolean isStart = day.equals(rangeStart), isEnd = day.equals(rangeEnd);
        boolean inside = rangeStart != null && rangeEnd != null && rangeStart.isBefore(day) && day.isBefore(rangeEnd);
        if (isStart || isEnd || inside) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(inside ? selectedDayBackgroundColor
                    : isStart ? selectedDayBackgroundStartColor : selectedDayBackgroundEndColor);
            if (!inside) bg.setShape(GradientDrawable.OVAL);
            v.setBackground(bg);
            v.setTextColor(selectedDayTextColor);
            v.setSelected(true);
        }
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDayClicked(day);
            }
        });
        return v;
    }

    /** A tap on day, handled by the selection type. */
    protected void onDayClicked(Day day) {
        switch (selectionType) {
            case SELECTION_TYPE_NONE:
                return;
            case SELECTION_TYPE_RANGE:
                if (rangeStart == null || rangeEnd != null) {
                    rangeStart = day;
                    rangeEnd = null;
                    if (showHideListener != null) showHideListener.onShowHideTextView(false);
                } else {
                    if (day.isBefore(rangeStart)) {
                        rangeEnd = rangeStart;
                        rangeStart = day;
                    } else {
                        rangeEnd = day;
                    }
                    if (showHideListener != null) showHideListener.onShowHideTextView(true);
                    if (pickupListener != null) pickupListener.onPickupDate(new Pair<>(rangeStart, rangeEnd));
                }
                break;
            // SELECTION_TYPE_MULTIPLE also lands here, so this stub keeps only the last tapped
            // day, unlike CosmoCalendar, which keeps a set of selected days in multiple selection.
            default:
                rangeStart = day;
                rangeEnd = day;
                if (pickupListener != null) pickupListener.onPickupDate(new Pair<>(day, day));
                break;
        }
        render();
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        rangeStart = null;
        rangeEnd = null;
        render();
    }

    public int getSelectionType() { return selectionType; }

    /** LinearLayout/RecyclerView HORIZONTAL or VERTICAL: how months follow each other. */
    public void setCalendarOrientation(int orientation) { this.orientation = orientation; }
    public int getCalendarOrientation() { return orientation; }

    public void setSelectedDayBackgroundColor(int color) { selectedDayBackgroundColor = color; render(); }
    public void setSelectedDayBackgroundStartColor(int color) { selectedDayBackgroundStartColor = color; render(); }
    public void setSelectedDayBackgroundEndColor(int color) { selectedDayBackgroundEndColor = color; render(); }
    public void setSelectedDayTextColor(int color) { selectedDayTextColor = color; render(); }
    public void setPickupListener(OnDayPickupListener listener) { pickupListener = listener; }
    public void setShowHideTextView(OnDayFromToVisible listener) { showHideListener = listener; }

    /** The first day of the picked range, or null. */
    public Day getRangeStart() { return rangeStart; }
    /** The last day of the picked range, or null while only the start is picked. */
    public Day getRangeEnd() { return rangeEnd; }
}
