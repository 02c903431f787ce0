package at.galvevio.android.meina1.ui.kirk.onboarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.MobileProvider2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MobileProviderFactory implements Function0<MobileProvider2> {
    public final KirkOnboardingActivity activity;

    public MobileProviderFactory(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final MobileProvider2 invoke() {
        // MobileProvider2 comes from the activity's Koin scope, resolved on each invoke. Koin
        // throws if nothing is registered.
        return (MobileProvider2) AndroidKoinScopeExtKt.getKoinScope(activity)
                .get(Reflection.getOrCreateKotlinClass(MobileProvider2.class), null, null);
    }
}
