/*
 * Kotlin zero-argument callback that raises the call-forwarding fragment's pendingInit flag and
 * then replaces that fragment's content with a new multi-ring overview screen, returning Unit.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import at.galvevio.android.meina1.ui.settings.multiring.MultiRingOverviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableMultiringAction implements Function0 {

    public final CallForwardingFragment fragment;

    public EnableMultiringAction(CallForwardingFragment callForwardingFragment) {
        this.fragment = callForwardingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CallForwardingFragment callForwardingFragment = this.fragment;
        // The flag is set before the replacement, so it is already true on the forwarding fragment
        // by the time its content is swapped out.
        callForwardingFragment.pendingInit = true;
        MultiRingOverviewFragment multiRingOverviewFragment = new MultiRingOverviewFragment();
        callForwardingFragment.getContentManager().replaceFragment(multiRingOverviewFragment, true);
        return Unit.INSTANCE;
    }
}
