/*
 * Shows help articles for one help topic, or autocomplete results for a search term, in a list
 * screen that is driven by the ErrorAwareServiceScreen load cycle. onCreate either keeps the topic
 * and search term from the intent extras or hands the intent to onNewIntent, which reads the URI
 * and then loads a topic by id or opens the URI in a webview fragment. loadTopic stores the
 * fetched topic and calls loadData. fetchServiceModel reads the shared topic and searchTerm
 * fields, and onDataLoaded passes its result to showSearchResults, which fills the list.
 */
package at.galvevio.android.meina1.ui.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.app.controller.TransitionManager
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultsModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasTopicModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ErrorAwareServiceScreen
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import app.tariff.BundleUtils
import app.ui.binding.ActivityHelpBinding
import kotlinx.coroutines.launch
import listeners.ViewClickBinder

class HelpArticleGroupActivity : ErrorAwareServiceScreen() {
	lateinit var binding: ActivityHelpBinding

	private var searchResults: HasSearchResultsModel? = null
	private var topic: HasTopicModel? = null

	private var searchTerm: String? = null

	/**
	 * Both dependencies come from lookup objects and are created on first use under a lock. The
	 * cast adapts the lookup's Lazy type.
	 */
	private val helpRepository: HelpAndSupportProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HelpArticleGroupHelpAndSupportProviderLookup(this)) as Lazy<HelpAndSupportProvider>
	private val linkController: AppController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HelpArticleGroupAppControllerLookup(this)) as Lazy<AppController>
	/**
	 * Because this is fixed at true, a search without a topic always goes to findAutocomplete.
	 */
	private val preferSearchApi = true

	/**
	 * Overridden to do nothing, so this screen stays open without a login.
	 */
	override fun redirectToSplashIfNotLoggedIn() = Unit

	override fun onBackPressed() {
		super.onBackPressed()
		TransitionManager.applyTransition(this, TransitionController.Transition.CLOSE_TO_RIGHT)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityHelpBinding.inflate(layoutInflater)

		setContentView(binding.root)

		// The safe calls allow for a layout without these views. The help icon is hidden because
		// the user is already on the help screen.
		findViewById<View>(R.id.navigation_help)?.visibility = View.INVISIBLE
		findViewById<View>(R.id.navigation_main)?.let { ViewClickBinder.bindClick(it, HelpArticleGroupBackClickListener(this)) }

		TransitionManager.applyTransition(this, TransitionController.Transition.ENTER_FROM_RIGHT)
		val intent = intent
		// Routing works like this. A deep link, or a pending URI, goes through onNewIntent. An
		// intent with an internal host goes there too. Anything else just keeps the extras and
		// loads nothing here.
		if (!linkController.isDeepLinkIntent(intent)) {
			if (AppController.isInternalHost(intent.data?.host)) {
				onNewIntent(intent)
				return
			}

			if (linkController.pendingUri == null) {
				topic = intent.getSerializableExtraCompat("HELP_TOPIC_ARG", HasTopicModel::class.java)
				searchTerm = intent.getStringExtra("HELP_SEARCH_TERM_ARG")
				return
			}
		}

		onNewIntent(intent)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		lifecycleScope.launch {
			val uri = intent.data

			// For a null URI the comparison is false, because the online host string is never
			// null. On a match, the last path segment is the topic id, so a path ending in /123
			// loads topic "123".
			if (uri?.host.equals(getString(R.string.online_host), ignoreCase = true)) {
				binding.relativeContainer.root.show()
				loadTopic(uri?.pathSegments?.lastOrNull())
			}

			// This check is separate from the host check above. A URI that matches both loads the
			// topic and then goes on to the fragment handling.
			if (uri?.path?.startsWith(getString(R.string.help_search_path)) == true) {
				val searchQuery = uri.encodedFragment
				// A fragment of only digits and spaces is treated as a topic id
				if (searchQuery.isNotNullOrEmpty() && searchQuery?.all { it.isDigit() || it == ' ' } == true) {
					loadTopic(searchQuery)
					return@launch
				}

				// Any other fragment opens the whole URI in a webview fragment. The fragment is
				// added over root_container, not put in its place, and is not pushed onto the back
				// stack.
				val webviewFragment = A1WebviewFragment().apply {
					arguments = BundleUtils.bundleOf(
							"WEBVIEW_URL_ARG" to uri.toString(),
					)
				}

				val tx = supportFragmentManager.beginTransaction()
				tx.setCustomAnimations(
						R.anim.lib_6_fragment_slide_in_right,
						R.anim.lib_6_fragment_slide_out_left,
						R.anim.lib_6_fragment_slide_in_left,
						R.anim.lib_6_fragment_slide_out_right)
				tx.add(R.id.root_container, webviewFragment)
				tx.commit()
			}
		}
	}

	override fun onResume() {
		super.onResume()
	}

	override fun getServiceName(): String? = null

	@Throws(MiddlewareException::class)
	override suspend fun fetchServiceModel(): ServiceModel? {
		// Copied into a local so it can be smart-cast. A set topic always wins over the search
		// term.
		val currentTopic = topic
		if (currentTopic != null) {
			return helpRepository.getArticles(currentTopic.topicId) as HasSearchResultsModel
		}

		// A search term equal to this phrase, ignoring case, fails with the help_not_available
		// message and does not call the repository.
		if ("chuck norris".equals(searchTerm, ignoreCase = true)) {
			throw MiddlewareException(getString(R.string.help_not_available), false)
		}

		return if (preferSearchApi) {
			helpRepository.findAutocomplete(searchTerm)
		} else
			helpRepository.searchArticles(searchTerm.orEmpty()) as HasSearchResultsModel?
	}

	override fun onDataLoaded(data: ServiceModel?) {
		showSearchResults(data as HasSearchResultsModel?)
	}

	private fun showSearchResults(results: HasSearchResultsModel?) {
		searchResults = results

		// With null results both views are hidden. With an empty list only the no-results message
		// shows.
		if (searchResults == null) {
			binding.noResults.gone()
			binding.helpArticleGroup.gone()
		} else if (searchResults!!.items.isEmpty()) {
			binding.noResults.show()
			binding.helpArticleGroup.gone()
		} else {
			binding.noResults.gone()

			binding.helpArticleGroup.show()
			// Re-adding keeps exactly one footer attached
			// The footer leaves the page layout for the list on the first results.
			(binding.footer.parent as? android.view.ViewGroup)?.takeIf { it !== binding.helpArticleGroup }?.removeView(binding.footer)
			binding.helpArticleGroup.removeFooterView(binding.footer)
			binding.helpArticleGroup.addFooterView(binding.footer)
			// A new adapter is built on every load, so the list always reflects the latest
			// results.
			val adapter = ArticleGroupListAdapter(this, searchResults!!)
			(binding.helpArticleGroup as SingleSelectListView<String>).setSingleSelectListAdapter(adapter)
			binding.helpArticleGroup.setOnTouchListener(KeyboardHidingTouchListener(this))
			ViewClickBinder.bindItemClick(binding.helpArticleGroup, HelpArticleGroupItemClickListener(this))
		}
	}

	/**
	 * The relative container stays visible while the fetch runs. A null id is sent as an empty
	 * string. A MiddlewareException goes to showError with a listener that keeps the id.
	 */
	suspend fun loadTopic(topicId: String?) {
		binding.relativeContainer.root.show()
		try {
			updateUI(helpRepository.getTopic(topicId.orEmpty()))
		} catch (e: MiddlewareException) {
			showError(null, e, HelpArticleGroupTopicErrorListener(this, topicId));
		}
		binding.relativeContainer.root.gone()
	}

	/**
	 * The topic is set before loadData so that fetchServiceModel asks for the articles of the new
	 * topic. The title changes only for a non-null topic.
	 */
	private suspend fun updateUI(newTopic: HasTopicModel?) {
		topic = newTopic
		loadData()

		if (newTopic != null) {
			binding.toolbar.setTitle(newTopic.name)
		}
	}

	companion object {
		private const val INITIAL_INDEX = 0
	}
}
