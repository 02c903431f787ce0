/*
 * Resolves a FreeUnitsUtility from Koin on behalf of a FreeunitCardListRowView, wrapped as a
 * no-argument Kotlin function the view can call when it needs the dependency.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.FreeunitCardListRowView;
import at.galvevio.android.meina1.util.FreeUnitsUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FreeunitCardListRowViewKoinProvider implements Function0 {
    public final FreeunitCardListRowView view;

    public FreeunitCardListRowViewKoinProvider(FreeunitCardListRowView freeunitCardListRowView) {
        this.view = freeunitCardListRowView;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.view;
        // Uses the view's own scope when it is a KoinScopeComponent and the root scope otherwise;
        // no qualifier or parameters are passed, and each call repeats the lookup.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FreeUnitsUtility.class), null, null);
    }
}
