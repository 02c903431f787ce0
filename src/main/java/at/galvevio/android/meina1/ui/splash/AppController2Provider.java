package at.galvevio.android.meina1.ui.splash;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies AppController from the splash activity's Koin scope, with no qualifier and no
 * parameters.
 */
public final class AppController2Provider implements Function0 {

    public final SplashScreenActivity owner;

    public AppController2Provider(SplashScreenActivity splashScreenActivity) {
        this.owner = splashScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
