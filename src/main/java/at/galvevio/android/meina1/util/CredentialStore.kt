package at.galvevio.android.meina1.util

import android.content.Context
import android.content.SharedPreferences
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.fragment.app.BackStackRecord
import app.util4.CryptoObjectFactory
import at.galvevio.android.meina1.R
import auth.BiometricUtils
import biometric.BiometricFragment
import biometric.BiometricManagerHelper
import biometric.BiometricManagerWrapper
import biometric.BiometricPromptHolder
import biometric.ContextHolder
import biometric.CryptoObject
import biometric.KeyGenHelper
import biometric.KeyguardHelper
import biometric.LegacyBiometricHelper
import biometric.PromptInfo
import biometric.ShowPromptRunnable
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

/**
 * Holds one saved login: username, display name, and a password encrypted with an AndroidKeyStore
 * AES key that needs user authentication. The IV is stored next to it in the "credentials"
 * preferences.
 */
object CredentialStore {

    /**
     * Set on first use by getPreferences and then reused for every later call.
     */
    var preferences: SharedPreferences? = null
    val keyStore: KeyStore

    init {
        this::class.java.simpleName
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
    }

    /**
     * True only when username, encrypted password and IV are all present, since decryption needs
     * all three. It is false when context is null and preferences were never loaded.
     */
    fun hasStoredCredentials(context: Context?): Boolean {
        return getPreferences(context)?.getString(
            "username",
            null
        ) != null && getPreferences(context)?.getString("password",null) != null && getPreferences(context)?.getString("iv", null) != null
    }

    /**
     * Clears the preferences and deletes the "secretKey" alias together, so the next encryption
     * creates a fresh key instead of mixing old ciphertext with a new key.
     */
    fun clearCredentials(context: Context?) {
        getPreferences(context)?.edit()?.clear()?.apply()
        keyStore.deleteEntry("secretKey")
    }

