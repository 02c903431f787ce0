/*
 * Shows a searchable list of countries. When the view is created, the provider's cache is cleared,
 * the layout is inflated, every required child is checked and a binding is built from five of
 * them. Each text change cancels the previous search coroutine and starts a new one: an empty
 * query reloads the full list through getModel, and any other text asks the provider to search.
 * Both paths end in updateUI, which rebuilds the list's footer, adapter and click listener. The
 * binding is valid only between onCreateView and onDestroyView. Provider errors are swallowed, so
 * the screen never shows an error for a failed load.
 */
package at.galvevio.android.meina1.ui.rio

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.RioCountriesProvider
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOCountryModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.showKeyboard
import app.ui.binding.RioSearchBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

class RIOSearchFragment : DetailPageServiceFragment<SingleSelectListModel<RIOCountryModel>>() {

    /**
     * Null before onCreateView and after onDestroyView; onResume and updateUI dereference it with
     * !!, so they must only run while the view exists.
     */
    @JvmField
    var binding: RioSearchBinding? = null

    /**
     * The provider is resolved from Koin on first access. SYNCHRONIZED makes concurrent first
     * accesses share one instance.
     */
    private val providerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RioCountriesProvider>() }
    private var searchQuery = ""
    /**
     * Holds the coroutine for the latest text change so that the next change can cancel it before
     * launching its own.
     */
    private var searchJob: Job? = null

    override fun getAnalyticsPage(): String = "RIO_SEARCH"

    internal companion object {

        const val REQUEST_CODE = 0
        const val STABLE = 0

        /**
         * Picks the load path from the text. For example, null or "" calls update() and reloads
         * every country, while "Ita" calls searchCountries("Ita").
         */
        private suspend fun search(fragment: RIOSearchFragment, query: String?) {
            if (query.isNullOrEmpty()) {
                fragment.update()
            } else {
                fragment.searchCountries(query)
            }
        }
    }

    /**
     * Loads the full country list; update() also calls this for empty queries.
     */
    override suspend fun getModel(): SingleSelectListModel<RIOCountryModel> = providerLazy.value.getCountries(false)

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.rio_top_countries)
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.RIO
    }

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the keyboard hidden while the screen appears; onResume then shows it explicitly
        // for the search field.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Resets the provider's cache every time the view is created, before any load in this
        // fragment runs.
        providerLazy.value.cache = null
        val view = inflater.inflate(R.layout.rio_search, container, false)
        // every required child is checked in turn; the first missing one is reported
        var missingId = R.id.content_container
        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
            missingId = R.id.detail_page_toolbar
            if (ViewBindings.findChildViewById<DetailPageToolbar>(view, missingId) != null) {
                missingId = android.R.id.empty
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = R.id.error_screen
                    if (ViewBindings.findChildViewById<ErrorScreenView>(view, missingId) != null) {
                        missingId = R.id.header_layout
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, missingId) != null) {
                            missingId = R.id.space
                            if (ViewBindings.findChildViewById<Space>(view, missingId) != null) {
                                missingId = R.id.rio_country_list
                                val countryList = ViewBindings.findChildViewById<SingleSelectListView<*>>(view, missingId)
                                if (countryList != null) {
                                    missingId = R.id.rio_footer
                                    val footer = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                    if (footer != null) {
                                        missingId = R.id.search_icon
                                        val searchIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                        if (searchIcon != null) {
                                            missingId = R.id.search_text
                                            val searchText = ViewBindings.findChildViewById<EditText>(view, missingId)
                                            if (searchText != null) {
                                                missingId = R.id.search_bar
                                                if (ViewBindings.findChildViewById<RelativeLayout>(view, missingId) != null) {
                                                    // The layout root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    val root = view as ConstraintLayout
                                                    // Only the list, footer, icon and text field are
                                                    // kept; the other views are checked for presence
                                                    // only.
                                                    binding = RioSearchBinding(root, countryList, footer, searchIcon, searchText)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; any later binding!! call would throw.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboardForFragment()
    }

    override fun onResume() {
        super.onResume()
        // Focusing first makes the keyboard shown next type into the search field.
        binding!!.searchText.requestFocus()
        binding!!.searchText.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The text watcher is attached once per created view, inside the view lifecycle scope.
            binding?.searchText?.doAfterTextChanged { query ->
                searchJob?.cancel()
                // Launched in the view's lifecycle scope, so a running search is cancelled when
                // the view is destroyed.
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    search(this@RIOSearchFragment, query?.toString())
                }
            }
        }
    }

    /**
     * On MiddlewareException nothing is updated and the list keeps its previous contents.
     */
    private suspend fun searchCountries(searchQuery: String) {
        try {
            val searchResultsModel = providerLazy.value.searchCountries(searchQuery)
            updateUI(searchResultsModel)
        } catch (e: MiddlewareException) {
            // no need to show error
        }
    }

    private suspend fun update() {
        // Starts from an empty model, so a failed load shows an empty list instead of stale
        // results.
        var rioCountriesModel = SingleSelectListModel<RIOCountryModel>()

        try {
            rioCountriesModel = getModel()
        } catch (e: MiddlewareException) {
            // no need to show error
        }

        // The view may have been destroyed while getModel was suspended; updateUI would then fail
        // on binding!!.
        if (view != null) {
            updateUI(rioCountriesModel)
        }
    }

    override fun updateUI(model: SingleSelectListModel<RIOCountryModel>) {
        val view = binding!!

        // The footer is removed before being added again, so each call starts from the same footer
        // state.
        view.countryList.removeFooterView(view.footer)
        view.countryList.addFooterView(view.footer)
        // A new adapter is set on every update, replacing the whole list contents with the model's
        // entries.
        view.countryList.setSingleSelectListAdapter(RIOCountryAdapter(context, model, R.layout.rio_country_search_list_item))
        view.countryList.setOnAfterClickListener(RioSearchSelectListener(this))
    }
}
