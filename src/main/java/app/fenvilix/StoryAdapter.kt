/*
 * Feeds story models to a RecyclerView of StoryItem views. For each item it picks either custom
 * touch handling or plain click handling, depending on the theme and on whether accessibility
 * services are running. Touch coordinates and the moved flag live on the adapter, so every
 * StoryTouchListener shares one gesture state. A press that opens a story goes through
 * playPressAnimation, which launches the click job, shrinks and restores the item, and restores
 * its overlay later. updateStories replaces the data but leaves notifying the RecyclerView to its
 * caller.
 */
package app.fenvilix

import android.accessibilityservice.AccessibilityServiceInfo
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.RecyclerView
import app.calbedex.model.StoryItemModel
import app.ui.ViewClickBinder
import app.widget.WidgetConfigResolver
import com.calbedex.android_sdk.ui.view.StoryClickLambda
import com.calbedex.android_sdk.ui.view.StoryItem
import com.calbedex.android_sdk.ui.view.StoryOpenLambda
import com.calbedex.android_sdk.ui.view.StoryClickJob
import com.calbedex.android_sdk.ui.view.WidgetLayout
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class StoryAdapter(
    val onStorySeenThroughDeepLink: StoryClickLambda,
    val onClick: StoryOpenLambda
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemHeight: Int? = null
    var storyNameMaxLineCount = 0
    var storyNameLineHeight = 0
    var widgetTheme: WidgetConfigResolver? = null
    var touchDownX: Float = 0f
    var touchDownY: Float = 0f
    /**
     * Shared by all items: an ACTION_DOWN on any item resets it, so only one gesture is tracked at
     * a time.
     */
    var moved: Boolean = false
    var deltaX: Float = 0f
    var deltaY: Float = 0f

    var widgetLayout: WidgetLayout = WidgetLayout.DYNAMIC

    /**
     * SupervisorJob keeps one failed click job from cancelling the scope's other jobs. The work
     * runs on the main thread.
     */
    val scope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    val busy = AtomicBoolean(false)

    /**
     * Stored as given; getItemCount and binding use stories, not this array.
     */
    var storyIds: LongArray = longArrayOf()
    val stories = ArrayList<StoryItemModel>()
    val pendingStories = ArrayList<StoryItemModel>()

    companion object {
        fun playPressAnimation(
            adapter: StoryAdapter,
            itemView: StoryItem,
            story: StoryItemModel,
            holder: StoryViewHolder
        ) {
            val scope = adapter.scope
            // The click job runs asynchronously while the animation below starts at once.
            scope.launch(block =
                StoryClickJob(adapter, story, holder, itemView, null),
            )
            // Restores the overlay 800 ms later, undoing the dimming applied on ACTION_DOWN.
            Handler(Looper.getMainLooper()).postDelayed(
                StoryItemRunnable(itemView),
                800
            )

            val theme = adapter.widgetTheme
            // Falls back to 200 ms when there is no theme, local config or configured duration. A
            // value of 300 gives a 150 ms shrink and a 150 ms restore.
            val durationMillis = theme?.localConfig?.clickAnimationDuration?.toLong() ?: 200L
            val pressedScaleX = 0.95f
            val pressedScaleY = 0.95f

            // Shrink the item slightly while pressed
            val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", pressedScaleX)
            val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", pressedScaleY)

            val animator = ObjectAnimator.ofPropertyValuesHolder(itemView, scaleXHolder, scaleYHolder)
            animator.duration = durationMillis / 2 // Half for pressed state

            animator.addListener(ScaleEndListener(itemView, durationMillis))
            animator.start()
        }
    }

    /**
     * Stories are cleared even when newStories is null, which leaves the list empty. The
     * line-height and line-count values reset only when a new list arrives. No notify call is made
     * here.
     */
    fun updateStories(newStoryIds: LongArray, newStories: List<StoryItemModel>?,  newPendingStories: List<StoryItemModel>, updateDone: () -> Unit) {
        this.storyIds = newStoryIds

        this.stories.clear()
        this.pendingStories.clear()

        this.pendingStories.addAll(newPendingStories)

        if(newStories != null) {
            storyNameLineHeight = 0
            storyNameMaxLineCount = 0

            this.stories.addAll(newStories)
        }

        updateDone.invoke()
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun getItemCount() = this.stories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val story = this.stories[position]
        val viewHolder = holder as StoryViewHolder
        // With recycling off, each holder keeps its view and listeners instead of being reused for
        // another position.
        viewHolder.setIsRecyclable(false) // Disable recycling

        val imageView = viewHolder.itemView as StoryItem

        imageView.bind(
            StoryBindModel(
                widgetTheme = widgetTheme,
                story = story,
                widgetLayout = widgetLayout,
                itemHeight = itemHeight,
                position = position,
                numOfStories = stories.size,
            )
        )

        val item = viewHolder.itemView
        if (item is StoryItem) {
            item.storyNameMaxLineCount = storyNameMaxLineCount
            item.storyNameLineHeight = storyNameLineHeight

            // Touch handling only when the theme allows it and no accessibility service is enabled
            val enableTouchEvents = widgetTheme?.localConfig?.touchEventsEnabled != false

            if (enableTouchEvents && (item.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                    .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isEmpty()) {
                // The item itself is not clickable here, because taps go to StoryTouchListener on
                // the image view instead.
                item.isClickable = false

                item.setOnKeyListener(
                    StoryItemKeyListener(
                        owner = this,
                        story = story,
                        index = position,
                        item = item
                    )
                )

                item.circleImageView.setOnTouchListener(
                    StoryTouchListener(
                        adapter = this,
                        itemView = item,
                        story = story,
                        holder = viewHolder
                    )
                )
            } else {
                // This path serves disabled touch events or running accessibility services: the
                // item is focusable and handled through ordinary clicks.
                item.isClickable = true
                item.isFocusable = true
                item.isFocusableInTouchMode = false

                ViewClickBinder.bind(item, StoryItemClickListener(
                    owner = this,
                    story = story,
                    index = position,
                    item = item
                ))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = StoryItem(parent.context)
        return StoryViewHolder(item)
    }
}
