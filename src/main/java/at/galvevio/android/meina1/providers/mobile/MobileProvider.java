/*
 * Exposes a SnippetService from Koin that is created on the first read of snippetService and then
 * reused.
 */
package at.galvevio.android.meina1.providers.mobile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class MobileProvider implements KoinComponent {

    /**
     * SYNCHRONIZED mode runs SnippetServiceFactory.invoke at most once under a lock, even with
     * concurrent readers. Every later getValue returns that same instance.
     */
    public final Lazy snippetService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SnippetServiceFactory(this));

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
