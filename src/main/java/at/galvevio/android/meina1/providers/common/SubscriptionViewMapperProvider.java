/*
 * Resolves a SubscriptionViewMapper from Koin on every invoke for a DashboardProvider owner.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SubscriptionViewMapperProvider implements Function0<SubscriptionViewMapper> {
    public final DashboardProvider owner;

    public SubscriptionViewMapperProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final SubscriptionViewMapper invoke() {
        // An owner with a scope of its own resolves there, and one without uses the root scope.
        // Both lookups request the unqualified definition with no parameters and throw if Koin has
        // none.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
