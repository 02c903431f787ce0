package at.galvevio.android.meina1.util

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Executes the ETag request synchronously on the given client.
 */
internal class ETagResponseCall(private val client: OkHttpClient?, private val request: Request) {
    /**
     * Blocks the calling thread until OkHttp returns; client must be non-null, and the caller
     * closes the Response.
     */
    suspend operator fun invoke(firstCall: CoroutineScope): Response {
        return client!!.newCall(request).execute()
    }
}
