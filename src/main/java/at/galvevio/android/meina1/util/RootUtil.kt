package at.galvevio.android.meina1.util

import android.app.ActivityManager
import android.content.Context
import at.galvevio.android.meina1.ui.splash.SplashScreenActivity
import android.content.SharedPreferences
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import java.net.InetAddress
import java.security.SecureRandom
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RootUtil {
  @JvmField
  var integrityChecked: Boolean = false

  @JvmField
  var rooted: Boolean = false

  suspend fun verifyIntegrity(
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
      listener.onRootCheckResult(rooted)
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
      listener.onRootCheckResult(rooted)
    }
  }

  /**
   * Returns only after every launched check has finished, because coroutineScope waits for its
   * children.
   */
  private suspend fun checkFrida(context: Context, listener: SplashCallback) = coroutineScope {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningServices = manager.getRunningServices(0x32)
    for (i in runningServices.indices) {
      launch {
        val process = runningServices[i].process
        if (process.contains("fridaserver") || process.contains("frida-server")) {
          // rooted lives in the object, so once set, later matches and later calls skip the
          // callback.
          if (!rooted) {
            rooted = true
            listener.onRootCheckResult(true)
          }
        }
      }
    }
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

  private fun isValidAddress(address: String): Boolean = address.isNotEmpty()
}

/**
 * Success handler for the integrity check: the token came back, so this build is stored as
 * verified and the splash screen goes on unrooted, unless the Frida check already found root.
 */
internal class IntegrityResponseHandler(
  private val preferences: SharedPreferences,
  private val callback: SplashCallback
) {
  fun invoke(response: IntegrityTokenResponse) {
    RootUtil.integrityChecked = true
    preferences.edit().putInt("lastBuildNumber", 1291).apply()
    callback.onRootCheckResult(RootUtil.rooted)
  }
}
