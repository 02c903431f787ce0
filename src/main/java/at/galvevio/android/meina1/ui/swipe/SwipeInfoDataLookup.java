/*
 * Supplies the SwipeProvider for SwipeOverviewFragment by looking the class up in the fragment's
 * scope from AppUtils.getKoinScope, with no qualifier or parameters, on each invoke.
 */
package at.galvevio.android.meina1.ui.swipe;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.SwipeProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SwipeInfoDataLookup implements Function0 {
    public final SwipeOverviewFragment fragment;

    public SwipeInfoDataLookup(SwipeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(SwipeProvider.class), null, null);
    }
}
