/*
 * Shows help search results as a suggestions section and an articles section, each led by a
 * separator row. getCount adds these rows, getItemViewType marks them as type 1, getItem maps the
 * other positions back to model indices, and getView draws the separators. All of this rests on
 * counts taken once from the model, whose items must list suggestions before articles.
 */
package at.galvevio.android.meina1.ui.help

import at.galvevio.android.meina1.R
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultArticleModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultSuggestionModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultsModel
import at.galvevio.android.meina1.ui.core.SingleSelectListAdapter
import at.galvevio.android.meina1.ui.widget.list.SeparatorView

internal class ArticleGroupListAdapter(
	private val activity: HelpArticleGroupActivity,
	model: HasSearchResultsModel
) : SingleSelectListAdapter(activity, model, R.layout.help_search_list_item) {
	init {
		this.highlightEnabled = true
	}

	/**
	 * Counted once at construction, so later changes to the model's items do not change the
	 * position arithmetic.
	 */
	val suggestionCount = countInstances(
		HasSearchResultSuggestionModel::class.java, model
	)

	val articleCount = countInstances(
		HasSearchResultArticleModel::class.java, model
	)

	// Separator rows precede the suggestions and the articles; they have no item.
	override fun getItem(position: Int): SingleSelectItemModel<*>? {
		val suggestionCount = this.suggestionCount

		if ((suggestionCount > 0 && position == 0) || if (suggestionCount == 0) {
				position == 0
			} else {
				position == suggestionCount + 1
			}
		) {
			return null
		}

		// With 2 suggestions and 3 articles, position 0 is a header and positions 1–2 map to items
		// 0–1. Position 3 is a header, and positions 4–6 map to items 2–4 by subtracting 2.
		return super.getItem(if (suggestionCount > 0 && position <= suggestionCount) {
			position - 1
		} else if (suggestionCount > 0) {
			position - 2
		} else {
			position - 1
		})
	}

	/**
	 * Adds one row per non-empty group, so 2 suggestions and 3 articles give 5 + 2 = 7 rows.
	 */
	override fun getCount() = super.getCount().let {
		if (suggestionCount > 0) {
			it + 1
		} else {
			it
		}
	}.let {
		if (articleCount > 0) {
			it + 1
		} else {
			it
		}
	}

	/**
	 * Two view types let the list recycle separators and item rows apart, so the SeparatorView
	 * cast of convertView only ever sees a separator.
	 */
	override fun getViewTypeCount() = 2

	override fun getItemViewType(position: Int): Int {
		val suggestionCount = this.suggestionCount

		return if ((suggestionCount > 0 && position == 0) || if (suggestionCount == 0) {
				position == 0
			} else {
				position == suggestionCount + 1
			}
		) {
			1
		} else {
			0
		}
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
		if (getItemViewType(position) == 0) {
			return super.getView(position, convertView, parent)
		}

		val view = (convertView ?: SeparatorView(activity)) as SeparatorView
		val suggestionCount = this.suggestionCount

		if ((suggestionCount > 0 && position == 0)) {
			view.setText(activity.getString(R.string.help_search_suggestions_title))
		} else if (if (suggestionCount == 0) {
				position == 0
			} else {
				position == suggestionCount + 1
			}
		) {
			view.setText(activity.getString(R.string.help_search_articles_title))
		} else {
			view.setText("")
		}

		return view
	}

	companion object {
		private fun countInstances(
			clazz: Class<*>,
			model: HasSearchResultsModel
		) = model.items.count { clazz.isInstance(it) }
	}
}
