/*
 * Resolves MFAService from the owning MoreFragment's Koin scope each time it is invoked. The
 * instance is returned as Object.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.mwc.service.mfa.MFAService;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MfaServiceLookupFunction implements Function0 {

    public final MoreFragment owner;

    public MfaServiceLookupFunction(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Passing null for the qualifier and parameters picks the unnamed MFAService definition.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(MFAService.class), null, null);
    }
}
