/*
 * Supplies a MiddlewareErrorHandler for a DashboardMobileProvider through a Kotlin Function0,
 * looking it up in Koin afresh each time it is invoked.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResponseCheckerLazyInitializer implements Function0<MiddlewareErrorHandler> {

    public final DashboardMobileProvider provider;

    public ResponseCheckerLazyInitializer(DashboardMobileProvider dashboardMobileProvider) {
        this.provider = dashboardMobileProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MiddlewareErrorHandler invoke() {
        // A provider carrying its own Koin scope resolves the handler there, with the null
        // qualifier and null parameters selecting the unnamed default definition.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(MiddlewareErrorHandler.class), null, null);
        }
        // Otherwise the handler comes from the root scope of the default Koin instance. Koin
        // throws if none is registered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(MiddlewareErrorHandler.class), null, null);
    }
}
