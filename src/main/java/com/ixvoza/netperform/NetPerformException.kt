/*
 * Unchecked error that NetPerformContext throws on invalid initialization or missing service
 * declarations.
 */
package com.ixvoza.netperform

class NetPerformException(message: String) : IllegalArgumentException(message)
