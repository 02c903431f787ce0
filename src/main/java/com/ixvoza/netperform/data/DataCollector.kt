/*
 * Declares a singleton object that has no members of its own.
 */
package com.ixvoza.netperform.data

object DataCollector {
}
