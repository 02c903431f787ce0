/*
 * Wraps one AppController lookup in a Kotlin Function0, so the lookup runs only when invoke is
 * called and not when the wrapper is built.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.app.controller.AppController;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches the AppController from the Koin scope of the held order fragment.
 */
public final class AppControllerProvider implements Function0 {
    public final OrderOptionFragment fragment;

    public AppControllerProvider(OrderOptionFragment orderOptionFragment) {
        this.fragment = orderOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Null qualifier and parameters pick the unnamed AppController definition; whether a new
        // or a shared instance comes back depends on how the Koin module declares it.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
