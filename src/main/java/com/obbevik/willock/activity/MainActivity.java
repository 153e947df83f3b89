/*
 * Hosts the slot screen: a header with coins, level and level progress, and a container that holds
 * SlotFragment. The header is always read back from UserPreferences, without animation on create
 * and on every later initUserData call, where the progress bar can animate from its current value.
 * Back asks for confirmation through a dialog instead of finishing at once.
 */
package com.obbevik.willock.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbevik.willock.R;
import com.obbevik.willock.dialog.ExitDialogFragment;
import com.obbevik.willock.fragment.SlotFragment;
import com.obbevik.willock.other.AppUtils;
import com.obbevik.willock.other.ProgressAnimation;
import com.obbevik.willock.other.UserPreferences;

public class MainActivity extends AppCompatActivity {

	private TextView tvCoins;
	private TextView tvLevel;
	private ProgressBar pbLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tvCoins = findViewById(R.id.tvCoins);
		tvLevel = findViewById(R.id.tvLevel);
		pbLevel = findViewById(R.id.pbLevel);
		// Only on a first start: after recreation the FragmentManager restores SlotFragment
		// itself, and adding another would put two in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new SlotFragment(), SlotFragment.TAG)
					.commit();
		}
		initUserData(0, false);
	}

	/**
	 * Shows the stored coins, level and level progress. coins is the change that was just saved.
	 */
	public void initUserData(int coins, boolean withAnimation) {
		UserPreferences userPreferences = new UserPreferences(this);
		int experience = userPreferences.getExperience();
		tvCoins.setText(String.format("%d COINS", userPreferences.getCoins()));
		tvLevel.setText(String.format("LVL %d", AppUtils.getLevel(experience)));
		int progress = AppUtils.getLevelProgress(experience);
		if (withAnimation) {
			// Starts from the bar's current progress, so over one second the bar moves on from
			// where the last update left it.
			ProgressAnimation animation = new ProgressAnimation(pbLevel, pbLevel.getProgress(), progress);
			animation.setDuration(1000);
			pbLevel.startAnimation(animation);
		} else {
			pbLevel.setProgress(progress);
		}
	}

	@Override
	public void onBackPressed() {
		new ExitDialogFragment().show(getSupportFragmentManager(), ExitDialogFragment.class.getSimpleName());
	}
}
