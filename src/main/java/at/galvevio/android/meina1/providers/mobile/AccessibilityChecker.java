/*
 * Supplies a FreeUnitFormatter as a no-argument Kotlin Function0. On each call it asks Koin for
 * the formatter on behalf of a FreeUnitsProvider.
 */
package at.galvevio.android.meina1.providers.mobile;

import freeunits.FreeUnitFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class AccessibilityChecker implements Function0<FreeUnitFormatter> {

    public final FreeUnitsProvider provider;

    public AccessibilityChecker(FreeUnitsProvider freeUnitsProvider) {
        this.provider = freeUnitsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final FreeUnitFormatter invoke() {
        // A provider with its own Koin scope resolves the formatter there. The two nulls mean no
        // qualifier and no injection parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(FreeUnitFormatter.class), null, null);
        }
        // Otherwise the default Koin instance's root scope is searched. Koin throws if no
        // FreeUnitFormatter definition is registered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FreeUnitFormatter.class), null, null);
    }
}