    /**
     * The cipher must already be in DECRYPT_MODE with the stored IV (see authenticateWithCrypto)
     * and unlocked by a successful prompt. Returns null when no cipher is given. The charset must
     * match the one saveCredentials encrypts with.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun decryptPassword(cryptoObject: CryptoObject?, context: Context?): String? {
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
     * Reuses the key under "secretKey" when it exists. Block mode CBC and padding PKCS7 must match
     * the "AES/CBC/PKCS7Padding" cipher in authenticateWithCrypto, or cipher init fails.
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

    /**
     * Caches preferences from the first non-null context, so later calls still work with a null
     * context.
     */
    fun getPreferences(context: Context?): SharedPreferences? {
        if (context != null && preferences == null) {
            preferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)
        }
        return preferences
    }

    /**
     * Any code not listed, including -1 from biometricCode, maps to UNAVAILABLE.
     */
    fun getBiometricState(context: Context): BiometricState {
        return when (biometricCode(context)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricState.AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricState.NONE_ENROLLED
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricState.UNAVAILABLE
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricState.UNAVAILABLE
            else -> BiometricState.UNAVAILABLE
        }
    }

    /**
     * From API 30 on, BiometricManager is asked directly for BIOMETRIC_STRONG. Older versions go
     * through the keyguard and legacy checks below.
     */
    private fun biometricCode(context: Context): Int {
        val contextHolder = ContextHolder(context)
        val managerWrapper = BiometricManagerWrapper(contextHolder)

        var result: Int
        val manager = managerWrapper.biometricManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            result = if (manager == null) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
            } else BiometricManagerHelper.canAuthenticate(manager, BiometricManager.Authenticators.BIOMETRIC_STRONG)

        } else if (KeyguardHelper.getKeyguardManager(contextHolder.context) == null) {
            result = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE

        } else if (BiometricUtils.isAuthenticatorSupported(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            val keyguardManager = KeyguardHelper.getKeyguardManager(contextHolder.context)
            result = if (keyguardManager != null && KeyguardHelper.isSecure(keyguardManager)) {
                BiometricManager.BIOMETRIC_SUCCESS
            } else BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            val canAuthenticateMethod = LegacyBiometricHelper.getLegacyAuthenticateMethod()
            if (canAuthenticateMethod != null) {
                // If creating the probe key or cipher throws, cryptoObject stays null and the
                // reflective check is skipped.
                var cryptoObject: CryptoObject? = null
                try {
                    val keystore = KeyStore.getInstance("AndroidKeyStore")
                    keystore.load(null)
                    val builder =
                            KeyGenHelper.createBuilder(
                                    "androidxBiometric",
                                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    KeyGenHelper.applyDefaults(builder)
                    KeyGenHelper.requireAuthentication(builder)
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    KeyGenHelper.initGenerator(keyGenerator, KeyGenHelper.build(builder))
                    keyGenerator.generateKey()
                    val key = keystore.getKey("androidxBiometric", null) as SecretKey?
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                    cryptoObject = CryptoObject(cipher)
                } catch (ignored: GeneralSecurityException) {
                } catch (ignored: IOException) {
                }
                val platformCryptoObject = CryptoObjectFactory.toPlatformCryptoObject(cryptoObject)
                try {
                    if (platformCryptoObject != null) {
                        val packedResult =
                                canAuthenticateMethod.invoke(manager, platformCryptoObject)
                        if (packedResult is Int) {
                            // A reflective answer is returned at once, bypassing the device list
                            // and keyguard cross-check below.
                            return packedResult
                        }
                    }
                } catch (ignored: ReflectiveOperationException) {
                } catch (ignored: IllegalArgumentException) {
                }
            }
            result = if (manager == null) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
            } else {
                LegacyBiometricHelper.canAuthenticate(manager)
            }
            // Models listed in R.array.deviceFallbackList keep the legacy result without the
            // keyguard cross-check.
            val deviceModel = Build.MODEL
            val appliedWorkaround =
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) && deviceModel != null && contextHolder.context.resources.getStringArray(
                        R.array.deviceFallbackList).any { it == (deviceModel) }

            // With no secure keyguard, the wrapper's answer replaces the result. With a secure
            // keyguard but a wrapper that disagrees, -1 marks the status as unknown.
            if (!appliedWorkaround && result == BiometricManager.BIOMETRIC_SUCCESS) {
                val keyguardManager2 = KeyguardHelper.getKeyguardManager(contextHolder.context)
                result = if (keyguardManager2 == null || !KeyguardHelper.isSecure(keyguardManager2)) {
                    managerWrapper.canAuthenticate()
                } else if (managerWrapper.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
                    // status unknown
                    -1
                } else result
            }
        } else {
            result = managerWrapper.canAuthenticate()
        }
        return result
    }

    /**
     * ENCRYPT_MODE lets the cipher choose a new IV and overwrites the stored one. Any other mode
     * decrypts with the stored IV, so an encryption must have happened first.
     */
    fun authenticateWithCrypto(mode: Int, promptInfo: PromptInfo, biometricPrompt: BiometricPromptHolder, context: Context?) {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            // The IV exists only after init and must be saved now so a later decryption can
            // rebuild the same cipher.
            val ivSpec = cipher.parameters.getParameterSpec(IvParameterSpec::class.java)
            getPreferences(context)?.edit()?.putString("iv", Base64.encodeToString(ivSpec.iv, Base64.DEFAULT))?.apply()
        } else {
            val iv = Base64.decode(getPreferences(context)?.getString("iv", null), Base64.DEFAULT)
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(), IvParameterSpec(iv) )
        }

        val biometricCryptoObject = CryptoObject(cipher)

        if ((BiometricManager.Authenticators.BIOMETRIC_STRONG and BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.Authenticators.BIOMETRIC_WEAK) {
            throw IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.")
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && BiometricUtils.isAuthenticatorSupported(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            throw IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.")
        }

        val fragmentManager = biometricPrompt.fragmentManager
        // Fragment transactions after state is saved would throw, so in that case no prompt is
        // shown.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            var fragment = fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
            if (fragment == null) {
                fragment = BiometricFragment()
                // The add is committed and pending actions flushed synchronously, so
                // fragment.activity can be set before the check below.
                val transaction = BackStackRecord(fragmentManager)
                transaction.doAddOp(0, fragment, "androidx.biometric.BiometricFragment", 1)
                transaction.g(true, true)
                fragmentManager.execPendingActions(true)
                fragmentManager.forcePostponedTransactions()
            }

            if (fragment.activity != null) {
                val fragmentModel = fragment.promptState
                fragmentModel.promptInfo = promptInfo
                fragmentModel.cryptoObject = biometricCryptoObject

                // A ready fragment shows the prompt after a 600 ms delay on its handler. Otherwise
                // authentication starts immediately.
                if (fragmentModel.isReady) {
                    fragment.handler
                        .postDelayed( ShowPromptRunnable(fragment), 600L)
                } else {
                    fragment.startAuthentication()
                }
            }

        }
    }

    /**
     * Username and display name are applied before the password. If encrypting or encoding throws,
     * the exception is logged and the password and possibly the other fields stay unwritten, so
     * hasStoredCredentials stays false.
     */
    fun saveCredentials(cryptoObject: CryptoObject?, loginUserName: String, loginPassword: String, displayName: String?, context: Context?) {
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
