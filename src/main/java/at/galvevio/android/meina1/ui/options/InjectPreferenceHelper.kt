package at.galvevio.android.meina1.ui.options

import Ca.a_2
import P6.b
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.util.PreferenceHelper

/**
 * Supplies a PreferenceHelper when invoked, passing on the construction-time qualifier and
 * parameters on every call.
 */
class InjectPreferenceHelper(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> PreferenceHelper {
    override fun invoke(): PreferenceHelper =
        thisInject.b().b(qualifier, parameters, PreferenceHelper::class)
}
