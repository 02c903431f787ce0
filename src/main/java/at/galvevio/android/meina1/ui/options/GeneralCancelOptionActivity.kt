package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class GeneralCancelOptionActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every onCreate, including recreation with saved state.
        showFragment(GeneralCancelOptionFragment(), false)
    }
}
