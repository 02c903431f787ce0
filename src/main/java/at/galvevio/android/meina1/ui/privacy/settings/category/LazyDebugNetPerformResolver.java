/*
 * Supplies the NetPerformStatusDispatcher from the Koin scope of the network-anonymized category
 * fragment. The lookup is put off until invoke runs through the Kotlin Function0 contract.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyDebugNetPerformResolver implements Function0 {

    public final PrivacySettingsCategoryNetworkAnonymizedFragment owner;

    public LazyDebugNetPerformResolver(PrivacySettingsCategoryNetworkAnonymizedFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here. Whether repeated calls return the same instance depends on how
        // the type is defined in Koin.
        return AndroidKoinScopeExtKt.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(NetPerformStatusDispatcher.class), null, null);
    }

}
