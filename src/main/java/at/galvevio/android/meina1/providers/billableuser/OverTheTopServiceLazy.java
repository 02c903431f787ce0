package at.galvevio.android.meina1.providers.billableuser;

import at.galvevio.android.meina1.mwc.service.OverTheTopService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Supplies the OverTheTopService for an OttProvider. No result is kept, so each invoke repeats the
 * lookup.
 */
public final class OverTheTopServiceLazy implements Function0<OverTheTopService> {

    public final OttProvider component;

    public OverTheTopServiceLazy(OttProvider provider) {
        this.component = provider;
    }

    @Override
    public OverTheTopService invoke() {
        // Widening to Object keeps the instanceof test legal for any declared provider type.
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(OverTheTopService.class), null, null);
    }

}
