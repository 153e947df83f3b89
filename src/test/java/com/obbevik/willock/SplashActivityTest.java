/*
 * Robolectric tests of the start path. From the launch intent the manifest declares, the splash
 * finishes at once, and the MainActivity it started is built by hand because Robolectric only
 * records started activities. The slot screen then shows the default 1000 coins at level 1. With
 * no active network, the splash shows its dialog, whose button starts a new splash and finishes
 * the current one.
 */
package com.obbevik.willock;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.obbevik.willock.activity.MainActivity;
import com.obbevik.willock.activity.SplashActivity;
import com.obbevik.willock.dialog.NetworkDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher onto the slot screen, and the network dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherStartOpensTheSlotScreen() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Robolectric's connectivity reports a network by default, so the splash leaves at once.
		assertTrue(splash.isFinishing());

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs pending work, such as the fragment transaction, before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.btnSpin).isShown());
		assertEquals("1000 COINS", ((TextView) main.findViewById(R.id.tvCoins)).getText().toString());
		assertEquals("LVL 1", ((TextView) main.findViewById(R.id.tvLevel)).getText().toString());
	}

	@Test
	public void withoutNetworkTheDialogRestartsTheSplash() {
		// Clearing the active network is what makes the splash take the dialog path.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager()
				.findFragmentByTag(NetworkDialogFragment.class.getSimpleName());
		assertTrue(dialog.getDialog().isShowing());
		dialog.getDialog().findViewById(R.id.btnNetworkDialog).performClick();
		assertEquals(SplashActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
