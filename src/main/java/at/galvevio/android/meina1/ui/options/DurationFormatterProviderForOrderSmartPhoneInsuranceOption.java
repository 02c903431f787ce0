/*
 * Resolves a DurationFormatter from the Koin scope of the OrderSmartPhoneInsuranceOptionFragment.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DurationFormatterProviderForOrderSmartPhoneInsuranceOption implements Function0 {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;

    public DurationFormatterProviderForOrderSmartPhoneInsuranceOption(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final Object invoke() {
        // The lookup runs inside invoke rather than the constructor, so building this object never
        // touches Koin; only calling it does.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
