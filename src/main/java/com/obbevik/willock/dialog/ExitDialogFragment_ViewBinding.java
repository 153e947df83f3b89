/*
 * Connects the exit dialog's Yes and No buttons to the target fragment's exitApp and
 * dismissDialog, using debouncing listeners so quick repeated taps count once. The constructor
 * looks both views up in the given root, and findRequiredView fails at bind time if either id is
 * absent. unbind detaches both listeners and drops every reference; a second call throws
 * IllegalStateException.
 */
package com.obbevik.willock.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevik.willock.R;

public class ExitDialogFragment_ViewBinding implements Unbinder {
	private ExitDialogFragment target;

	private View btnExitYesView;
	private View btnExitNoView;

	@UiThread
	public ExitDialogFragment_ViewBinding(final ExitDialogFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btnExitYes, "method 'exitApp'");
		btnExitYesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.exitApp();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnExitNo, "method 'dismissDialog'");
		btnExitNoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.dismissDialog();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes any later unbind fail fast.
		target = null;

		btnExitYesView.setOnClickListener(null);
		btnExitYesView = null;

		btnExitNoView.setOnClickListener(null);
		btnExitNoView = null;
	}
}
