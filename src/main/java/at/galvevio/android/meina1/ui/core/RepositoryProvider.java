/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored fragment
 * through AppUtils.getKoinScope and passes it the MessageCenterUtils Kotlin class with two null
 * arguments, returning the result.
 */
package at.galvevio.android.meina1.ui.core;

import analytics2.MessageCenterUtils;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin delegate resolving the {@link MessageCenterUtils}
 */
public final class RepositoryProvider implements Function0 {
    public final BaseFragment owner;

    public RepositoryProvider(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(MessageCenterUtils.class), null, null);
    }
}
