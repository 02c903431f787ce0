/*
 * Builds middleware service calls and resolves service ids and versions for AbstractService
 * subclasses by runtime reflection. The Java Class forms and the plain-argument forms all delegate
 * to the KClass extensions. A sub-service version is looked up first among static properties whose
 * value equals the sub-service id, then among const properties of the companion object, and last
 * in the class's own ServiceVersion annotation. Two preload helpers read PreloadServices from a
 * class and pass its service classes to the given JsonMapper together with a subscriber.
 */
@file:JvmName("ServiceExtensionsKt")

package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.JsonMapper
import at.galvevio.android.meina1.mwc.core.TypeBinding
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import kotlin.reflect.KClass
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.staticProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

/**
 * The cast is unchecked, so the Class receiver is not verified to extend AbstractService at this
 * point.
 */
@Suppress("UNCHECKED_CAST")
private val Class<*>.serviceClass: KClass<out AbstractService>
    get() = (this as Class<out AbstractService>).kotlin

/**
 * Each Class form converts through serviceClass and returns exactly what the KClass form of the
 * same name returns.
 */
fun Class<*>.createSimpleServiceCall(subServiceId: String): ServiceRequestCall {
    return serviceClass.createSimpleServiceCall(subServiceId)
}
fun Class<*>.getDefaultServiceVersion(): String {
    return serviceClass.getDefaultServiceVersion()
}
fun Class<*>.getDefinitionForSubService(subServiceId: String): TypeBinding {
    return serviceClass.getDefinitionForSubService(subServiceId)
}
fun Class<*>.getServiceId(): String {
    return serviceClass.getServiceId()
}
fun Class<*>.getVersionForSubService(subServiceId: String): String {
    return serviceClass.getVersionForSubService(subServiceId)
}

/**
 * Plain-argument forms of the helpers above.
 */
@JvmName("createServiceCall")
fun createSimpleServiceCall(serviceClass: KClass<out AbstractService>, subServiceId: String): ServiceRequestCall {
    // Both overloads share the JVM name createServiceCall, which is allowed because one takes a
    // KClass and the other a Class.
    return serviceClass.createSimpleServiceCall(subServiceId)
}
@JvmName("createServiceCall")
fun createSimpleServiceCall(serviceClass: Class<out AbstractService>, subServiceId: String): ServiceRequestCall {
    return serviceClass.kotlin.createSimpleServiceCall(subServiceId)
}
/**
 * Gives Java callers a plain static method named definitionForSubService.
 */
@JvmName("definitionForSubService")
fun getDefinitionForSubService(serviceClass: Class<out AbstractService>, subServiceId: String): TypeBinding {
    return serviceClass.kotlin.getDefinitionForSubService(subServiceId)
}
/**
 * Gives Java callers a plain static method named versionForSubService.
 */
@JvmName("versionForSubService")
fun getVersionForSubService(serviceClass: Class<out AbstractService>, subServiceId: String): String {
    return serviceClass.kotlin.getVersionForSubService(subServiceId)
}

fun KClass<out AbstractService>.createSimpleServiceCall(subServiceId: String): ServiceRequestCall {
    // The version is resolved before the call is built; for SecurityService and SEC-AVL-HUB, no
    // constant carries ServiceVersion, so the class value 1.0 is used.
    return ServiceRequestCall(subServiceId, getVersionForSubService(subServiceId), this.java)
}
/**
 * The same call, with its response content read as the given class.
 */
fun KClass<out AbstractService>.createSimpleServiceCall(subServiceId: String, responseDataClass: Class<*>): ServiceRequestCall {
    // Sets responseDataClass on the new call and returns that same call.
    return createSimpleServiceCall(subServiceId).also { it.responseDataClass = responseDataClass }
}
/**
 * Hands the response content, read as R, to the block, which leaves the calling function (by
 * return or throw); so nothing follows this call.
 */
@Suppress("UNCHECKED_CAST")
inline fun <R> ServiceResponse<*>.content(block: (R) -> Nothing): Nothing = block(content as R)
/**
 * Only the first ServiceVersion annotation on the class is used; a class without one throws a
 * NullPointerException with the message below.
 */
