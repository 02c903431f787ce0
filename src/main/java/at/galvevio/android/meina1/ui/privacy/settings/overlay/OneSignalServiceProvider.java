/*
 * Provider function that resolves a PushController from the Koin scope of the given
 * PrivacySettingsDialog on each invoke, passing neither a qualifier nor parameters. Whether the
 * same instance comes back each time depends on the Koin definition.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.onesignal.PushController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OneSignalServiceProvider implements Function0 {
    public final PrivacySettingsDialog viewModelOwner;

    public OneSignalServiceProvider(final PrivacySettingsDialog viewModelOwner) {
        this.viewModelOwner = viewModelOwner;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.viewModelOwner).get(Reflection.getOrCreateKotlinClass(PushController.class), null, null);
    }
}
