/*
 * Gives NetworkUtility a second name; both denote the same type.
 */
package at.galvevio.android.meina1.util

typealias ConnectivityChecker = NetworkUtility
