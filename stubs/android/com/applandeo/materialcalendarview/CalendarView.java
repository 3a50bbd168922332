// Stand-in for applandeo material-calendar-view's CalendarView: the framework month view plus a row of the event days; a tapped day goes to OnDayClickListener.
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout {
    private final LinearLayout eventRow;
    private final List<EventDay> events = new ArrayList<>();
    private OnDayClickListener onDayClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        android.widget.CalendarView month = new android.widget.CalendarView(context);
        month.setDate(System.currentTimeMillis()); // today, whatever clock the framework's widget reads
        month.setOnDateChangeListener((view, year, monthOfYear, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(year, monthOfYear, dayOfMonth);
            clickDay(day);
        });
        addView(month, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        eventRow = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(eventRow);
        addView(scroll);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        onDayClickListener = listener;
    }

    /**
     * Events show as a scrolling row of icons and date labels below the framework month view, not
     * inside the day cells as in the library.
     */
    public void setEvents(List<EventDay> eventDays) {
        events.clear();
        events.addAll(eventDays);
        eventRow.removeAllViews();
        int side = (int) (36 * getResources().getDisplayMetrics().density);
        for (EventDay event : events) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(side / 4, 0, side / 4, 0);
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(event.getDrawable());
            item.addView(image, new LayoutParams(side, side));
            TextView label = new TextView(getContext());
            label.setText(DateFormat.format("d MMM", event.getCalendar()));
            item.addView(label);
            item.setOnClickListener(v -> clickDay(event.getCalendar()));
            eventRow.addView(item);
        }
    }

    /** A tap on a day (the month view's date change comes here too); tests may call it. */
    public void clickDay(Calendar day) {
        if (onDayClickListener == null) return;
        for (EventDay event : events) {
            Calendar c = event.getCalendar();
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                onDayClickListener.onDayClick(event);
                return;
            }
        }
        // A day with no event reaches the listener as an EventDay with a null drawable; the first
        // event on the same year and day of year wins.
        onDayClickListener.onDayClick(new EventDay(day, null));
    }
}
