/*
 * Supplies an Android Context to a DashboardMobileProvider through a Kotlin Function0, resolving
 * it from Koin on every invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class DashboardMobileContextScopeFactory implements Function0<Context> {

    public final DashboardMobileProvider provider;

    public DashboardMobileContextScopeFactory(DashboardMobileProvider dashboardMobileProvider) {
        this.provider = dashboardMobileProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        // A provider that is a KoinScopeComponent reads the Context from its own scope, so a
        // scope-local Context wins over the global one.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        }
        // Non-scoped providers fall back to the root scope of the default Koin instance. Koin
        // throws if no Context definition exists.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
