package com.obbevik.willock.app;

import android.app.Application;

import com.a.a.g;
import com.obbevik.willock.other.AppUtils;

public class CasinoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process start, before the daily alarm is scheduled.
		g.a(this).g();
		AppUtils.scheduleDailyAlarm(this);
	}
}
