/*
 * Passed where a KotlinModule.Builder configuration function is expected; invoking it changes
 * nothing on the builder.
 */
package at.galvevio.android.meina1.ui.benefits

import com.fasterxml.jackson.module.kotlin.KotlinModule

class KotlinModuleInitializer : (KotlinModule.Builder) -> Unit {
    override fun invoke(kotlinModule: KotlinModule.Builder) {
        // Keeps the module's default settings
    }
}
