/*
 * Resolves a PriceFormatter from the Koin scope of the OrderSmartPhoneInsuranceOptionFragment.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PriceFormatterProviderForOrderSmartPhoneInsuranceOption implements Function0 {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;

    public PriceFormatterProviderForOrderSmartPhoneInsuranceOption(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final Object invoke() {
        // The lookup happens inside invoke rather than at construction, so creating this object
        // never touches Koin; only calling it does.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
