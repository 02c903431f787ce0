/*
 * Resolves the MessageCenterService from Koin for a MessageCenterProvider on each invoke, so it
 * can serve as a lazy initializer.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.MessageCenterService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class MessageCenterServiceProvider
        implements Function0<MessageCenterService> {

    /**
     * Provider whose scope, or whose Koin root scope, is searched.
     */
    public final MessageCenterProvider owner;

    public MessageCenterServiceProvider(MessageCenterProvider messageCenterProvider) {
        this.owner = messageCenterProvider;
    }

    @Override
    public final MessageCenterService invoke() {
        // Uses the owner's scope if it is a KoinScopeComponent, else the root scope; the casts
        // through Object let this type test compile.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Resolves by class alone; whether repeated calls share one instance depends on how the
        // service is declared in Koin.
        return scope.get(Reflection.getOrCreateKotlinClass(MessageCenterService.class), null, null);
    }
}
