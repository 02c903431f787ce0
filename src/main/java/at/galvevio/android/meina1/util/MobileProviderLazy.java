/*
 * Gives a UrlUtility a Function0 that supplies its UserDataManagementProvider from Koin, for use
 * as a lazy initializer.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class MobileProviderLazy implements Function0<UserDataManagementProvider> {
    public final UrlUtility owner;

    public MobileProviderLazy(final UrlUtility owner) {
        super();
        this.owner = owner;
    }

    /**
     * Resolves UserDataManagementProvider on every call, through the UrlUtility owner's scope when it
     * implements KoinScopeComponent and through its Koin instance otherwise.
     */
    @Override
    public final UserDataManagementProvider invoke() {
        // The lookup passes no qualifier and no parameters, so the definition registered for the
        // class itself is returned; the fallback searches the root scope.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UserDataManagementProvider.class), null, null);
    }
}
