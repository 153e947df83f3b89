/*
 * Tracks a limited number of attempts per TryType that recover over time. Each type's attempts are
 * stored with Hawk as a list of TryItems under "PREF_KEY_TRY_COUNT" plus the type name. useTry
 * first creates the list if it is absent and marks expired items ready, then uses the last ready
 * item and sets when it recovers. All current times come from ClockProvider.
 */
package com.obbevik.willock.other;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.obbevik.willock.b.TryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TryManager {
    /**
     * The list is sized from this count only when it is first created, so changing a count later
     * does not resize a stored list; unlisted types get 3.
     */
    private static int getTryCount(TryItem.TryType type) {
        switch (type) {
            case Card:
                return 4;
            case Pig:
                return 5;
            case Spin:
                return 5;
            case GetReward:
                return 5;
        }
        return 3;
    }

    /**
     * Minutes for one used try to recover; unlisted types get 60.
     */
    private static int getRecoveryMinutes(TryItem.TryType type) {
        switch (type) {
            case Card:
                return 120;
            case Pig:
                return 80;
            case Spin:
                return 30;
            case GetReward:
                return 30;
        }
        return 60;
    }

    public static void useTry(TryItem.TryType type) {
        initTryItems(type);

        ArrayList<TryItem> tryItems = Hawk.get("PREF_KEY_TRY_COUNT" + type.toString());
        // Scanning runs from the end, so trailing items are used first.
        int lastReadyIndex = getTryCount(type) - 1;
        // divisor is one plus the number of used items passed before a ready one is found. For
        // example, with Spin (30 minutes), if items 4 and 3 are used, item 2 gets divisor 3 and
        // recovers 90 minutes from now, queued behind the others.
        int divisor = 1;

        // If no item is ready, the loop ends without changing or saving anything.
        for (int i = lastReadyIndex ; i >= 0; i--) {
            TryItem tryItem = tryItems.get(i);
            if (!tryItem.isReady()) {
                divisor += 1;
                continue;
            }

            tryItem.setReady(false);
            long dateFuture = ClockProvider.getInstance().getCurrentDate().getTime() + 1000 * 60 * getRecoveryMinutes(type) * divisor;
            tryItem.setTimestamp(dateFuture);

            Log.d("USE_ONE_TRY", new Date(tryItem.getTimestamp()).toString());

            Hawk.put("PREF_KEY_TRY_COUNT" + type.toString(), tryItems);
            break;
        }
    }

    private static void initTryItems(TryItem.TryType type) {
        ArrayList<TryItem> tryItems = Hawk.get("PREF_KEY_TRY_COUNT" + type.toString());
        if (tryItems == null) {
            tryItems = new ArrayList<>();
            for (int i = 0; i < getTryCount(type); i++) {
                tryItems.add(new TryItem(0L, true, type));
            }
        }

        // Writes the list back even if it already existed, then the refresh marks expired items
        // ready and saves again.
        Hawk.put("PREF_KEY_TRY_COUNT" + type.toString(), tryItems);
        refreshTryItems(type);
    }

    private static void refreshTryItems(TryItem.TryType type) {
        ArrayList<TryItem> tryItems = Hawk.get("PREF_KEY_TRY_COUNT" + type.toString());
        Date currentDate = ClockProvider.getInstance().getCurrentDate();
        Calendar currentTimeCal = Calendar.getInstance();
        currentTimeCal.setTime(currentDate);

        for (TryItem tryItem : tryItems) {
            if (!tryItem.isReady()) {
                Date compareDate = new Date(tryItem.getTimestamp());
                Calendar compareCal = Calendar.getInstance();
                compareCal.setTime(compareDate);
                // The comparison is strict, so an item whose timestamp equals the current time
                // stays unready until a later call.
                if (compareCal.before(currentTimeCal)) {
                    tryItem.setReady(true);
                }
            }
        }

        Hawk.put("PREF_KEY_TRY_COUNT" + type.toString(), tryItems);
    }
}
