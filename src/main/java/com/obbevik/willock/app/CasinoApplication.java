/*
 * Initialises Hawk storage once when the process starts, then schedules the daily alarm through
 * AppUtils.
 */
package com.obbevik.willock.app;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.obbevik.willock.other.AppUtils;

public class CasinoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Hawk.init(this).build();
		AppUtils.scheduleDailyAlarm(this);
	}
}
