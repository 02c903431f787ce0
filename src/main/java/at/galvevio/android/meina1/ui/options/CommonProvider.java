package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.common.LinkProvider;

import ext.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches the LinkProvider from the Koin scope of the held cancel fragment.
 */
public final class CommonProvider implements Function0 {
    public final CancelOptionFragment navigator;

    public CommonProvider(CancelOptionFragment cancelOptionFragment) {
        this.navigator = cancelOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Each call repeats the lookup; the two trailing arguments are null.
        return KoinExtensions.getKoinScope(this.navigator).a(Reflection.getOrCreateKotlinClass(LinkProvider.class), null, null);
    }
}
