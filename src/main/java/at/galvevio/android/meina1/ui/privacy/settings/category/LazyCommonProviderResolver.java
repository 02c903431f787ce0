/*
 * Resolves a TrackProvider from the Koin scope bound to the owning privacy category fragment, and
 * does so only when invoke runs. As a Kotlin Function0 it fits any API that takes a no-argument
 * supplier.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import at.galvevio.android.meina1.providers.common.TrackProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyCommonProviderResolver implements Function0 {

    public final PrivacySettingsCategoryAbstractFragment owner;

    public LazyCommonProviderResolver(PrivacySettingsCategoryAbstractFragment owner) {
        this.owner = owner;
    }


    @Override
    public final Object invoke() {
        // Each call looks the type up again, with no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(TrackProvider.class), null, null);
    }

}
