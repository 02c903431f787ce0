/*
 * Resolves the PushController from the Koin scope of the messages category fragment on demand.
 * Wrapping the lookup in a Kotlin Function0 defers it until invoke.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import at.galvevio.android.meina1.onesignal.PushController;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyOneSignalResolver implements Function0 {

    public final PrivacySettingsCategoryMessagesFragment owner;

    public LazyOneSignalResolver(PrivacySettingsCategoryMessagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Every call does a fresh scope lookup. Instance reuse is decided by the Koin definition,
        // not by this class.
        return AndroidKoinScopeExtKt.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(PushController.class), null, null);
    }

}
