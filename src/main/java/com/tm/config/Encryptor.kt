package com.tm.config

/**
 * Decrypts a configuration package payload; registered in ConfigDecoder under each header tag
 * it handles.
 */
interface Encryptor {
    fun getVersions(): List<Int>

    fun decrypt(bytes: ByteArray): ByteArray

    fun toPairs(): Array<Pair<Int, Encryptor>> = getVersions().map { it to this }.toTypedArray()
}
