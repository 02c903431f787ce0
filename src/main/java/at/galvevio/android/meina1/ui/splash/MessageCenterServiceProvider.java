/*
 * Hands the splash screen activity a MessageCenterUtils instance looked up in the activity's Koin
 * scope each time invoke is called.
 */
package at.galvevio.android.meina1.ui.splash;

import analytics2.MessageCenterUtils;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MessageCenterServiceProvider implements Function0 {

    public final SplashScreenActivity owner;

    public MessageCenterServiceProvider(SplashScreenActivity splashScreenActivity) {
        this.owner = splashScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Null qualifier and parameters mean the default MessageCenterUtils definition reachable
        // from this scope is returned.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(MessageCenterUtils.class), null, null);
    }
}