fun KClass<out AbstractService>.getDefaultServiceVersion(): String {
    val version = annotations.firstOrNull { it is ServiceVersion } as ServiceVersion?
        ?: throw NullPointerException("ServiceVersion annotation must be declared for AbstractService child classes!")
    return version.version
}
/**
 * Packs the Java class as targetType, the sub-service id as key, and its resolved version as value
 * into a new TypeBinding.
 */
fun KClass<out AbstractService>.getDefinitionForSubService(subServiceId: String): TypeBinding {
    val javaClass = this.java
    val versionForSubService = getVersionForSubService(subServiceId)
    val binding = TypeBinding()
    binding.targetType = javaClass
    binding.key = subServiceId
    binding.value = versionForSubService
    return binding
}
/**
 * Reads the class's ServiceId annotation, so SecurityService yields SEC; a class without one
 * throws a NullPointerException.
 */
fun KClass<out AbstractService>.getServiceId(): String {
    val id = annotations.firstOrNull { it is ServiceId } as ServiceId?
        ?: throw NullPointerException("ServiceId annotation must be declared for AbstractService child classes!")
    return id.id
}
fun KClass<out AbstractService>.getVersionForSubService(subServiceId: String): String {
    var version = extractServiceVersionStringStatic(subServiceId)
    // The companion is searched only when no static property gave a version and the class has a
    // companion object.
    if (version == null && this.companionObject != null) {
        version = this.companionObject!!.extractServiceVersionStringConst(subServiceId)
    }
    // If neither search finds a version, the class-level ServiceVersion is used, which throws when
    // that annotation is missing as well.
    return version ?: getDefaultServiceVersion()
}


/**
 * Scans only const properties of the receiver; a constant whose value matches but which has no
 * ServiceVersion on its Java field does not end the search.
 */
private fun KClass<*>.extractServiceVersionStringConst(subService: String): String? {
    for (property in this.declaredMemberProperties) {
        // This lets private constants be read too.
        property.isAccessible = true
        if (property.isConst) {
            // A const that is not a String makes this cast throw a ClassCastException.
            if ((property.getter.call(this) as String) == subService) {
                // A const property always has a backing field, so the field is taken and its
                // ServiceVersion annotation read.
                val javaField = property.javaField!!
                val annotation = javaField.getAnnotation(ServiceVersion::class.java)
                if (annotation != null) return annotation.version
            }
        }
    }
    return null
}
/**
 * Unlike the const search, this one reads ServiceVersion from the Kotlin property's annotations
 * rather than from its Java field.
 */
private fun KClass<*>.extractServiceVersionStringStatic(subService: String): String? {
    for (property in this.staticProperties) {
        property.isAccessible = true
        if (property.get() as String == subService) {
            val version = property.annotations.firstOrNull { it is ServiceVersion } as ServiceVersion?
            if (version != null) return version.version
        }
    }
    return null
}
/**
 * Without a PreloadServices annotation on the class nothing is preloaded; otherwise its service
 * classes are preloaded for the current subscriber.
 */
suspend fun KClass<*>.preloadServicesMainProduct(middlewareContext: JsonMapper) {
    val services = annotations.firstOrNull { it is PreloadServices } as PreloadServices?
    if (services != null) {
        middlewareContext.preloadServicesForKClasses(services.serviceClasses as Array<KClass<*>?>, middlewareContext.getCurrentSubscriber())
    }
}
/**
 * Same as preloadServicesMainProduct, except that the fallback subscriber is used instead of the
 * current one.
 */
suspend fun KClass<*>.preloadServicesSelectedProduct(middlewareContext: JsonMapper) {
    val services = annotations.firstOrNull { it is PreloadServices } as PreloadServices?
    if (services != null) {
        middlewareContext.preloadServicesForKClasses(services.serviceClasses as Array<KClass<*>?>, middlewareContext.getFallbackSubscriber())
    }
}
