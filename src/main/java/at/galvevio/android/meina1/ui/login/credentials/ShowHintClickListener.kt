package at.galvevio.android.meina1.ui.login.credentials

import android.view.View
import at.galvevio.android.meina1.util.createDefaultSheet
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import navigation.ActionToHintDialogFragment
import app.util2.UiUtils

class ShowHintClickListener(val fragment: LoginCredentialsFragment) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // The keyboard is hidden before navigating, so it does not stay open over the hint sheet.
        hideKeyboardForFragment(fragment)
        val navigationController = UiUtils.findNavController(fragment)
        val action = ActionToHintDialogFragment(2131361875)
        navigationController.navigate(action, createDefaultSheet(fragment))
    }
}
