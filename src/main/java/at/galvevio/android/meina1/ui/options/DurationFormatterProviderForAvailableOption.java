/*
 * Function0 that resolves a DurationFormatter from Koin on behalf of AvailableOptionAdapter each
 * time it is invoked, without keeping the result.
 */
package at.galvevio.android.meina1.ui.options;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class DurationFormatterProviderForAvailableOption implements Function0<Object> {
    public final AvailableOptionAdapter owner;

    public DurationFormatterProviderForAvailableOption(AvailableOptionAdapter availableOptionAdapter) {
        this.owner = availableOptionAdapter;
    }

    @Override
    public final Object invoke() {

        AvailableOptionAdapter target = this.owner;

        // The adapter's own scope is used only when it implements KoinScopeComponent; any other
        // adapter is served from the global root scope.
        Scope scope = ((Object) target instanceof KoinScopeComponent)
                ? ((KoinScopeComponent) (Object) target).getScope()
                : KoinComponent.DefaultImpls.getKoin(target).getScopeRegistry().getRootScope();

        // No qualifier or parameters are passed, so a missing DurationFormatter definition makes
        // Koin throw.
        return scope.get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
