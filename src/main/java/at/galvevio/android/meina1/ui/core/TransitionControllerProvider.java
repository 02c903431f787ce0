/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored fragment
 * through AppUtils.getKoinScope and passes it the AppController Kotlin class with two null
 * arguments, returning the result as Object.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.app.controller.AppController;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin delegate resolving the {@link AppController}
 */
public final class TransitionControllerProvider implements Function0 {
    public final BaseFragment owner;

    public TransitionControllerProvider(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
