package at.galvevio.android.meina1.ui.options;

import extensions.KoinExtensions;
import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a PriceFormatter from the insurance order fragment's Koin scope. The lookup is resolved
 * only when this is invoked.
 */
public final class CalculatorResolver implements Function0 {
    public final SmartPhoneInsuranceOrderOptionFragment fragment;

    public CalculatorResolver(SmartPhoneInsuranceOrderOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
