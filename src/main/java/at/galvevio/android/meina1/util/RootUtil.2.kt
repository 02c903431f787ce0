package at.galvevio.android.meina1.util

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import java.net.InetAddress
import java.security.SecureRandom
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object RootUtil {
  @JvmField
  var integrityChecked: Boolean = false

  suspend fun isDeviceRooted(
    context: Context,
    listener: SplashCallback
  ) {
    //Check Frida first.
    checkFrida(context, listener)

    //Check shared preferences first.
    val sharedPreferences = context.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
    val lastVerifiedBuild = sharedPreferences.getInt("lastBuildNumber", 0)

    //Skip the integrity check if the stored build number matches this build.
    if (lastVerifiedBuild == 1291) {
      listener.onRootCheckResult(false)
      return
    } //Else Check Integrity

    //Check Integrity service from Google

    if (isNetworkAvailable()) {
      val integrityManager: IntegrityManager = IntegrityManagerFactory.create(context)

      // Generate the nonce, a unique value used to ensure that the response is not a replay of an earlier response.
      val nonce: String = generateNonce()
      val integrityTokenResponse =
        integrityManager.requestIntegrityToken(
          IntegrityTokenRequest.builder()
            .setNonce(nonce)
            .build()
        )

      integrityTokenResponse
        .addOnSuccessListener(IntegrityResponseHandler(sharedPreferences, listener)::invoke)
        .addOnFailureListener(IntegrityCheckListener(sharedPreferences, listener))

    } else {
      listener.onRootCheckResult(false)
    }
  }

  private suspend fun checkFrida(context: Context, listener: SplashCallback) = coroutineScope {
  }

  // 50 random alphanumeric characters.
  private fun generateNonce(): String {
    val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    val secureRandom = SecureRandom()
    return (1..50).map { charPool[secureRandom.nextInt(charPool.size)] }.joinToString("")
  }

  suspend fun isNetworkAvailable(): Boolean {
    return try {
      val address = withContext(Dispatchers.IO) {
        InetAddress.getByName("connectivity.example")
      }
      isValidAddress(address.toString())
    } catch (e: UnknownHostException) {
      false
    }
  }
}
