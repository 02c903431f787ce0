/*
 * Builds and rewrites URLs from the injected subscriber session, middleware context, remote config
 * and login context. resolveAutologinUrl may swap a URL for an autologin link, appendUtmSource
 * tags URLs with the app's utm_source, buildFeedbackUrl assembles a feedback link with device and
 * login details, and buildSignedUrl appends a SHA-256 id derived from the session. The class keeps
 * no mutable state of its own; Koin resolves each dependency lazily on first access.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.service.UserDataManagementService
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.nio.charset.StandardCharsets
import billableuser.BillableUserSubscriber
import fixed.FixedSubscriber
import mobile.ContractSubscriber
import mobile.PrepaidSubscription
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscription.SubscriberContext
import codec.HexEncoder

class UrlUtility : KoinComponent {
    private val autologinProvider: UserDataManagementProvider by inject()
    val session: SubscriberContext by inject()
    private val coreProvider: MiddlewareContext by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val authorizationContext: AuthorizationContext by inject()

    /**
     * Returns url unchanged, null or empty included, unless the session has a contract; then the
     * UDM-SUB-ALL check uses the fallback variant or the current subscriber's, and only when it
     * passes is the provider's autologin link used, falling back to url if the provider yields
     * null.
     */
    suspend fun resolveAutologinUrl(url: String?, isFallback: Boolean): String? {
        val finalUrl = if (session.hasContract() && url.isNotNullOrEmpty()) {
            if (isFallback) {
                coreProvider.isSubServiceEnabledForFallback(UserDataManagementService::class.java, "UDM-SUB-ALL")
            } else {
                coreProvider.isSubServiceEnabled(UserDataManagementService::class.java, "UDM-SUB-ALL", coreProvider.getCurrentSubscriber())
            }.let { udm ->
                if (udm) {
                    autologinProvider.retrieveAutologinLink(url!!, isFallback) ?: url
                } else {
                    url
                }
            }
        } else {
            url
        }
        return finalUrl
    }

    fun buildFeedbackUrl(context: Context?): String {
        // context must not be null: the cast to WindowManager throws for a null context.
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        val mcToken = session.contractData?.anonToken
        val mcType = authorizationContext.loginType.trackingName
        // Parameter e is height then width, so a 1080 by 2400 pixel portrait display gives
        // 2400x1080; j carries the contract's anonymous token and k the login type's tracking
        // name.
        val feedbackUri =
            Uri.parse(remoteConfig.getString("feedback_url")).buildUpon()
                .appendQueryParameter("a", "Android")
                .appendQueryParameter("b", Build.VERSION.RELEASE)
                .appendQueryParameter("c", Build.MODEL)
                .appendQueryParameter("d", Build.MANUFACTURER)
                .appendQueryParameter("e", height.toString() + "x" + width)
                .appendQueryParameter("f", context.getString(R.string.providerToken))
                .appendQueryParameter("g", "26.3.0")
                .appendQueryParameter("h", context.packageName!!)
                .appendQueryParameter("j", mcToken).appendQueryParameter("k", mcType).build()
                .toString()
        return feedbackUri
    }

    /**
     * Null or empty input is returned as is, and a URL equal to the cancellation URL from remote
     * config is never tagged; any other URL without utm_source gains utm_source=meina1app after
     * its existing query, while one that already has it keeps its value.
     */
    fun appendUtmSource(autoLoginUrl: String?): String? {
        val result = if (autoLoginUrl.isNotNullOrEmpty()) {
            val url = if(autoLoginUrl == remoteConfig.getString("canal_plus_cancellation_url")) {
                autoLoginUrl
            } else {
                val parsedUri: Uri? = Uri.parse(autoLoginUrl)
                val containsUtmSource = parsedUri?.queryParameterNames?.contains("utm_source") ?: false
                if (!containsUtmSource) {
                    parsedUri?.buildUpon()?.appendQueryParameter("utm_source", "meina1app")?.build()?.toString()
                } else {
                    autoLoginUrl
                }
            }
            url
        } else {
            autoLoginUrl
        }
        return result
    }

    /**
     * The web view carries the session in the cookies synced into it, so the URL only gets the
     * app's utm source. Null stays null; an opaque URI throws UnsupportedOperationException.
     */
    fun addAuthentication(url: String?): String? = appendUtmSource(url)

    fun buildSignedUrl(url: String): String {
        // The account identifier depends on the default subscriber's type: identifier for contract
        // and prepaid, ban for fixed, vk for billable users, and an empty string otherwise.
        val accountIdentifier = when(session.findDefaultSubscriber()) {
            is ContractSubscriber, is PrepaidSubscription -> session.findDefaultSubscriber().identifier
            is FixedSubscriber -> (session.findDefaultSubscriber() as FixedSubscriber).ban
            is BillableUserSubscriber -> (session.findDefaultSubscriber() as BillableUserSubscriber).vk
            else -> ""
        }
        // A missing kums becomes empty, so the hash then covers the account identifier alone.
        val KUMS = session.contractData?.kums ?: ""
        val digest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            // A platform without SHA-256 surfaces as IllegalArgumentException wrapping the lookup
            // failure.
            throw IllegalArgumentException(e)
        }
        // hex-encoded SHA-256 of KUMS followed by the account identifier
        val hashUID = String(
            HexEncoder.encodeHex(digest.digest((KUMS + accountIdentifier).toByteArray(StandardCharsets.UTF_8)))
        )
        // The hex-encoded 32-byte digest goes into the id query parameter, after any existing
        // query.
        val signedUrl = Uri.parse(url).buildUpon().appendQueryParameter("id", hashUID).build().toString()
        return signedUrl
    }
}
