/*
 * Wraps one Config that is passed at construction.
 */
package com.tm.config

class ConfigRepository(val config: Config) {

    companion object
}
