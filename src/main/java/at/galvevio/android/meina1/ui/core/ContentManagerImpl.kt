/*
 * Defines how fragments are shown in a screen's content area, and provides a default that shows
 * nothing. Each convenience overload passes addToBackStack as true, and openFragment goes through
 * addFragment. ContentManagerImpl performs no fragment transaction: every show path ends in
 * showFragment, which only logs a Throwable naming the fragment class.
 */
package at.galvevio.android.meina1.ui.core

import androidx.fragment.app.Fragment
import logging.ErrorLogger

/**
 * Shows fragments in the content area of the hosting screen (MainPageActivity is one).
 */
interface ContentManager {
    fun addFragment(fragment: BaseFragment)

    fun showFragment(fragment: Fragment, addToBackStack: Boolean)

    /** A plain call keeps the back stack, as addFragment does. */
    fun showFragment(fragment: Fragment) = showFragment(fragment, true)

    fun show(fragment: Fragment) = showFragment(fragment, true)

    fun navigateTo(fragment: Fragment) = showFragment(fragment, true)

    fun openFragment(fragment: BaseFragment) = addFragment(fragment)

    val currentFragment: Fragment?
}

class ContentManagerImpl : ContentManager {

    override fun addFragment(fragment: BaseFragment) {
        showFragment(fragment, true)
    }

    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        ErrorLogger.log(Throwable("showFragment(${fragment.javaClass.simpleName}) called on uninitialized ContentManager"))
    }

    /**
     * Each read logs a Throwable and returns null, so callers must handle a null fragment.
     */
    override val currentFragment: Fragment?
        get() {
            ErrorLogger.log(Throwable("getCurrentFragment() called on uninitialized ContentManager"))
            return null
        }
}
