/*
 * Supplies a DurationFormatter for an OptionsPostpaidProvider as a Kotlin Function0, repeating the
 * Koin lookup each time it is invoked.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class DurationFormatterProvider implements Function0<DurationFormatter> {

    public final OptionsPostpaidProvider provider;

    public DurationFormatterProvider(OptionsPostpaidProvider optionsPostpaidProvider) {
        this.provider = optionsPostpaidProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final DurationFormatter invoke() {
        // When the provider carries a Koin scope, the formatter is resolved from that scope
        // without qualifier or parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
        }
        // Otherwise the root scope of the default Koin instance is searched. A missing
        // DurationFormatter definition makes Koin throw.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
