/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored web view
 * fragment through AppUtils.getKoinScope. It passes that scope the UserDataManagementProvider
 * Kotlin class with two null arguments and returns the result untyped.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin delegate resolving the {@link UserDataManagementProvider} for the web view fragment
 */
public final class MobileProviderFactory implements Function0 {
    public final MSSWebViewFragment owner;

    public MobileProviderFactory(MSSWebViewFragment mSSWebViewFragment) {
        this.owner = mSSWebViewFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner)
                .a(Reflection.getOrCreateKotlinClass(UserDataManagementProvider.class), null, null);
    }
}
