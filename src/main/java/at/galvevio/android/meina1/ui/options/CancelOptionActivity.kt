/*
 * Shows CancelOptionFragment in an overlay screen and exposes a request code that other screens
 * can use when they start this flow.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class CancelOptionActivity : OverlayActivity() {
    companion object {
        const val REQUEST_CANCEl_OPTION = 853
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(CancelOptionFragment(), false)
    }
}
