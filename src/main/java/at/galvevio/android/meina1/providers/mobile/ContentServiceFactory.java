/*
 * Supplies a ContentService for an OptionsPostpaidProvider as a Kotlin Function0. Each invoke asks
 * Koin again, so any caching is up to the caller.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.ContentService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ContentServiceFactory implements Function0<ContentService> {

    public final OptionsPostpaidProvider provider;

    public ContentServiceFactory(OptionsPostpaidProvider optionsPostpaidProvider) {
        this.provider = optionsPostpaidProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ContentService invoke() {
        // Providers that implement KoinScopeComponent resolve the service in their own scope, with
        // no qualifier and no parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null);
        }
        // All other providers resolve through the root scope of the default Koin instance. An
        // unregistered ContentService makes Koin throw.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null);
    }
}
