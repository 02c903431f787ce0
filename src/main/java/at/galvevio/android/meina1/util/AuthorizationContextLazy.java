/*
 * Supplies the AuthorizationContext that Koin holds for a UrlUtility owner, in the shape of a
 * Kotlin Function0 so it can serve as a lazy initializer.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.mwc.core.AuthorizationContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class AuthorizationContextLazy implements Function0<AuthorizationContext> {
    public final UrlUtility owner;

    public AuthorizationContextLazy(final UrlUtility owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final AuthorizationContext invoke() {
        // The owner's own scope is used when it is a KoinScopeComponent; otherwise the root scope
        // of its Koin instance is used, with no qualifier and no parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AuthorizationContext.class), null, null);
    }
}
