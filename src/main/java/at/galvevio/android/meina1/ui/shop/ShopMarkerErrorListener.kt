/*
 * Failure listener that ignores anything other than an ApiException. Status code 9013 shows an
 * OK-only dialog with the no-location-service message. Any other ApiException removes the user
 * location marker and clears the fragment's reference to it.
 */
package at.galvevio.android.meina1.ui.shop

import android.app.AlertDialog
import at.galvevio.android.meina1.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

class ShopMarkerErrorListener(
    private val fragment: ShopFinderFragment
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception !is ApiException) return

        val statusCode = exception.statusCode

        if (statusCode == 9013) {
            val builder = AlertDialog.Builder(fragment.activity)
            builder.setMessage(fragment.getString(R.string.shop_message_no_location_service))
            builder.setPositiveButton(fragment.getString(R.string.action_ok), null)
            builder.show()

            return
        }

        exception.message

        fragment.userLocationMarker?.let {
            it.remove()
            // Nulling the field means a later failure does not try to remove the same marker
            // again.
            fragment.userLocationMarker = null
        }
    }
}
