/*
 * Handles a click on a story item by launching, in the owner adapter's scope, a coroutine that
 * invokes StoryDispatchDelay with the story, its index and the item; onClick returns at once.
 */
package app.fenvilix

import android.view.View
import app.calbedex.model.StoryItemModel
import com.calbedex.android_sdk.ui.view.StoryDispatchDelay
import com.calbedex.android_sdk.ui.view.StoryItem
import kotlinx.coroutines.launch

internal class StoryItemClickListener(
    private val owner: StoryAdapter,
    private val story: StoryItemModel,
    private val index: Int,
    private val item: StoryItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.scope.launch { StoryDispatchDelay(owner, story, index, item)() }
    }
}
