package com.tm.config

/**
 * Configuration packages shipped with the SDK, keyed by the masked, Base64-encoded package name
 * of the host app (see ConfigSource.encodeKey). A host package without an entry finds no
 * PRODUCTION config; PRE_PRODUCTION falls back to ConfigSource's built-in string.
 */
internal object BundledConfigs {
    class Entry(val production: String?, val preProduction: String?)

    val entries: Map<String, Entry> = emptyMap()
}
