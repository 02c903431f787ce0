/*
 * Deferred supplier for a SecurityHubOptionFragment: every invoke asks the fragment's Koin scope,
 * obtained through AppUtils, for the DurationFormatter binding and returns it as a plain Object.
 */
package at.galvevio.android.meina1.ui.securityHub;

import app.format.DurationFormatter;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SecurityHubOptionDurationFormatterProvider implements Function0 {
    public final SecurityHubOptionFragment fragment;

    public SecurityHubOptionDurationFormatterProvider(SecurityHubOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The two nulls mean no qualifier and no parameters.
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
