package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Supplies the FixedOptionsProvider from the fragment's Koin scope, rather than
 * through the KoinScopeComponent check the adapter providers use.
 */
public final class FixedServiceProvider implements Function0<Object> {
    public final AvailableOptionsFixedFragment fragment;

    public FixedServiceProvider(AvailableOptionsFixedFragment availableOptionsFixedFragment) {
        this.fragment = availableOptionsFixedFragment;
    }

    @Override
    public final Object invoke() {
        Object object = AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
        return object;
    }
}
