/*
 * Resolves a DurationFormatter from the Koin scope of the MainOptionsFragment, deferring the
 * lookup until invoke is called, with no qualifier and no parameters passed to Koin.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DurationFormatterProviderForMainOptions implements Function0 {
    public final MainOptionsFragment owner;

    public DurationFormatterProviderForMainOptions(MainOptionsFragment mainOptionsFragment) {
        this.owner = mainOptionsFragment;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
