/*
 * Runs the swipe overview detail page: its model comes from the swipe provider and is flattened
 * into typed entries for a vertical RecyclerView. onViewCreated starts the load, and updateUI
 * receives the model, keeps it and builds the adapter. A tap on the overview row goes through
 * SwipeOverviewTapListener to showSwipeOverlayOrInfo, which either starts SwipeOverlayActivity for
 * a result or shows an info dialog. onActivityResult then either reloads or hands the returned
 * button target to the card action controller. The binding exists only between onCreateView and
 * onDestroyView, and the preferences are set in onViewCreated, so both must be in place before
 * updateUI or any retry check runs.
 */
package at.galvevio.android.meina1.ui.swipe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import app.ui.binding.DoubleRelativeBinding
import app.ui.binding.RecyclerBinding

import app.beacon.ViewFinder

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.SwipeProvider
import at.galvevio.android.meina1.providers.common.model.swipe.SwipeOverviewModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar

import kotlinx.coroutines.launch

class SwipeOverviewFragment : DetailPageServiceFragment<SwipeOverviewModel>() {
    companion object {
        const val defaultInt = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; updateUI dereferences it with !!, so
     * it must only run while the view exists.
     */
    private var binding: RecyclerBinding? = null
    /**
     * Last model passed to updateUI; while it is still null, showSwipeOverlayOrInfo falls through
     * to the general error dialog and onResume posts nothing.
     */
    private var overviewModel: SwipeOverviewModel? = null

    override fun getAnalyticsPage(): String = "SWIPE_OVERVIEW"

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getScreenIdentifier(): MeinA1Screen? = null

    /**
     * Assigned in onViewCreated; isSwipeRetryDue and updateUI read it, so calling either one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appDefaultSharedPref: SharedPreferences
    @Suppress("UNCHECKED_CAST")
    private val dependencyLazy= lazy(LazyThreadSafetyMode.SYNCHRONIZED, SwipeControllerLookup(this)) as Lazy<CardActionController>

    private val swipeController: CardActionController by this.dependencyLazy

    /**
     * Read from OPEN_SWIPE_ARG in onViewCreated; updateUI or onResume, whichever sees it first
     * with its own condition met, clears it and posts SwipeDelayedUpdateRunnable, so that runnable
     * is posted at most once per view creation.
     */
    private var pendingOpenSwipe = false
    @Suppress("UNCHECKED_CAST")
    private val modelRepositoryLazy= lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            SwipeInfoDataLookup(this)
        ) as Lazy<SwipeProvider>

