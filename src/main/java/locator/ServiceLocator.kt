package locator

import org.koin.java.KoinJavaComponent

/**
 * Looks up registered app objects by class, for code that cannot inject them (the app's Koin
 * definitions).
 */
object ServiceLocator {

    @JvmStatic
    operator fun <T : Any> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)
}
