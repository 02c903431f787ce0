/*
 * Wraps a Koin lookup in a Kotlin function value, so a caller can hold it and run it later against
 * the fragment's scope.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the OptionsPostpaidProvider from the generic option fragment's Koin scope. The lookup
 * is resolved only when invoked.
 */
public final class OptionsPostpaidProviderForAddDeleteGenericOption implements Function0 {
    public final AddDeleteGenericOptionFragment fragment;

    public OptionsPostpaidProviderForAddDeleteGenericOption(AddDeleteGenericOptionFragment addDeleteGenericOptionFragment) {
        this.fragment = addDeleteGenericOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Each call queries the scope again with no qualifier or parameters; whether the same
        // provider returns depends on its Koin declaration.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(OptionsPostpaidProvider.class), null, null);
    }
}
