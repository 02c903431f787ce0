/*
 * Wraps the given exception as cause; its message is the cause's toString().
 */
package com.calbedex.android_sdk.repository.exceptions

class JSONParsingException(cause: Exception) : Exception(cause)
