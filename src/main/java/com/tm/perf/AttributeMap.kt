/*
 * String-keyed attribute store; getAttribute returns default for absent keys and for stored nulls.
 */
package com.tm.perf

abstract class AttributeMap {

    val attributes = mutableMapOf<String, Any?>()

    fun getAttribute(key: String, default: Any?) = attributes[ key ] ?: default

    fun setAttribute(key: String, value: Any) {
        attributes[ key ] = value
    }
}
