/*
 * Supplies the SubscriberProviderRouter that Koin holds for a SubscriberOptionsResolver owner, as
 * a Function0 initializer for a lazy delegate.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.ui.options.SubscriberProviderRouter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class OptionsLazyProvider implements Function0<SubscriberProviderRouter> {
    public final SubscriberOptionsResolver owner;

    public OptionsLazyProvider(final SubscriberOptionsResolver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final SubscriberProviderRouter invoke() {
        // Each call repeats the lookup: the owner's scope if it is a KoinScopeComponent, otherwise
        // the root scope of its Koin instance, by class alone.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
    }
}
