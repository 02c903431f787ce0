package app.fenvilix

import androidx.recyclerview.widget.DiffUtil
import app.calbedex.model.StoryItemModel

class StoryDiffCallback(
    val oldList: ArrayList<StoryItemModel>,
    val newList: List<StoryItemModel>,
) : DiffUtil.Callback() {
    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identity is by data.id and contents by StoryItemModel equality, so the same id with changed
        // fields counts as an update, not a new item.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.story.id == newItem.story.id
    }
}
