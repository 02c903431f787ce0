/*
 * Gets the UrlUtility bound in the owning MoreFragment's Koin scope, with a fresh lookup on each
 * invoke.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.util.UrlUtility;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MoreUrlUtilityLookup implements Function0 {

    public final MoreFragment owner;

    public MoreUrlUtilityLookup(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The result comes back as Object. The null arguments select the default definition with
        // no extra parameters.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(UrlUtility.class), null, null);
    }
}
