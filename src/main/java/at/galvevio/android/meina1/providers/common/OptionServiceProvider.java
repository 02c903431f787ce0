/*
 * Resolves the OptionService from Koin on behalf of a SwipeProvider whenever it is invoked.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.OptionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class OptionServiceProvider implements Function0<OptionService> {
    public final SwipeProvider component;

    public OptionServiceProvider(SwipeProvider component) {
        this.component = component;
    }

    @Override
    public final OptionService invoke() {
        // Uses the component's scope when it is scoped and the root scope otherwise, with no
        // qualifier and no parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(OptionService.class), null, null);
    }
}
