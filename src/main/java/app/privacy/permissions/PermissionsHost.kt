package app.privacy.permissions

import androidx.fragment.app.Fragment

/**
 * The activity that hosts the permission screens: they ask it to show the next screen, to explain
 * the battery savings, or to go on to the main page.
 */
interface PermissionsHost {
    fun showFragment(fragment: Fragment)

    fun showPrivacyDialog()

    fun startMainOrClose()
}
