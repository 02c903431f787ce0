/*
 * Wraps the UsernameRequiredDialog lookup in a Function0 so it runs only when invoke is called;
 * the fragment passed to the constructor, kept in owner, is the only state.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.util.UsernameRequiredDialog;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves UsernameRequiredDialog from the Koin scope of the owning ChangeTariffDetailsFragment
 * each time it is invoked.
 */
public final class UsernameRequiredDialogProviderForChangeTariffDetails implements Function0<UsernameRequiredDialog> {
    public final ChangeTariffDetailsFragment owner;

    public UsernameRequiredDialogProviderForChangeTariffDetails(ChangeTariffDetailsFragment changeTariffDetailsFragment) {
        this.owner = changeTariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final UsernameRequiredDialog invoke() {
        ChangeTariffDetailsFragment changeTariffDetailsFragment = this.owner;
        // getKoin goes through the fragment; the two nulls request the unnamed
        // UsernameRequiredDialog definition without parameters, and Koin throws if none is
        // registered.
        return ComponentCallbackExtKt.getKoin(changeTariffDetailsFragment).get(Reflection.getOrCreateKotlinClass(UsernameRequiredDialog.class), null, null);
    }
}
