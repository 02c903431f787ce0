/*
 * Lazily supplies AppResources for SupportFragment by asking the scope returned by
 * AppUtils.getKoinScope for that class, with no qualifier and no parameters; each invoke repeats
 * the lookup.
 */
package at.galvevio.android.meina1.ui.support;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.util.AppResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SupportAppResourcesLookup implements Function0<AppResources> {
    public final SupportFragment fragment;

    public SupportAppResourcesLookup(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final AppResources invoke() {
        return (AppResources) AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(AppResources.class), null, null);
    }
}
