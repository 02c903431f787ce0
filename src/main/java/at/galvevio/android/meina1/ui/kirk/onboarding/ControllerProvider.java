package at.galvevio.android.meina1.ui.kirk.onboarding;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.app.controller.AppController2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ControllerProvider implements Function0 {
    public final KirkOnboardingActivity activity;

    public ControllerProvider(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // AppController2 is resolved from the activity's Koin scope on demand. Koin throws when no
        // definition is registered.
        return AndroidKoinScopeExtKt.getKoinScope(this.activity)
                .get(Reflection.getOrCreateKotlinClass(AppController2.class), null, null);
    }

}
