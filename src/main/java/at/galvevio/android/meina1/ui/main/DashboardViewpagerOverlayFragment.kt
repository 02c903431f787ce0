/*
 * Shows a multi-page overlay whose pages come from a ViewpagerOverlayModel in the fragment
 * arguments, with an animation view above the pager. Scrolling drives the animation.
 * OverlayPageChangeCallback turns the scroll position into a progress value, stores it in
 * pageProgress and animates toward it through LottieProgressListener. A page indicator follows the
 * selected page.
 */
package at.galvevio.android.meina1.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.getSerializableCompat
import com.rd.animation.type.AnimationType
import base.BaseFragment
import app.ui.binding.ViewpagerOverlayBinding
import extensions.setClickListener

class DashboardViewpagerOverlayFragment : BaseFragment() {

    var binding: ViewpagerOverlayBinding? = null
    /**
     * Last animation progress reached by scrolling, from 0 to 1. OverlayPageChangeCallback uses it
     * as the start of each new animation and then overwrites it with the end value.
     */
    var pageProgress: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOverlay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ViewpagerOverlayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(BottomSheetShowListener())
        val overlayModel = requireArguments().getSerializableCompat<ViewpagerOverlayModel>(
            "DASHBOARD_VIEWPAGER_MODEL_ARG",
            ViewpagerOverlayModel::class.java
        )!!

        // Only the exact value "onBoarding" selects the animation bundled in res/raw. Any other
        // value is loaded as a URL, with a failure listener attached.
        if (overlayModel.animationUrl == "onBoarding") {
            binding!!.animationView.setAnimation(R.raw.promotion_animation)
        } else {
            binding!!.animationView.setFailureListener(OverlayAnimationErrorListener(this))
            binding!!.animationView.setAnimationFromUrl(overlayModel.animationUrl)
        }

        binding!!.pager.adapter = ViewPagerOverlayAdapter(overlayModel, this)
        // Disable nested scrolling on the pager's RecyclerView children.
        for (i in 0 until binding!!.pager.childCount) {
            (binding!!.pager.getChildAt(i) as? RecyclerView)?.apply {
                isNestedScrollingEnabled = false
            }
        }

        val overlayIndicator = binding!!.overlayIndicator.apply {
            // One indicator dot for each model item.
            setCount(overlayModel.items.size)
            setAnimationType(AnimationType.FILL)
            setRadius(4)
        }
        // The callback gets the fragment itself, so on each scroll it can read and update
        // pageProgress and reach the binding.
        val pageChangeCallback = OverlayPageChangeCallback(this, overlayModel, overlayIndicator)
        binding!!.pager.registerOnPageChangeCallback(pageChangeCallback)

        binding!!.secondImage.setClickListener { dismiss() }
    }

    /**
     * A page's link was opened; the overlay closes.
     */
    fun onActionHandled() {
        dismiss()
    }
}
