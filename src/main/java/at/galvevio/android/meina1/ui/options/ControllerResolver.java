package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider;

import extensions.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the SmartPhoneInsuranceProvider from the insurance order fragment's Koin scope. The
 * lookup happens when invoked, not when constructed.
 */
public final class ControllerResolver implements Function0 {
    public final SmartPhoneInsuranceOrderOptionFragment fragment;

    public ControllerResolver(SmartPhoneInsuranceOrderOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(SmartPhoneInsuranceProvider.class), null, null);
    }
}
