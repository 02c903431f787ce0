package at.galvevio.android.meina1.ui.kirk.onboarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class KirkOnboardingSubscriberContextProvider implements Function0<SubscriberContext> {
    public final KirkOnboardingActivity activity;

    public KirkOnboardingSubscriberContextProvider(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final SubscriberContext invoke() {
        // This supplies SubscriberContext from the activity's Koin scope when invoked. Koin
        // throws if no definition is registered.
        return (SubscriberContext) AndroidKoinScopeExtKt.getKoinScope(activity)
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }

}
