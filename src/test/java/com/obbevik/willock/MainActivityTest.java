/*
 * Robolectric tests that drive the slot screen through its buttons and check results against both
 * the screen and UserPreferences. A spin is pushed through by stepping the main looper in
 * frame-sized steps until the reels stop. Each payline is then read from the grid of result
 * images, and each image is checked against where its reel stopped.
 */
package com.obbevik.willock;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevik.willock.activity.MainActivity;
import com.obbevik.willock.b.TryItem;
import com.obbevik.willock.dialog.ExitDialogFragment;
import com.obbevik.willock.other.UserPreferences;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The spin and its payout, and the exit dialog on back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Each line: its image id and its three cells as reel, row. */
	private static final int[][] LINES = {
			{R.id.imgLine1, 1, 1, 2, 1, 3, 1},
			{R.id.imgLine2, 1, 2, 2, 2, 3, 2},
			{R.id.imgLine3, 1, 3, 2, 3, 3, 3},
			{R.id.imgLine123, 1, 1, 2, 2, 3, 3},
			{R.id.imgLine321, 1, 3, 2, 2, 3, 1},
	};

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Test
	public void spinPaysTheLinesThatMatchOnScreen() {
		// Payout of one winning line, by the image that its three cells show.
		Map<Integer, Integer> costByImage = new HashMap<>();
		costByImage.put(R.drawable.slot_1, 80);
		costByImage.put(R.drawable.slot_6, 200);
		costByImage.put(R.drawable.slot_2, 500);
		costByImage.put(R.drawable.slot_5, 1200);
		costByImage.put(R.drawable.slot_3, 3000);
		costByImage.put(R.drawable.slot_4, 8000);
		UserPreferences prefs = new UserPreferences(activity);
		RecyclerView reel3 = activity.findViewById(R.id.recyclerView3);
		looper.idle();

		// Spins until one wins; every spin must pay exactly what the screen shows.
		int coins = 1000;
		int experience = 0;
		int win = 0;
		// At most 40 spins: starting from 1000 coins at 20 each, 40 losing spins leave 200, so the
		// price never blocks a spin. win is never reset because the loop only goes on while it is
		// 0, so it holds the payout of the last spin only.
		for (int spin = 1; win == 0 && spin <= 40; spin++) {
			activity.findViewById(R.id.btnSpin).performClick();
			// Steps 16 ms at a time, about one frame, until the third reel is idle; the 300 ms
			// after that leave time for the result to be shown and saved.
			do {
				looper.idleFor(Duration.ofMillis(16));
			} while (reel3.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
			looper.idleFor(Duration.ofMillis(300));

			// After the first spin, exactly one of the stored spin tries is in use.
			if (spin == 1) {
				ArrayList<TryItem> tries = Hawk.get("PREF_KEY_TRY_COUNT" + TryItem.TryType.Spin);
				int busy = 0;
				for (TryItem tryItem : tries) {
					busy += tryItem.isReady() ? 0 : 1;
				}
				assertEquals(1, busy);
			}
			for (int[] line : LINES) {
				int first = shownImage(line[1], line[2]);
				boolean matches = first == shownImage(line[3], line[4])
						&& first == shownImage(line[5], line[6]);
				// A line's image is visible exactly when its three cells match.
				assertEquals(matches, activity.findViewById(line[0]).getVisibility() == View.VISIBLE);
				win += matches ? costByImage.get(first) : 0;
			}
			// Each spin costs 20 and adds a quarter of its payout as experience: a first spin that
			// wins one slot_2 line pays 500, so coins go from 1000 to 1480 and experience to 125.
			coins += win - 20;
			experience += win / 4;
			assertEquals(coins, prefs.getCoins());
			assertEquals(experience, prefs.getExperience());
			assertEquals(coins + " COINS", ((TextView) activity.findViewById(R.id.tvCoins)).getText().toString());
		}
		assertTrue(win > 0);
	}

	@Test
	public void spinNeedsTwentyCoins() {
		UserPreferences prefs = new UserPreferences(activity);
		// Coins are set to 19, one below the price, so the click must change nothing; at exactly
		// 20 the spin goes through and leaves 0.
		prefs.saveUserData(0, 19);
		activity.findViewById(R.id.btnSpin).performClick();
		looper.idle();
		assertEquals(19, prefs.getCoins());
		prefs.saveUserData(0, 20);
		activity.findViewById(R.id.btnSpin).performClick();
		looper.idle();
		assertEquals(0, prefs.getCoins());
	}

	@Test
	public void turningThePhoneMidSpinDropsThatSpin() {
		activity.findViewById(R.id.btnSpin).performClick();
		looper.idleFor(Duration.ofMillis(100));
		// All reels hold the same sequence, so pinning them at one position mid-spin makes every line
		// win: a spin dropped with the old screen must pay nothing, and crash nothing.
		for (int reel = 1; reel <= 3; reel++) {
			((RecyclerView) activity.findViewById(id("recyclerView" + reel))).scrollToPosition(60);
		}
		looper.idleFor(Duration.ofMillis(100));
		// Rebuilds the activity as a rotation would, while the spin started above is still
		// running.
		controller.recreate();
		looper.idleFor(Duration.ofMillis(1000));
		// 1000 starting coins less the 20 paid for the dropped spin, with no payout added.
		assertEquals(980, new UserPreferences(activity).getCoins());
	}

	/** The symbol image in the grid at reel, row from the top, checked against where that reel stopped. */
	private int shownImage(int reel, int row) {
		ImageView image = activity.findViewById(id("img" + reel + row));
		assertEquals(View.VISIBLE, image.getVisibility());
		int shown = shadowOf(image.getDrawable()).getCreatedFromResId();
		RecyclerView reelView = activity.findViewById(id("recyclerView" + reel));
		// Probes the middle of each third of the reel's height: with a height of 300 that is y 50,
		// 150 and 250 for rows 1 to 3.
		ImageView stopped = (ImageView) reelView.findChildViewUnder(0, reelView.getHeight() * (2 * row - 1) / 6);
		assertEquals(shadowOf(stopped.getDrawable()).getCreatedFromResId(), shown);
		return shown;
	}

	private int id(String name) {
		// Looks ids up by name, such as img12 or recyclerView3, because the test builds them from
		// numbers.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	@Test
	public void backAsksBeforeExit() {
		pressBackAndClick(R.id.btnExitNo);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(ExitDialogFragment.class.getSimpleName()));
		assertFalse(activity.isFinishing());

		pressBackAndClick(R.id.btnExitYes);
		assertTrue(activity.isFinishing());
	}

	private void pressBackAndClick(int buttonId) {
		activity.onBackPressed();
		looper.idle();
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(ExitDialogFragment.class.getSimpleName());
		assertTrue(dialog.getDialog().isShowing());
		dialog.getDialog().findViewById(buttonId).performClick();
		looper.idle();
	}
}
