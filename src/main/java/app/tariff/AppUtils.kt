/*
 * Holds unrelated static helpers that share no state: hashing the app's signing certificates,
 * resolving a Koin scope for a component, switching the benefits screen's subscriber before
 * showing a fragment there, and flattening a throwable's cause chain. openBenefitFragment is only
 * a default-argument front for showWithSubscriber, which passes mask 0 unless the caller sets it.
 */
package app.tariff

import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import at.galvevio.android.meina1.mwc.core.exception.customerInfo.ProductNotFoundException
import at.galvevio.android.meina1.ui.benefits.BenefitsItemMarker
import at.galvevio.android.meina1.ui.benefits.MyBenefitsFragment
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

object AppUtils {
    /**
     * Each signature is hashed separately, because digest() resets the MessageDigest after
     * returning. The Base64 hashes are joined with ':' so two signatures give "hashA:hashB". A
     * missing package or SHA1 provider yields an empty string.
     */
    fun getAppSignatureHash(ctx: Context): String {
        try {
            val signatures = ctx.packageManager.getPackageInfo(ctx.packageName, 64).signatures
            val builder = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures!!) {
                digest.update(signature.toByteArray())
                builder.append(Base64.encodeToString(digest.digest(), 0))
                builder.append(":")
            }
            // Trimming only when the builder is non-empty stops an empty signature list from
            // setting a negative length.
            if (builder.length > 0) {
                builder.setLength(builder.length - 1)
            }
            return builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun getKoinScope(callbacks: ComponentCallbacks): Scope {
        // Checks go from most to least specific: the component's own scope first, then its Koin
        // root scope, then the global root scope, and an exception if Koin was never started.
        if (callbacks is KoinScopeComponent) {
            return callbacks.scope
        }
        if (callbacks is KoinComponent) {
            return callbacks.getKoin().scopeRegistry.rootScope
        }
        val application = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        return application.scopeRegistry.rootScope
    }

    fun showWithSubscriber(benefits: BenefitsItemMarker, fragment: ErrorScreenFragment, subscriber: String?, mask: Int) {
        var subscriberId = subscriber
        // bit 2 of the mask means the subscriber argument was left at its default
        if ((mask and 2) != 0) {
            subscriberId = null
        }
        // Any BenefitsItemMarker that is not a MyBenefitsFragment makes this cast throw
        // ClassCastException.
        val screen: BaseFragment = benefits as MyBenefitsFragment
        // A ProductNotFoundException from either branch is swallowed, so the fragment is still
        // shown with whatever subscriber state is left.
        try {
            if (subscriberId != null) {
                screen.subscriberContext.selectSubscriber(subscriberId)
            } else {
                screen.subscriberContext.setSubscriber(screen.subscriberContext.currentSubscriber())
            }
        } catch (e: ProductNotFoundException) {
        }
        screen.contentManager.show(fragment)
    }

    /**
     * Follows cause links until one is null, so A caused by B renders as "A; caused by: B", using
     * each throwable's toString.
     */
    fun getCauseChain(throwable: Throwable): String {
        var e = throwable
        val builder = StringBuilder()
        builder.append(e)
        while (e.cause != null) {
            e = e.cause!!
            builder.append("; caused by: ")
            builder.append(e)
        }
        return builder.toString()
    }

    /**
     * Gives way to other coroutines of the same dispatcher (kotlinx.coroutines.yield).
     */
    suspend fun yieldCoroutine() = kotlinx.coroutines.yield()

    /**
     * Selects the subscriber (or re-selects the current one) on the benefits screen, then shows the fragment there.
     */
    @JvmStatic
    fun openBenefitFragment(benefits: BenefitsItemMarker, fragment: ErrorScreenFragment, subscriber: String? = null, mask: Int = 0) =
        showWithSubscriber(benefits, fragment, subscriber, mask)
}
