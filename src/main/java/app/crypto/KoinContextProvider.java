/*
 * Resolves the Android Context from Koin for a CredentialStore on each invoke. It uses the store's
 * own scope when the store is a KoinScopeComponent, and otherwise the root scope of its Koin
 * instance, passing no qualifier or parameters.
 */
package app.crypto;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class KoinContextProvider implements Function0 {
    public final CredentialStore owner;

    public KoinContextProvider(CredentialStore credentialStore) {
        this.owner = credentialStore;
    }

    @Override
    public final Object invoke() {
        CredentialStore credentialStore = this.owner;
        return ((Object) credentialStore instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) credentialStore).getScope()
                : KoinComponent.DefaultImpls.getKoin(credentialStore).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
