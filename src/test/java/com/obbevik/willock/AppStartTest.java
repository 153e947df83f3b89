/*
 * Robolectric tests of application start. The runner creates the manifest's application and runs
 * its onCreate before each test, so the first test only inspects what that start left behind: the
 * application class, built Hawk storage and the alarms set. The second fires that same alarm and
 * checks the notification that NotificationReceiver posts.
 */
package com.obbevik.willock;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.obbevik.willock.activity.SplashActivity;
import com.obbevik.willock.app.CasinoApplication;
import com.obbevik.willock.receiver.NotificationReceiver;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app start that schedules the daily alarm, and the reminder that the alarm posts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appStartBuildsHawkAndSchedulesOneEveningAlarmTomorrow() {
		assertTrue(app instanceof CasinoApplication);
		assertTrue(Hawk.isBuilt());

		List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
		// Exactly one alarm, so start sets up a single daily alarm and nothing else on
		// AlarmManager.
		assertEquals(1, alarms.size());
		ScheduledAlarm alarm = alarms.get(0);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		Calendar trigger = Calendar.getInstance();
		trigger.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
		// The trigger hour is only bounded to 19 to 21, but the trigger must fall on the hour,
		// repeat daily and go to NotificationReceiver.
		assertTrue(trigger.get(Calendar.HOUR_OF_DAY) >= 19 && trigger.get(Calendar.HOUR_OF_DAY) <= 21);
		assertEquals(0, trigger.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals(NotificationReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void dailyAlarmPostsReminderThatOpensSplash() throws Exception {
		// Sends the alarm's PendingIntent directly instead of advancing the clock; the broadcast
		// is delivered on the main looper, so the looper must be idled before notifications are
		// read.
		shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(app.getString(R.string.app_name), shadowOf(posted.get(0)).getContentTitle());
		assertEquals(SplashActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
