/*
 * Reads and writes the user's experience and coin totals in a private SharedPreferences file named
 * after the app_name string, with keys taken from string resources.
 */
package com.obbevik.willock.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obbevik.willock.R;

public class UserPreferences {
    public static final String TAG = UserPreferences.class.getSimpleName();

    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public UserPreferences(Context ctx) {
        this.context = ctx;
        loadPreferences();
    }

    private void loadPreferences() {
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     *  Save all user data to shared preferences
     */
    public void saveUserData(int experience, int coins) {
        Log.d(TAG, "SAVE -> " + String.format("Exp: %s, Coin: %s", experience, coins));
        editor = prefs.edit();
        editor.putInt(context.getString(R.string.pref_user_experience), experience);
        editor.putInt(context.getString(R.string.pref_user_coins), coins);
        // commit writes synchronously before returning, so the calling thread waits for the write
        // and later getters see the new values.
        editor.commit();
    }

    public int getExperience() {
        Log.d(TAG, "getExp: " + prefs.getInt(context.getString(R.string.pref_user_experience), 0));
        // Returns 0 when no experience has been saved yet.
        return prefs.getInt(context.getString(R.string.pref_user_experience), 0);
    }

    public int getCoins() {
        Log.d(TAG, "getCoins: " + prefs.getInt(context.getString(R.string.pref_user_coins), 1000));
        // A user with no saved coin total starts with 1000.
        return prefs.getInt(context.getString(R.string.pref_user_coins), 1000);
    }
}
