/*
 * Resolves the CallProvider for a HuntingGroupDetailsFragment from the Koin scope that
 * AppUtils.getKoinScope returns for it. The call passes no qualifier and no parameters, so it asks
 * for the unnamed definition, and every invoke looks it up again.
 */
package at.galvevio.android.meina1.ui.busnetwork;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class HuntListMobileResolver implements Function0 {

    public final HuntingGroupDetailsFragment owner;

    public HuntListMobileResolver(HuntingGroupDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass<CallProvider> providerClass = Reflection.getOrCreateKotlinClass(CallProvider.class);
        return AppUtils.getKoinScope(owner).get(providerClass, null, null);
    }
}
