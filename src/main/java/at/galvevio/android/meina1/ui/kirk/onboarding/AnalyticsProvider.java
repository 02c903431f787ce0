/*
 * Supplies an AnalyticsHelper on demand by resolving it from the onboarding activity's Koin scope
 * on every invoke, with no qualifier or parameters. Resolution fails with a Koin error if no
 * definition exists.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import analytics2.AnalyticsHelper;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AnalyticsProvider implements Function0<AnalyticsHelper> {
    public final KirkOnboardingActivity activity;

    public AnalyticsProvider(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final AnalyticsHelper invoke() {
        return (AnalyticsHelper) AndroidKoinScopeExtKt.getKoinScope(this.activity)
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
