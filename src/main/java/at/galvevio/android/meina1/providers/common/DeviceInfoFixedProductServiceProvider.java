/*
 * Supplies the FixedProductService for DeviceInfoFetcher's lazy holder, resolving it through Koin
 * when it is first needed.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.FixedProductService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class DeviceInfoFixedProductServiceProvider implements Function0<FixedProductService> {
    public final DeviceInfoFetcher component;

    public DeviceInfoFixedProductServiceProvider(DeviceInfoFetcher component) {
        this.component = component;
    }

    @Override
    public final FixedProductService invoke() {
        // DeviceInfoFetcher is final and implements only KoinComponent, so the first branch is
        // never taken and the service always comes from the root scope.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FixedProductService.class), null, null);
    }
}
