/*
 * Supplies the AES key for GCM encryption from the Android Keystore. getOrCreateKey returns the
 * key stored under ALIAS_AES_GCM and generates a new one only when no secret-key entry exists
 * there. The keyStore it reads is loaded by KeyStoreBase's initializer.
 */
package com.tm.collect

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.tm.log.SdkCore
import com.ixvoza.netperform.NetPerformException
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

internal class AesKeyStore : KeyStoreBase() {

    companion object {
        internal const val ALIAS_AES_GCM = "persistent_storage_gcm"
        internal const val AES_MODE = "AES/GCM/NoPadding"
        internal const val GCM_TAG_LENGTH = 128
        internal const val KEY_STORE_PROVIDER = "AndroidKeyStore"
        internal const val MAX_KEY_SIZE = 256
    }

    internal fun getOrCreateKey(): SecretKey {
        // A missing alias, or an entry of another type, makes the safe cast yield null and falls
        // through to createKey. A key generated by the Android Keystore provider is stored under
        // the same alias, so later calls find it.
        return (keyStore.getEntry(ALIAS_AES_GCM, null) as? KeyStore.SecretKeyEntry)?.secretKey ?: createKey()
    }

    private fun createKey(): SecretKey {
        SdkCore.logException(NetPerformException("INFO - New AES key generated."))

        val spec = KeyGenParameterSpec.Builder(
            ALIAS_AES_GCM,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setUserAuthenticationRequired(false)
            // With randomized encryption the Keystore rejects an IV supplied by the caller on
            // encrypt, so the cipher picks the IV itself.
            setRandomizedEncryptionRequired(true)
            // 256 bits, the largest AES key size.
            setKeySize(MAX_KEY_SIZE)
        }.build()

        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE_PROVIDER).apply { init(spec) }
            .generateKey()
    }

}
