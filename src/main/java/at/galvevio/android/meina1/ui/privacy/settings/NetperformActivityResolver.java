/*
 * Looks up the NetPerformStatusDispatcher through Koin for the onboarding activity each time
 * invoke is called. The result is typed, so callers need no cast.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class NetperformActivityResolver implements Function0<NetPerformStatusDispatcher> {
    public final PrivacySettingsOnboardingActivity activity;

    public NetperformActivityResolver(PrivacySettingsOnboardingActivity privacySettingsOnboardingActivity) {
        this.activity = privacySettingsOnboardingActivity;
    }

    @Override
    public final NetPerformStatusDispatcher invoke() {
        // The Koin lookup returns an untyped value, so it is cast here. No qualifier or parameters
        // are passed, so the default registration for this type is used.
        return (NetPerformStatusDispatcher) AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(NetPerformStatusDispatcher.class), null, null);
    }
}
