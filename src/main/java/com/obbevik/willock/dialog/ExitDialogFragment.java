/*
 * Asks before leaving the slot screen: yes finishes the hosting activity and no only closes the
 * dialog.
 */
package com.obbevik.willock.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevik.willock.R;

public class ExitDialogFragment extends AppCompatDialogFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_exit, container, false);
		// Binding after inflation wires the @OnClick methods to the two buttons of this layout;
		// without it neither button reacts.
		ButterKnife.bind(this, view);
		return view;
	}

	@OnClick(R.id.btnExitYes)
	public void exitApp() {
		getActivity().finish();
	}

	@OnClick(R.id.btnExitNo)
	public void dismissDialog() {
		dismiss();
	}
}
