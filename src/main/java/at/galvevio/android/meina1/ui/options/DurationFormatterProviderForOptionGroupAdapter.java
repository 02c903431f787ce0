/*
 * Resolves a DurationFormatter for the OptionGroupAdapter from a Koin scope chosen at call time.
 */
package at.galvevio.android.meina1.ui.options;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class DurationFormatterProviderForOptionGroupAdapter implements Function0 {
    public final OptionGroupAdapter owner;

    public DurationFormatterProviderForOptionGroupAdapter(OptionGroupAdapter optionGroupAdapter) {
        this.owner = optionGroupAdapter;
    }

    @Override
    public final Object invoke() {
        OptionGroupAdapter owner = this.owner;
        // If the adapter is a KoinScopeComponent, its own scope is used. Otherwise the root scope
        // of the Koin instance it reaches as a KoinComponent is used, so adapter-scoped
        // definitions are ignored in that case.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
