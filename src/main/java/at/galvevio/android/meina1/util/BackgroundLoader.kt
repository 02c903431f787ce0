package at.galvevio.android.meina1.util

import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracing.addCorrelationHeaders
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin must be started before any subclass is created, because prefs and client read injected
 * values during construction.
 */
abstract class BackgroundLoader : KoinComponent {
    private val appContext: Context by inject()
    private val settings: MeinA1RemoteConfig by inject()
    protected val prefs: SharedPreferences = appContext.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
    /**
     * Built once per loader, so a changed "restrict_tls" flag only affects loaders created
     * afterwards.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().apply {
        // Spec used when the remote config restricts TLS
        val restrictedSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .cipherSuites(
                CipherSuite.TLS_AES_128_GCM_SHA256,
                CipherSuite.TLS_AES_256_GCM_SHA384,
                CipherSuite.TLS_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384
            )
            .build()
        connectTimeout(2000L, TimeUnit.MILLISECONDS)
        readTimeout(2000L, TimeUnit.MILLISECONDS)
        writeTimeout(1000L, TimeUnit.MILLISECONDS)
        retryOnConnectionFailure(true)
        connectionSpecs(
            if (settings.getBoolean("restrict_tls"))
                listOf(
                    restrictedSpec,
                )
            else listOf(
                ConnectionSpec.COMPATIBLE_TLS,
            ),
        )
    }.build()

    /**
     * Sends a HEAD request to the given [url] and returns the value of its ETag header.
     *
     * @param url the URL to fetch the ETag header from
     * @return the ETag header value, or null if the request failed or the header is missing
     */
    suspend fun getETag(url: String): String? {
        return try {
            val headRequest = Request.Builder().run {
                // Create a HEAD request, which only retrieves headers without a body!
                method("HEAD", null)
                // Throws IllegalArgumentException for a malformed URL, which the catch below turns
                // into null.
                this.url(url)
                addCorrelationHeaders(this)
                build()
            }

            // Non-2xx responses raise no exception here; any ETag header they carry is still
            // returned.
            withContext(Dispatchers.IO) { client.executeEtagRequest(headRequest) }.header("ETag")
        } catch (ioEx: IOException) {
            null // Not able to get ETag.
        } catch (ex: IllegalArgumentException) {
            null // Not able to get ETag.
        }
    }

    /**
     * Closing the response releases the connection, and its headers stay readable after close.
     */
    private fun OkHttpClient.executeEtagRequest(headRequest: Request) =
        newCall(headRequest).execute().use { response ->
            response
        }
}
