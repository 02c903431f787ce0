/*
 * The supplier keeps a reference to the activity for as long as it is held. Each invocation asks
 * the activity's Koin scope again.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.mobile.AvailableOptionsProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the AvailableOptionsProvider from the up-selling activity's Koin scope. The lookup
 * happens on invoke, not at construction.
 */
public final class AvailableOptionsProviderForCheckUpSellingOptions implements Function0 {
    public final CheckUpSellingOptionsActivity activity;

    public AvailableOptionsProviderForCheckUpSellingOptions(CheckUpSellingOptionsActivity checkUpSellingOptionsActivity) {
        this.activity = checkUpSellingOptionsActivity;
    }

    @Override
    public final Object invoke() {
        // The raw Function0 returns Object, so callers get the provider untyped. The null
        // qualifier and parameters select the plain type binding.
        return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(AvailableOptionsProvider.class), null, null);
    }
}
