package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.AMIService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Supplies AMIService for an AMIProvider owner, returned as Object for the caller to cast.
 */
public final class AmiServiceProvider implements Function0 {
    public final AMIProvider owner;

    public AmiServiceProvider(AMIProvider amiProvider) {
        this.owner = amiProvider;
    }

    @Override
    public final Object invoke() {
        AMIProvider amiProvider = this.owner;
        // Only KoinScopeComponent owners use their own scope. Others resolve through
        // KoinComponent's default instance.
        if ((Object) amiProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) amiProvider).getScope().a(Reflection.getOrCreateKotlinClass(AMIService.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(amiProvider).c.d.a(Reflection.getOrCreateKotlinClass(AMIService.class), null, null);
    }
}
