/*
 * Three more names for MeinA1RemoteConfig; all denote the same type.
 */
package at.galvevio.android.meina1.util

typealias FirebaseWrapper = MeinA1RemoteConfig
typealias AppRemoteConfig = MeinA1RemoteConfig
typealias RemoteConfig = MeinA1RemoteConfig
