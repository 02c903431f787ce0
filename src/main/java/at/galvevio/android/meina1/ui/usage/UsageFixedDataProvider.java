package at.galvevio.android.meina1.ui.usage;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves MyInternetUsageProvider from the MyUsageInternetFragment scope. Each invoke() repeats the
 * lookup, because nothing is held between calls.
 */
public final class UsageFixedDataProvider implements Function0<MyInternetUsageProvider> {
    public final MyUsageInternetFragment fragment;

    public UsageFixedDataProvider(MyUsageInternetFragment myUsageInternetFragment) {
        this.fragment = myUsageInternetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MyInternetUsageProvider invoke() {
        return (MyInternetUsageProvider) AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInternetUsageProvider.class), null, null);
    }
}
