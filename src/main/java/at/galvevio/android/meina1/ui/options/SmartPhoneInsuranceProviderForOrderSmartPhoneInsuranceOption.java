/*
 * Wraps one OrderSmartPhoneInsuranceOptionFragment and, as a Kotlin Function0, hands back a
 * SmartPhoneInsuranceProvider whenever it is called.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the SmartPhoneInsuranceProvider from the insurance order fragment's Koin scope. The
 * lookup happens when invoked, not when constructed.
 */
public final class SmartPhoneInsuranceProviderForOrderSmartPhoneInsuranceOption implements Function0 {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;

    public SmartPhoneInsuranceProviderForOrderSmartPhoneInsuranceOption(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    /**
     * The class implements the raw Function0, so invoke returns Object and callers must cast the
     * result.
     */
    @Override
    public final Object invoke() {
        // Nothing is cached, so each call asks the fragment's scope again; the two null arguments
        // mean no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SmartPhoneInsuranceProvider.class), null, null);
    }
}
