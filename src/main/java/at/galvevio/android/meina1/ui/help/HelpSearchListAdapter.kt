/*
 * Lays out help search results as a suggestions group and an articles group, each preceded by a
 * titled separator row. getItem maps positions, getCount counts rows, getItemViewType tells the
 * row kind and getView draws the rows. All of them use counts taken once from the model, whose
 * items must list suggestions ahead of articles.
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

internal class HelpSearchListAdapter(
	private val activity: HelpSearchActivity,
	model: HasSearchResultsModel
) : SingleSelectListAdapter(activity, model, R.layout.help_search_list_item) {

	/**
	 * Fixed at construction from the model, and the position arithmetic below depends on it.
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

		// With 1 suggestion and 2 articles, position 1 maps to item 0 and position 2 is the
		// articles header. Positions 3–4 map to items 1–2.
		return super.getItem(if (suggestionCount > 0 && position <= suggestionCount) {
			position - 1
		} else if (suggestionCount > 0) {
			position - 2
		} else {
			position - 1
		})
	}

	/**
	 * With no suggestions and 4 articles, only the articles header is added, giving 5 rows.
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

	/**
	 * ListView only passes back a convertView of the same view type, which is why the separator
	 * branch may cast it to SeparatorView.
	 */
	override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
		if (getItemViewType(position) == 0) {
			super.getView(position, convertView, parent)
		} else {
			((convertView ?: SeparatorView(context)) as SeparatorView).apply {
				val suggestionCount = this@HelpSearchListAdapter.suggestionCount

				if ((suggestionCount > 0 && position == 0)) {
					setText(activity.getString(R.string.help_search_suggestions_title))
				} else if (if (suggestionCount == 0) {
						position == 0
					} else {
						position == suggestionCount + 1
					}
				) {
					setText(activity.getString(R.string.help_search_articles_title))
				} else {
					setText("")
				}
			}
		}

	companion object {
		private fun countInstances(
			clazz: Class<*>,
			model: HasSearchResultsModel
		) = model.items.count { clazz.isInstance(it) }
	}
}
