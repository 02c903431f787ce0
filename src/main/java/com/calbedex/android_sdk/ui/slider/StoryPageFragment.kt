/*
 * Shows one story or shorts page inside a web view and drives a shared player that the fragment
 * holds only weakly. newInstance fills the fields, setPlayerSlot attaches the player and its
 * start/stop callbacks, and onCreateView inflates the web view. onViewCreated then launches
 * bindView, which reads arguments, may wait for the player, and picks a renderer by experience
 * type. The renderer reports back through the nested callback classes: they notify FragmentHelper,
 * start playback and seek the player. setPlayerSlot must run before binding, or every player call
 * finds a null reference and does nothing.
 */
package com.calbedex.android_sdk.ui.slider

import player.ShortsRenderer
import player.SlideRenderer
import player.StoryPlayer
import player.StoryRenderer
import connectivity.ConnectivityUtils
import helper.FragmentHelper
import model.StoryItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.ui.view.CytezoWebView

import java.lang.ref.WeakReference

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StoryPageFragment : Fragment() {

    private var storyItem: StoryItem? = null
    private var widgetExperienceType: WidgetExperienceType = WidgetExperienceType.STORY
    private var onContentReady: () -> Unit = EmptyCallback
    private lateinit var webView: CytezoWebView

    /**
     * These defaults start and stop whatever player playerRef still reaches; setPlayerSlot
     * replaces both.
     */
    private var onPlayerStart: () -> Unit = PlayerStartCallback(this)

    private var onPlayerStop: () -> Unit = PlayerStopCallback(this)

    /**
     * Weak reference to the story player.
     */
    private var playerRef: WeakReference<Any>? = null
    private var slideRenderer: SlideRenderer? = null
    /**
     * Defaults to 0 and is set by newInstance, but bindView overwrites it whenever arguments
     * exist.
     */
    private var position: Int = 0

    companion object {
        /**
         * awaitPlayer sleeps this long between readiness checks.
         */
        private const val FRAME_INTERVAL_MS = 16L

        /**
         * Values go straight into fields, not into the arguments bundle.
         */
        fun newInstance(
            item: StoryItem,
            experienceType: WidgetExperienceType,
            position: Int,
            onContentReady: () -> Unit,
        ): StoryPageFragment = StoryPageFragment().also { fragment ->
            fragment.storyItem = item
            fragment.widgetExperienceType = experienceType
            fragment.position = position
            fragment.onContentReady = onContentReady
        }
    }

    /**
     * A null player clears the reference. startPlayback runs onStart, so the supplied callback
     * decides what starting does.
     */
    fun setPlayerSlot(player: Any?, onStart: () -> Unit, onStop: () -> Unit) {
        playerRef = player?.let(::WeakReference)
        onPlayerStart = onStart
        onPlayerStop = onStop
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.story_slide_page_item, container, false) as ViewGroup
        // The layout's first child must be a CytezoWebView, or this cast throws.
        webView = root.getChildAt(0) as CytezoWebView
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so bindView is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { bindView(view) }
    }

    private suspend fun bindView(view: View) {
        // A bundle without "position" reads as 0, and a missing "query_params" sets the item's
        // queryParams to null.
        arguments?.let {
            val queryParams = it.getString("query_params")
            position = it.getInt("position")
            storyItem?.queryParams = queryParams
        }

        // The block runs again each time the view lifecycle returns to CREATED, building a new
        // renderer on each run.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            val player = playerRef?.get() as StoryPlayer?

            // Skip waiting if the player is already ready or the connectivity check passes
            if (player?.isReady() != true &&
                context?.let { ConnectivityUtils.isConnected(it) } != true
            ) {
                // Example: with no player attached and no connection, awaitPlayer returns at once,
                // because null == false is false.
                awaitPlayer()
            }

            // A when expression must cover every enum value, so a new experience type needs its
            // own branch here.
            slideRenderer = when (widgetExperienceType) {
                WidgetExperienceType.STORY -> StoryRenderer()
                WidgetExperienceType.SHORTS -> ShortsRenderer().apply { vertical = true }
            }
            slideRenderer?.render(
                webView = webView,
                position = position,
                width = view.width,
                height = view.height,
                playerRef = playerRef,
                onContentLoaded = InitialLoadCallback(this@StoryPageFragment),
                onContentReady = ContentReadyCallback(this@StoryPageFragment),
                onProgressUpdate = ProgressCallback(this@StoryPageFragment),
            )
        }
    }

    private suspend fun awaitPlayer() {
        // Polls while a player is attached but not ready yet
        while ((playerRef?.get() as StoryPlayer?)?.isReady() == false) {
            delay(FRAME_INTERVAL_MS)
        }
    }

    fun pausePlayback() {
        slideRenderer?.pause()
    }

    fun resumePlayback() {
        slideRenderer?.resume()
    }

    /**
     * onPlayerStart runs only while the weak reference still yields a player.
     */
    fun startPlayback() {
        (playerRef?.get() as StoryPlayer?)?.let { onPlayerStart() }
    }

    /**
     * Both getters return 0 until bindView has created a renderer.
     */
    fun getCurrentPositionMs(): Long = slideRenderer?.getCurrentPositionMs() ?: 0L

    fun getDurationMs(): Long = slideRenderer?.getDurationMs() ?: 0L

    private object EmptyCallback : () -> Unit {
        override fun invoke() = Unit
    }

    private class InitialLoadCallback(private val fragment: StoryPageFragment) : () -> Unit {
        override fun invoke() {
            FragmentHelper.notifyContentLoaded(fragment)
        }
    }

    private class ContentReadyCallback(private val fragment: StoryPageFragment) : () -> Unit {
        override fun invoke() {
            fragment.startPlayback()
        }
    }

    private class ProgressCallback(private val fragment: StoryPageFragment) : () -> Unit {
        override fun invoke() {
            val item = fragment.storyItem
            // The seek target is the item's time.position. It falls back to 0 when the item or its
            // time is null.
            val seekMs = item?.takeIf { it.time != null }?.time?.position ?: 0L
            item?.time
            (fragment.playerRef?.get() as StoryPlayer?)?.seekTo(seekMs)
        }
    }

    private class PlayerStartCallback(private val fragment: StoryPageFragment) : () -> Unit {
        override fun invoke() {
            (fragment.playerRef?.get() as StoryPlayer?)?.start()
        }
    }

    private class PlayerStopCallback(private val fragment: StoryPageFragment) : () -> Unit {
        override fun invoke() {
            (fragment.playerRef?.get() as StoryPlayer?)?.stop()
        }
    }
}
