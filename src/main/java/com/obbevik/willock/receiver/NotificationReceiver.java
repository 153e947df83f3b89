/*
 * Posts a reminder each time its broadcast arrives; tapping it opens SplashActivity, so the
 * network check runs before the slot screen.
 */
package com.obbevik.willock.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.obbevik.willock.R;
import com.obbevik.willock.activity.SplashActivity;

/**
 * Receives the daily alarm that AppUtils.scheduleDailyAlarm sets and posts a reminder to play.
 */
public class NotificationReceiver extends BroadcastReceiver {
	/**
	 * Must match between the channel and the builder, or on Android O and later the notification
	 * has no channel and is not shown.
	 */
	private static final String CHANNEL_ID = "daily_reminder";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from Android O; creating one with an id that already exists does not
		// add a second, so this can run on every alarm.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		PendingIntent openSplash = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// The fixed id 1 makes each reminder replace the previous one instead of stacking, and
		// auto cancel removes it once tapped.
		manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.notification_text))
				.setAutoCancel(true)
				.setContentIntent(openSplash)
				.build());
	}
}
