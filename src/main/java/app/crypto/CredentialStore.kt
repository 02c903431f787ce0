/*
 * Keeps a username and password, reading them first from an EncryptedSharedPreferences file named
 * "SecurePreferences" and otherwise from secureStore under "pref01" and "pref02". Both stores are
 * built during construction from the Context that Koin injects, so Koin must be able to resolve a
 * Context by then. getCredentials returns Credentials only when both values end up non-empty, and
 * it wipes both stores if the fallback read throws. clearCredentials removes all four keys.
 */
package app.crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.preferences.SecurePreferences.SecurePreferencesException
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import logging.ErrorLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.security.crypto.MasterKeys
import java.io.IOException
import java.security.GeneralSecurityException

class CredentialStore : KoinComponent {

    /**
     * This is resolved lazily on first access, which happens in the two initializers below while
     * the object is being constructed.
     */
    private val appContext: Context by inject()
    val secureStore = EncryptedPreferences(appContext)
    /**
     * If setup throws GeneralSecurityException or IOException, the error is logged and a private,
     * unencrypted file with the same name is opened instead, so the key lookups below still work.
     */
    val preferences: SharedPreferences =
        try {
            // Keys are encrypted with AES256-SIV and values with AES256-GCM, under a master key
            // that MasterKeys creates on first use.
            EncryptedSharedPreferences.create(
                "SecurePreferences",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                appContext,
                PrefKeyEncryptionScheme.AES256_SIV,
                PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
            ErrorLogger.logMessage("Error while creating EncryptedSharedPreferences. Creating unencrypted SharedPreferences...")
            ErrorLogger.log(e)
            appContext.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE)
        } catch (e: IOException) {
            e.printStackTrace()
            ErrorLogger.logMessage("Error while creating EncryptedSharedPreferences. Creating unencrypted SharedPreferences...")
            ErrorLogger.log(e)
            appContext.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE)
        }

    fun getCredentials(): Credentials? {
        val preferences = this.preferences
        // A missing key reads as the empty string, which sends control to the fallback below.
        var userName: String? = preferences.getString("username", "")
        var password: String? = preferences.getString("password", "")

        // Fall back to the values kept in the secure store
        if (userName.isNullOrEmpty() or password.isNullOrEmpty()) {
            // If the second read throws, userName already holds the "pref01" value while password
            // keeps its primary value, and every stored credential is then removed.
            try {
                userName = secureStore.getString("pref01")
                password = secureStore.getString("pref02")

            } catch (e: SecurePreferencesException) {
                ErrorLogger.logMessage("Error while reading credentials from secure preferences. Resetting them...")
                ErrorLogger.log(e)
                clearCredentials()
            }
        }

        // `or` evaluates both sides, and null is returned if isNotNullOrEmpty rejects either
        // value.
        if (!userName.isNotNullOrEmpty() or !password.isNotNullOrEmpty()) {
            return null
        }

        return Credentials(userName!!, password!!)
    }

    /**
     * Each removal is its own apply(), which updates memory at once and writes to disk in the
     * background.
     */
    fun clearCredentials() {
        secureStore.remove("pref01")
        secureStore.remove("pref02")

        preferences.edit().remove("username").apply()
        preferences.edit().remove("password").apply()
    }
}
