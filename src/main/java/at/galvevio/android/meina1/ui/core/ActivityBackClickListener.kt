package at.galvevio.android.meina1.ui.core

import android.app.Activity
import android.view.View

/**
 * The back arrow of a screen without toolbar: acts as the system back key.
 */
class ActivityBackClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
