/*
 * Resolves a SnippetRenderer from the Koin scope of the owning abstract category fragment whenever
 * invoke runs. It is shaped as a Kotlin Function0 supplier.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import at.galvevio.android.meina1.util.SnippetRenderer;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyUtilityProviderResolver implements Function0 {

    public final PrivacySettingsCategoryAbstractFragment owner;

    public LazyUtilityProviderResolver(PrivacySettingsCategoryAbstractFragment owner) {
        this.owner = owner;
    }


    @Override
    public final Object invoke() {
        // There is no caching, and the unqualified definition is requested without parameters.
        return AndroidKoinScopeExtKt.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(SnippetRenderer.class), null, null);
    }

}
