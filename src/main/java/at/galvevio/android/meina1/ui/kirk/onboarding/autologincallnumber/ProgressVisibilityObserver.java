/*
 * Shows or hides the progress view inside the fragment's autologin dialog as a Boolean LiveData
 * changes.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ProgressVisibilityObserver implements Observer {
    public final AutologinCallNumberFragment fragment;

    public ProgressVisibilityObserver(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // True shows the progress and false sets it GONE; a null value throws when unboxed.
        if (((Boolean) value).booleanValue()) {
            // Without a dialog instance the change is dropped, not applied later.
            if (fragment.autologinDialog != null) {
                fragment.autologinDialog.getBinding().progress.setVisibility(View.VISIBLE);
            }
        } else if (fragment.autologinDialog != null) {
            fragment.autologinDialog.getBinding().progress.setVisibility(View.GONE);
        }
    }
}
