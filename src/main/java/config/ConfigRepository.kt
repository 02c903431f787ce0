package config

/** The app's configuration repository, registered once in AppModules. */
class ConfigRepository
