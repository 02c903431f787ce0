/*
 * Prepares the QR reader info screen after its view is created: builds a camera-permission error
 * dialog stored on the fragment, wires both buttons to handlers that are given the fragment, then
 * loads data only if none is held yet.
 */
package at.galvevio.android.meina1.ui.qr

import android.app.AlertDialog
import at.galvevio.android.meina1.R
import kotlinx.coroutines.CoroutineScope
import la.setSafeOnClickListener

internal suspend fun CoroutineScope.onViewCreatedBody(fragment: QRReaderInfoFragment) {

    // load alert dialog for later use
    val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(fragment.activity)
    alertDialogBuilder.setMessage(R.string.error_camera_permission_missing)
    alertDialogBuilder.setNeutralButton(R.string.dialog_close, DialogClickListener())
    fragment.dialog = alertDialogBuilder.create()

    // The !! throws if binding is null, so call this only while the view binding exists.
    fragment.binding!!.firstButton.setSafeOnClickListener(
            ButtonClickHandler(
                    fragment
            )
    )
    fragment.binding!!.secondButton.setSafeOnClickListener(
            SecondButtonClickHandler(
                    fragment
            )
    )

    // only load data if not already available
    if (fragment.data == null) {
        fragment.loadData()
    }

}
