/*
 * Resolves the Application from Koin for a MessageCenterProvider each time it is invoked, so it
 * can serve as a lazy initializer.
 */
package at.galvevio.android.meina1.providers.common;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ApplicationProvider
        implements Function0<Application> {

    /**
     * Provider whose Koin scope decides where the lookup happens.
     */
    public final MessageCenterProvider owner;

    public ApplicationProvider(MessageCenterProvider messageCenterProvider) {
        this.owner = messageCenterProvider;
    }

    @Override
    public final Application invoke() {
        // Picks the owner's own scope if it is a KoinScopeComponent, otherwise falls back to the
        // root scope of its Koin instance.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Looks up by class only, with a null qualifier and null parameters; Koin throws when
        // nothing matches.
        return scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    }
}
