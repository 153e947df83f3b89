/*
 * Shows a long toast for a message unless the same text was shown within the last 4000 ms,
 * recording the last show time of each message in a static map.
 */
package com.obbevik.willock.other;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class ToastThrottle {
    /**
     * Keyed by message text; each shown message keeps one entry with its latest show time.
     */
    private static final Map<Object, Long> recentToasts = new HashMap<>();

    private static boolean wasShownRecently(Object key) {
        boolean shownRecently = false;
        Long lastShown = recentToasts.get(key);
        if(lastShown != null) {
            long now = System.currentTimeMillis();
            // The check is inclusive: a toast shown at 10000 ms blocks the same text up to and
            // including 14000 ms.
            if(lastShown + 4000L >= now) {
                shownRecently = true;
            }
        }

        return shownRecently;
    }

    /**
     * synchronized guards the shared HashMap. A suppressed call does not refresh the timestamp, so
     * the window counts from the last toast actually shown.
     */
    public static synchronized void showToastOnce(Context context, String msg) {
        if(!wasShownRecently(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            recentToasts.put(msg, System.currentTimeMillis());
        }
    }
}
