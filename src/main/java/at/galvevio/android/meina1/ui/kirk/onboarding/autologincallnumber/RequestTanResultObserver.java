/*
 * Observes RunOnce values and passes each one a new RequestTanAction bound to the fragment,
 * leaving RunOnce to decide whether it runs.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.util.RunOnce;

public final class RequestTanResultObserver implements Observer {
    public final AutologinCallNumberFragment fragment;

    public RequestTanResultObserver(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Values that are not RunOnce fail this cast.
        RunOnce runOnce = (RunOnce) value;
        runOnce.runOnce(new RequestTanAction(fragment));
    }
}
