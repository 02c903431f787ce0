package at.galvevio.android.meina1.ui.options

import android.content.Intent
import android.net.Uri
import android.view.View
import at.galvevio.android.meina1.app.controller.AppController

class HostLinkClickListener(
    private val fragment: OrderOptionFragment,
    private val host: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val textFormatter: AppController by fragment.textFormatter
        val data = "${textFormatter.deepLinkScheme}://${host}"
        // The intent names no component, so the deep-link URI alone decides the target. SINGLE_TOP
        // reuses the activity if it is already on top.
        Intent().apply {
            this.data = Uri.parse(data)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }.also {
            // If the fragment is detached, context is null and the click does nothing.
            fragment.context?.startActivity(it)
        }
    }
}
