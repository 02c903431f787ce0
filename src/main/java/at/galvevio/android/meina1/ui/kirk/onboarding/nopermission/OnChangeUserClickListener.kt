/*
 * Forwards a primary-button click to onChangeUserClick with that button's text as tracking label;
 * nothing happens while the fragment's view model is null.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission

import android.view.View

class OnChangeUserClickListener(val fragment: NoPermissionFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel?.let {
            val trackingTag = fragment.binding!!.primaryButton.text.toString()
            it.onChangeUserClick(trackingTag)
        }
    }
}
