// Stand-in for calendarview2 (com.github.ptrstovka:calendarview2, a material-calendarview fork), which no registry here serves.
package com.ptrstovka.calendarview2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ptrstovka.calendarview2.format.TitleFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar built in code: a title row with previous/next arrows, the weekday names and
 * a 6 x 7 grid of days (each day view's tag is its CalendarDay). It keeps the selection under
 * the selection mode (none, single, multiple, range), the minimum and maximum dates, the
 * decorators and the listeners, and reports the user's taps like material-calendarview does.
 */
public class CalendarView2 extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int selectionColor = Color.GRAY;
    private int dateTextAppearance = 0;
    private CalendarDay minDate, maxDate;
    private CalendarMode displayMode = CalendarMode.MONTHS;
    private CalendarDay currentMonth;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    private State state = new State(new StateBuilder());

    private TextView titleView;
    private LinearLayout grid;

    public CalendarView2(Context context) {
        this(context, null);
    }

    public CalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CalendarDay today = CalendarDay.today();
        currentMonth = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        buildViews();
        render();
    }

    /**
     * Unlike material-calendarview, which pages months in a swipeable pager, this stub shows a
     * single month. It changes only through the arrows or setCurrentDate.
     */
    private void buildViews() {
        LinearLayout titleRow = new LinearLayout(getContext());
        titleRow.setOrientation(HORIZONTAL);
        TextView prev = arrow("<", -1);
        TextView next = arrow(">", 1);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleRow.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        titleRow.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(getContext());
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView arrow(String text, final int months) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = currentMonth.getCalendar();
                c.add(Calendar.MONTH, months);
                CalendarDay target = CalendarDay.from(c);
                // The arrows are never disabled or dimmed here; a tap past the minimum or maximum
                // month simply does nothing. In material-calendarview, the arrow buttons are
                // disabled when there is no earlier or later month to show.
                if (canShowMonth(target)) {
                    currentMonth = target;
                    render();
                }
            }
        });
        return v;
    }

    private boolean canShowMonth(CalendarDay firstOfMonth) {
        Calendar end = firstOfMonth.getCalendar();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return !(minDate != null && CalendarDay.from(end).isBefore(minDate))
                && !(maxDate != null && firstOfMonth.isAfter(maxDate));
    }

    private void render() {
        titleView.setText(titleFormatter != null ? titleFormatter.format(currentMonth)
                : new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentMonth.getDate()));
        grid.removeAllViews();
        Calendar c = currentMonth.getCalendar();
        int firstDayOfWeek = c.getFirstDayOfWeek();
        LinearLayout header = new LinearLayout(getContext());
        Calendar names = Calendar.getInstance();
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            names.set(Calendar.DAY_OF_WEEK, (firstDayOfWeek - 1 + i) % 7 + 1);
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER);
            t.setText(dayName.format(names.getTime()));
            header.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        grid.addView(header);
        int offset = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        // In WEEKS mode this stub shows only the week holding the first of currentMonth, and the
        // arrows still move by a whole month. In material-calendarview, week mode shows the
        // current week and its arrows move by one week.
        int weeks = displayMode == CalendarMode.WEEKS ? 1 : 6;
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                row.addView(dayView(CalendarDay.from(c)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row);
        }
    }

    private TextView dayView(final CalendarDay day) {
        TextView v = new TextView(getContext());
        if (dateTextAppearance != 0) v.setTextAppearance(getContext(), dateTextAppearance);
        v.setGravity(Gravity.CENTER);
        v.setText(String.valueOf(day.getDay()));
        v.setTag(day);
        boolean inMonth = day.getMonth() == currentMonth.getMonth() && day.getYear() == currentMonth.getYear();
        boolean enabled = inMonth && day.isInRange(minDate, maxDate);
        v.setEnabled(enabled);
        if (!inMonth) v.setVisibility(View.INVISIBLE);
        else if (!enabled) v.setAlpha(0.4f);
        boolean selected = selectedDates.contains(day);
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        // Only the facade's selection drawable is used here. material-calendarview also applies a
        // decorator's background drawable, text spans and disabled-days flag, which this stub
        // leaves out.
        Drawable selection = facade.getSelectionDrawable();
        if (selection != null) {
            v.setBackground(selection.getConstantState() != null ? selection.getConstantState().newDrawable() : selection);
        } else if (selected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            v.setBackground(circle);
        }
        v.setSelected(selected);
        v.setActivated(selected);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDateClicked(day, !selectedDates.contains(day));
            }
        });
        return v;
    }

    /** A tap on a day, handled by selection mode as material-calendarview does. */
    protected void onDateClicked(CalendarDay date, boolean nowSelected) {
        if (!date.isInRange(minDate, maxDate)) return;
        switch (selectionMode) {
            case SELECTION_MODE_MULTIPLE:
                select(date, nowSelected);
                dispatchOnDateSelected(date, nowSelected);
                break;
            case SELECTION_MODE_RANGE:
                select(date, nowSelected);
                if (selectedDates.size() > 2) {
                    selectedDates.clear();
                    select(date, nowSelected);
                    dispatchOnDateSelected(date, nowSelected);
                } else if (selectedDates.size() == 2) {
                    CalendarDay a = selectedDates.get(0), b = selectedDates.get(1);
                    if (a.isAfter(b)) dispatchOnRangeSelected(b, a);
                    else dispatchOnRangeSelected(a, b);
                } else {
                    dispatchOnDateSelected(date, nowSelected);
                }
                break;
            case SELECTION_MODE_SINGLE:
                selectedDates.clear();
                select(date, true);
                dispatchOnDateSelected(date, true);
                break;
            default:
                break;
        }
        render();
    }

    private void dispatchOnDateSelected(CalendarDay date, boolean selected) {
        if (dateListener != null) dateListener.onDateSelected(this, date, selected);
    }

    private void dispatchOnRangeSelected(CalendarDay first, CalendarDay last) {
        List<CalendarDay> days = rangeOf(first, last);
        for (CalendarDay d : days) select(d, true);
        if (rangeListener != null) rangeListener.onRangeSelected(this, days);
    }

    private static List<CalendarDay> rangeOf(CalendarDay first, CalendarDay last) {
        List<CalendarDay> days = new ArrayList<>();
        Calendar counter = first.getCalendar();
        CalendarDay current = first;
        while (!current.isAfter(last)) {
            days.add(current);
            counter.add(Calendar.DATE, 1);
            current = CalendarDay.from(counter);
        }
        return days;
    }

    private void select(CalendarDay day, boolean selected) {
        if (day == null) return;
        if (selected) {
            if (!selectedDates.contains(day)) selectedDates.add(day);
        } else {
            selectedDates.remove(day);
        }
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selectedDates.clear();
        } else if (mode == SELECTION_MODE_SINGLE && selectedDates.size() > 1) {
            CalendarDay last = selectedDates.get(selectedDates.size() - 1);
            selectedDates.clear();
            selectedDates.add(last);
        }
        render();
    }

    public int getSelectionMode() { return selectionMode; }

    /** The last selected day, or null. */
    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(new ArrayList<>(selectedDates));
    }

    public void setSelectedDate(Calendar calendar) {
        setSelectedDate(CalendarDay.from(calendar));
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDates.clear();
        select(date, true);
        render();
    }

    public void setDateSelected(Calendar calendar, boolean selected) {
        setDateSelected(CalendarDay.from(calendar), selected);
    }

    /** Selects or deselects one day, without telling the listeners. */
    public void setDateSelected(CalendarDay day, boolean selected) {
        select(day, selected);
        render();
    }

    /** Selects every day from first to last (either order), without telling the listeners. */
    public void selectRange(CalendarDay first, CalendarDay last) {
        if (first == null || last == null) return;
        List<CalendarDay> days = first.isAfter(last) ? rangeOf(last, first) : rangeOf(first, last);
        for (CalendarDay d : days) select(d, true);
        render();
    }

    public void clearSelection() {
        selectedDates.clear();
        render();
    }

    public void setCurrentDate(Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    public void setCurrentDate(CalendarDay day) {
        if (day == null) return;
        // This stub shows the month even when it lies wholly before the minimum date or after the
        // maximum. material-calendarview's pager spans only the months between those dates, so it
        // cannot show such a month.
        currentMonth = CalendarDay.from(day.getYear(), day.getMonth(), 1);
        render();
    }

    public CalendarDay getCurrentDate() { return currentMonth; }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setDateTextAppearance(int resourceId) {
        dateTextAppearance = resourceId;
        render();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) return;
        decorators.add(decorator);
        render();
    }

    /** Asks every decorator again, after the days they pick have changed. */
    public void invalidateDecorators() {
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) { dateListener = listener; }
    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) { rangeListener = listener; }
    public CalendarDay getMinimumDate() { return minDate; }
    public CalendarDay getMaximumDate() { return maxDate; }

    public State state() { return state; }

    private void commit(State newState) {
        state = newState;
        minDate = newState.minDate;
        maxDate = newState.maxDate;
        displayMode = newState.calendarMode;
        for (CalendarDay d : new ArrayList<>(selectedDates)) {
            if (!d.isInRange(minDate, maxDate)) selectedDates.remove(d);
        }
        if (!canShowMonth(currentMonth)) {
            CalendarDay target = minDate != null && currentMonth.isBefore(minDate) ? minDate : maxDate;
            currentMonth = CalendarDay.from(target.getYear(), target.getMonth(), 1);
        }
        render();
    }

    /** The committed settings: minimum and maximum dates and display mode. */
    public class State {
        private final CalendarDay minDate, maxDate;
        private final CalendarMode calendarMode;

        State(StateBuilder b) {
            minDate = b.minDate;
            maxDate = b.maxDate;
            calendarMode = b.calendarMode;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    /** Changes to the settings, applied together by commit(). */
    public class StateBuilder {
        private CalendarDay minDate, maxDate;
        private CalendarMode calendarMode = CalendarMode.MONTHS;

        StateBuilder() {
        }

        StateBuilder(State s) {
            minDate = s.minDate;
            maxDate = s.maxDate;
            calendarMode = s.calendarMode;
        }

        public StateBuilder setMinimumDate(Calendar calendar) { return setMinimumDate(CalendarDay.from(calendar)); }
        public StateBuilder setMinimumDate(CalendarDay day) { minDate = day; return this; }
        public StateBuilder setMaximumDate(Calendar calendar) { return setMaximumDate(CalendarDay.from(calendar)); }
        public StateBuilder setMaximumDate(CalendarDay day) { maxDate = day; return this; }
        public StateBuilder setCalendarDisplayMode(CalendarMode mode) { calendarMode = mode; return this; }

        public void commit() {
            CalendarView2.this.commit(new State(this));
        }
    }
}
