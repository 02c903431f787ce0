/*
 * For versions 0 and 1, runs BinaryUtils.crcMask over the whole array and returns that same array.
 */
package com.tm.config

import com.tm.util.BinaryUtils

object PassThroughCipher : Encryptor {

    override fun getVersions(): List<Int> {
        return listOf(0, 1)
    }

    override fun decrypt(bytes: ByteArray): ByteArray {
        BinaryUtils.crcMask(-8526607216885045059L, bytes, bytes.size)
        return bytes
    }
}
