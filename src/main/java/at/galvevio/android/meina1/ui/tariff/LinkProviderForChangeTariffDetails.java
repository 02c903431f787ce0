/*
 * Gives ChangeTariffDetailsFragment a no-argument Kotlin function for LinkProvider. Only the
 * fragment is stored, so each call repeats the lookup.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.common.LinkProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves LinkProvider from the Koin scope of the owning ChangeTariffDetailsFragment each time it
 * is invoked.
 */
public final class LinkProviderForChangeTariffDetails implements Function0<LinkProvider> {
    public final ChangeTariffDetailsFragment owner;

    public LinkProviderForChangeTariffDetails(ChangeTariffDetailsFragment changeTariffDetailsFragment) {
        this.owner = changeTariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final LinkProvider invoke() {
        ChangeTariffDetailsFragment changeTariffDetailsFragment = this.owner;
        // getKoin uses the fragment as ComponentCallbacks to reach the Koin container, whose get
        // resolves from the root scope; the nulls mean no qualifier and no parameters.
        return ComponentCallbackExtKt.getKoin(changeTariffDetailsFragment).get(Reflection.getOrCreateKotlinClass(LinkProvider.class), null, null);
    }
}
