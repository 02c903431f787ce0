/*
 * Retry button handler. It resets the fragment's pendingPassword flag and then submits the
 * password again; it is the click-driven counterpart of PasswordRetryAction.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import android.view.View;

public final class PasswordRetryClickListener implements View.OnClickListener {
    public final KirkPasswordFragment owner;

    public PasswordRetryClickListener(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cleared first, so submitPassword runs with pendingPassword already false.
        this.owner.setPendingPassword(false);
        this.owner.submitPassword();
    }
}
