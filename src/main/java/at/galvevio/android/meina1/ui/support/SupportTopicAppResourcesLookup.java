/*
 * Supplies AppResources for SupportTopicFragment2 on each invoke by looking the class up in the
 * fragment's scope from AppUtils.getKoinScope, with no qualifier or parameters.
 */
package at.galvevio.android.meina1.ui.support;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.util.AppResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SupportTopicAppResourcesLookup implements Function0 {
    public final SupportTopicFragment2 fragment;

    public SupportTopicAppResourcesLookup(SupportTopicFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(AppResources.class), null, null);
    }
}
