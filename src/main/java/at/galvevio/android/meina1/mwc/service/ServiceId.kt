package at.galvevio.android.meina1.mwc.service

/**
 * Used to setup the serviceId
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceId(val id: String)
