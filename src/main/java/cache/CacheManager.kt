package cache

/** The service cache under the name the fc option and free-unit screens use. */
typealias CacheManager = app.cache.ServiceCache
