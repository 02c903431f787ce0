/*
 * Shows AddDeleteGenericOptionFragment as the sole content of an overlay screen, added once the
 * base overlay setup has run.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class AddDeleteGenericOptionActivity : OverlayActivity() {
    public override fun onCreate(
            savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(AddDeleteGenericOptionFragment(), false)
    }
}
