/*
 * Shows a dialog that the user can leave only through its OK button: cancelling is disabled on the
 * fragment in newInstance and again on the dialog in onCreateView. Pressing OK starts
 * SplashActivity, finishes the host activity and dismisses the dialog. The window animation is set
 * in onActivityCreated, after the dialog and its window exist.
 */
package com.obbevik.willock.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obbevik.willock.R;
import com.obbevik.willock.activity.SplashActivity;

public class NetworkDialogFragment extends AppCompatDialogFragment {

	public static NetworkDialogFragment newInstance() {
		NetworkDialogFragment fragment = new NetworkDialogFragment();
		fragment.setCancelable(false);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getDialog() returns null if the fragment is shown embedded rather than as a dialog.
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationWithoutOffset;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_network, container, false);
		Button btnOk = view.findViewById(R.id.btnNetworkDialog);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SplashActivity.class));
				getActivity().finish();
				getDialog().dismiss();
			}
		});
		this.getDialog().setCancelable(false);
		return view;
	}


}
