package at.galvevio.android.meina1.util

typealias FirebaseWrapper = MeinA1RemoteConfig
