/*
 * Resolves CredentialManager from the owning MoreFragment's Koin scope each time it is invoked.
 * The instance is returned as Object.
 */
package at.galvevio.android.meina1.ui.main;

import crypto.CredentialManager;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ServiceLookupFunction2 implements Function0 {

    public final MoreFragment owner;

    public ServiceLookupFunction2(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The default CredentialManager definition is requested, with no qualifier or parameters.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(CredentialManager.class), null, null);
    }
}
