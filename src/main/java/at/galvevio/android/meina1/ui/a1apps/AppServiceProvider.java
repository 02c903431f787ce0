/*
 * Lookup function that resolves AppsProvider for an A1AppsFragment through the Koin scope that
 * AppUtils.getKoinScope returns for it, with no qualifier or parameters; every invoke repeats the
 * lookup.
 */
package at.galvevio.android.meina1.ui.a1apps;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.AppsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AppServiceProvider implements Function0<AppsProvider> {
    public final A1AppsFragment owner;

    public AppServiceProvider(A1AppsFragment a1AppsFragment) {
        this.owner = a1AppsFragment;
    }

    @Override
    public final AppsProvider invoke() {
        return (AppsProvider) AppUtils.getKoinScope(this.owner)
                .get(Reflection.getOrCreateKotlinClass(AppsProvider.class), null, null);
    }
}
