/*
 * Shows a voucher error on each change: the message is resolved against the activity and bound
 * into the error view with a new SmileErrorListener for its buttons, then the error view and the
 * toolbar with the smile title are made visible.
 */
package at.galvevio.android.meina1.ui.smile

import android.widget.TextView

import androidx.lifecycle.Observer

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.show2

class SmileErrorObserver(private val activity: SmileVoucherActivity) : Observer<ErrorMessageOrRes> {

    override fun onChanged(value: ErrorMessageOrRes) {
        with(activity) {
            with(binding) {
                errorView.bindError(
                    callback = SmileErrorListener(activity),
                    curText = value.resolve(activity)
                )
                errorView.show2()
                // The !! throws if the toolbar has no screen_title view.
                rootToolbar.findViewById<TextView>(R.id.screen_title)!!.text =
                    activity.getString(R.string.meina1_myoffers_smile_title)
                rootToolbar.show2()
            }
        }
    }
}
