package at.galvevio.android.meina1.ui.kirk.onboarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ControllerProvider implements Function0<AppController> {
    public final KirkOnboardingActivity activity;

    public ControllerProvider(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final AppController invoke() {
        // AppController is resolved from the activity's Koin scope on demand. Koin throws when no
        // definition is registered.
        return (AppController) AndroidKoinScopeExtKt.getKoinScope(this.activity)
                .get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }

}
