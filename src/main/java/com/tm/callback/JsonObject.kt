package com.tm.callback

import com.tm.time.TimeUtils
import java.util.LinkedList

class JsonObject {
    /**
     * Entries are kept in insertion order. Duplicate keys are allowed, and each duplicate is
     * written as its own entry.
     */
    val entries = LinkedList<Pair<String, Any?>>()

    /**
     * Appends the other object's pairs after the existing ones, which flattens them into this
     * object rather than nesting them under a key.
     */
    fun putAll(element: JsonObject) {
        entries.addAll(element.entries)
    }

    fun writeTo(stringer: JsonStringBuilder) {
        entries.forEach {
            val (key, value) = it

            // Example: put(5, "a") followed by putBoolean("b", true) renders as a{5}b{1}.
            stringer.builder.append(key)
            stringer.builder.append("{")
            if (value is JsonObject) {
                value.writeTo(stringer)
            } else if (value is Boolean) {
                stringer.builder.append(if (value) "1" else "0")
            } else if (value is Number) {
                stringer.builder.append(value)
            } else if (value == null) {
                stringer.builder.append("null")
            } else {
                value.toString().forEach { charValue ->
                    when (charValue) {
                        '{' -> stringer.builder.append("#\$b1\$#")
                        '}' -> stringer.builder.append("#\$b2\$#")
                        else -> {
                            if (charValue.code <= 0x1F) {
                                val hex = String.format("\\u%04x", charValue.code)
                                stringer.builder.append(hex)
                            } else {
                                stringer.builder.append(charValue)
                            }
                        }
                    }
                }
            }
            stringer.builder.append("}")
        }
    }

    /**
     * Takes the value before the key, which is the reverse of the typed putX helpers that delegate
     * here.
     */
    fun put(value: Any?, key: String) {
        entries.add(Pair(key, value))
    }

    fun putDouble(key: String, value: Double) {
        put(value, key)
    }

    fun putInt(key: String, value: Int) {
        put(value, key)
    }

    fun putLong(key: String, value: Long) {
        put(value, key)
    }

    fun putObject(key: String, value: JsonObject?) {
        put(value, key)
    }

    /**
     * The listener fills a fresh JsonObject in onResult, and that object is stored as the nested
     * value under key.
     */
    fun putSerializable(key: String, element: ResultListener) {
        val serializedElement = JsonObject()
        element.onResult(serializedElement)
        put(serializedElement, key)
    }

    fun putString(key: String, value: String?) {
        put(value, key)
    }

    /**
     * Produces rootKey{elementKey{...}elementKey{...}} with one entry per element, all sharing
     * elementKey. A null or empty collection yields rootKey{}.
     */
    fun putCollection(rootKey: String, elementKey: String, collection: Collection<ResultListener>?) {
        val elements = JsonObject()
        elements.putElements(elementKey, collection)
        put(elements, rootKey)
    }

    fun putElements(elementKey: String, collection: Collection<ResultListener>?) {
        collection?.forEach { putSerializable(elementKey, it) }
    }

    /**
     * The entries of each mapper result are merged flat into a single nested object. A null list
     * still adds rootKey with an empty object.
     */
    fun putMapped(rootKey: String, list: List<Any>?, mapper: ResultProvider) {
        val mappedElements = JsonObject()
        list?.forEach {
            val mapped = mapper.provide(it)
            mappedElements.putAll(mapped)
        }
        put(mappedElements, rootKey)
    }

    fun putBoolean(key: String, value: Boolean) {
        put(value, key)
    }

    /**
     * Takes the timestamp before the key. The value stored is the string returned by
     * TimeUtils.formatTimestampWithOffset.
     */
    fun putTimestamp(timestamp: Long, key: String) {
        val result = TimeUtils.formatTimestampWithOffset(timestamp)
        put(result, key)
    }

    /**
     * The joiner object itself is stored as the value, so it is rendered through its toString and
     * escaped when writeTo runs. Example: [true, 3, null] joined with "#" becomes 1#3#null.
     */
    fun putDelimited(key: String, delimiter: String, values: Collection<Any?>) {
        val result = DelimitedJoiner().apply {
            this.delimiter = delimiter

            values.forEach { add(it) }
        }
        put(result, key)
    }

    fun putJoined(key: String, values: Collection<Any>) {
        putDelimited(key, "#", values)
    }

    /**
     * Any exception thrown during serialization is turned into an empty string.
     */
    override fun toString(): String {
        return try {
            val stringer = JsonStringBuilder()
            writeTo(stringer)
            stringer.toString()
        } catch (_: Exception) {
            ""
        }
    }

    class DelimitedJoiner {
        var delimiter = "#"
        var builder = StringBuilder()

        /**
         * A delimiter is inserted only when the builder already holds text. Non-boolean values,
         * including null, go through StringBuilder.append(Any?).
         */
        fun add(value: Any?) {
            val stringValue = if (value is Boolean) {
                if (value) "1" else "0"
            } else {
                value
            }

            if (builder.isNotEmpty()) {
                builder.append(delimiter)
            }

            builder.append(stringValue)
        }

        override fun toString() = builder.toString()
    }
}
