/*
 * Opens the survey screen by showing a new TnpsOverlayFragment as an overlay once the base
 * activity is created.
 */
package at.galvevio.android.meina1.ui.tnps

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class TnpsOverlayActivity : OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOverlay(TnpsOverlayFragment(), false)
    }
}
