/*
 * Registers a JCA provider under the name "AndroidKeyStore" whose key store and AES key generator
 * share one static in-memory map of keys by alias. install() makes sure the registered provider is
 * this class, replacing any other. A key generated with a KeyGenParameterSpec is written into the
 * map under the spec's alias, so a later KeyStore lookup finds it without any explicit store step.
 * Loading and saving the store do nothing, and certificates are never kept. Keys therefore last as
 * long as the class does and are never cleared between tests.
 */
package at.galvevio.android.meina1.netperform

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Robolectric has no "AndroidKeyStore" provider: this one keeps the app's secret keys in memory
 * and generates AES keys from a KeyGenParameterSpec, as the platform's does.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {

    init {
        // JCA creates these services by class name through reflection, so both classes are nested,
        // not inner, with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    /**
     * Every instance reads and writes the companion map, so separate KeyStore.getInstance calls
     * see the same keys.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * Only secret keys come back as entries; any other key type under an alias gives null.
         */
        override fun engineGetEntry(alias: String, protParam: java.security.KeyStore.ProtectionParameter?): java.security.KeyStore.Entry? =
            (keys[alias] as? SecretKey)?.let { java.security.KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date is the time of the query, not when the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            // Raw bytes of any length are wrapped as an AES key.
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {}
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The aliases are copied into a list first, so deleting entries while enumerating does not
         * touch the live key set.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        /**
         * Every entry counts as a key entry, because the certificate setter stores nothing.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /**
     * Only the spec-based init is honoured; after the other two init forms the spec stays null and
     * engineGenerateKey fails its checkNotNull with IllegalStateException.
     */
    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A null or non-KeyGenParameterSpec argument throws here, and a null random keeps the
            // default SecureRandom.
            spec = params as KeyGenParameterSpec
            if (random != null) this.random = random
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec)
            // A non-positive size, as with an unset spec, falls back to 256 bits, giving 32 bytes;
            // a spec of 128 gives 16 bytes.
            val bytes = ByteArray((if (spec.keySize > 0) spec.keySize else 256) / 8)
            random.nextBytes(bytes)
            val key = SecretKeySpec(bytes, "AES")
            // Generating again under the same alias replaces the earlier key.
            keys[spec.keystoreAlias] = key
            return key
        }
    }

    companion object {
        private val keys = HashMap<String, Key>()

        fun install() {
            // One left by another test sandbox can't take this sandbox's key specs: it is replaced.
            if (Security.getProvider("AndroidKeyStore") !is FakeAndroidKeyStore) {
                // Removing a provider that is not installed has no effect, so this is also correct
                // on the first install.
                Security.removeProvider("AndroidKeyStore")
                Security.addProvider(FakeAndroidKeyStore())
            }
        }
    }
}
