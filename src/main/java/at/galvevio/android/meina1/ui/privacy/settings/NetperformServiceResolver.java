/*
 * Resolves the NetPerformStatusDispatcher for a privacy settings fragment through Koin on each
 * invoke. Unlike the activity-bound resolver, it returns the result as a plain Object.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class NetperformServiceResolver implements Function0 {
    public final PrivacySettingsAbstractFragment fragment;

    public NetperformServiceResolver(PrivacySettingsAbstractFragment privacySettingsAbstractFragment) {
        this.fragment = privacySettingsAbstractFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke performs a fresh lookup with no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(NetPerformStatusDispatcher.class), null, null);
    }
}
