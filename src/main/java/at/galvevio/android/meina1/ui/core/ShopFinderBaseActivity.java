package at.galvevio.android.meina1.ui.core;

import android.os.Bundle;
import android.widget.EditText;

import at.galvevio.android.meina1.app.controller.TransitionController;
import at.galvevio.android.meina1.app.controller.TransitionManager;

/**
 * Base activity for the shop finder screens.
 * Reads the search term passed in the intent and closes to the right on back.
 */
public abstract class ShopFinderBaseActivity extends MeinA1ErrorHandlingActivity {

	/**
	 * Null when the intent has no SHOP_FINDER_SEARCH_TERM_ARG extra.
	 */
	public String searchTerm;
	public EditText searchEditText;
	public boolean searchOpen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchTerm = getIntent().getStringExtra("SHOP_FINDER_SEARCH_TERM_ARG");
	}

	/**
	 * This is empty and final, so shop finder screens never redirect to splash and subclasses
	 * cannot change that.
	 */
	@Override
	public final void redirectToSplashIfNotLoggedIn() {
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Runs after super has handled back.
		TransitionManager.applyTransition(this, TransitionController.Transition.CLOSE_TO_RIGHT);
	}

}
