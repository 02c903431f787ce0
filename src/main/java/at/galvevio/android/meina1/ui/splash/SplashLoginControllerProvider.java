/*
 * Gives the splash screen activity its LoginController, taken from the activity's Koin scope every
 * time invoke runs.
 */
package at.galvevio.android.meina1.ui.splash;

import at.galvevio.android.meina1.app.controller.LoginController;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SplashLoginControllerProvider implements Function0 {

    public final SplashScreenActivity owner;

    public SplashLoginControllerProvider(SplashScreenActivity splashScreenActivity) {
        this.owner = splashScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only an unqualified LoginController definition matches, since both qualifier and
        // parameters are null.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
