package at.galvevio.android.meina1.providers.billableuser;

import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Supplies the OneTVProductManagementService for this provider. invoke stores nothing, so every
 * call repeats the container lookup.
 */
public final class OneTvProductManagementServiceLazy implements Function0<OneTVProductManagementService> {

    public final OneTvProductManagementProvider component;

    public OneTvProductManagementServiceLazy(OneTvProductManagementProvider provider) {
        this.component = provider;
    }

    @Override
    public OneTVProductManagementService invoke() {
        // The cast to Object lets the instanceof test compile whatever the provider's declared
        // type is.
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(OneTVProductManagementService.class), null, null);
    }

}
