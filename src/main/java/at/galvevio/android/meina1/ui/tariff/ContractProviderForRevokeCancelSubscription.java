/*
 * Hands RevokeCancelSubscriptionFragment a Kotlin Function0 for ContractProvider. Only the
 * fragment reference is stored, so nothing is resolved until invoke runs, and each call repeats
 * the lookup.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.common.ContractProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves ContractProvider from the Koin scope of the owning RevokeCancelSubscriptionFragment
 * each time it is invoked.
 */
public final class ContractProviderForRevokeCancelSubscription implements Function0<ContractProvider> {
    public final RevokeCancelSubscriptionFragment owner;

    public ContractProviderForRevokeCancelSubscription(RevokeCancelSubscriptionFragment revokeCancelSubscriptionFragment) {
        this.owner = revokeCancelSubscriptionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ContractProvider invoke() {
        RevokeCancelSubscriptionFragment revokeCancelSubscriptionFragment = this.owner;
        // getKoin reaches the Koin container through the fragment as ComponentCallbacks; its get
        // looks in the root scope, and the two nulls select the unqualified definition without
        // parameters.
        return ComponentCallbackExtKt.getKoin(revokeCancelSubscriptionFragment).get(Reflection.getOrCreateKotlinClass(ContractProvider.class), null, null);
    }
}
