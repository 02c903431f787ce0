/*
 * Wraps the Koin lookup of UsernameRequiredDialog for a PukFragment in a Function0, so whoever
 * holds it decides when the lookup runs.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.util.UsernameRequiredDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class UsernameRequiredDialogProviderForPuk implements Function0 {
    /**
     * The fragment whose Koin scope answers every lookup. It is kept for as long as this provider
     * lives.
     */
    public final PukFragment fragment;

    public UsernameRequiredDialogProviderForPuk(PukFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Resolves UsernameRequiredDialog from the fragment's Koin scope each time invoke runs,
        // not when constructed.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(UsernameRequiredDialog.class), null, null);
    }
}
