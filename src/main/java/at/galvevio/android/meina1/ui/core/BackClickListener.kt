/*
 * Turns a click into a back press on the activity hosting the given fragment, and does nothing
 * once the fragment has no activity.
 */
package at.galvevio.android.meina1.ui.core

import android.view.View

class BackClickListener(val fragment:BaseOverlayFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.getActivity()

        if (activity is OverlayActivity) {
            activity.onBackPressed()
        } else {
            activity?.onBackPressed()

        }
    }
}
