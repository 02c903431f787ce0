package at.galvevio.android.meina1.providers.mobile

import com.fasterxml.jackson.module.kotlin.KotlinModule

/**
 * Shaped as a builder lambda so it can be passed to code expecting one.
 */
class KotlinModuleInitializer : Function1<KotlinModule.Builder, Unit> {
    override fun invoke(builder: KotlinModule.Builder) {
        // Default module configuration is used as is.
    }
}
