/*
 * Supplies the PriceFormatter registered in Koin to a MyVideoStatisticProvider, performing the
 * lookup each time invoke is called.
 */
package at.galvevio.android.meina1.providers.fixed;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SpecialServiceProvider implements Function0<PriceFormatter> {
    public final MyVideoStatisticProvider provider;

    public SpecialServiceProvider(MyVideoStatisticProvider fixedVideoStatisticsProvider) {
        this.provider = fixedVideoStatisticsProvider;
    }

    /**
     * Requests PriceFormatter by its Kotlin class with no qualifier and no parameters, so it
     * resolves the default binding for that type; a missing binding makes Koin throw.
     */
    @Override // kotlin.jvm.functions.Function0
    public final PriceFormatter invoke() {
        KoinComponent koinComponent = this.provider;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (PriceFormatter) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : KoinComponent.DefaultImpls.getKoin(koinComponent).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
