/*
 * Resolves an AMIProvider from Koin for a SupportProvider, as a no-argument function.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SessionProvider implements Function0<AMIProvider> {
    public final SupportProvider component;

    public SessionProvider(SupportProvider component) {
        this.component = component;
    }

    @Override
    public final AMIProvider invoke() {
        // Uses the component's scope when it has one and the root scope otherwise, selecting the
        // definition by class alone.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AMIProvider.class), null, null);
    }
}
