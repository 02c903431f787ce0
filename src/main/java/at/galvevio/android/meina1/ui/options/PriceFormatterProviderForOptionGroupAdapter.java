/*
 * Resolves a PriceFormatter for the OptionGroupAdapter from a Koin scope chosen at call time.
 */
package at.galvevio.android.meina1.ui.options;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class PriceFormatterProviderForOptionGroupAdapter implements Function0 {
    public final OptionGroupAdapter owner;

    public PriceFormatterProviderForOptionGroupAdapter(OptionGroupAdapter optionGroupAdapter) {
        this.owner = optionGroupAdapter;
    }

    @Override
    public final Object invoke() {
        OptionGroupAdapter owner = this.owner;
        // If the adapter is a KoinScopeComponent, its own scope is used. Otherwise the root scope
        // of the Koin instance it reaches as a KoinComponent is used, so adapter-scoped
        // definitions apply only in the first case.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
