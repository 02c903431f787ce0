package app.fenvilix

import android.text.TextUtils
import android.view.View
import app.calbedex.model.StoryItemModel
import app.sdk.media.AttributeUtils
import app.widget.WidgetConfigResolver
import com.calbedex.android_sdk.ui.view.StoryItem
import com.calbedex.android_sdk.ui.view.WidgetLayout

/**
 * Fills the story's name label once it is laid out: the story name in the widget's text size,
 * colour and font, at most the configured line count (2 unless set; a FIXED widget always keeps
 * that many lines so every item has the same height). Hidden when the widget hides story names.
 */
class NameLayoutTask(
    val storyItem: StoryItem,
    val layout: WidgetLayout,
    val storyData: WidgetConfigResolver,
    val storyStatus: StoryItemModel,
) : Runnable {
    override fun run() {
        val tv = storyItem.tvName
        val showName = storyData.localConfig.showStoryTitle
            ?: storyData.remoteConfig?.itemTitleShow
            ?: storyData.defaults.storyTextIsVisible
        if (!showName) {
            tv.visibility = View.GONE
            return
        }
        tv.visibility = View.VISIBLE
        tv.text = storyStatus.story.name ?: ""
        tv.textSize = storyData.getStoryTextSize().toFloat()
        tv.setTextColor(storyData.getStoryTextColor())
        AttributeUtils.applyFont(tv.context, storyData.getItemFontFamily())?.let { tv.typeface = it }
        tv.textAlignment = (storyData.remoteConfig?.itemTextAlign ?: storyData.defaults.itemTextAlign).toTextViewAlignment()
        val lines = storyData.localConfig.textLineCount ?: 2
        if (layout == WidgetLayout.FIXED) tv.setLines(lines) else tv.maxLines = lines
        tv.ellipsize = TextUtils.TruncateAt.END
    }
}
