/*
 * Click handler that opens the cancel activity for one option, passing its id and name. The
 * activity is started through the adapter's iconProvider.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.service.onetv.ActiveOptionsData

class CancelOptionClickListener(val fragment: ActiveOptionsAdapter, val view: View, val option: ActiveOptionsData) : View.OnClickListener {

    override fun onClick(v: View) {
        // The captured view's context is used both to start the activity and to build the intent,
        // not the clicked v.
        fragment.iconProvider.value.startActivityWithTransition(
                view.context,
                Intent(view.context, CancelOptionXploreTvActivity::class.java).apply {
                    putExtra("OPTION_ID_ARG", option.optionId)
                    putExtra("OPTION_NAME_ARG", option.name)
                },
                TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        option.name
    }
}
