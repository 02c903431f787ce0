/*
 * Supplies the same NetPerformStatusDispatcher type as the debug resolver, but it resolves it from
 * the scope of PrivacySettingsNetworkFragment. The work happens lazily through invoke.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyOtherNetPerformResolver implements Function0 {

    public final PrivacySettingsNetworkFragment owner;

    public LazyOtherNetPerformResolver(PrivacySettingsNetworkFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The Koin scope comes from the owner fragment, so the result depends on which fragment
        // was passed in.
        return AndroidKoinScopeExtKt.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(NetPerformStatusDispatcher.class), null, null);
    }

}
