/*
 * Holds two providers, one postpaid and one prepaid, that are fetched from Koin on first access
 * and then reused for the life of this locator.
 */
package at.galvevio.android.meina1.providers.mobile;

import org.koin.core.Koin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

public final class MobileServiceLocator implements KoinComponent {
    /**
     * With SYNCHRONIZED mode, threads that race on the first read run the resolver only once and
     * all receive the same instance.
     */
    public final Lazy tariffLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ResolveTariffHolder(this));
    public final Lazy freeTariffLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ResolveFreeTariffHolder(this));

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
