/*
 * An exception type that carries no message and no cause.
 */
package com.calbedex.android_sdk.repository.exceptions

class NetworkLoadException : Exception()
