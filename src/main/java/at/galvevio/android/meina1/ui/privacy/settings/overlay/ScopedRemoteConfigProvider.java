/*
 * Supplies MeinA1RemoteConfig for a PrivacySettingsHelper on each invoke, resolving it through
 * Koin without a qualifier or parameters.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ScopedRemoteConfigProvider implements Function0 {
    /**
     * Must expose getKoin, because the root-scope branch reaches the scope registry through it.
     */
    public final PrivacySettingsHelper component;

    public ScopedRemoteConfigProvider(final PrivacySettingsHelper component) {
        this.component = component;
    }

    /**
     * The casts through Object let the instanceof test compile whatever the declared type of
     * PrivacySettingsHelper is.
     */
    @Override
    public final Object invoke() {
        final PrivacySettingsHelper component = this.component;
        // Use the component's own scope if it has one, otherwise the root scope.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
