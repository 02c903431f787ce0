/*
 * Resolves an AccountRepository from Koin for an HttpClient on every invoke. It reads from the
 * client's scope when the client is a KoinScopeComponent and from the root scope of its Koin
 * instance otherwise, passing no qualifier and no parameters.
 */
package at.galvevio.android.meina1.mwc.core;

import account.AccountRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class KoinSessionRepositoryProvider implements Function0<AccountRepository> {
    public final HttpClient component;

    public KoinSessionRepositoryProvider(HttpClient component) {
        this.component = component;
    }

    @Override
    public final AccountRepository invoke() {
        HttpClient component = this.component;
        return (AccountRepository) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null);
    }
}
