/*
 * Shows the shop finder list and its search. onCreate wires the back, clear and search-field
 * listeners, then in a coroutine either runs performSearch for a stored non-empty searchTerm or
 * loads the full grouped list with loadData. performSearch falls back to loadData for short input;
 * otherwise it gets matching shops from the maps provider and asks the Places client for Austrian
 * address predictions biased to a rectangle, and passes both to a success callback. loadData and
 * searchShops both turn provider items into SingleSelectItemModel entries wrapping
 * ShopFinderResult. searchTerm, searchEditText and searchOpen come from the base class, and the
 * loading and error views live on the binding.
 */
package at.galvevio.android.meina1.ui.shop

import clickbinding.ViewClickBinder
import app.ui.binding.ActivityShopFinderBinding
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.MapsProvider
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.ui.core.ActivityBackClickListener
import at.galvevio.android.meina1.ui.core.ClearClickListener
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.SearchEditorActionListener
import at.galvevio.android.meina1.ui.core.SearchTextWatcher
import at.galvevio.android.meina1.ui.core.ShopFinderBaseActivity
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.util.ShopFinderIntentUtil
import at.galvevio.android.meina1.util.getGermanAustriaLocale
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import com.huawei.hms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import logging.ErrorLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.cos

class ShopFinderListActivity : ShopFinderBaseActivity() {

    init {
        // Starts true; onCreate clears it only while it writes the stored term into the field
        // itself.
        searchOpen = true
    }

    lateinit var binding: ActivityShopFinderBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The initializer runs once under a lock, on the first access from loadData or searchShops.
     */
    private val shopService: MapsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopFinderActivityModelProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Changes the process-wide default, so every later Locale.getDefault() call returns this
        // locale.
        Locale.setDefault(getGermanAustriaLocale())
        binding = ActivityShopFinderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewClickBinder.setClickListener(findViewById<ImageView>(R.id.btn_back2), ActivityBackClickListener(this))
        // The non-null assertion throws if the layout has no such view.
        val searchClear: ImageView = findViewById(R.id.btn_search_clear)!!
        ViewClickBinder.setClickListener(searchClear, ClearClickListener(this))
        searchEditText = findViewById(R.id.search_editText)
        searchEditText?.setText(searchTerm)

        searchEditText?.addTextChangedListener(SearchTextWatcher(searchClear, this))
        searchEditText?.setOnEditorActionListener(SearchEditorActionListener(this))

