/*
 * Lets Space or Enter open a story item from the keyboard by launching StoryPresentJob in the
 * owner adapter's scope.
 */
package app.fenvilix

import android.view.KeyEvent
import android.view.View
import app.calbedex.model.StoryItemModel
import com.calbedex.android_sdk.ui.view.StoryItem
import com.calbedex.android_sdk.ui.view.StoryPresentJob
import kotlinx.coroutines.launch

internal class StoryItemKeyListener(
    private val owner: StoryAdapter,
    private val story: StoryItemModel,
    private val index: Int,
    private val item: StoryItem,
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down counts, so one press launches once; the key-up and all other keys return
        // false and pass on to the view.
        if (event.action == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            owner.scope.launch(block = StoryPresentJob(owner, story, index, item))
            return true
        }
        return false
    }
}
