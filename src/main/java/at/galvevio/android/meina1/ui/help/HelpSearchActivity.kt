/*
 * Shows help search results in a list, either the articles of a topic passed in the intent or the
 * results for a search term. fetchServiceModel chooses the request from the fields topic,
 * searchTerm and localSearch, and onDataLoaded passes the model on to showResults. Typed text runs
 * a search with localSearch set to true. An IME search action or a picked suggestion runs one with
 * localSearch set to false. performSearch writes both fields before it calls loadData, because
 * fetchServiceModel reads them. The term "chuck norris" yields a MiddlewareException carrying a
 * placeholder message instead of results.
 */
package at.galvevio.android.meina1.ui.help

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.app.controller.TransitionManager
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultsModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasTopicModel
import at.galvevio.android.meina1.ui.core.ErrorAwareServiceScreen
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import at.galvevio.android.meina1.util.show2
import kotlinx.coroutines.launch
import app.ui.binding.HelpSearchBinding
import app.ui.click.ViewClickBinder
import views.bindClick

class HelpSearchActivity : ErrorAwareServiceScreen() {

    private var topic: HasTopicModel? = null
    private var searchTerm: String? = null
    internal var controller: HelpSearchActivityHolder? = null
    private val searchProvider: HelpAndSupportProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HelpSearchHelpAndSupportProviderLookup(this)) as Lazy<HelpAndSupportProvider>
    private var searchResults: HasSearchResultsModel? = null
    /**
     * This is false only while searchSuggestion writes the chosen suggestion into the input, and
     * it is set back to true right after.
     */
    internal var suppressTextChange = true
    /**
     * When true, fetchServiceModel asks findAutocomplete; when false, it asks searchArticles.
     */
    private var localSearch: Boolean = true

    /**
     * Left empty, so this screen does not redirect when the user is not logged in.
     */
    override fun redirectToSplashIfNotLoggedIn() {}

    override fun getServiceName() = "SUPPORT_SEARCH"

    internal lateinit var binding: HelpSearchBinding

    override fun onBackPressed() {
        super.onBackPressed()
        TransitionManager.applyTransition(this, TransitionController.Transition.CLOSE_TO_RIGHT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A topic, when present, wins over any search term in fetchServiceModel.
        topic = intent.getSerializableExtraCompat("HELP_TOPIC_ARG", HasTopicModel::class.java)
        searchTerm = intent.getStringExtra("HELP_SEARCH_TERM_ARG")

        // These views are assigned before the coroutine starts, so they are set before loadData
        // runs.
        contentContainer = findViewById(R.id.contentContainer)
        loadingLayout = findViewById(R.id.loadingLayoutId)
        errorView = findViewById(R.id.errorView)

        lifecycleScope.launch {
            findViewById<View>(R.id.searchBackButton)?.let { view ->
                view.bindClick { onBackPressed() }
            }
            findViewById<View>(R.id.searchClearButton)?.let { view ->
                ViewClickBinder.bindClick(view) { binding.searchToolbar.binding.input.setText(null) }
            }

            controller = HelpSearchActivityHolder(this@HelpSearchActivity)
            topic = topic
            searchTerm = searchTerm
            searchResults?.let { showResults(it) } ?: loadData()

            // The initial term is set before the text watcher is added, so putting it in the field
            // does not start a search.
            binding.searchToolbar.binding.input.setText(searchTerm)
            binding.searchToolbar.binding.input.addTextChangedListener(HelpSearchTextWatcher(this@HelpSearchActivity))
            // Only IME_ACTION_SEARCH is consumed and starts a full search; other actions return
            // false and keep their default handling.
            binding.searchToolbar.binding.input.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    lifecycleScope.launch {
                        performSearch(v.text.toString(), false)
                    }
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        analyticsTracker.trackEvent(getServiceName())
    }

    @Throws(MiddlewareException::class)
    override suspend fun fetchServiceModel(): ServiceModel? {
        // A local copy lets the mutable topic field be smart-cast to non-null.
        val theTopic = topic
        return if (theTopic != null) {
            // The cast throws if getArticles returns a model of another type.
            searchProvider.getArticles(theTopic.topicId) as HasSearchResultsModel
        } else if ("chuck norris".equals(searchTerm, ignoreCase = true)) {
            // Easter egg: this search term shows a fixed message instead of results
            throw MiddlewareException(this@HelpSearchActivity.getString(R.string.searchArticalPlaceholder), false)
        } else if (localSearch) {
            searchProvider.findAutocomplete(searchTerm)
        } else {
            // A null term is sent as an empty string here, while findAutocomplete receives it
            // unchanged.
            searchProvider.searchArticles(searchTerm.orEmpty())
        }
    }

    override fun onDataLoaded(model: ServiceModel?) {
        showResults(model as HasSearchResultsModel)
    }

    /**
     * There are three states: null hides both views, an empty item list shows only emptyView, and
     * otherwise only the list shows. For example, zero items gives emptyView VISIBLE and
     * resultsList GONE.
     */
    private fun showResults(data: HasSearchResultsModel?) {
        searchResults = data
        if (data == null) {
            binding.emptyView.visibility = View.GONE
            binding.resultsList.visibility = View.GONE
        } else if (data.items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.resultsList.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.resultsList.visibility = View.VISIBLE
            // Removing the footer before adding it keeps repeated results from attaching it twice.
            // The footer leaves the page layout for the list on the first results.
            (binding.footerView.parent as? android.view.ViewGroup)?.takeIf { it !== binding.resultsList }?.removeView(binding.footerView)
            binding.resultsList.removeFooterView(binding.footerView)
            binding.resultsList.addFooterView(binding.footerView)
            // Each result set gets a new adapter and new listeners, replacing those from the
            // previous search.
            val adapter = HelpSearchListAdapter(this, data)
            binding.resultsList.setSingleSelectListAdapter(adapter)
            binding.resultsList.setOnTouchListener(HelpSearchKeyboardTouchListener(this))
            binding.resultsList.onItemClickListener = HelpSearchItemClickListener(this)
        }
    }

    private suspend fun performSearch(searchTerm: String, localSearch: Boolean) {
        // Both fields are written before loadData because fetchServiceModel reads them. The event
        // is tracked only after loadData returns.
        this.localSearch = localSearch
        this.searchTerm = searchTerm
        loadData()
        analyticsTracker.trackEvent(getServiceName(), searchTerm)
    }

    internal suspend fun searchSuggestion(suggestion: String) {
        // show2 on the loading layout runs before the input text changes and the search starts.
        binding.loadingLayout.root.show2()
        suppressTextChange = false
        binding.searchToolbar.binding.input.setText(suggestion)
        // This moves the cursor to the end of the inserted suggestion, so a 5-character suggestion
        // puts it at index 5.
        binding.searchToolbar.binding.input.setSelection(suggestion.length)
        suppressTextChange = true
        performSearch(suggestion, false)
    }

    suspend fun searchTypedText(watcher: HelpSearchTextWatcher, text: Editable) {
        // The watcher's flag is reset before the search starts, and typed text always searches
        // with localSearch set to true.
        watcher.hasTextChanged = false
        performSearch(text.toString(), true)
    }
}
