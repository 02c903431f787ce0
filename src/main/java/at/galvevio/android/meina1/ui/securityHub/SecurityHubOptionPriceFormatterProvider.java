/*
 * Deferred supplier that resolves the PriceFormatter from the Koin scope of the fragment given at
 * construction, on each invoke rather than at creation.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.format.PriceFormatter;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubOptionPriceFormatterProvider implements Function0 {
    public final SecurityHubOptionFragment fragment;

    public SecurityHubOptionPriceFormatterProvider(SecurityHubOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the unqualified binding is used.
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
