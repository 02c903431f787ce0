package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves CardsForScreenProvider from the MyUsageVideoFragment scope on every invoke(). No instance
 * is kept between calls.
 */
public final class UsageCommonProvider implements Function0 {
    public final MyUsageVideoFragment fragment;

    public UsageCommonProvider(MyUsageVideoFragment myUsageVideoFragment) {
        this.fragment = myUsageVideoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
    }
}
