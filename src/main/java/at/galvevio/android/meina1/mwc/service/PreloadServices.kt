package at.galvevio.android.meina1.mwc.service

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * An annotation that specifies the services that should be preloaded.
 *
 * @property serviceClasses the set of service instances classes.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PreloadServices(val serviceClasses : Array<KClass<out AbstractService>>)
