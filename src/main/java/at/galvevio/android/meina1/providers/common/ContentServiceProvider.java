/*
 * Gives callers a way, bound to an AppsProvider, to obtain the ContentService from Koin,
 * performing the lookup only when invoke is called.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.ContentService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ContentServiceProvider implements Function0<ContentService> {
    public final AppsProvider owner;

    public ContentServiceProvider(AppsProvider appsProvider) {
        this.owner = appsProvider;
    }

    @Override
    public final ContentService invoke() {
        // Scoped owners resolve within their own scope and others go to the root scope, so a
        // missing definition surfaces at this call, not at construction.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null);
    }
}
