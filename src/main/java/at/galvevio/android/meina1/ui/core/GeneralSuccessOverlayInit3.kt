/*
 * A zero-argument callback that only forwards to the overlay fragment's onSuccessConfirmed.
 */
package at.galvevio.android.meina1.ui.core

import kotlin.jvm.internal.Lambda

internal class GeneralSuccessOverlayInit3(
    private val fragment: GeneralSuccessOverlayFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.onSuccessConfirmed()
    }
}
