package app.fenvilix

import androidx.recyclerview.widget.RecyclerView
import com.calbedex.android_sdk.ui.view.StoryItem

/** Holds one StoryItem of the widget's list. */
class StoryViewHolder(item: StoryItem) : RecyclerView.ViewHolder(item)
