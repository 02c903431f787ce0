/*
 * Lets the postpaid product fragment obtain its BrowserDialogHelper on demand. Each invoke asks
 * that fragment's Koin scope for the dependency.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Deferred lookup keyed to BrowserDialogHelper.class in the fragment's Koin scope. Nothing runs
 * until invoke().
 */
public final class PostpaidBrowserDialogHelperLookup implements Function0 {
    public final ProductPostpaidFragment owner;

    public PostpaidBrowserDialogHelperLookup(final ProductPostpaidFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The scope lookup is repeated on every call. Whether repeated calls return one shared
        // instance depends on how the Koin binding is declared.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
