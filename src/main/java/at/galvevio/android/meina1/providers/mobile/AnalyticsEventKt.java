/*
 * Resolves a MiddlewareContext from Koin for a PrepaidOptionsProvider when invoked as a Kotlin
 * Function0. The scope it searches depends on the provider's runtime type.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.core.MiddlewareContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class AnalyticsEventKt implements Function0<MiddlewareContext> {

    public final PrepaidOptionsProvider provider;

    public AnalyticsEventKt(PrepaidOptionsProvider prepaidOptionsProvider) {
        this.provider = prepaidOptionsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MiddlewareContext invoke() {
        // If the provider carries its own Koin scope, the context comes from there, with no
        // qualifier and no parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(MiddlewareContext.class), null, null);
        }
        // Otherwise the lookup uses the root scope of the default Koin instance. Koin throws when
        // no MiddlewareContext is defined.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(MiddlewareContext.class), null, null);
    }
}
