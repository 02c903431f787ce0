/*
 * On every scroll change, refreshes the stories view's scroll buttons. Only when the environment
 * has a utility does it also report the offsets through WidgetScrollChange.
 */
package app.fenvilix

import android.view.View
import androidx.core.view.ScrollingView
import app.cytezo.CalbedexEnvironment
import app.cytezo.WidgetScrollChange
import com.calbedex.android_sdk.ui.view.StoriesView

class StoriesScrollListener(val storiesView: StoriesView) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        storiesView.updateScrollButtons()

        if(CalbedexEnvironment.instance.utility != null) {
            // The cast requires a ScrollingView, such as a RecyclerView; any other view throws
            // here.
            WidgetScrollChange(
                view as ScrollingView,
                storiesView.getWidgetId(),
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
    }
}
