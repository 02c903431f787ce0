/*
 * Opens the Android Keystore for each instance, and load(null) runs before any entry lookup.
 */
package com.tm.collect

import java.security.KeyStore

internal abstract class KeyStoreBase {

    internal val keyStore: KeyStore

    companion object {
    }

    init {
    keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
    }

}
