// Stand-in for applandeo material-calendar-view's EventDay: a day with the drawable shown for it.
package com.applandeo.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

public class EventDay {
    private final Calendar day;
    private final Drawable drawable;

    public EventDay(Calendar day, Drawable drawable) {
        this.day = day;
        this.drawable = drawable;
    }

    public Calendar getCalendar() {
        return day;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
