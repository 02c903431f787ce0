/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored fragment
 * through AppUtils.getKoinScope and hands it the Application Kotlin class with two null arguments,
 * returning the result as Object.
 */
package at.galvevio.android.meina1.ui.core;

import android.app.Application;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin-Delegate for application instance
 */
public final class ApplicationProvider implements Function0 {
    public final BaseFragment owner;

    public ApplicationProvider(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    }
}
