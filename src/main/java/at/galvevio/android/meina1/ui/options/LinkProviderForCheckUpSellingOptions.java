/*
 * Resolves a LinkProvider from the Koin scope of the CheckUpSellingOptionsActivity.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.common.LinkProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LinkProviderForCheckUpSellingOptions implements Function0 {
    public final CheckUpSellingOptionsActivity activity;

    public LinkProviderForCheckUpSellingOptions(CheckUpSellingOptionsActivity checkUpSellingOptionsActivity) {
        this.activity = checkUpSellingOptionsActivity;
    }

    @Override
    public final Object invoke() {
        // The lookup passes no qualifier or parameters and is repeated on every invoke, so the
        // activity's scope must be alive whenever this is called.
        return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(LinkProvider.class), null, null);
    }
}
