/*
 * Any click restarts the widget with its current layout version, not an incremented one.
 */
package app.fenvilix

import android.view.View
import com.calbedex.android_sdk.ui.view.StoriesView

class StoriesClickListener(val storiesView: StoriesView) : View.OnClickListener {
    override fun onClick(v: View) {
        storiesView.startWidget(storiesView.layoutVersion)
    }
}
