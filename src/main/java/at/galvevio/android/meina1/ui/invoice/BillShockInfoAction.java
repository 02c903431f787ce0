/*
 * Lets a no-argument Kotlin callback open the bill shock info link in the held details fragment,
 * reading the link from remote config on every call.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillShockInfoAction implements Function0 {

    public final MyInvoicesDetailsFragment fragment;

    public BillShockInfoAction(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final MyInvoicesDetailsFragment fragment = this.fragment;
        // accesses the fragment's remote config before the lookup
        fragment.getMeinA1RemoteConfig();
        // The URL is looked up on each invoke, not cached, and goes to openLink unchanged, with no
        // null or empty check here.
        final String billShockUrl = MeinA1RemoteConfig.getString("billshock_info_indexed_url");

        fragment.openLink(billShockUrl);
        return Unit.INSTANCE;
    }
}
