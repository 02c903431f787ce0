/*
 * Kotlin zero-argument function that shows the stored fragment in the stored main page activity
 * with the stored push flag and returns Unit, so a pending fragment switch can be handed over as a
 * callback.
 */
package at.galvevio.android.meina1.ui.core;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowFragmentAction implements Function0 {
    public final MainPageActivity activity;
    public final Fragment fragment;
    public final boolean push;

    public ShowFragmentAction(MainPageActivity mainPageActivity, Fragment fragment, boolean push) {
        this.activity = mainPageActivity;
        this.fragment = fragment;
        this.push = push;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        boolean push = this.push;
        this.activity.showFragment(fragment, push);
        return Unit.INSTANCE;
    }
}
