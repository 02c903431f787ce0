/*
 * Each invoke repeats the whole Koin lookup, since the class stores only its owner. The owner's
 * type decides which scope is searched.
 */
package at.galvevio.android.meina1.ui.options;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function0 that supplies a DurationFormatter for MediaboxOptionListAdapter each time it is invoked.
 */
public final class DurationFormatterProviderForOptionList implements Function0<Object> {
    /**
     * Adapter whose KoinScopeComponent status picks the scope: its own scope when it implements
     * the interface, the root scope when it does not.
     */
    public final MediaboxOptionListAdapter owner;

    public DurationFormatterProviderForOptionList(MediaboxOptionListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        MediaboxOptionListAdapter target = this.owner;
        Scope scope = ((Object) target instanceof KoinScopeComponent)
                ? ((KoinScopeComponent) (Object) target).getScope()
                : KoinComponent.DefaultImpls.getKoin(target).getScopeRegistry().getRootScope();
        // Unqualified, parameterless lookup, so a DurationFormatter must be registered where the
        // chosen scope can reach it, or Koin throws.
        return scope.get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
