package at.galvevio.android.meina1.mwc.service

/**
 * Used to setup serviceVersions for services and subServices
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceVersion(val version: String)