    private val modelRepository: SwipeProvider by this.modelRepositoryLazy

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): SwipeOverviewModel {

        return this.modelRepository.getSwipeOverview()

    }

    override fun getTitle(context: Context?): String? {

        return context?.getString(R.string.swipe_info_title)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Runs in the view's lifecycle scope, so it is cancelled along with the view;
        // viewLifecycleOwner throws if no view exists when the result arrives.
        viewLifecycleOwner.lifecycleScope.launch {

            // The overlay either asks for a reload or hands back the target of the tapped button.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getBooleanExtra("SWIPE_RELOAD", false)) {
                    loadData()
                } else {
                    // Passes the overlay's button target and URL with a null title and true; the
                    // URL is null when the extra is absent.
                    swipeController.handleActionTarget(
                        this@SwipeOverviewFragment.requireActivity(),
                        data.getSerializableExtraCompat("SWIPE_BUTTON_TARGET", ActionTarget::class.java),
                        data.getStringExtra("SWIPE_BUTTON_URL"),
                        null,
                        true
                    )
                }
            }

        }

    }

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(
                R.layout.layout_swipe_overview,
                parent,
                false
            )

        // id reported when a required child view is missing
        var missingId = R.id.content_recycler
        // Each check first moves missingId to the view it is about to test, so a failed check
        // leaves the first missing view's id, e.g. no errorscreen ends with missingId =
        // R.id.errorscreen.
        val recyclerView = ViewFinder.findChildViewById(view, R.id.content_recycler) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.detail_page_toolbar
            if (ViewFinder.findChildViewById(view, R.id.detail_page_toolbar) as DetailPageToolbar? != null) {
                missingId = R.id.errorscreen
                if (ViewFinder.findChildViewById(view, R.id.errorscreen) as ErrorScreenView? != null) {
                    missingId = R.id.loading_layout
                    val loadingView = ViewFinder.findChildViewById<View>(view, R.id.loading_layout)
                    if (loadingView != null) {
                        // A loading_layout of another type throws ClassCastException instead of
                        // the missing-view error; the same layout fills both slots of
                        // DoubleRelativeBinding.
                        val loadingLayout = loadingView as RelativeLayout
                        val loadingBinding = DoubleRelativeBinding(loadingLayout, loadingLayout)
                        if (ViewFinder.findChildViewById(view, R.id.status_bar_space) as Space? != null) {
                            // The inflated root must be a ConstraintLayout, otherwise this cast
                            // fails.
                            val rootLayout = view as ConstraintLayout
                            this.binding = RecyclerBinding(rootLayout, recyclerView, loadingBinding)
                            return rootLayout
                        }
                        missingId = R.id.status_bar_space
                    }
                }
            }
        }

        // Reached only when one of the five required views was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Releases the destroyed view hierarchy; a later updateUI would fail at binding!!.
        this.binding = null

    }

    override fun onResume() {

        super.onResume()

        // Handles a model that is already loaded when the fragment resumes with the flag still
        // set; clearing it first keeps updateUI from posting a second time.
        if (this.overviewModel != null && this.pendingOpenSwipe) {
            this.pendingOpenSwipe = false
            Handler(Looper.getMainLooper()).postDelayed(
                SwipeDelayedUpdateRunnable(this),
                350
            )
        }

    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key both give false.
        this.pendingOpenSwipe = arguments?.getBoolean("OPEN_SWIPE_ARG") ?: false
        this.appDefaultSharedPref = requireContext().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)

        viewLifecycleOwner.lifecycleScope.launch {

            this@SwipeOverviewFragment.loadData()

        }

    }

    fun isSwipeRetryDue(): Boolean {

        // The remote value is multiplied by 1000, i.e. read as seconds: 3600 becomes 3,600,000 ms.
        val retryTime = this.meinA1RemoteConfig.getLong("swipe_retry_time") * 1000

        return try {

            // Due once the stored order time plus the window is in the past: order at 1,000,000 ms
            // with a 3,600,000 ms window is due after 4,600,000 ms; with nothing stored the
            // default 0 makes it due as soon as the current time exceeds the window alone.
            this.appDefaultSharedPref.getLong("swipeOrderTime", defaultInt.toLong()) + retryTime < System.currentTimeMillis()

        } catch (ignored: ClassCastException) {

            // the order time may be stored as a float
            this.appDefaultSharedPref.getFloat("swipeOrderTime", defaultInt.toFloat()) + retryTime < System.currentTimeMillis()

        }

    }

    override fun updateUI(model: SwipeOverviewModel) {

        this.overviewModel = model

        this.analytics.track()

        val _infoClickListener = InfoClickListener(this)
        val _overviewClickListener = SwipeOverviewTapListener(this)

        // Flattened in order: one type 0 entry, then each part as type 2 followed by its facts as
        // type 3, then one type 1 entry; two parts with one and two facts give 0, 2, 3, 2, 3, 3,
        // 1.
        val entries = arrayListOf<SwipeServiceEntry>()
        entries.add(
            SwipeServiceEntry(
                0,
                null
            )
        )

        for (part in model.overviewParts) {
            entries.add(
                SwipeServiceEntry(
                    2,
                    part
                )
            )

            for (fact in part.overviewFacts) {

                entries.add(
                    SwipeServiceEntry(
                        3,
                        fact
                    )
                )

            }

        }

        entries.add(
            SwipeServiceEntry(
                1,
                null
            )
        )

        // True only while the retry window is still running and the hint was not dismissed; once
        // the retry is due the clue is hidden.
        val showClue = !(this.isSwipeRetryDue() || this.appDefaultSharedPref.getBoolean("swipeHintDismissed", false))

        val adapter = SwipeOverviewAdapter().apply {

            this.items = entries
            this.infoClickListener = _infoClickListener
            this.overviewClickListener = _overviewClickListener
            this.showClue = showClue

        }

        // A new layout manager and adapter are set on every call, so a reload replaces the whole
        // list.
        this.binding!!.list.layoutManager = LinearLayoutManager(
                this.context,
                RecyclerView.VERTICAL,
                false
            )

        this.binding!!.list.adapter = adapter

        // Consumes the flag only when a view exists; otherwise it stays set for onResume.
        if (this.view != null && this.pendingOpenSwipe) {
            this.pendingOpenSwipe = false
            Handler(Looper.getMainLooper())
                    .postDelayed(
                        SwipeDelayedUpdateRunnable(this),
                        350
                    )
        }
    }

    fun showSwipeOverlayOrInfo() {

        // Checks run in order: the overlay opens only for a loaded model that allows swiping and
        // whose retry is due; the result comes back through onActivityResult, which ignores the
        // request code 0.
        if (overviewModel != null && overviewModel!!.isSwipePossible && isSwipeRetryDue()) {

            this.appController.startActivityForResultWithTransition(
                this.requireContext(),
                Intent(
                    this.context,
                    SwipeOverlayActivity::class.java
                ).also {
                    it.putExtra(
                        "SWIPE_TRACKING_IDS_ARG",
                        this.overviewModel?.trackingIds
                    )
                },
                0,
                Transition.ENTER_FROM_BOTTOM
            )

        } else if (overviewModel != null && !overviewModel!!.isSwipePossible) {

            // Checked before the wait case, so an unavailable swipe shows this dialog even while
            // the retry window is running.
            this.analytics.track()
            this.showInfoDialog(this.getString(R.string.info_dialog_title_swipe_unavailable), this.getString(R.string.info_dialog_text_swipe_unavailable), this.getString(R.string.button_text_ok))

        } else if (overviewModel != null && !isSwipeRetryDue()) {

            // Swipe is possible but the retry window has not passed.
            this.analytics.track()
            this.showInfoDialog(this.getString(R.string.info_dialog_title_wait_until_next_order), this.getString(R.string.info_dialog_text_wait_until_next_order), this.getString(R.string.button_text_ok))

        } else {

            // Reached only when no model is loaded, since the earlier branches cover every loaded
            // model; no analytics event is tracked here.
            this.showInfoDialog(this.getString(R.string.info_dialog_title_general_error), this.getString(R.string.info_dialog_text_general_error), this.getString(R.string.button_text_ok))

        }

    }

}
