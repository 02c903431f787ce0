/*
 * Provides Bundle put helpers, a path cleaner, zip-entry extraction, whole-file text reading and
 * index bound checks that throw with formatted messages. readTextFile cleans the given path with
 * sanitizePath before it opens the file. The index checks build their messages either inline or
 * through badPositionIndex. None of the functions share state. I/O failures are logged and turned
 * into false or null rather than thrown.
 */
package app.util4

import android.os.Bundle
import biometric.BiometricUtils
import logging.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.ZipInputStream

/**
 * Stores null under the key by calling the two-argument putString.
 */
fun Bundle.putString(key: String) {
    putString(key, null)
}

fun putBundle(
    key: String,
    bundle: Bundle,
    value: Bundle,
) {
    bundle.putBundle(key, value)
}

fun putStringList(
    key: String,
    value: List<String>,
    bundle: Bundle,
) {
    // putStringArrayList only accepts an ArrayList, so an existing ArrayList is reused and any
    // other List is copied into a new one.
    val arrayList = (value as? ArrayList<String>) ?: ArrayList(value)
    bundle.putStringArrayList(key, arrayList)
}

// Strips "../" and "..\" sequences so the path cannot climb out of its directory.
fun sanitizePath(filePath: String?): String? {
    var path = filePath
    if (path != null && path.trim() != "") {
        // The loop repeats because one removal can join characters into a new sequence: "..././"
        // loses the "../" at index 1, leaving "../", which the next pass removes. Null or blank
        // input is returned unchanged.
        while (path.contains("../") || path.contains("..\\")) {
            if (path.contains("../")) {
                path = path.trim().replace("\\.\\./".toRegex(), "")
            }
            if (path.contains("..\\")) {
                path = path.trim().replace("\\.\\.\\\\".toRegex(), "")
            }
        }
    }
    return path
}

fun extractZipEntry(
    entryFile: File,
    inputStream: ZipInputStream,
): Boolean {
    val buffer = ByteArray(1024)
    // Only a file that does not exist yet and is created here gets written; an existing file
    // returns false without reading the stream.
    if (!(entryFile.exists()) && entryFile.createNewFile()) {
        try {
            FileOutputStream(entryFile).use { fileOutputStream ->
                var count = inputStream.read(buffer)
                // Stays false for an entry that yields no bytes, so an empty entry also reports
                // false even though its file was created.
                var result = false
                while (count != -1) {
                    fileOutputStream.write(buffer, 0, count)
                    count = inputStream.read(buffer)
                    result = true
                }
                return result
            }
        } catch (e: IOException) {
            // Any write failure is logged and falls through to return false.
            AppLogger.error("FileUtils", "zip fos error is: ")
        }
    }
    return false
}

fun readTextFile(filePath: String?): String? {
    var result: String? = null
    val destPath = sanitizePath(filePath)
    try {
        // A null cleaned path returns null before any stream is opened.
        val f = FileInputStream(destPath ?: return null)
        f.use {
            result = it.readBytes().toString(StandardCharsets.UTF_8)
            return result
        }
    } catch (e: IOException) {
        AppLogger.error("FileUtils", "read data from file failed")
    }
    return null
}

fun checkElementIndex(
    index: Int,
    size: Int,
) {
    // The message depends on the failing side; for example index 5 with size 3 uses the "must be
    // less than size" template.
    if (index < 0 || index >= size) {
        val message =
            if (index >= 0) {
                if (size < 0) {
                    // A negative size is reported only when the index itself is non-negative.
                    throw IllegalArgumentException("negative size: $size")
                }
                BiometricUtils.format("%s (%s) must be less than size (%s)", *arrayOf("index", index, size))
            } else {
                BiometricUtils.format("%s (%s) must not be negative", *arrayOf("index", index))
            }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * Returns a message rather than throwing, except for a negative size.
 */
fun badPositionIndex(
    index: Int,
    size: Int,
    desc: String,
): String {
    return when {
        index < 0 -> {
            BiometricUtils.format("%s (%s) must not be negative", *arrayOf(desc, index))
        }
        size < 0 -> {
            throw IllegalArgumentException("negative size: $size")
        }
        else -> {
            BiometricUtils.format(
                "%s (%s) must not be greater than size (%s)",
                *arrayOf(desc, index, size),
            )
        }
    }
}

fun checkPositionIndexes(
    start: Int,
    end: Int,
    size: Int,
) {
    // The range is valid only when 0 ≤ start ≤ end ≤ size. For start 2, end 1, size 5, both
    // indexes are in bounds, so the end-before-start message is chosen.
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            when {
                start < 0 || start > size -> badPositionIndex(start, size, "start index")
                end < 0 || end > size -> badPositionIndex(end, size, "end index")
                else -> BiometricUtils.format("end index (%s) must not be less than start index (%s)", end, start)
            },
        )
    }
}
