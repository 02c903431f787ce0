package app.slider

/**
 * Helper class to handle navigation commands to slides within the WebView.
 *
 * @property sliderFragment The parent fragment containing the pager.
 */
class SlideNavigator(val sliderFragment: StorySliderFragment) {

    /**
     * Disables user swiping on the ViewPager2.
     */
    fun disableUserInput() {
        sliderFragment.viewPager2.isUserInputEnabled = false
    }

    /**
     * Checks if TalkBack (accessibility service) is currently enabled on the device.
     */
    fun isTalkBackEnabled(): Boolean {
        // -1 requests services of every feedback type. A null manager or an empty list means
        // TalkBack is treated as off.
        val serviceList = sliderFragment.accessibilityManager?.getEnabledAccessibilityServiceList(-1)
        if (serviceList.isNullOrEmpty()) return false
        // Detection is a substring match on the service id.
        return serviceList.any { service -> service.id.contains("TalkBack") }
    }

    /**
     * Commands the content inside the WebView to advance to the next slide.
     */
    fun goToNextSlide() {
        for (storyFragment in sliderFragment.storyFragments!!) {
            if (storyFragment.activeIndex == sliderFragment.currentPageIndex.get()) {
                // Marks focus as pending when leaving the last slide, so focus is handled on the
                // next story.
                if (storyFragment.playbackRetryCount == storyFragment.pageCount) {
                    storyFragment.focusPending = true
                }
                storyFragment.webView.evaluateJavascript("window.cytezo.helpers.openNextSlide()") {}
            }
        }
    }

    /**
     * Commands the content inside the WebView to go back to the previous slide.
     */
    fun goToPreviousSlide() {
        for (storyFragment in sliderFragment.storyFragments!!) {
            if (storyFragment.activeIndex == sliderFragment.currentPageIndex.get()) {
                // Same as goToNextSlide, but for leaving slide 1 backwards.
                if (storyFragment.playbackRetryCount == 1) {
                    storyFragment.focusPending = true
                }
                storyFragment.webView.evaluateJavascript("window.cytezo.helpers.openPreviousSlide()") {}
            }
        }
    }
}
