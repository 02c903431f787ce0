/*
 * Supplies the splash screen activity with AnalyticsHelper resolved from its Koin scope on every
 * invoke call.
 */
package at.galvevio.android.meina1.ui.splash;

import analytics2.AnalyticsHelper;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AnalyticsServiceProvider implements Function0 {

    public final SplashScreenActivity owner;

    public AnalyticsServiceProvider(SplashScreenActivity splashScreenActivity) {
        this.owner = splashScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No qualifier and no parameters are passed, so only the unqualified AnalyticsHelper
        // definition matches.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
