package at.galvevio.android.meina1.ui.kirk.onboarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.subscription.SubscriptionManager2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OnboardingStepProvider implements Function0<SubscriptionManager2> {
    public final KirkOnboardingActivity activity;

    public OnboardingStepProvider(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final SubscriptionManager2 invoke() {
        // This supplies SubscriptionManager2 from the activity's Koin scope when invoked. Koin
        // throws if no definition is registered.
        return (SubscriptionManager2) AndroidKoinScopeExtKt.getKoinScope(activity)
                .get(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
    }

}
