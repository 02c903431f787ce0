/*
 * Deferred supplier that looks up the SecurityProvider in the option fragment's Koin scope on each
 * invoke and returns it as an untyped Object.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.SecurityProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubProductServiceProvider implements Function0 {
    public final SecurityHubOptionFragment fragment;

    public SecurityHubProductServiceProvider(SecurityHubOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The scope comes from AppUtils, not from the Koin Android extension that the settings
        // suppliers use.
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SecurityProvider.class), null, null);
    }
}
