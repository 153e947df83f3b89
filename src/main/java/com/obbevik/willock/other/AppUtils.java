/*
 * Provides static helpers: a mapping from experience to level, with percent progress within that
 * level; scheduling of a daily repeating alarm that broadcasts to NotificationReceiver; and a
 * connectivity check. getLevelProgress depends on getLevel, and the bounds it passes to
 * computeLevelProgress are the same numbers listed in EXP_THRESHOLDS.
 */
package com.obbevik.willock.other;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obbevik.willock.receiver.NotificationReceiver;

import java.util.Calendar;
import java.util.Random;

public class AppUtils {
    public static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Lower experience bounds per level, where index 0 is level 1; getLevel and getLevelProgress
     * hard-code the same values instead of reading this array.
     */
    public static final int[] EXP_THRESHOLDS = new int[] { 0, 100, 200, 500, 1000, 2000, 3000, 4000, 5000, 6000 };

    /**
     * Each bound is exclusive: 100 experience is still level 1 and 101 is level 2. Anything above
     * 6000 is level 10, and zero or negative experience gives level 1.
     */
    public static int getLevel(int experience) {
        return (experience > 6000 ? 10 :
                experience > 5000 ? 9 :
                experience > 4000 ? 8 :
                experience > 3000 ? 7 :
                experience > 2000 ? 6 :
                experience > 1000 ? 5 :
                experience > 500 ? 4 :
                experience > 200 ? 3 :
                experience > 100 ? 2 : 1);
    }

    /**
     * Returns the percentage toward the next level. For example, 350 experience is level 3, so
     * (350-200)*100/(500-200) = 50. At exactly 200, still level 2, it gives (200-100)*100/100 =
     * 100, and level 10 always reports 100.
     */
    public static int getLevelProgress(int experience) {
        int result = 0;
        switch (getLevel(experience)) {
            case 1:
                result = computeLevelProgress(100, 0, experience);
                break;
            case 2:
                result = computeLevelProgress(200, 100, experience);
                break;
            case 3:
                result = computeLevelProgress(500, 200, experience);
                break;
            case 4:
                result = computeLevelProgress(1000, 500, experience);
                break;
            case 5:
                result = computeLevelProgress(2000, 1000, experience);
                break;
            case 6:
                result = computeLevelProgress(3000, 2000, experience);
                break;
            case 7:
                result = computeLevelProgress(4000, 3000, experience);
                break;
            case 8:
                result = computeLevelProgress(5000, 4000, experience);
                break;
            case 9:
                result = computeLevelProgress(6000, 5000, experience);
                break;
            case 10:
                result = 100;
                break;
        }

        return result;
    }

    /**
     * Integer division truncates: 101 experience in level 2 gives (1*100)/100 = 1, and 199 gives
     * 99.
     */
    private static int computeLevelProgress(int nextThreshold, int threshold, int experience) {
        return ((experience - threshold) * 100) / (nextThreshold - threshold);
    }

    public static void scheduleDailyAlarm(Context context) {
        Intent notifyIntent = new Intent(context, NotificationReceiver.class);
        // Request code 2213 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on repeat
        // calls, so setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent notifyPendingIntent = PendingIntent.getBroadcast(context, 2213, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        // Calendar is lenient by default, so moving past the last day of the year rolls into the
        // next year.
        calendar.set(Calendar.DAY_OF_YEAR, today + 1);
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so the first alarm fires at 19:00:01, 20:00:01 or 21:00:01
        // tomorrow and then repeats every 24 hours from that time.
        int randomHour = random.nextInt(3) + 19;
        calendar.set(Calendar.HOUR_OF_DAY, randomHour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);

        Log.d("Notification", "setAlarm: " + calendar.getTime().toString());

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, notifyPendingIntent);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null check comes first.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
}
