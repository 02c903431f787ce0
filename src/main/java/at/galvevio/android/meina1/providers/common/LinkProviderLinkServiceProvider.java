/*
 * Gives a LinkProvider its LinkService by resolving it from Koin each time this function is
 * invoked.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.LinkService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class LinkProviderLinkServiceProvider implements Function0<LinkService> {
    public final LinkProvider component;

    public LinkProviderLinkServiceProvider(LinkProvider component) {
        this.component = component;
    }

    @Override
    public final LinkService invoke() {
        // Prefers the component's own scope when it is a KoinScopeComponent and falls back to the
        // root scope. The lookup uses the class only.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(LinkService.class), null, null);
    }
}
