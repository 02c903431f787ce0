/*
 * Supplies the AuthorizationContext from Koin for an HttpClient on each invoke. It looks in the
 * client's own scope when the client is a KoinScopeComponent, and otherwise in the root scope of
 * its Koin instance, with no qualifier or parameters.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class KoinAuthContextProvider implements Function0<AuthorizationContext> {
    public final HttpClient component;

    public KoinAuthContextProvider(HttpClient component) {
        this.component = component;
    }

    @Override
    public final AuthorizationContext invoke() {
        return (AuthorizationContext) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AuthorizationContext.class), null, null);
    }
}
