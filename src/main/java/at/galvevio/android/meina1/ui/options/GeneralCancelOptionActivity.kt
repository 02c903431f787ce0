package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class GeneralCancelOptionActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on the first creation; after a recreation the fragment manager restores the screen.
        if (savedInstanceState == null) showFragment(GeneralCancelOptionFragment(), false)
    }
}
