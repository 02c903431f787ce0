/*
 * Resolves the AuthorizationContext through Koin for a LinkProvider, as a no-argument function
 * suited to a lazy delegate.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.AuthorizationContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class LinkProviderAuthorizationContextProvider implements Function0<AuthorizationContext> {
    public final LinkProvider component;

    public LinkProviderAuthorizationContextProvider(LinkProvider component) {
        this.component = component;
    }

    @Override
    public final AuthorizationContext invoke() {
        // The scope comes from the LinkProvider if it is a KoinScopeComponent and otherwise from
        // the root scope. A null qualifier and null parameters select the plain definition.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AuthorizationContext.class), null, null);
    }
}
