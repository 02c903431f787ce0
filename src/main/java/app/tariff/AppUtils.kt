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

import com.calbedex.android_sdk.ui.slider.t_2
import com.calbedex.android_sdk.ui.view.z_2

import Za.h_2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.S0_2
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.y0_2

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

object AppUtils {
    var appUtils_STREAMIFYSDKVIEW: z_2? = null
    var appUtils_STREAMIFUTUREINTEGRATIONT: t_2? = null

    fun getAppSignatureHash(ctx: Context): String {
        try {
            // Each signature is hashed on its own, because digest() resets the MessageDigest after
            // every call.
            val signatures = ctx.packageManager.getPackageInfo(ctx.packageName, 64).signatures
            val builder = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures!!) {
                digest.update(signature.toByteArray())
                // Flag 0 is Base64.DEFAULT, whose output ends with a line break.
                builder.append(Base64.encodeToString(digest.digest(), 0))
                builder.append(":")
            }
            // This drops the trailing ":" so two signatures give "h1:h2". A lookup or algorithm
            // failure gives "".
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

    fun getKoinScope(callbacks: ComponentCallbacks): qd.a_2 {
        // A component's own scope is checked first, then the KoinComponent's instance. Only then
        // does it fall back to the global application, throwing if none has been started.
        if (callbacks is KoinScopeComponent) {
            return callbacks.scope
        }
        if (callbacks is KoinComponent) {
            return callbacks.getKoin().c.d
        }
        val application = gd.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
        return application.c.d
    }

    fun showWithSubscriber(benefits: BenefitsItemMarker, fragment: ErrorScreenFragment, subscriber: String?, mask: Int) {
        var subscriberId = subscriber
        // bit 2 of the mask means the subscriber argument was left at its default
        if ((mask and 2) != 0) {
            subscriberId = null
        }
        // A benefits marker that is not a MyBenefitsFragment throws ClassCastException here.
        val screen: BaseFragment = benefits as MyBenefitsFragment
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
     * A chain like A caused by B gives "A; caused by: B".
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

    suspend fun yieldCoroutine(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        val context = continuation.context
        y0_2.b(context)
        val dispatched = continuation.intercepted() as? h_2<*>
        // COROUTINE_SUSPENDED means the continuation was handed off and resumes later. Unit
        // continues the caller at once.
        val result: Any
        if (dispatched == null) {
            result = Unit
        } else {
            val dispatcher = dispatched.d
            if (dispatcher.C()) {
                dispatched.f = Unit
                dispatched.c = 1
                dispatcher.B(context, dispatched)
                result = COROUTINE_SUSPENDED
            } else {
                val yieldContext = b1_2(b1_2.b)
                val yieldingContext = context.plus(yieldContext)
                dispatched.f = Unit
                dispatched.c = 1
                dispatcher.B(yieldingContext, dispatched)
                if (yieldContext.a) {
                    val eventLoop = S0_2.a()
                    val queue = eventLoop.d
                    if (queue != null && !queue.isEmpty()) {
                        if (eventLoop.b >= 4294967296L) {
                            dispatched.f = Unit
                            dispatched.c = 1
                            eventLoop.H(dispatched)
                            result = COROUTINE_SUSPENDED
                        } else {
                            // K(true) is paired with D(true) on both the normal and the rethrow
                            // path below.
                            eventLoop.K(true)
                            try {
                                dispatched.run()
                                while (eventLoop.Q()) {
                                }
                            } catch (e: Throwable) {
                                try {
                                    dispatched.g(e, null)
                                } catch (e1: Throwable) {
                                    eventLoop.D(true)
                                    throw e1
                                }
                            }
                            eventLoop.D(true)
                            result = Unit
                        }
                    } else {
                        result = Unit
                    }
                } else {
                    result = COROUTINE_SUSPENDED
                }
            }
        }
        result
    }
}
