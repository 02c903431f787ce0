/*
 * Deferred supplier that resolves the PukProvider from the PUK fragment's Koin scope whenever
 * invoked, with no qualifier and no parameters.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.PukProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PukProviderForPuk implements Function0 {
    public final PukFragment fragment;

    public PukProviderForPuk(PukFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The scope is reached through Koin's Android extension for the fragment.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(PukProvider.class), null, null);
    }
}
