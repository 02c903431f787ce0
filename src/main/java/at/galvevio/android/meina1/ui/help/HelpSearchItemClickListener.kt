/*
 * Handles taps on help search results. A suggestion starts a new search with its text, and an
 * article opens HelpArticleActivity. Separator rows yield no item and match neither branch.
 */
package at.galvevio.android.meina1.ui.help

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultArticleModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultSuggestionModel
import at.galvevio.android.meina1.util.HtmlUtils
import kotlinx.coroutines.launch

internal class HelpSearchItemClickListener(private val activity: HelpSearchActivity) : AdapterView.OnItemClickListener {
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		val item = activity.binding.resultsList.getItemAtPosition(position)

		when (item) {
			is HasSearchResultSuggestionModel -> {
				// Strips HTML tags from the suggestion name so that only its plain text is
				// searched.
				val suggestion = HtmlUtils.htmlTagPattern.matcher(item.name).replaceAll("")
				activity.controller?.let { activityController ->
					val owner = activityController.activity
					// The search runs in the controller's activity lifecycle scope, so it is
					// cancelled if that activity is destroyed. With no controller, the tap does
					// nothing.
					owner.lifecycleScope.launch {
						owner.searchSuggestion(suggestion)
					}
				}
			}

			is HasSearchResultArticleModel -> {
				activity.navigationController.startActivityWithTransition(
					activity,
					Intent(activity, HelpArticleActivity::class.java).apply {
						putExtra("HELP_ARTICLE_ID_ARG", item.articleId)
					}, TransitionController.Transition.ENTER_FROM_RIGHT
				)
			}
		}
	}
}
