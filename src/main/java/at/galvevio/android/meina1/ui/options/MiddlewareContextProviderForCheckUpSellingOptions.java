/*
 * Resolves a MiddlewareContext from the Koin scope of the CheckUpSellingOptionsActivity.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.mwc.core.MiddlewareContext;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MiddlewareContextProviderForCheckUpSellingOptions implements Function0 {
    public final CheckUpSellingOptionsActivity activity;

    public MiddlewareContextProviderForCheckUpSellingOptions(CheckUpSellingOptionsActivity checkUpSellingOptionsActivity) {
        this.activity = checkUpSellingOptionsActivity;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on each invoke with no qualifier or parameters, so the activity's Koin
        // scope must still be reachable at that time.
        return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(MiddlewareContext.class), null, null);
    }
}
