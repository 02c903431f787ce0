package at.galvevio.android.meina1.ui.options;

import extensions.KoinExtensions;
import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a DurationFormatter from the insurance order fragment's Koin scope. The lookup happens
 * on invoke, not at construction.
 */
public final class PricingResolver implements Function0 {
    public final SmartPhoneInsuranceOrderOptionFragment fragment;

    public PricingResolver(SmartPhoneInsuranceOrderOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
