/*
 * Lifecycle observer that hands each delivered RunOnce value a fresh FetchNumberAction bound to
 * the fragment.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.util.RunOnce;

public final class FetchResultObserver implements Observer {
    public final AutologinCallNumberFragment fragment;

    public FetchResultObserver(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A non-RunOnce value throws ClassCastException here, and a null value throws at the next
        // call.
        RunOnce runOnce = (RunOnce) value;
        runOnce.runOnce(new FetchNumberAction(fragment));
    }
}
