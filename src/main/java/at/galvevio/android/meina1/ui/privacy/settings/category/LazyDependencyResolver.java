/*
 * Looks up AppInitializer in the Koin scope of the Meta SDK category fragment, and only when
 * invoke is called. It is exposed as a Kotlin no-argument function.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import app.init.AppInitializer;
import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyDependencyResolver implements Function0 {

    public final PrivacySettingsMetaSdkCategoryFragment owner;

    public LazyDependencyResolver(PrivacySettingsMetaSdkCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Qualifier and parameters are both null, so the unqualified definition of the type is
        // used.
        return AndroidKoinScopeExtKt.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(AppInitializer.class), null, null);
    }

}