        // Needs a coroutine because performSearch and loadData both suspend.
        lifecycleScope.launch {
            // A null or empty term goes to loadData, for example "" shows the full list and "Wien"
            // runs a search; performSearch returns Unit, never null, so the elvis branch is not
            // also taken after a search.
            searchTerm?.takeIf { it.isNotEmpty() }?.let {
                /* set the search field to the correct text
                   and place the cursor at the end;
                   searchOpen is cleared while the text is set
                */
                searchOpen = false
                searchEditText?.setText(it)
                // Puts the cursor after the last character, so "Wien" gives selection 4.
                searchEditText?.setSelection(searchTerm!!.length)
                searchOpen = true
                performSearch(this@ShopFinderListActivity, it)
            } ?: loadData()

            // Runs in the same coroutine, so the hint is set only after the first load or search
            // has returned.
            searchEditText?.setHint(R.string.shopFinder_list_search_hint)
        }
    }

    suspend fun performSearch(activity: ShopFinderListActivity, input: String) {
        // Input under three characters, or only whitespace such as "   ", resets to the full list;
        // "ab" loads all shops.
        if (input.isBlank() || input.length < 3) {
            //Suchanfang leeren
            activity.loadData()
            return
        }

        val intent = activity.intent
        // From API 33 the location is read through the util; older versions read the same extra by
        // key. Both may give null, which searchShops and the bounds code accept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ShopFinderIntentUtil.getShopFinderLocation(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Location>("SHOP_FINDER_LOCATION_ARG")
        }.let {
            //search for shops
            val shopsByName =
                activity.searchShops(input, it)

            // Default rectangle built from the fragment's corners: the southwest point is
            // (south-east latitude, north-west longitude) and the northeast point is (north-west
            // latitude, south-east longitude).
            var bounds: LatLngBounds =
                LatLngBounds(
                    com.huawei.hms.maps.model.LatLng(
                        ShopFinderAbstractFragment.southEastCorner.latitude,
                        ShopFinderAbstractFragment.northWestCorner.longitude
                    ),
                    com.huawei.hms.maps.model.LatLng(
                        ShopFinderAbstractFragment.northWestCorner.latitude,
                        ShopFinderAbstractFragment.southEastCorner.longitude
                    )
                )

            if (it != null) {
                val lat = it.latitude
                val lon = it.longitude

                // Used as a distance in km around the given location.
                val newRadius = 30.0
                // 30 / 110.574 gives about 0.2713 degrees of latitude each way.
                val latDiff = newRadius / 110.574
                // This is cos(lat) times 30 / 111.32; at latitude 48.2 that is 0.6665 × 0.2695,
                // about 0.1796 degrees each way.
                val lonDiff = cos(Math.toRadians(lat)) * (newRadius / 111.32)
                val newSouth = lat - latDiff
                val newNorth = lat + latDiff
                val newWest = lon - lonDiff
                val newEast = lon + lonDiff

                // Replaces the default rectangle with one centred on the location, for example
                // 47.93 to 48.47 latitude for a point at 48.2.
                bounds = LatLngBounds(
                    com.huawei.hms.maps.model.LatLng(newSouth, newWest),
                    com.huawei.hms.maps.model.LatLng(newNorth, newEast)
                )
            }

            //suggest addresses
            val autocompleteSessionToken: AutocompleteSessionToken =
                AutocompleteSessionToken.newInstance()
            // Each search gets a new session token. The rectangle is copied point by point from
            // the Huawei bounds type to the Google one, and results are limited to geocode types
            // in country "at". If placesClient is null no request is sent, and shopsByName is
            // handed on only through the success callback.
            val request: FindAutocompletePredictionsRequest =
                FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(
                        RectangularBounds.newInstance(
                            com.google.android.gms.maps.model.LatLng(
                                bounds.southwest.latitude,
                                bounds.southwest.longitude
                            ),
                            com.google.android.gms.maps.model.LatLng(
                                bounds.northeast.latitude,
                                bounds.northeast.longitude
                            )
                        )
                    )
                    .setCountry("at")
                    .setTypeFilter(TypeFilter.GEOCODE)
                    .setSessionToken(autocompleteSessionToken)
                    .setQuery(input)
                    .build()

            (activity.application as MeinA1Application).placesClient?.findAutocompletePredictions(
                request
            )
                ?.addOnSuccessListener(
                    ShopListSuccessCallback(
                        PlaceSuggestionsHandler(
                                shopsByName,
                                activity
                            )
                    )
                )
                ?.addOnFailureListener(PlaceFetchFailureListener())
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker
    }

    suspend fun loadData() {

        try {

            // The loading view stays visible until the list is bound, or until the error or
            // finally path hides it.
            binding.loading.root.show2()

            // Suspends on the provider; a MiddlewareException skips the binding steps below.
            val loadedList = shopService.getGroupedShops()

            val groupedShopsConverted = SingleSelectListModel<ShopFinderResult>()
            // Each provider item is copied with its name and description, in the provider's order.
            loadedList.items.forEach {
                val item = SingleSelectItemModel<ShopFinderResult>()
                // A state's header row carries no shop (null id) and stays without a result.
                item.id = (it.id as ShopModel?)?.let { shop -> ShopFinderResult(shop, null) }
                item.name = it.name
                item.description = it.description
                groupedShopsConverted.addItem(item)
            }

            val listAdapter = ShopFinderListAdapter(
                this@ShopFinderListActivity,
                groupedShopsConverted,
                analyticsTracker
            )
            // Replaces whatever adapter the list had, including search results.
            binding.shopList.setSingleSelectListAdapter(listAdapter)

            binding.loading.root.gone()
        } catch (e: MiddlewareException) {
            // Only MiddlewareException shows the error screen, with a retry listener; any other
            // exception propagates after finally runs.
            showError(e, ShopFinderListClickListener(this))
        } finally {
            // Touches the view only if the activity has not been destroyed while the call was
            // suspended.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                binding.loading.root.gone()
            }
        }
    }

    private suspend fun searchShops(
        input: String,
        location: Location?
    ): SingleSelectListModel<ShopFinderResult> {

        val analytics = analyticsTracker
        // Logs each search term that reaches this method, so only input of three or more
        // characters.
        analytics.trackEvent(input)

        // create empty result
        val groupedShops = SingleSelectListModel<ShopFinderResult>()
        try {

            //request and convert current reply
            val loadedList = shopService.searchShops(input, location)

            loadedList.items.forEach {
                val item = SingleSelectItemModel<ShopFinderResult>()
                // A null id fails the cast; the catch below logs it, and items added before it
                // remain in the result.
                item.id = ShopFinderResult(it.id as ShopModel, null)
                item.name = it.name
                item.description = it.description
                groupedShops.addItem(item)
            }
        } catch (e: MiddlewareException) {
            //use empty result
        } catch (e: CancellationException) {
            // Rethrown so that the Throwable branch cannot swallow coroutine cancellation.
            throw e
        } catch (t: Throwable) {
            // Other failures are logged and the partly filled or empty list is still returned.
            ErrorLogger.log(t)
        }
        return groupedShops
    }

    private fun showError(e: MiddlewareException, listener: ShopFinderListClickListener) {
        // Hides the loader first so that it does not cover the error screen.
        binding.loading.root.gone()
        binding.errorScreen.bindError(e, listener)

        binding.errorScreen.show2()
    }

}
