/*
 * Checks for a network at launch: with one it opens MainActivity, otherwise it shows the network
 * dialog and stays.
 */
package com.obbevik.willock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obbevik.willock.R;
import com.obbevik.willock.other.AppUtils;
import com.obbevik.willock.other.NetworkDialogHelper;

public class SplashActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		if (AppUtils.isNetworkAvailable(this)) {
			startActivity(new Intent(this, MainActivity.class));
			// Finishing keeps the splash out of the back stack, so back from the slot screen does
			// not return here.
			finish();
		} else {
			// The dialog's OK restarts this activity.
			NetworkDialogHelper.showNetworkDialog(this);
		}
	}
}
