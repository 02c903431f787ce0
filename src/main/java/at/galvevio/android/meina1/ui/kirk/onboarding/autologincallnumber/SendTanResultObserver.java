/*
 * Runs a fresh SendTanAction for the fragment through each RunOnce value emitted to this observer.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.util.RunOnce;

public final class SendTanResultObserver implements Observer {
    public final AutologinCallNumberFragment fragment;

    public SendTanResultObserver(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        RunOnce runOnce = (RunOnce) value;
        // A new action is built for every emission, and RunOnce decides whether it is executed.
        runOnce.runOnce(new SendTanAction(fragment));
    }
}
