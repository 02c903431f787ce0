/*
 * Fetches the AnalyticsHelper from Koin for an ErrorScreenView on every invoke and returns it
 * untyped, as Function0 requires.
 */
package at.galvevio.android.meina1.ui.widget;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ErrorScreenServiceProvider implements Function0 {
    public final ErrorScreenView errorScreen;

    public ErrorScreenServiceProvider(ErrorScreenView errorScreen) {
        this.errorScreen = errorScreen;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.errorScreen;
        // The error screen's own scope is used if it is a KoinScopeComponent, and the global root
        // scope otherwise. No qualifier or parameters are passed.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
