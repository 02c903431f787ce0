/*
 * Opens the login options overview in business mode when a view is clicked, navigating through the
 * fragment's nav controller with the default sheet options.
 */
package at.galvevio.android.meina1.ui.login.loginStart

import android.view.View

import at.galvevio.android.meina1.util.createDefaultSheet

import androidx.navigation.fragment.findNavController

class BusinessOverviewClickListener constructor(private val fragment: LoginStartFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val action =
            LoginStartFragmentDirections.actionLoginStartFragmentToLoginOptionsOverviewFragment().apply {
                // Passes isBusiness as true to the overview destination.
                setIsBusiness(true)
            }
        fragment.findNavController().navigate(action,
            fragment.createDefaultSheet())
    }
}
