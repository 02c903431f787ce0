/*
 * Resolves the SubscriberContext lazily. Nothing is cached here, so whether two calls return the
 * same object depends only on how Koin defines SubscriberContext.
 */
package at.galvevio.android.meina1.analytics

import app.subscription.SubscriberContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used wherever a () -> SubscriberContext is expected. The component decides the scope, and
 * qualifier and parameters are forwarded unchanged.
 */
@OptIn(KoinInternalApi::class)
class MeinA1AnalyticsSubscriberContextLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SubscriberContext {
    /**
     * If Koin has no matching definition, get throws instead of returning null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SubscriberContext {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(SubscriberContext::class, qualifier, parameters)
    }
}
