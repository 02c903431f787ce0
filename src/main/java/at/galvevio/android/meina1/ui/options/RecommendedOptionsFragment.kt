/*
 * Lists recommended options in a vertical RecyclerView of card sections. onViewCreated starts
 * loadData in the view's lifecycle scope. getModel fetches the options from the provider chosen
 * for the current subscriber type and caches them in recommendedOptions. updateUI sets up the list
 * and hands the options to a new CardSectionAdapter. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.options

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.model.my.options.RecommendedOptionsViewModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.CardVisibilityScrollListener
import app.ui.binding.ExpandableListBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class RecommendedOptionsFragment : DetailPageServiceFragment<RecommendedOptionsViewModel?>() {

	private var binding: ExpandableListBinding? = null
	/**
	 * Holds the last fetched or displayed model; getModel returns it when no fetch is possible.
	 */
	private var recommendedOptions: RecommendedOptionsViewModel? = null
	private val serviceProvider: SubscriberProviderRouter by inject()

	@Throws(MiddlewareException::class)
	override suspend fun getModel(): RecommendedOptionsViewModel? {
        // When the fragment is detached there is no context for the call, so the cached model is
        // returned unchanged, which is null before the first fetch.
        context
            ?: return recommendedOptions

        // The subscriber type picks the provider and is also passed to it as a string; a
        // MiddlewareException from the fetch propagates to the caller.
        recommendedOptions = serviceProvider.getProviderForType(
			subscriberContext.currentSubscriber()
				.subscriberType()
		)
			.getRecommendedOptions(
				requireContext(),
				subscriberContext.currentSubscriber()
					.subscriberType()
					.toString()
			)

		return recommendedOptions
	}

	/**
	 * Each call builds a new layout manager, item animator, scroll listener and adapter, replacing
	 * the list setup instead of updating it.
	 */
	override fun updateUI(model: RecommendedOptionsViewModel?) {

		recommendedOptions = model

        val expandableRecyclerLayoutManager = LinearLayoutManager(requireContext())
		expandableRecyclerLayoutManager.orientation = LinearLayoutManager.VERTICAL
		binding!!.expandableList
			.setLayoutManager(expandableRecyclerLayoutManager)
		binding!!.expandableList
			.setItemAnimator(DefaultItemAnimator())
        binding!!.expandableList.addOnScrollListener(
            CardVisibilityScrollListener(
                expandableRecyclerLayoutManager
            )
        )

		val adapter = CardSectionAdapter(requireContext())

		binding!!.expandableList.adapter = adapter

		// A null model leaves the adapter with null items.
		adapter.items = model?.options
		adapter.notifyDataSetChanged()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The base view is created first, but the fragment returns its own inflated binding root
		// instead.
		super.onCreateView(inflater, container, savedInstanceState)
		binding = ExpandableListBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun getScreenIdentifier() = MeinA1Screen.OPTIONS_AVAILABLE

    override fun getTitle(context: Context?): String? = context?.getString(R.string.titlePageFutureCalls)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
        // Launched in the view's lifecycle scope, so loading is cancelled when the view is
        // destroyed and cannot touch a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch { loadData() }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
	override fun getAnalyticsPage() = "MOBILE_RECOMMENDED_OPTIONS_AVAILABLE"
	override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
	override fun getGA4Screen(): ScreenTrackingModel? = null
}
