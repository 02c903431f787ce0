/*
 * Supplies a RealSubstitutionPollProvider on request by asking the scope that
 * AppUtils.getKoinScope returns for the held TnpsOverlayFragment, and hands it back as an untyped
 * Object.
 */
package at.galvevio.android.meina1.ui.tnps;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.mobile.RealSubstitutionPollProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class TnpsServiceProvider implements Function0 {
    public final TnpsOverlayFragment fragment;

    public TnpsServiceProvider(TnpsOverlayFragment tnpsOverlayFragment) {
        this.fragment = tnpsOverlayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is kept between calls, so every invoke() repeats the lookup, passing null for
        // both trailing arguments.
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(RealSubstitutionPollProvider.class), null, null);
    }
}
