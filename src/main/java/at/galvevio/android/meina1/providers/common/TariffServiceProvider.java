/*
 * Supplies the TariffService for DeviceInfoFetcher's lazy holder, resolving it through Koin.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.TariffService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class TariffServiceProvider implements Function0<TariffService> {
    public final DeviceInfoFetcher component;

    public TariffServiceProvider(DeviceInfoFetcher component) {
        this.component = component;
    }

    @Override
    public final TariffService invoke() {
        // DeviceInfoFetcher does not implement KoinScopeComponent, so this lookup always uses the
        // root scope.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(TariffService.class), null, null);
    }
}
