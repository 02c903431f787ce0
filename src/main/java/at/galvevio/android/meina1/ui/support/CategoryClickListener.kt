package at.galvevio.android.meina1.ui.support

import android.view.View
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.providers.common.model.support.Category

class CategoryClickListener(
    private val category: Category,
    private val fragment: SupportFragment,
    private val title: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.analytics.sendSupport(category.id)
        // iterator().next() throws on an empty map, so every category needs at least one topic.
        val topics = category.topics!!
        // If there's only one topic and it has no name, we open the topic immediately (SupportTopicFragment2)
        // titled with the category title, otherwise we open the topic list (SupportTopicFragment)
        val nextFragment = topics.entries.iterator().next().value
            ?.takeIf { topics.size == 1 && it.name.isNullOrEmpty() }
            ?.let {
                // This renames the topic instance held in the category's map, not a copy, so the
                // category title stays on it afterwards.
                it.name = title
                SupportTopicFragment2().apply {
                    arguments = bundleOf("HELP_TOPIC_ARG" to it)
                }
            } ?: SupportTopicFragment().apply {
                arguments = bundleOf("HELP_CATEGORY_ARG" to this@CategoryClickListener.category)
            }
        fragment.contentManager.showFragment(nextFragment)
    }
}
