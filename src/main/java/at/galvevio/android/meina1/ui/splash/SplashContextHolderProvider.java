/*
 * Supplies the splash screen activity with a ContextHolder resolved from the activity's Koin scope
 * on each invoke call.
 */
package at.galvevio.android.meina1.ui.splash;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.util.ContextHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SplashContextHolderProvider implements Function0 {

    public final SplashScreenActivity owner;

    public SplashContextHolderProvider(SplashScreenActivity splashScreenActivity) {
        this.owner = splashScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Null qualifier and null parameters select the unqualified ContextHolder definition.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ContextHolder.class), null, null);
    }
}
