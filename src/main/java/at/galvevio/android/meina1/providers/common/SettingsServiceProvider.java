/*
 * Looks up the SettingsService in Koin whenever invoked, using the SettingsProvider owner to
 * choose the scope.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.SettingsService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SettingsServiceProvider implements Function0<SettingsService> {
    public final SettingsProvider owner;

    public SettingsServiceProvider(SettingsProvider settingsProvider) {
        this.owner = settingsProvider;
    }

    @Override
    public final SettingsService invoke() {
        // Scoped owners resolve from their own scope and others from the root scope, so the
        // service must be registered where the owner's kind of lookup reaches it, or Koin throws.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(SettingsService.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingsService.class), null, null);
    }
}
