/*
 * Forwards every click to the back handling of the activity that hosts the held
 * ErrorScreenFragment.
 */
package at.galvevio.android.meina1.ui.core;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {

	public final ErrorScreenFragment fragment;

	public BackButtonListener(ErrorScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// requireActivity throws if the fragment is no longer attached when the click arrives.
		fragment.requireActivity().onBackPressed();
	}

}
