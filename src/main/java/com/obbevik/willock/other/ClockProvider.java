/*
 * Supplies the current time through one shared instance. While cachedDate is null it returns the
 * device clock; otherwise it advances the cached date by the time elapsed since baseElapsed and
 * returns that same object.
 */
package com.obbevik.willock.other;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.Date;

public class ClockProvider {
    private static final ClockProvider instance = new ClockProvider();

    private long baseElapsed;
    private Date cachedDate;

    public static ClockProvider getInstance() {
        return instance;
    }

    public Date getCurrentDate() {
        Date date;
        if(cachedDate == null) {
            date = Calendar.getInstance().getTime();
        } else {
            date = cachedDate;
            date.setTime(date.getTime() + (SystemClock.elapsedRealtime() - baseElapsed));
        }

        return date;
    }
}
