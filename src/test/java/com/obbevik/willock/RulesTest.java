/*
 * Robolectric tests of the rules behind a spin, run through AppUtils, TryManager and the try list
 * that TryManager stores in Hawk under SPIN_KEY. Each use of a try is checked by its timestamp,
 * which must fall between clock readings taken before and after the call.
 */
package com.obbevik.willock;

import com.obbevik.willock.b.TryItem;
import com.obbevik.willock.other.AppUtils;
import com.obbevik.willock.other.TryManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules a spin rests on: levels and the recovery and order of tries.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private static final String SPIN_KEY = "PREF_KEY_TRY_COUNT" + TryItem.TryType.Spin;
	private static final long MINUTE = 60 * 1000;

	@Test
	public void levelThresholdBelongsToTheLowerLevel() {
		// 100 experience is still level 1 at full progress 100, and 101 starts level 2 at progress
		// 1.
		assertEquals(1, AppUtils.getLevel(100));
		assertEquals(100, AppUtils.getLevelProgress(100));
		assertEquals(2, AppUtils.getLevel(101));
		assertEquals(1, AppUtils.getLevelProgress(101));
	}

	@Test
	public void spinTriesRecoverAfterTheirTime() {
		long before = System.currentTimeMillis();
		// Two uses in a row spend the tries at index 4 and then 3, working back from the end of
		// the stored list.
		TryManager.useTry(TryItem.TryType.Spin);
		TryManager.useTry(TryItem.TryType.Spin);
		long after = System.currentTimeMillis();
		ArrayList<TryItem> tries = Hawk.get(SPIN_KEY);
		assertInRange(before + 30 * MINUTE, after + 30 * MINUTE, tries.get(4));
		// The second try in a row waits twice as long.
		assertInRange(before + 60 * MINUTE, after + 60 * MINUTE, tries.get(3));
		assertTrue(tries.get(2).isReady());

		// Once its time has passed, the last try is ready again and is the one spent.
		tries.get(4).setTimestamp(before - 1);
		Hawk.put(SPIN_KEY, tries);
		before = System.currentTimeMillis();
		// The third use takes index 4 again with a 30 minute wait, while index 3 keeps its own.
		TryManager.useTry(TryItem.TryType.Spin);
		after = System.currentTimeMillis();
		tries = Hawk.get(SPIN_KEY);
		assertInRange(before + 30 * MINUTE, after + 30 * MINUTE, tries.get(4));
		assertFalse(tries.get(3).isReady());
		assertTrue(tries.get(2).isReady());
	}

	@Test
	public void laterTrySortsFirst() {
		TryItem ready = new TryItem(0L, true, TryItem.TryType.Spin);
		TryItem spent = new TryItem(1765000000000L, false, TryItem.TryType.Spin);
		// A spent try with a later timestamp compares below a ready one at 0, so sorting puts it
		// first.
		assertTrue(spent.compareTo(ready) < 0);
		assertTrue(ready.compareTo(spent) > 0);
	}

	private static void assertInRange(long from, long to, TryItem tryItem) {
		assertFalse(tryItem.isReady());
		assertTrue(tryItem.getTimestamp() >= from && tryItem.getTimestamp() <= to);
	}
}
