/*
 * Keeps a username, a display name and a password encrypted under an Android Keystore AES key in
 * private shared preferences named credentials. To save, authenticateWithCrypto runs in encrypt
 * mode, which stores a fresh iv and shows the prompt, and the unlocked cipher then goes to
 * saveCredentials. To read, authenticateWithCrypto runs in decrypt mode with the stored iv, and
 * the unlocked cipher goes to decryptPassword. The stored iv and password must come from the same
 * encrypt cipher.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.content.SharedPreferences
import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import at.galvevio.android.meina1.R
import logging.ErrorLogger
import java.io.IOException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object CredentialStore {

    /**
     * Cached by the first getPreferences call with a non-null context, and later contexts are
     * ignored; before that, every read and write here is skipped through the null-safe calls.
     */
    var preferences: SharedPreferences? = null
    /**
     * Only clearCredentials uses this instance; getOrCreateSecretKey loads its own.
     */
    val keyStore: KeyStore

    init {
        this::class.java.simpleName
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
    }

    /**
     * True only when username, password and iv are all present; display_name is not checked.
     */
    fun hasStoredCredentials(context: Context?): Boolean {
        return getPreferences(context)?.getString(
            "username",
            null
        ) != null && getPreferences(context)?.getString("password",null) != null && getPreferences(context)?.getString("iv", null) != null
    }

    fun clearCredentials(context: Context?) {
        // Clears every entry, display_name included, and drops the key, so the next
        // getOrCreateSecretKey makes a new one.
        getPreferences(context)?.edit()?.clear()?.apply()
        keyStore.deleteEntry("secretKey")
    }

    /**
     * Expects the cipher that authenticateWithCrypto set up in decrypt mode and the prompt then
     * unlocked; a null CryptoObject or cipher gives null, and the default charset matches the
     * encoding in saveCredentials.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun decryptPassword(cryptoObject: BiometricPrompt.CryptoObject?, context: Context?): String? {
        val encryptedPassword = Base64.decode(
            getPreferences(context)?.getString("password", null),
            Base64.DEFAULT
        )
        return cryptoObject?.cipher?.doFinal(encryptedPassword)?.let {
            String(it, Charset.defaultCharset())
        }
    }

    fun getUsername(context: Context?): String? {
        return getPreferences(context)?.getString("username", null)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Reuses the key under alias secretKey or generates an AES/CBC/PKCS7 key for both directions;
     * because it needs user authentication and no validity window is set, each cipher made from it
     * works only after a successful prompt.
     */
    fun getOrCreateSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.getKey("secretKey", null)?.let {
            return it as SecretKey
        }

        val paramsBuilder = KeyGenParameterSpec.Builder(
            "secretKey",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        paramsBuilder.run {
            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            setUserAuthenticationRequired(true)
        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    fun getPreferences(context: Context?): SharedPreferences? {
        if (context != null && preferences == null) {
            preferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)
        }
        return preferences
    }

    /**
     * Any code not listed maps to UNAVAILABLE.
     */
    fun getBiometricState(context: Context): BiometricState {
        // Only a missing enrollment maps to NONE_ENROLLED; absent and currently unavailable
        // hardware both map to UNAVAILABLE.
        return when (biometricCode(context)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricState.AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricState.NONE_ENROLLED
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricState.UNAVAILABLE
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricState.UNAVAILABLE
            else -> BiometricState.UNAVAILABLE
        }
    }

    /**
     * Whether a strong (class 3) biometric can authenticate; BiometricManager runs the keyguard
     * and legacy checks for older versions itself.
     */
    private fun biometricCode(context: Context): Int =
        androidx.biometric.BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

    /**
     * Any mode other than Cipher.ENCRYPT_MODE takes the decrypt path; the cipher is only
     * initialized here and becomes usable once the prompt succeeds.
     */
    fun authenticateWithCrypto(mode: Int, promptInfo: BiometricPrompt.PromptInfo, biometricPrompt: BiometricPrompt, context: Context?) {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            val ivSpec = cipher.parameters.getParameterSpec(IvParameterSpec::class.java)
            // The cipher chose this iv itself, and it is stored before the prompt, replacing any
            // earlier iv, so an older saved password no longer decrypts.
            getPreferences(context)?.edit()?.putString("iv", Base64.encodeToString(ivSpec.iv, Base64.DEFAULT))?.apply()
        } else {
            val iv = Base64.decode(getPreferences(context)?.getString("iv", null), Base64.DEFAULT)
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(), IvParameterSpec(iv) )
        }

        biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    /**
     * The three entries are written by separate asynchronous apply calls; any exception is logged
     * and swallowed, and if doFinal throws, nothing is written.
     */
    fun saveCredentials(cryptoObject: BiometricPrompt.CryptoObject?, loginUserName: String, loginPassword: String, displayName: String?, context: Context?) {
        try {
            val encryptedPassword = cryptoObject?.cipher?.takeIf { cryptoObject != null }
                ?.let { it.doFinal(loginPassword.toByteArray(Charset.defaultCharset())) }
            getPreferences(context)?.edit()?.putString("username", loginUserName)?.apply()
            getPreferences(context)?.edit()?.putString("display_name", displayName)?.apply()
            getPreferences(context)?.edit()?.putString("password", Base64.encodeToString(encryptedPassword, Base64.DEFAULT))?.apply()
        } catch (e: Exception) {
            e.localizedMessage
            ErrorLogger.logError(e)
        }
    }
}

/** The name other callers use. */
typealias BiometricLoginHelper = CredentialStore
