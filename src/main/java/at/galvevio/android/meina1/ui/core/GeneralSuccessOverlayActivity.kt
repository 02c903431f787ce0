package at.galvevio.android.meina1.ui.core

import android.os.Bundle

class GeneralSuccessOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hosts the success overlay without a back option; the caller's extras are its arguments.
        val extras = intent.extras
        injectFragment(GeneralSuccessOverlayFragment().apply { arguments = extras }, withBackOption = false)
    }
}
