/*
 * Lets any Koin component lazily resolve SubscriberContext, from its own scope if it has one,
 * otherwise the root scope.
 */
package at.galvevio.android.meina1.util

import app.subscription.SubscriberContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Because of lazy, the get runs once on first value read, so a missing definition fails then, not
 * here.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.RegisterUserAfterKKWUtil_subscriberContext_inject(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): Lazy<SubscriberContext> = lazy { (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(SubscriberContext::class, qualifier, parameters) }
