/*
 * Retry callback for the password fragment. It is shaped as a Function0 that returns Unit, so it
 * can be passed where a Kotlin lambda is expected, and it calls submitPassword again.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasswordRetryAction implements Function0 {
    public final KirkPasswordFragment owner;

    public PasswordRetryAction(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Resubmits without changing pendingPassword, unlike PasswordRetryClickListener.
     */
    @Override
    public final Object invoke() {
        this.owner.submitPassword();
        return Unit.INSTANCE;
    }
}
