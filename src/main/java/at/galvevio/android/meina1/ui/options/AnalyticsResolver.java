/*
 * Resolves an AnalyticsHelper from the Koin scope of the CheckUpSellingOptionsActivity. The lookup
 * runs on every call to invoke, not at construction, so the activity's scope is reached only when
 * a caller asks.
 */
package at.galvevio.android.meina1.ui.options;

import analytics2.AnalyticsHelper;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AnalyticsResolver implements Function0 {
    public final CheckUpSellingOptionsActivity activity;

    public AnalyticsResolver(CheckUpSellingOptionsActivity checkUpSellingOptionsActivity) {
        this.activity = checkUpSellingOptionsActivity;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
