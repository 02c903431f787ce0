/*
 * Looks up FreeUnitsUtility in Koin for a FreeunitGridItemView whenever invoked, returning the
 * instance as Object.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.util.FreeUnitsUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FreeunitUtilProvider implements Function0 {
    public final FreeunitGridItemView freeunitView;

    public FreeunitUtilProvider(FreeunitGridItemView freeunitView) {
        this.freeunitView = freeunitView;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.freeunitView;
        // A KoinScopeComponent view uses its own scope, and any other view uses the root scope. If
        // the type has no definition, Koin throws.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FreeUnitsUtility.class), null, null);
    }
}
