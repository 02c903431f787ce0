/*
 * Resolves a ServiceCache from Koin for a ContentManager; the function defers the lookup until it
 * is invoked, and every call performs it again.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.cache.ServiceCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveConfigEntry implements Function0<ServiceCache> {
    public final ContentManager owner;

    public ResolveConfigEntry(ContentManager ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ServiceCache invoke() {
        // The owner is copied to a local so that the type check and both branches all read the
        // same reference.
        ContentManager contentManager = this.owner;
        // Falls back to the root scope of the owner's Koin when the owner has no scope of its own;
        // passing a null qualifier and null parameters means the default, unnamed definition is
        // requested.
        return ((Object) contentManager instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) contentManager).getScope()
                : KoinComponent.DefaultImpls.getKoin(contentManager).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
