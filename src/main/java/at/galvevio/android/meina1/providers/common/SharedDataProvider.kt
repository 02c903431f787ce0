package at.galvevio.android.meina1.providers.common

/** The provider of data shared between screens, registered once in AppModules. */
class SharedDataProvider
